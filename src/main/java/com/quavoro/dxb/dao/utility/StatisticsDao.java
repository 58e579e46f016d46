/*
 * Reads and writes Statistics rows for one user through ORMLite. The userId given to the
 * constructor is kept and added as a filter to every query and delete, while insert stores
 * whatever row it is handed. Reads run inside callBatchTasks and pass their result out through
 * one-element arrays. The two delete methods instead open a read-write connection on the writable
 * database, turn off auto-commit, delete the matching rows one by one and then commit. Exceptions
 * are printed and swallowed, so list queries return null and the existence checks return false on
 * failure.
 */
package com.quavoro.dxb.dao.utility;

import android.content.Context;

import com.quavoro.dxb.dao.beandao.Statistics;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class StatisticsDao {
    /**
     * Fixed for the object's lifetime; a different user needs a new StatisticsDao.
     */
    private int userId;
    /**
     * Kept so the delete methods can reach the writable database through DatabaseHelper.
     */
    private Context mContext;
    private Dao<Statistics, Integer> dao;

    public StatisticsDao(Context mContext, int userId) {
        try {
            this.mContext = mContext;
            this.userId = userId;
            dao = DatabaseHelper.getInstance(mContext).getDao(Statistics.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加数据
     */
    public void insert(final Statistics data) {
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

    /*
     * 查询整个表(最新的数据开始查询)
     */
    public List<Statistics> queryDayAll() {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Descending callDate puts the newest row first; queryDayInsertion runs the
                    // same query ascending.
                    result[0] = dao.queryBuilder().orderBy("callDate", false).where().eq("userId", userId).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
    * 查询整个表(最早的数据开始查询)
    */
    public List<Statistics> queryDayInsertion() {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryBuilder().orderBy("callDate", true).where().eq("userId", userId).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * 查询相同时间的集合是否有数据，true没有相同数据，false有相同数据
     */
    public Boolean queryTimeDate(final String time) {
        // Starts false, so a failed query reports the same result as finding a matching row.
        final boolean[] absent = {false};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Only the row count matters, and the ordering has no effect on it. With
                    // userId 5 and time t, any row of user 5 whose callDateString equals t makes
                    // the size non-zero and leaves the result false.
                    if (dao.queryBuilder().orderBy("callDate", false).where().eq("userId", userId).and().eq("callDateString", time).query().size() == 0) {
                        absent[0] = true;
                    }
                    return absent;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return absent[0];
    }

    public Boolean queryTimeCallDateString(final String time) {
        final boolean[] absent = {false};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Identical query and result to queryTimeDate.
                    if (dao.queryBuilder().orderBy("callDate", false).where().eq("userId", userId).and().eq("callDateString", time).query().size() == 0) {
                        absent[0] = true;
                    }
                    return absent;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return absent[0];
    }

    /*
     *删除
     */
    public void deleteAll() {
        DatabaseHelper helper = DatabaseHelper.getInstance(mContext);
        // The true argument opens the connection read-write; auto-commit is switched on this
        // connection so that the deletes below are committed together.
        AndroidDatabaseConnection conn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        try {
            // If anything between here and the commit throws, neither the commit nor the restore
            // of auto-commit runs.
            dao.setAutoCommit(conn, false);
            // Rows are loaded first and then removed with one delete call per row, so the work
            // grows with the user's row count.
            List<Statistics> list = dao.queryBuilder().where().eq("userId", userId).query();
            for (Statistics bean : list) {
                dao.delete(bean);
            }
            dao.commit(conn);
            dao.setAutoCommit(conn, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定ID的列表
     */
    public void deleteID(int ID) {
        DatabaseHelper helper = DatabaseHelper.getInstance(mContext);
        AndroidDatabaseConnection conn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        try {
            dao.setAutoCommit(conn, false);
            // Matching both columns means an id that belongs to another user is left in place.
            List<Statistics> list = dao.queryBuilder().where().eq("userId", userId).and().eq("id", ID).query();
            for (Statistics bean : list) {
                dao.delete(bean);
            }
            dao.commit(conn);
            dao.setAutoCommit(conn, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
