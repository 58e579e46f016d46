/*
 * Extends greenDAO's development open helper in two ways. The first readable open in the process
 * points SQLite's temporary storage at a directory under the app's databases folder. Schema
 * upgrades migrate the listed tables instead of simply dropping everything.
 */
package com.quavoro.dxb.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import greendao.gen.AreaModelDao;
import greendao.gen.ClockBeanDao;
import greendao.gen.DaoMaster;
import greendao.gen.MContactInfoDao;
import greendao.gen.TelModelDao;
import greendao.gen.TelPositionModelDao;
import greendao.gen.TemplateModelDao;

import java.io.File;

/**
 * 数据库升级
 */
public class MySQLiteOpenHelper extends DaoMaster.DevOpenHelper {
	
	private static boolean mainTmpDirSet = false;
	
	public MySQLiteOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}
	
	@Override
	public SQLiteDatabase getReadableDatabase() {
		if (!mainTmpDirSet){
			File mainTmpDir = new File("/data/data/com.quavoro.dxb/databases/main");
			mainTmpDir.mkdir();
			
			SQLiteDatabase db = super.getReadableDatabase();
			db.execSQL("PRAGMA temp_store_directory='/data/data/com.quavoro.dxb/databases/main'");
			mainTmpDirSet = true;
			return super.getReadableDatabase();
		}
		return super.getReadableDatabase();
	}

	@Override
	public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
		MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
			
			@Override
			public void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
				DaoMaster.dropAllTables(db, ifExists);
			}
			
			@Override
			public void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
				DaoMaster.createAllTables(db, ifNotExists);
			}
		}, 
				AreaModelDao.class,
				greendao.gen.ConfigModelDao.class, 
				ClockBeanDao.class, 
				TelModelDao.class,
				TelPositionModelDao.class,
				TemplateModelDao.class,
				MContactInfoDao.class);
	}

}
