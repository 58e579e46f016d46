// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

public class RangeRowQueryCriteria {
    private final String tableName;
    private PrimaryKey start;
    private PrimaryKey end;
    private int limit = -1;

    public RangeRowQueryCriteria(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setInclusiveStartPrimaryKey(PrimaryKey start) {
        this.start = start;
    }

    public PrimaryKey getInclusiveStartPrimaryKey() {
        return start;
    }

    public void setExclusiveEndPrimaryKey(PrimaryKey end) {
        this.end = end;
    }

    public PrimaryKey getExclusiveEndPrimaryKey() {
        return end;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setMaxVersions(int maxVersions) {
    }
}
