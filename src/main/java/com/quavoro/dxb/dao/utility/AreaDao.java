/*
 * Wraps an ORMLite Dao for Area rows, obtained from the shared DatabaseHelper, offering insert, a
 * whole-table read, lookups on the num column and a table wipe. Each method runs its work inside
 * dao.callBatchTasks and passes the result out of the anonymous Callable through a one-element
 * array or a final list. Every method prints and swallows any exception, so callers get null, a
 * partial or empty list, or nothing instead of an error.
 */
package com.quavoro.dxb.dao.utility;

import android.content.Context;

import com.quavoro.dxb.dao.beandao.Area;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AreaDao {
    /**
     * Stays null when the constructor's getDao call fails; every method then throws inside its try
     * and falls back to its default result.
     */
    private Dao<Area, Integer> dao;

    public AreaDao(Context context) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao(Area.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加数据
     */
    public void insert(final Area data) {
        try {
            // callBatchTasks hands the Callable to ORMLite to run as one batch; any exception it
            // rethrows is printed here and the row is not stored.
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
     * 查询所有
     */
    public List<Area> queryAll() {
        // A local captured by the anonymous class must be final, so the query result goes into
        // this array slot; it stays null if the query fails.
        final List[] result = {null};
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

    /*
     * 号码存在返回“有”，否则返回“无”
     */
    public String queryAreaPhoneId(final String phone) {
        final String[] whether = new String[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // queryForFirst yields null when no row has num equal to phone, which selects
                    // the "无" branch.
                    Area area = dao.queryBuilder().where().eq("num", phone).queryForFirst();
                    if (area == null) {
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
        // Null, rather than either literal, when the lookup threw.
        return whether[0];
    }

    public List<Area> queryAreaPhoneCode(final String code) {
        final List areas = new ArrayList();
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Every row is loaded and then filtered in memory, so the cost grows with the
                    // whole table rather than with the number of matches.
                    List<Area> list = dao.queryForAll();
                    for (Area area : list) {
                        // This is a prefix test. With code "139", num "13912345678" cuts to "139"
                        // and matches. A num shorter than code does not match.
                        if (area.getNum().startsWith(code)) {
                            areas.add(area);
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null: on failure it holds whatever rows matched before the exception.
        return areas;
    }

    /*
     * 号码存在返回“有”，否则返回“无”
     */
    public String queryAreaPhone(final String phone) {
        final String[] whether = new String[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Same lookup and same result values as queryAreaPhoneId.
                    Area area = dao.queryBuilder().where().eq("num", phone).queryForFirst();
                    if (area == null) {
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

    /*
         * 删除
         */
    public void deleteAll() {

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Raw SQL removes every row of the area table in one statement without loading
                    // the rows.
                    dao.executeRaw("delete from area");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
