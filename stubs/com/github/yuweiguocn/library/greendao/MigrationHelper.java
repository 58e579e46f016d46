// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao), written for this app; not the library's code.
// It keeps the rows of each listed table across the drop and re-create, for the columns that both versions have.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tempTables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(database, daoClass).tablename;
            String tempTable = tableName + "_TEMP";
            database.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
            if (columns(database, tableName).isEmpty()) {
                tempTables.add(null);
                continue;
            }
            database.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \"" + tableName + "\"");
            tempTables.add(tempTable);
        }
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);
        for (int i = 0; i < daoClasses.length; i++) {
            String tempTable = tempTables.get(i);
            if (tempTable == null) {
                continue;
            }
            String tableName = new DaoConfig(database, daoClasses[i]).tablename;
            List<String> common = columns(database, tableName);
            common.retainAll(columns(database, tempTable));
            if (!common.isEmpty()) {
                String names = "\"" + TextUtils.join("\",\"", common) + "\"";
                database.execSQL("INSERT INTO \"" + tableName + "\" (" + names + ") SELECT " + names + " FROM \"" + tempTable + "\"");
            }
            database.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static List<String> columns(Database database, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }
}
