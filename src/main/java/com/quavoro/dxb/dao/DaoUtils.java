/*
 * Hands out one shared instance per DAO type, each created lazily with double-checked locking.
 * Five of the DAOs are tied to the signed-in user: each remembers the user id it was built under,
 * and a getter that sees a different current id builds a fresh instance. The other four are built
 * once and kept for the process. init must run before any getter, since every constructor that
 * takes a Context receives the stored one.
 */
package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.base.BaseApplication;

public class DaoUtils {

    private static Context context;
    
    private static TelDao sTelDao;
    private static TelHisDao sTelHisDao;
    private static TemplateDao sTemplateDao;
    private static MyClockDao sClockDao;
    private static AreaDao sAreaDao;
    private static TelPostionDao sTelPostionDao;
    private static TableStoreDao sTableStoreDao;
    private static ConfigModelDao sConfigModelDao;
    private static ContactsDao sContactsDao;
    
    /**
     * Each holds the user id the matching DAO was last built for. Before the first build it holds
     * a placeholder, but the null check on the DAO forces that build regardless.
     */
    private static String sTelDaoPrivateString = "sTelDaoPrivateString";
    private static String sTelHisDaoPrivateString = "sTelHisDaoPrivateString";
    private static String sTemplateDaoPrivateString = "sTemplateDaoPrivateString";
    private static String sClockDaoPrivateString = "sClockDaoPrivateString";
    private static String sContactsDaoPrivateString = "sContactsDaoPrivateString";
    
    /**
     * Selectors telling resetDaoPrivateString which of the five user id fields to update.
     */
    private static final int TEL_DAO_FLAG = 1;
    private static final int TEL_HIS_DAO_FLAG = 2;
    private static final int TEMPLATE_DAO_FLAG = 3;
    private static final int CLOCK_DAO_FLAG = 4;
    private static final int CONCTACTS_DAO_FLAG = 5;
    
    public static void init() {
    	context = BaseApplication.getInstance().getApplicationContext();
    }
    
    public static TelDao getTelDao() {
        // The first check skips locking on the common path. The second, inside the lock, stops two
        // racing threads from each building a DAO. Example: a DAO built for user "7" fails the id
        // match on a later call while user "9" is signed in, so a new TelDao is built and "9" is
        // recorded.
        if (sTelDao == null || canNewDao(sTelDaoPrivateString)) {
            synchronized (TelDao.class) {
            	if (sTelDao == null || canNewDao(sTelDaoPrivateString)) {
            		sTelDao = new TelDao(context);
                    resetDaoPrivateString(TEL_DAO_FLAG);
            	}
            }
        }
        return sTelDao;
    }
    
    public static TelHisDao getTelHisDao() {
    	if (sTelHisDao == null || canNewDao(sTelHisDaoPrivateString)) {
    		synchronized (TelHisDao.class) {
    			if (sTelHisDao == null || canNewDao(sTelHisDaoPrivateString)) {
    				sTelHisDao = new TelHisDao(context);
                    resetDaoPrivateString(TEL_HIS_DAO_FLAG);
    			}
    		}
    	}
    	return sTelHisDao;
    }
    
    public static TemplateDao getTemplateDao() {
        if (sTemplateDao == null || canNewDao(sTemplateDaoPrivateString)) {
            synchronized (TemplateDao.class) {
            	if (sTemplateDao == null || canNewDao(sTemplateDaoPrivateString)) {
            		sTemplateDao = new TemplateDao(context);
                    resetDaoPrivateString(TEMPLATE_DAO_FLAG);
            	}
            }
        }
        return sTemplateDao;
    }
    
    public static MyClockDao getMyClockDao() {
    	if (sClockDao == null || canNewDao(sClockDaoPrivateString)) {
    		synchronized (MyClockDao.class) {
    			if (sClockDao == null || canNewDao(sClockDaoPrivateString)) {
    				sClockDao = new MyClockDao(context);
                    resetDaoPrivateString(CLOCK_DAO_FLAG);
    			}
    		}
    	}
    	return sClockDao;
    }
    
    /**
     * No user check here: the same AreaDao stays in use after the signed-in user changes, as do
     * the position and config DAOs below.
     */
    public static AreaDao getAreaDao() {
    	if (sAreaDao == null) {
    		synchronized (AreaDao.class) {
    			if (sAreaDao == null) {
    			    sAreaDao = new AreaDao(context);
    			}
    		}
    	}
    	return sAreaDao;
    }
    
    public static TelPostionDao getTelPostionDao() {
    	if (sTelPostionDao == null) {
    		synchronized (TelPostionDao.class) {
    			if (sTelPostionDao == null) {
    				sTelPostionDao = new TelPostionDao(context);
    			}
    		}
    	}
    	return sTelPostionDao;
    }
    
    public static TableStoreDao getTableStoreDao() {
    	// Built without a Context, so this one does not depend on init having run.
    	if (sTableStoreDao == null) {
    		synchronized (TemplateDao.class) {
    			if (sTableStoreDao == null) {
    				sTableStoreDao = new TableStoreDao();
    			}
    		}
    	}
    	return sTableStoreDao;
    }
    
    public static ConfigModelDao  getConfigModelDao() {
    	if (sConfigModelDao == null) {
    		synchronized (ConfigModelDao.class) {
    			if (sConfigModelDao == null) {
    				sConfigModelDao = new ConfigModelDao(context);
    			}
    		}
    	}
    	return sConfigModelDao;
    }
    
    public static ContactsDao getContactsDao() {
        if (sContactsDao == null || canNewDao(sContactsDaoPrivateString)) {
            synchronized (ContactsDao.class) {
            	if (sContactsDao == null || canNewDao(sContactsDaoPrivateString)) {
            		sContactsDao = new ContactsDao(context);
                    resetDaoPrivateString(CONCTACTS_DAO_FLAG);
            	}
            }
        }
        return sContactsDao;
    }
    
    /**
     * 当前用户与创建dao时的用户不同时需要重新创建dao
     */
    private static boolean canNewDao(String privateString) {
        // Runs on every call to the five user-bound getters, so the user bean must be present
        // whenever any of them is called.
        return !privateString.equals(BaseApplication.getInstance().getUserBean().getId());
    }

    private static void resetDaoPrivateString(int daoFlag) {
        // Reads the current id again rather than reusing the one canNewDao saw, so it records
        // whoever is signed in at the moment of the build. An unknown flag changes nothing.
        String privateString = BaseApplication.getInstance().getUserBean().getId();
        switch(daoFlag) {
            case TEL_DAO_FLAG:
                sTelDaoPrivateString = privateString;
                break;
            case TEL_HIS_DAO_FLAG:
                sTelHisDaoPrivateString = privateString;
                break;
            case TEMPLATE_DAO_FLAG:
                sTemplateDaoPrivateString = privateString;
                break;
            case CLOCK_DAO_FLAG:
                sClockDaoPrivateString = privateString;
                break;
            case CONCTACTS_DAO_FLAG:
                sContactsDaoPrivateString = privateString;
                break;
            default:
                break;
        }
    }
}
