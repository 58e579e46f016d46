/*
 * Stores, updates, queries and deletes StatisticsDetails rows through ORMLite. Queries filter
 * either by a userId passed on each call or by a statisticsId. They can be narrowed by answerRate
 * (1 or 0), isCollect (1 or 0) or the abnormal text value, and queryCallLongAll totals
 * lastCallLong over the answered rows of one statisticsId. Most methods run inside callBatchTasks
 * and hand their result out through a one-element array, while deleteID runs its DeleteBuilder
 * directly. Exceptions are printed and swallowed, so list and single-row lookups return null and
 * the total returns what was summed before the failure.
 */
package com.quavoro.dxb.dao.utility;

import android.content.Context;

import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.StatisticsDetails;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StatisticsDetailsDao {
    /**
     * Stays null if getDao fails in the constructor; each method then fails inside its try and
     * returns its default.
     */
    private Dao<StatisticsDetails, Integer> dao;
    private Context mContext;

    public StatisticsDetailsDao(Context mContext) {
        try {
            this.mContext = mContext;
            // Takes the DAO that the shared DatabaseHelper instance hands out for
            // StatisticsDetails; a SQLException here leaves dao null.
            dao = DatabaseHelper.getInstance(mContext).getDao(StatisticsDetails.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加数据
     */
    public void insert(final StatisticsDetails data) {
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
  * 修改数据
   */
    public void updateTaskAll(final StatisticsDetails data) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // update writes data back to the row with the same id, so data must carry the
                    // id of an existing row.
                    dao.update(data);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 查询用户所有数据
     */
    public List<StatisticsDetails> queryAllA(final int userId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Unordered list of every row for the user, or null if the query throws.
                    result[0] = dao.queryBuilder().where().eq("userId", userId).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
        * 查询所有接通的
         */
    public List<StatisticsDetails> queryRateAll(final int userId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // answerRate 1 marks the rows counted as answered here and in
                    // queryCallLongAll, and queryRateNoAll takes 0, so a row with any other value
                    // appears in neither list.
                    result[0] = dao.queryBuilder().where().eq("userId", userId).and().eq("answerRate", 1).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
        * 查询所有未接通的
         */
    public List<StatisticsDetails> queryRateNoAll(final int userId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryBuilder().where().eq("userId", userId).and().eq("answerRate", 0).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
    * 查询所有收藏的
     */
    public List<StatisticsDetails> queryCollectAll(final int userId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // isCollect uses the same 1 and 0 split as answerRate; queryCollectNoAll is
                    // the 0 side.
                    result[0] = dao.queryBuilder().where().eq("userId", userId).and().eq("isCollect", 1).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
    * 查询所有未收藏的
     */
    public List<StatisticsDetails> queryCollectNoAll(final int userId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryBuilder().where().eq("userId", userId).and().eq("isCollect", 0).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
    * 查询所有异常的
     */
    public List<StatisticsDetails> queryAbnormalAll(final int userId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Matches only rows whose abnormal column equals this exact literal.
                    result[0] = dao.queryBuilder().where().eq("userId", userId).and().eq("abnormal", "异常").query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
     * 查询每日所有数据
     */
    public List<StatisticsDetails> queryAll(final int statisticsId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Newest lastCallTime comes first; the other per-statisticsId queries below
                    // leave the order to the database.
                    result[0] = dao.queryBuilder().orderBy("lastCallTime", false).where().eq("statisticsId", statisticsId).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
     * 查询每日接通的
     */
    public List<StatisticsDetails> queryAnswerRateAll(final int statisticsId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Same answered filter as queryRateAll, but scoped to one statisticsId instead
                    // of one user.
                    result[0] = dao.queryBuilder().where().eq("statisticsId", statisticsId).and().eq("answerRate", 1).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
   * 查询每日未接通的
    */
    public List<StatisticsDetails> queryAnswerRateAllNo(final int statisticsId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Complements queryAnswerRateAll for the same statisticsId; a row whose
                    // answerRate is neither 0 nor 1 appears in neither.
                    result[0] = dao.queryBuilder().where().eq("statisticsId", statisticsId).and().eq("answerRate", 0).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
    * 查询每日收藏的
     */
    public List<StatisticsDetails> queryCollectDayAll(final int statisticsId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryBuilder().where().eq("statisticsId", statisticsId).and().eq("isCollect", 1).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /*
    * 查询每日未收藏的
     */
    public List<StatisticsDetails> queryCollectDayAllNo(final int statisticsId) {
        final List[] result = {null};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Rows of that statisticsId with isCollect 0; together with queryCollectDayAll
                    // it covers only the values 0 and 1.
                    result[0] = dao.queryBuilder().where().eq("statisticsId", statisticsId).and().eq("isCollect", 0).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    public long queryCallLongAll(final int statisticsId) {
        // Running total written by the Callable; it starts at 0, which is also the result when the
        // query itself fails.
        final long[] callLong = {0};
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Only answered rows count toward the total, with the same filter as
                    // queryAnswerRateAll.
                    List<StatisticsDetails> answered = dao.queryBuilder().where().eq("statisticsId", statisticsId).and().eq("answerRate", 1).query();
                    for (StatisticsDetails bean : answered) {
                        // lastCallLong is stored as text. A row whose value is empty, null or
                        // non-numeric adds nothing, and the remaining rows are still summed.
                        try {
                            // Example: answered rows with lastCallLong "30" and "45" give 30 + 45
                            // = 75. The sum is plain long addition and wraps past Long.MAX_VALUE.
                            callLong[0] = callLong[0] + Long.parseLong(bean.getLastCallLong());
                        } catch (NumberFormatException e) {
                            // The bad value is only printed; the row still counts in
                            // queryAnswerRateAll.
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return callLong[0];
    }

    /*
    * 删除指定用户的所有数据
    */
    public void deleteAll(final int userId) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // A single DELETE with a userId condition removes all of the user's rows
                    // without loading them, unlike StatisticsDao.deleteAll.
                    DeleteBuilder deleteBuilder = dao.deleteBuilder();
                    deleteBuilder.where().eq("userId", userId);
                    deleteBuilder.delete();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 根据传过来的id查询数据
     */
    public StatisticsDetails queryById(final int id) {
        final StatisticsDetails[] statisticsDetails = new StatisticsDetails[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // First row whose id equals the argument, or null when none exists or the
                    // query throws.
                    statisticsDetails[0] = dao.queryBuilder().where().eq("id", id).queryForFirst();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statisticsDetails[0];
    }

    public StatisticsDetails queryByUploadId(final int sessionId) {
        final StatisticsDetails[] statisticsDetails = new StatisticsDetails[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Looks up by uploadSessionId rather than id; the result is null when no row
                    // carries that session id.
                    statisticsDetails[0] = dao.queryBuilder().where().eq("uploadSessionId", sessionId).queryForFirst();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statisticsDetails[0];
    }

    /**
     * 删除数据库中选中数据
     */
    public void deleteSelect(final ArrayList<String> ids, final MyAsyncTask mSaveDataTask) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // One builder serves the whole loop; each pass sets a condition on one id and
                    // issues its own DELETE.
                    DeleteBuilder deleteBuilder = dao.deleteBuilder();
                    // Each ids entry must be an id in decimal text. A non-numeric entry
                    // throws and stops the loop.
                    for (int i = 0; i < ids.size(); i++) {
                        // Progress is reported with the index before that row is deleted, so with
                        // three ids the task sees 0, 1 and 2, and an empty list reports nothing.
                        mSaveDataTask.onPublishProgress(i);
                        deleteBuilder.where().eq("id", Integer.parseInt(ids.get(i)));
                        deleteBuilder.delete();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定统计ID的列表
     */
    public void deleteID(int statisticsId) {
        try {
            // Unlike the other methods, this runs straight on the dao without callBatchTasks; it
            // removes every row of the given statisticsId in one DELETE.
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("statisticsId", statisticsId);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
