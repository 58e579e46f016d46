// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

import java.util.List;

public class GetRangeResponse {
    private final List<Row> rows;
    private final PrimaryKey nextStartPrimaryKey;

    public GetRangeResponse(List<Row> rows, PrimaryKey nextStartPrimaryKey) {
        this.rows = rows;
        this.nextStartPrimaryKey = nextStartPrimaryKey;
    }

    public List<Row> getRows() {
        return rows;
    }

    /** Where the next read starts when the limit cut this one short; null when the range is read to its end. */
    public PrimaryKey getNextStartPrimaryKey() {
        return nextStartPrimaryKey;
    }
}
