/*
 * Keeps a table's rows across a drop-and-recreate upgrade. Construction records the current column
 * names and copies every row into a table named with a "_temp" suffix. After the caller recreates
 * the table, restoreOldData copies back only the columns that still exist and drops the copy. The
 * two steps must run in that order, around the drop.
 */
package com.quavoro.dxb.dao.operation;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

public class DbTable {
  private SQLiteDatabase db;
  private String TableName;
  /**
   * Captured before the table is dropped; restoreOldData compares it with the new table's columns.
   */
  private String[] Columns;
  /**
   * Stays false if the copy failed, and restoreOldData then does nothing.
   */
  private boolean BackupDataSuccess = false;
  
  public DbTable(SQLiteDatabase db, String tableName) {
    this.db = db;
    this.TableName = tableName;
    Columns = getColumnNames(db, tableName);
    // The backup runs inside the constructor, so the object must be created while the old table
    // still exists.
    backupOldData();
  }
  
  
  /**
   * 备份数据表
   */
  public boolean backupOldData() {
    try {
      // For "WeChatTask" the copy is named "WeChatTask_temp"; a stale copy is dropped first so the
      // CREATE cannot fail on an existing name.
      String strTableName = TableName + "_temp";//临时表表名
      String strSql = "DROP TABLE IF EXISTS " + strTableName;
      execSQL(db, strSql);//删除可能存在的临时表
      strSql = "CREATE TABLE " + strTableName + "  AS SELECT * FROM " + TableName;//把老表复制到新命名的临时表
      execSQL(db, strSql);
      BackupDataSuccess = true;
      return true;
      
    } catch (SQLException exp) {
      exp.printStackTrace();
      return false;
    } catch (Exception exp) {
      exp.printStackTrace();
      return false;
    }
  }
  
  
  /**
   * 从临时表把数据还原回升级后的新表
   */
  public boolean restoreOldData() {
    // Without a backup, the method returns true without copying anything.
    if (BackupDataSuccess) {
      try {
        db.beginTransaction();
        String strComlumns = "";
        String[] strCurrentColumns = getColumnNames(db, TableName);
        List<String> columns = Arrays.asList(strCurrentColumns);
        // Keeps the old column order and only shared names. Example: old id,a,b and new id,a,c
        // give "id,a".
        for (String column : Columns) {
          if (columns.contains(column)) {//老表Column在新表同样存在...
            strComlumns += column + ",";
          }
        }
        
        // Removes the trailing comma. If no column is shared the list stays empty, so the INSERT
        // fails, the catch returns false, and the rolled-back transaction keeps the temp table.
        if (!strComlumns.isEmpty()) {
          strComlumns = strComlumns.substring(0, strComlumns.length() - 1);
        }
        String strTableName = TableName + "_temp";//临时表表名
        String strSql = "INSERT INTO " + TableName + " (" + strComlumns + ")  SELECT " + strComlumns + " FROM " + strTableName;
        execSQL(db, strSql);
        strSql = "DROP TABLE IF EXISTS " + strTableName;
        execSQL(db, strSql);//删除临时表
        db.setTransactionSuccessful();
        
      } catch (SQLException exp) {
        exp.printStackTrace();
        return false;
      } catch (Exception exp) {
        exp.printStackTrace();
        return false;
      } finally {
        // Runs on every path; without setTransactionSuccessful the insert and the drop are rolled
        // back together.
        db.endTransaction();
        
      }
    }
    return true;
  }
  
  
  /***
   * 取当前表的列清单
   */
  private String[] getColumnNames(SQLiteDatabase db, String tableName) {
    String[] strReturn = null;
    
    Cursor cursor = null;
    try {
      // SQLite returns one row per column here and puts each column's name in the "name" field.
      cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
      
      if (cursor == null) {
        return strReturn;
      }
      
      int columnIndex = cursor.getColumnIndex("name");
      if (-1 == columnIndex) {
        return strReturn;
      }
      
      int index = 0;
      // A table that does not exist yields an empty cursor, so the result is a zero-length array,
      // not null.
      strReturn = new String[cursor.getCount()];
      for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
        strReturn[index] = cursor.getString(columnIndex);
        index++;
      }
      
    } catch (Exception exp) {
      exp.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      
    }
    // Null if the query threw or had no "name" field.
    return strReturn;
  }
  
  private void execSQL(SQLiteDatabase db, String sql) {
    db.execSQL(sql);
  }
}
