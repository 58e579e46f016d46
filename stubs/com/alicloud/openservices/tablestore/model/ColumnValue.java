// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

public class ColumnValue {
    private final Object value;
    private final ColumnType type;

    private ColumnValue(Object value, ColumnType type) {
        this.value = value;
        this.type = type;
    }

    public static ColumnValue fromString(String value) {
        return new ColumnValue(value, ColumnType.STRING);
    }

    public static ColumnValue fromLong(long value) {
        return new ColumnValue(value, ColumnType.INTEGER);
    }

    public static ColumnValue fromBoolean(boolean value) {
        return new ColumnValue(value, ColumnType.BOOLEAN);
    }

    public ColumnType getType() {
        return type;
    }

    public String asString() {
        if (type != ColumnType.STRING) throw new IllegalStateException("not a string: " + type);
        return (String) value;
    }

    public long asLong() {
        if (type != ColumnType.INTEGER) throw new IllegalStateException("not an integer: " + type);
        return (Long) value;
    }

    public boolean asBoolean() {
        if (type != ColumnType.BOOLEAN) throw new IllegalStateException("not a boolean: " + type);
        return (Boolean) value;
    }
}
