// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

import java.util.ArrayList;
import java.util.List;

/** Sets the given columns of a row and keeps its other columns. */
public class RowUpdateChange extends RowChange {
    private final List<Column> columns = new ArrayList<>();

    public RowUpdateChange(String tableName, PrimaryKey primaryKey) {
        super(tableName, primaryKey);
    }

    public RowUpdateChange put(String name, ColumnValue value) {
        columns.add(new Column(name, value));
        return this;
    }

    public List<Column> getColumnsToUpdate() {
        return columns;
    }
}
