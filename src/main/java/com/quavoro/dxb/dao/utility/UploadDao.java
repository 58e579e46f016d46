/*
 * Wraps an ORMLite Dao for upload rows taken from the shared DatabaseHelper. Each method except
 * deleteById runs its query or write inside callBatchTasks and hands any result out through a
 * one-element array. Failures are printed and leave a null result or no change; only insert tells
 * the user, through a toast.
 */
package com.quavoro.dxb.dao.utility;

import android.content.Context;

import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class UploadDao {

    /**
     * DAO
     */
    private Dao<Upload, Integer> dao;

    public UploadDao(Context context) {
        try {
            this.dao = DatabaseHelper.getInstance(context).getDao(Upload.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * The context is used only to show a toast with a fixed message when the insert fails.
     */
    public void insert(final Upload data, final Context context) {

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    dao.create(data);
                    return null;
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(context, "创建失败");
            e.printStackTrace();
        }
    }

    /**
     * Returns every upload of the given userId, or null if the query throws.
     */
    public List<Upload> queryAll(final int userId) {
        final List<Upload>[] result = new List[]{null};

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    result[0] = dao.queryBuilder().where().eq("userId", userId).query();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * Both this lookup and queryByTaskID match the primary key column id, not taskId, and return
     * null when nothing matches or the query throws.
     */
    public Upload queryByTask(final int id) {

        final Upload[] upload = new Upload[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    upload[0] = dao.queryBuilder().where().eq("id", id).queryForFirst();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return upload[0];
    }
    public Upload queryByTaskID(final int id) {

        final Upload[] upload = new Upload[1];
        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    upload[0] = dao.queryBuilder().where().eq("id", id).queryForFirst();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return upload[0];
    }

    /**
     * update matches on the object's id and writes all of its mapped fields back.
     */
    public void updateTaskAll(final Upload upload) {

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    dao.update(upload);
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Selects by the taskId column, so every upload linked to that task is removed, one delete per
     * row; a taskId with no uploads deletes nothing.
     */
    public void deleteTaskAll(final int taskId) {

        try {
            dao.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    List<Upload> uploads = dao.queryBuilder().where().eq("taskId",taskId).query();
                    for (Upload upload : uploads
                    ) {
                        dao.delete(upload);
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs directly rather than through callBatchTasks, and catches only SQLException.
     */
    public void deleteById(int id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
