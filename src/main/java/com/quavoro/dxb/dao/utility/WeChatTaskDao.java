/*
 * Keeps WeChatTask rows, looked up by their VersionName column, through an ORMLite Dao taken from
 * the shared DatabaseHelper. Each method runs its work inside callBatchTasks and prints any
 * exception. The queries hand their result out through a one-element array, so a failed query
 * returns null.
 */
package com.quavoro.dxb.dao.utility;

import android.content.Context;

import com.quavoro.dxb.dao.beandao.WeChatTask;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class WeChatTaskDao {

    /**
     * DAO
     */
    private Dao<WeChatTask, Integer> dao;

    public WeChatTaskDao(Context context) {
        try {
            this.dao = DatabaseHelper.getInstance(context).getDao(com.quavoro.dxb.dao.beandao.WeChatTask.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(final WeChatTask data) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    dao.create(data);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row, with no filter, or null on failure.
     */
    public List<WeChatTask> queryAll() {
        final List<WeChatTask>[] result = new List[]{null};

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryForAll();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * Tells whether any row has this VersionName. It returns one fixed marker string when none
     * matches and another when one does, or null if the query throws.
     */
    public String queryWeChatId(final String VersionName) {

        final String[] whether = new String[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    WeChatTask weChatTask = dao.queryBuilder().where().eq("VersionName", VersionName).queryForFirst();
                    if (weChatTask == null) {
                        whether[0] = "无";
                    } else {
                        whether[0] = "有";
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return whether[0];
    }

    /**
     * Returns the first row whose VersionName equals the argument, or null if none matches or the
     * query throws.
     */
    public WeChatTask queryWeChat(final String VersionName) {
        WeChatTask[] found = new WeChatTask[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    found[0] =  dao.queryBuilder().where().eq("VersionName", VersionName).queryForFirst();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found[0];
    }


    public void deleteAll() {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    dao.queryRaw("delete from area");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
