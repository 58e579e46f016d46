// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

import java.util.List;

/** Key columns in order; keys compare column by column. */
public class PrimaryKey implements Comparable<PrimaryKey> {
    private final List<PrimaryKeyColumn> columns;

    public PrimaryKey(List<PrimaryKeyColumn> columns) {
        this.columns = columns;
    }

    public PrimaryKeyColumn getPrimaryKeyColumn(String name) {
        for (PrimaryKeyColumn column : columns) {
            if (column.getName().equals(name)) return column;
        }
        return null;
    }

    public PrimaryKeyColumn[] getPrimaryKeyColumns() {
        return columns.toArray(new PrimaryKeyColumn[0]);
    }

    @Override
    public int compareTo(PrimaryKey o) {
        for (int i = 0; i < Math.min(columns.size(), o.columns.size()); i++) {
            int c = columns.get(i).getValue().compareTo(o.columns.get(i).getValue());
            if (c != 0) return c;
        }
        return Integer.compare(columns.size(), o.columns.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrimaryKey && compareTo((PrimaryKey) o) == 0;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (PrimaryKeyColumn column : columns) hash = 31 * hash + column.getValue().hashCode();
        return hash;
    }
}
