/*
 * Reads typed values out of a Tablestore Row without throwing. getString, getLong and getBoolean
 * read the first entry of an attribute column through getColumnValue. getPriString and getPriLong
 * read a primary-key column through getPrimaryKeyValue. Each accessor returns its default when the
 * row is null, the column is missing or the conversion throws, so callers cannot tell a missing
 * value from a stored one equal to the default.
 */
package com.quavoro.dxb.utils;

import com.alicloud.openservices.tablestore.model.Column;
import com.alicloud.openservices.tablestore.model.ColumnType;
import com.alicloud.openservices.tablestore.model.ColumnValue;
import com.alicloud.openservices.tablestore.model.PrimaryKey;
import com.alicloud.openservices.tablestore.model.PrimaryKeyColumn;
import com.alicloud.openservices.tablestore.model.PrimaryKeyValue;
import com.alicloud.openservices.tablestore.model.Row;

import java.util.List;

public class TableStoreUtils {

    /**
     * These defaults are public and not final, so reassigning one changes the fallback seen by
     * every caller of the overloads that use it.
     */
    public static String DEFAULT_VALUE_STRING = "";
    public static long DEFAULT_VALUE_LONG = -1L;
    public static boolean DEFAULT_VALUE_BOOLEAN = false;


    public static String getString(Row row, String name) {
        return getString(row, name, DEFAULT_VALUE_STRING);
    }

    public static String getString(Row row, String name, String defaultValue) {
        // Delegates with asLong false, so only asString is tried, whatever the column type.
        return getString(row, name, defaultValue, false);
    }

    public static String getString(Row row, String name, String defaultValue, boolean asLong) {
        try {
            if (isEmpty(row)) {
                return defaultValue;
            }
            ColumnValue value = getColumnValue(row, name);
            if (value == null) {
                return defaultValue;
            }

            // With asLong set, an INTEGER column becomes its decimal text, e.g. 42 gives "42";
            // every other type still goes through asString.
            if (asLong) {
                ColumnType type = value.getType();
                if (ColumnType.INTEGER == type) {
                    return String.valueOf(value.asLong());
                }
            }
            return value.asString();
        } catch (Exception e) {
            // Conversion errors return defaultValue, so a column of the wrong type reads the same
            // as a missing one.
            return defaultValue;
        }
    }

    /**
     * Falls back to DEFAULT_VALUE_LONG, -1, so a stored -1 cannot be told apart from an absent
     * column.
     */
    public static long getLong(Row row, String name) {
        try {
            if (isEmpty(row)) {
                return DEFAULT_VALUE_LONG;
            }
            ColumnValue value = getColumnValue(row, name);
            if (value == null) {
                return DEFAULT_VALUE_LONG;
            }
            return value.asLong();
        } catch (Exception e) {
            return DEFAULT_VALUE_LONG;
        }
    }

    /**
     * Same steps as getLong(Row, String), but with a fallback chosen by the caller.
     */
    public static long getLong(Row row, String name,long defaultValue) {
        try {
            if (isEmpty(row)) {
                return defaultValue;
            }
            ColumnValue value = getColumnValue(row, name);
            if (value == null) {
                return defaultValue;
            }
            return value.asLong();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(Row row, String name) {
        try {
            if (isEmpty(row)) {
                return DEFAULT_VALUE_BOOLEAN;
            }
            ColumnValue value = getColumnValue(row, name);
            if (value == null) {
                return DEFAULT_VALUE_BOOLEAN;
            }
            return value.asBoolean();
        } catch (Exception e) {
            return DEFAULT_VALUE_BOOLEAN;
        }
    }

    /**
     * Primary-key lookup: a row without a primary key or without the named key column gives
     * DEFAULT_VALUE_STRING.
     */
    public static String getPriString(Row row, String name) {
        try {
            if (isEmpty(row)) {
                return DEFAULT_VALUE_STRING;
            }

            PrimaryKeyValue value = getPrimaryKeyValue(row, name);
            if (value == null) {
                return DEFAULT_VALUE_STRING;
            }
            return value.asString();
        } catch (Exception e) {
            return DEFAULT_VALUE_STRING;
        }
    }

    public static long getPriLong(Row row, String name) {
        try {
            if (isEmpty(row)) {
                return DEFAULT_VALUE_LONG;
            }

            PrimaryKeyValue value = getPrimaryKeyValue(row, name);
            if (value == null) {
                return DEFAULT_VALUE_LONG;
            }
            return value.asLong();
        } catch (Exception e) {
            return DEFAULT_VALUE_LONG;
        }
    }

    /**
     * A column name can map to several entries in the list; only element 0 is read, and an empty
     * or null list means no value.
     */
    private static ColumnValue getColumnValue(Row row, String name) {
        try {
            List<Column> list = row.getColumn(name);
            if (list == null || list.size() <= 0) {
                return null;
            }
            return list.get(0).getValue();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null primary key or a null named key column is reported as null, which the callers turn
     * into their default.
     */
    private static PrimaryKeyValue getPrimaryKeyValue(Row row, String name) {
        try {
            PrimaryKey key = row.getPrimaryKey();
            if (key == null) {
                return null;
            }

            PrimaryKeyColumn keyColumn = key.getPrimaryKeyColumn(name);

            if (keyColumn == null) {
                return null;
            }
            return keyColumn.getValue();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isEmpty(Object object) {
        // A null argument is not an instance of Row, so it reaches the final null check; for a
        // non-null Row the result is always false.
        if (object instanceof Row) {
            Row row = (Row) object;
            if (row == null) {
                return true;
            }
            return false;
        }
        return object == null;
    }

}
