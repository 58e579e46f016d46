/*
 * Opens greenDAO sessions over SQLite files. getDaoSession builds a fresh MySQLiteOpenHelper for
 * the chosen file name, opens it writable with write-ahead logging, wraps it in a DaoMaster and
 * starts a new session. The singleton keeps the latest helper, master and session in static
 * fields, which closeDataBase releases. init must supply the Context before any session is
 * requested.
 */
package com.quavoro.dxb.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavoro.dxb.base.BaseApplication;

import greendao.gen.DaoMaster;
import greendao.gen.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 管理数据库的工具类
 */
public class DaoManager {

    private static final String DB_NAME = "dxb.db";
    private static final String DB_NAME_TEL_HIS = "dxbhis.db";
    
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DaoManager mDaoManager = null;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;
    private static MySQLiteOpenHelper mHelper;
    private Context context;

    public static DaoManager getInstance() {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                if (mDaoManager == null) {
                    mDaoManager = new DaoManager();
                }
            }
        }
        return mDaoManager;
    }
    
    /**
     * Must run before getDaoSession, because each helper is built from this Context.
     */
    public void init(Context context) {
    	this.context = context;
    }
    
    private DaoMaster getDaoMaster(boolean isUserTable) {
        return getDaoMaster(isUserTable, false);
    }

    /**
     * 获取DaoMaster，用户库的文件名以用户id开头
     */
    private DaoMaster getDaoMaster(boolean isUserTable, boolean isTelHisTable) {
    	// File name traced: with user id "42", user tables open "42dxb.db", or "42dxbhis.db" for
    	// the call history. Without isUserTable no prefix is added. When isUserTable is true, the
    	// current user bean must be present.
    	String userId = "";
    	if (isUserTable) {
    		userId = BaseApplication.getInstance().getUserBean().getId();
    	}
    	// mHelper holds only the helper from the latest call, and closeHelper acts on that one.
    	mHelper = new MySQLiteOpenHelper(context, userId +
    	            (isTelHisTable ? DB_NAME_TEL_HIS : DB_NAME), null);
    	SQLiteDatabase db = mHelper.getWritableDatabase();
        // WAL is switched on for every database opened here, so reads can run alongside a write.
        db.enableWriteAheadLogging();
        mDaoMaster = new DaoMaster(db);
        return mDaoMaster;
    }

    /**
     * 获取DaoSession
     */
    public DaoSession getDaoSession(boolean isUserTable, boolean isTelHisTable) {
        // No session is reused: every call reopens the file, builds a new master and returns a new
        // session, replacing mDaoSession.
        mDaoMaster = getDaoMaster(isUserTable, isTelHisTable);
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }

    /**
     * 设置调试开关
     */
    public void setDebug(boolean flag) {
        // These are static greenDAO flags, so the switch applies to every query builder in the
        // process.
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    /**
     * 关闭所有的操作,数据库开启后,使用完毕要关闭
     */
    public void closeDataBase() {
        // The helper is closed before the session cache is cleared. Both fields are nulled, so a
        // repeated call does nothing.
        closeHelper();
        closeDaoSession();
    }

    private void closeDaoSession() {
        if (null != mDaoSession) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    private void closeHelper() {
        if (null != mHelper) {
            mHelper.close();
            mHelper = null;
        }
    }

}
