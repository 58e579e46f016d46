// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

import java.util.ArrayList;
import java.util.List;

public class RowPutChange extends RowChange {
    private final List<Column> columns = new ArrayList<>();

    public RowPutChange(String tableName, PrimaryKey primaryKey) {
        super(tableName, primaryKey);
    }

    public RowPutChange addColumn(Column column) {
        columns.add(column);
        return this;
    }

    public List<Column> getColumnsToPut() {
        return columns;
    }
}
