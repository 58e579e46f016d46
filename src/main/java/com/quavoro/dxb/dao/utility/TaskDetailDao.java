/*
 * Stores and edits task-detail rows through an ORMLite Dao taken from the shared DatabaseHelper,
 * with most list reads and bulk deletes scoped to the userId fixed at construction. Most methods
 * wrap their work in callBatchTasks and pass results out through a one-element array, since the
 * anonymous Callable can only capture final locals. On an exception the stack trace is printed,
 * and the method returns null, an empty result or nothing. The phone-keyed edits and the filtering
 * methods open an AndroidDatabaseConnection on the writable database, turn auto-commit off,
 * commit, then turn it back on. Display order comes from the bottom column, which queryAll sorts
 * ascending and which installBottom and installDerangement write.
 */
package com.quavoro.dxb.dao.utility;

import android.content.Context;
import android.os.Build;

import com.quavoro.dxb.bean.OptimizeDetailsBean;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.TaskDetail;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class TaskDetailDao {


    /**
     * DAO
     */
    private Dao<TaskDetail, Integer> dao;

    /**
     * 用户id
     */
    private int userId;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * If getDao throws, the error is only printed and dao stays null, so later calls fail with a
     * NullPointerException that most methods catch and print.
     */
    public TaskDetailDao(Context context, int userId) {
        try {
            this.mContext = context;
            this.userId = userId;
            this.dao = DatabaseHelper.getInstance(context).getDao(TaskDetail.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    public void insert(final TaskDetail data) {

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
     * 删除异常号码
     */
    public void deleteAbnormal() {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    DeleteBuilder<TaskDetail, Integer> deleteBuilder = dao.deleteBuilder();
                    // Not scoped by userId: this removes unsaved rows (isSave 0) of every user
                    // whose abnormal column holds the fixed marker.
                    deleteBuilder.where().eq("abnormal", "异常").and().eq("isSave", 0);
                    deleteBuilder.delete();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this user's rows sorted by bottom ascending, or null if the query throws.
     */
    public List<TaskDetail> queryAll() {
        final List<TaskDetail>[] result = new List[]{null};

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryBuilder().orderBy("bottom", true).where().eq("userId", userId).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * Same as queryAll, but keeps only rows whose creationDate string equals the argument exactly.
     */
    public List<TaskDetail> queryAllNewly(final String creationDate) {
        final List<TaskDetail>[] result = new List[]{null};

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryBuilder().orderBy("bottom", true).where().eq("userId", userId).and().eq("creationDate", creationDate).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * Looks up by primary key regardless of userId; returns null if no row has that id or the
     * query throws.
     */
    public TaskDetail queryById(final int id) {
        final TaskDetail[] taskDetail = new TaskDetail[1];

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    taskDetail[0] = dao.queryBuilder().where().eq("id", id).queryForFirst();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskDetail[0];
    }

    /**
     * Matches phone across all users, not just userId, and for each match sets isCollect to 0 and
     * name to empty.
     */
    public void clearCollectByPhone(final String phone) {
        AndroidDatabaseConnection adc = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
        try {
            //setAutoCommit()此方法可以设置是否自动为你提交
            dao.setAutoCommit(adc, false);

            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    List<TaskDetail> rows = dao.queryBuilder().where().eq("phone", phone).query();
                    for (TaskDetail detail : rows
                    ) {
                        if (detail.getPhone().equals(phone)) {
                            detail.setIsCollect(0);
                            detail.setName("");
                            dao.update(detail);

                        }
                    }
                    // Commit and re-enabling auto-commit are the callable's last steps, so they
                    // run only if every update succeeds; if one throws, both are skipped and
                    // auto-commit stays off on adc.
                    dao.commit(adc);
                    dao.setAutoCommit(adc, true);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets blacklist to 0 on every row with this phone, for all users, leaving name and
     * isCollect as they were.
     */
    public void clearBlacklistByPhone(final String phone) {
        AndroidDatabaseConnection adc = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
        try {
            //setAutoCommit()此方法可以设置是否自动为你提交
            dao.setAutoCommit(adc, false);

            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    List<TaskDetail> rows = dao.queryBuilder().where().eq("phone", phone).query();
                    for (TaskDetail detail : rows
                    ) {
                        if (detail.getPhone().equals(phone)) {
                            detail.setBlacklist(0);
                            dao.update(detail);
                        }
                    }
                    dao.commit(adc);
                    dao.setAutoCommit(adc, true);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same name onto every row with this phone, for all users; an unknown phone updates
     * nothing.
     */
    public void setNameByPhone(final String phone, final String name) {
        AndroidDatabaseConnection adc = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
        try {
            //setAutoCommit()此方法可以设置是否自动为你提交
            dao.setAutoCommit(adc, false);

            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    List<TaskDetail> rows = dao.queryBuilder().where().eq("phone", phone).query();
                    for (TaskDetail detail : rows
                    ) {
                        if (detail.getPhone().equals(phone)) {
                            detail.setName(name);
                            dao.update(detail);

                        }
                    }
                    dao.commit(adc);
                    dao.setAutoCommit(adc, true);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves every row from phone to phoneChange and, as in clearCollectByPhone, resets the collect flag
     * and the name.
     */
    public void changePhone(final String phone, final String phoneChange) {
        AndroidDatabaseConnection adc = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
        try {
            //setAutoCommit()此方法可以设置是否自动为你提交
            dao.setAutoCommit(adc, false);

            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // Rows are selected by the old phone only, across all users; if phoneChange
                    // equals phone, the rows keep their phone but still lose their name and
                    // collect flag.
                    List<TaskDetail> rows = dao.queryBuilder().where().eq("phone", phone).query();
                    for (TaskDetail detail : rows
                    ) {
                        if (detail.getPhone().equals(phone)) {
                            detail.setPhone(phoneChange);
                            detail.setIsCollect(0);
                            detail.setName("");
                            dao.update(detail);


                        }
                    }
                    dao.commit(adc);
                    dao.setAutoCommit(adc, true);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update matches on the object's id and overwrites all its mapped columns with the object's
     * current values.
     */
    public void updateTaskAll(final TaskDetail taskDetail) {

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    dao.update(taskDetail);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only this user's rows; rows of other userIds stay.
     */
    public void deleteAll() {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    //删除多条数据
                    DeleteBuilder<TaskDetail, Integer> deleteBuilder = dao.deleteBuilder();
                    deleteBuilder.where().eq("userId", userId);
                    deleteBuilder.delete();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询 有几个不同的userId的数据
     */
    public ArrayList<Integer> queryUserId() {

        // Collects each distinct userId once, in the order queryForAll returns rows, using the
        // list's contains check, which is quadratic in the row count; for userIds 3, 5, 3 the
        // result is [3, 5].
        final ArrayList<Integer> arrayList = new ArrayList<>();
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    List<TaskDetail> all = dao.queryForAll();
                    for (TaskDetail detail : all) {
                        if (!arrayList.contains(detail.getUserId())) {
                            arrayList.add(detail.getUserId());
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * ids holds row ids as decimal strings. A non-numeric entry throws and stops the loop.
     */
    public void installBottom(final ArrayList<String> ids) {

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    // Each pass sets the where on one id and bottom to the current time, then runs
                    // the update. Later ids get an equal or later timestamp, and every timestamp
                    // exceeds the 100000 to 999999 range installDerangement writes, so under
                    // queryAll's ascending sort these rows come last.
                    UpdateBuilder<TaskDetail, Integer> updateBuilder = dao.updateBuilder();
                    //设置列值
                    for (int i = 0; i < ids.size(); i++) {
                        updateBuilder.where().eq("id", Integer.parseInt(ids.get(i)));
                        updateBuilder.updateColumnValue("bottom", System.currentTimeMillis());
                        updateBuilder.update();
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void installDerangement(final MyAsyncTask mSaveDataTask) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // 获取所有数据
                    List<TaskDetail> taskDetails = dao.queryBuilder().where().eq("userId", userId).query();
                    //给所有数据赋值一个随机数
                    for (int i = 0; i < taskDetails.size(); i++) {
                        // Progress is reported with the 0-based row index before that row is
                        // updated.
                        mSaveDataTask.onPublishProgress(i);
                        // Math.random() is in [0, 1), so the factor is in [1, 10) and the value is
                        // 100000 to 999999; for example 0.5 gives 5.5 × 100000 = 550000. Values
                        // can repeat, so ties in bottom are possible.
                        int randomBottom = (int) ((Math.random() * 9 + 1) * 100000);
                        taskDetails.get(i).setBottom(randomBottom);
                        dao.update(taskDetails.get(i));
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteSelect(final ArrayList<String> ids) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    //删除多条数据
                    DeleteBuilder<TaskDetail, Integer> deleteBuilder = dao.deleteBuilder();

                    // Each id is parsed and deleted with its own statement; a non-numeric entry
                    // throws NumberFormatException and ends the loop, so later ids are not
                    // deleted. Ids are not checked against userId.
                    for (int i = 0; i < ids.size(); i++) {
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
     * Deletes this user's rows that match the filters named in arrayList, records each removed
     * phone in the matching list of optimize, and reports a 1-based progress count per row. The
     * filters run in a fixed order, and the first one that deletes a row skips the rest via
     * continue, so a row is recorded in at most one list. This runs outside callBatchTasks on a
     * connection with auto-commit off; any exception triggers rollBack and restores auto-commit.
     */
    public void deleteRepetition(final OptimizeDetailsBean optimize,
                                 final MyAsyncTask mSaveDataTask,
                                 final AreaDao areaDao,
                                 final ArrayList<String> arrayList) {
        AndroidDatabaseConnection adc = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
        try {
            //setAutoCommit()此方法可以设置是否自动为你提交
            dao.setAutoCommit(adc, false);

            List<TaskDetail> taskDetails = dao.queryBuilder().where().eq("userId", userId).query();

            Set<String> phoneSet = new HashSet<>();
            int count = 0;
            for (TaskDetail task : taskDetails) {
                count = count + 1;
                mSaveDataTask.onPublishProgress(count);
                // arrayList holds the chosen filter labels, and each block runs only if its exact
                // label is present.
                if (arrayList.contains("清除重复号码")) {
                    // phoneSet.add returns false for a phone already seen, so the first row of
                    // each phone is kept. A later unsaved copy is deleted, while a saved copy
                    // stays and goes on to the next filters. For example, with rows A, B, A and
                    // the second A unsaved, only that second A is deleted and A is added once to
                    // the repetition list.
                    if (!phoneSet.add(task.getPhone())) {
                        // 已保存的重复号码保留，继续检查其余条件
                        if (task.getIsSave() == 0) {
                            optimize.getRepetition().add(task.getPhone());
                            dao.delete(task);
                            continue;
                        }
                    }
                }
                if (arrayList.contains("清除外地号码")) {
                    // Uses the first seven characters of the phone for the area lookup. A phone
                    // shorter than seven characters throws StringIndexOutOfBoundsException, which
                    // ends the loop through the catch and rollback. A row is deleted when the
                    // lookup returns the fixed marker.
                    if (areaDao.queryAreaPhoneId(task.getPhone().substring(0, 7)).equals("无")) {
                        optimize.getNonlocal().add(task.getPhone());
                        dao.delete(task);
                        continue;
                    }
                }
                if (arrayList.contains("清除非手机号")) {
                    if (!ValidatorUtils.isMobile(task.getPhone())) {
                        optimize.getImproper().add(task.getPhone());
                        dao.delete(task);
                        continue;
                    }
                }
                if (arrayList.contains("清除已拨号码")) {
                    // num is compared as a string, so any value other than exactly "0" deletes the
                    // row.
                    if (!task.getNum().equals("0")) {
                        optimize.getClaimby().add(task.getPhone());
                        dao.delete(task);
                        continue;
                    }
                }
                if (arrayList.contains("清除拉黑号码")) {

                    // Any nonzero blacklist flag counts as set, as does any nonzero disturb flag
                    // below.
                    if (task.getBlacklist() != 0) {
                        optimize.getBlock().add(task.getPhone());
                        dao.delete(task);
                        continue;
                    }
                }
                // This is the last filter, so no continue is needed after its delete.
                if (arrayList.contains("清除被扰号码")) {
                    if (task.getDisturb() != 0) {
                        optimize.getClaim().add(task.getPhone());
                        dao.delete(task);
                    }
                }
            }
            // Auto-commit, disabled above, is turned back on here, or after a rollback on failure.
            dao.commit(adc);
            dao.setAutoCommit(adc, true);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                dao.rollBack(adc);
                dao.setAutoCommit(adc, true);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void deleteProvincial(List<OptimizeDetailsBean> optimize,
                                 final AreaDao areaDao,
                                 final MyAsyncTask mSaveDataTask,
                                 final String province) {
        optimize.size();

        AndroidDatabaseConnection adc = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
        try {
            //setAutoCommit()此方法可以设置是否自动为你提交
            dao.setAutoCommit(adc, false);

            Iterator<TaskDetail> iterator = dao.queryBuilder().where().eq("userId", userId).and().eq("isSave", 0).query().iterator();
            while (iterator.hasNext()) {
                iterator.next();
            }
            dao.commit(adc);
            dao.setAutoCommit(adc, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the phones of this user's unsaved rows with commas. String.join needs API 26 (O), so
     * older devices build a string with a leading comma and then cut it off. For phones a and b
     * both paths give "a,b", and with no rows the result is empty.
     */
    public String getUnsavedPhones() {
        String phones = "";
        List<String> phonesList = new ArrayList<>();
        try {
            List<TaskDetail> taskList = dao.queryBuilder().where().eq("userId", userId).and().eq("isSave", 0).query();
            for (TaskDetail task : taskList) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    phonesList.add(task.getPhone());
                } else {
                    phones = phones + "," + task.getPhone();
                }
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                phones = String.join(",", phonesList);
            } else {
                phones = phones.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phones;
    }

    /**
     * Looks up the row by id, ignoring userId, and deletes that object.
     */
    public void delete(final int id) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    TaskDetail detail = dao.queryBuilder().where().eq("id", id).queryForFirst();
                    dao.delete(detail);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the phone edits above, this deletes only this user's rows with the phone. Here the
     * connection is created and auto-commit is turned off inside the batch callable.
     */
    public void deletePhone(final String phone) {
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    AndroidDatabaseConnection adc = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                    //setAutoCommit()此方法可以设置是否自动为你提交
                    dao.setAutoCommit(adc, false);


                    List<TaskDetail> taskDetails = dao.queryBuilder().where().eq("phone", phone).and().eq("userId", userId).query();
                    for (TaskDetail task : taskDetails) {
                        dao.delete(task);
                    }

                    dao.commit(adc);
                    dao.setAutoCommit(adc, true);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
