// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

import java.util.ArrayList;
import java.util.List;

public class Row {
    private final PrimaryKey primaryKey;
    private final List<Column> columns;

    public Row(PrimaryKey primaryKey, List<Column> columns) {
        this.primaryKey = primaryKey;
        this.columns = columns;
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public Column[] getColumns() {
        return columns.toArray(new Column[0]);
    }

    /** The row's columns of that name. */
    public List<Column> getColumn(String name) {
        List<Column> found = new ArrayList<>();
        for (Column column : columns) {
            if (column.getName().equals(name)) found.add(column);
        }
        return found;
    }
}
