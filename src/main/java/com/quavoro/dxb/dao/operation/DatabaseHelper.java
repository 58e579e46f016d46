/*
 * Single shared SQLite helper for the app's ORMLite database. It creates six entity tables on
 * first open and keeps one DAO per entity class in a map. When the schema version rises it backs
 * each table up with DbTable, drops and recreates it, and then copies the saved rows back. Callers
 * get the helper through getInstance and DAOs through getDao.
 */
package com.quavoro.dxb.dao.operation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.ArrayMap;

import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.dao.beandao.Area;
import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.beandao.WeChatTask;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
  public static final String DATABASE_NAME = "mydb.db";
  /**
   * onUpgrade runs only when this number is raised, so any change to an entity's columns needs a
   * bump here to reach databases already installed.
   */
  private static final int DATABASE_VERSION = 1;
  /**
   * Overwritten on every getInstance call, so onUpgrade sees whichever context was passed most
   * recently; only the first context is used to construct the helper.
   */
  private static Context mContext;
  /**
   * Keyed by simple class name, so two entity classes with the same simple name in different
   * packages would share one cached DAO.
   */
  private ArrayMap<String, Dao> daos = new ArrayMap<>();
  private static DatabaseHelper instance;
  
  private DatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  
  /**
   * 单例获取该Helper
   */
  public static DatabaseHelper getInstance(Context context) {
    // The first call builds the helper and every later call returns that same object, whatever
    // context it passes.
    synchronized (DatabaseHelper.class) {
      mContext = context;
      if (instance == null) {
        synchronized (DatabaseHelper.class) {
          if (instance == null)
            instance = new DatabaseHelper(mContext);
        }
        
      }
      return instance;
    }
  }
  
  @Override
  public synchronized Dao getDao(Class clazz) throws SQLException {
    Dao dao = null;
    String className = clazz.getSimpleName();
    if (daos.containsKey(className)) {
      dao = daos.get(className);
    }
    if (dao == null) {
      dao = super.getDao(clazz);
      daos.put(className, dao);
    }
    return dao;
  }
  
  @Override
  public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
    try {
      // If one creation throws, the tables after it are skipped and the error is only printed,
      // leaving a partially built schema.
      TableUtils.createTable(connectionSource, TaskDetail.class);
      TableUtils.createTable(connectionSource, Upload.class);
      TableUtils.createTable(connectionSource, Area.class);
      TableUtils.createTable(connectionSource, WeChatTask.class);
      TableUtils.createTable(connectionSource, Statistics.class);
      TableUtils.createTable(connectionSource, StatisticsDetails.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    List<DbTable> dbTables = new ArrayList<>();
    try {
      // Every DbTable is built here, before any drop, because its constructor snapshots the
      // columns and copies the rows into a temp table.
      if (oldVersion <= newVersion) {
        DbTable taskDetail = new DbTable(db, "TaskDetail");
        dbTables.add(taskDetail);
        
        DbTable upload = new DbTable(db, "upload");
        dbTables.add(upload);
        
        DbTable area = new DbTable(db, "area");
        dbTables.add(area);
        
        DbTable weChatTask = new DbTable(db, "WeChatTask");
        dbTables.add(weChatTask);
        
        DbTable statistics = new DbTable(db, "Statistics");
        dbTables.add(statistics);
        
        DbTable statisticsDetails = new DbTable(db, "StatisticsDetails");
        dbTables.add(statisticsDetails);
        
      }
      // The true flag makes ORMLite ignore errors, so a table that does not exist yet does not
      // stop the other drops.
      TableUtils.dropTable(connectionSource, TaskDetail.class, true);
      TableUtils.dropTable(connectionSource, Upload.class, true);
      TableUtils.dropTable(connectionSource, Area.class, true);
      TableUtils.dropTable(connectionSource, WeChatTask.class, true);
      TableUtils.dropTable(connectionSource, Statistics.class, true);
      TableUtils.dropTable(connectionSource, StatisticsDetails.class, true);
      onCreate(db, connectionSource);
    } catch (Exception e) {
      
    }
    
    try {
      
      // Runs after onCreate so each backup is inserted into the freshly created table; a failed
      // restore is swallowed and the loop stops there.
      for (DbTable dbTable : dbTables) {
        dbTable.restoreOldData();
      }
      
      // The stored value is fixed and does not depend on newVersion.
      SPUtil.saveData(mContext, "Database_Version", "15");
    } catch (Exception e) {
      
    }
  }
  
  @Override
  public void close() {
    super.close();
    
    for (String key : daos.keySet()) {
      Dao dao = daos.get(key);
      dao = null;
    }
  }
}
