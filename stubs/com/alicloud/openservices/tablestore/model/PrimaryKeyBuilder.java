// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

import java.util.ArrayList;
import java.util.List;

public class PrimaryKeyBuilder {
    private final List<PrimaryKeyColumn> columns = new ArrayList<>();

    public static PrimaryKeyBuilder createPrimaryKeyBuilder() {
        return new PrimaryKeyBuilder();
    }

    public PrimaryKeyBuilder addPrimaryKeyColumn(String name, PrimaryKeyValue value) {
        columns.add(new PrimaryKeyColumn(name, value));
        return this;
    }

    public PrimaryKey build() {
        return new PrimaryKey(new ArrayList<>(columns));
    }
}
