// Stand-in for the Aliyun Tablestore Java SDK (com.alicloud.openservices.tablestore), written for this app; not the SDK's code.
// The served SDK speaks a signed protobuf protocol to an OTS instance that no run here can reach or stand in for (each
// read retried for 5 s before failing); this keeps the tables in memory, per process.
package com.alicloud.openservices.tablestore.model;

/** A key part: a string or an integer, or the bounds INF_MIN / INF_MAX of a range. */
public class PrimaryKeyValue implements Comparable<PrimaryKeyValue> {
    public static final PrimaryKeyValue INF_MIN = new PrimaryKeyValue(null, -1);
    public static final PrimaryKeyValue INF_MAX = new PrimaryKeyValue(null, 1);

    private final Object value;
    private final int infinity;

    private PrimaryKeyValue(Object value, int infinity) {
        this.value = value;
        this.infinity = infinity;
    }

    public static PrimaryKeyValue fromString(String value) {
        return new PrimaryKeyValue(value, 0);
    }

    public static PrimaryKeyValue fromLong(long value) {
        return new PrimaryKeyValue(value, 0);
    }

    public String asString() {
        return (String) value;
    }

    public long asLong() {
        return (Long) value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(PrimaryKeyValue o) {
        if (infinity != 0 || o.infinity != 0) return Integer.compare(infinity, o.infinity);
        if (value instanceof Long && o.value instanceof Long) return ((Long) value).compareTo((Long) o.value);
        return String.valueOf(value).compareTo(String.valueOf(o.value));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrimaryKeyValue && compareTo((PrimaryKeyValue) o) == 0;
    }

    @Override
    public int hashCode() {
        return infinity != 0 ? infinity : String.valueOf(value).hashCode();
    }
}
