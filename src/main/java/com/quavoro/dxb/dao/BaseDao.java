/*
 * Generic greenDAO helper that subclasses bind to one entity type T. It wraps insert,
 * insert-or-replace, update, delete and query calls on the mDaoSession field. The constructor gets
 * that session from DaoManager according to the readDb and rawQuery flags, and every operation
 * then goes through it. List writes run in a single transaction, either synchronously with
 * per-item progress callbacks or on an AsyncSession that reports completion on the main thread.
 * Most methods catch exceptions and report them as a boolean, null, an empty list or 0 instead of
 * throwing. Data version strings are kept in the application's SP store under keys chosen by the
 * caller.
 */
package com.quavoro.dxb.dao;

import android.content.Context;
import android.util.Log;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.utils.DataUtils;

import greendao.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库操作基类
 */
public class BaseDao<T> {
    public static final String TAG = "BaseDao";
    /**
     * Passed to DaoManager.setDebug on every construction; it is false here.
     */
    public static final boolean DEBUG = false;
    public DaoManager mDaoManager;
    public DaoSession mDaoSession;

    public BaseDao(Context c) {
        this(c, false);
    }

    public BaseDao(Context c, boolean readDb) {
        this(c, readDb, false);
    }

    /**
     * Each construction calls init with the given context before asking for a session. The session
     * returned depends on the readDb and rawQuery flags of that call.
     */
    public BaseDao(Context c, boolean readDb, boolean rawQuery) {
        mDaoManager = DaoManager.getInstance();
        mDaoManager.init(c);
        mDaoSession = mDaoManager.getDaoSession(readDb, rawQuery);
        mDaoManager.setDebug(DEBUG);
    }

    /**
     * 保存基类
     *
     * @param bean
     */
    public boolean save(T bean) {
        boolean success = false;
        try {
            // insert returns the new row id. A result of -1 counts as failure, and a thrown
            // exception also gives false.
            if (mDaoSession.insert(bean) != -1) {
                success = true;
            }
        } catch (Exception e) {
            return false;
        }
        return success;
    }

    /**
     * 异步存储
     *
     * @param models
     */
    public void saveAsync(final List<T> models) {
        saveAsync(models, null);
    }

    /**
     * 异步存储
     *
     * @param models
     * @param listener
     */
    public void saveAsync(final List<T> models, final AsyncOptionListener listener) {
        // An empty list returns at once, so the listener is never called for it.
        if (DataUtils.isEmpty(models)) {
            return;
        }
        try {
            AsyncSession asyncSession = mDaoSession.startAsyncSession();
            if (listener != null) {
                // greenDAO delivers completion on the main thread. Only onComplete is forwarded on
                // this path, and onOptionRunning is never called.
                asyncSession.setListenerMainThread(new AsyncOperationListener() {
                    @Override
                    public void onAsyncOperationCompleted(AsyncOperation operation) {
                        listener.onComplete(operation);
                    }
                });
            }

            // The transaction is queued and runs later on greenDAO's async thread. Insert errors
            // therefore surface through the AsyncOperation; the catch below only covers starting
            // the session.
            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < models.size(); i++) {
                        T object = models.get(i);
                        mDaoSession.insert(object);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 协议接口
     */
    public interface AsyncOptionListener {
//        操作结束事件
        void onComplete(AsyncOperation operation);

//        操作中间过程事件，带有当前操作记录数
        void onOptionRunning(int running);

    }


    /**
     * 批量存储
     *
     * @param bean
     */
//    多个都存储
    public boolean save(List<T> bean) {
        return save(bean, null);
    }

    /**
     * 仅带进度回调监听
     *
     * @param models
     * @param listener
     */
    public boolean save(final List<T> models, final AsyncOptionListener listener) {
        // Empty input counts as success and calls neither listener method.
        if (DataUtils.isEmpty(models)) {
            return true;
        }
        try {
            // runInTx wraps the loop in one transaction. An exception from any insert ends it
            // uncommitted and returns false, possibly after progress calls for earlier items have
            // already been made.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < models.size(); i++) {
                        T object = models.get(i);
                        mDaoSession.insert(object);
                        if (listener != null) {
                            // Progress is the zero-based index just inserted; for three models it
                            // reports 0, 1, 2, then onComplete(null).
                            listener.onOptionRunning(i);
                        }
                    }
                    if (listener != null) {
                        // The synchronous path has no AsyncOperation, so null is passed.
                        listener.onComplete(null);
                    }
                }
            });
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 更新一个对象 如果不存在将新建一个
     *
     * @param bean
     */
    public boolean saveOrUpdate(T bean) {
        // DataUtils.isEmpty decides what counts as empty, and such a bean is reported as saved.
        if (DataUtils.isEmpty(bean)) {
            return true;
        }
        try {
            // insertOrReplace overwrites any row with the same key, or inserts a new one.
            mDaoSession.insertOrReplace(bean);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 异步更新
     *
     * @param models
     */
    public void saveOrUpdateAsync(final List<T> models) {
        saveOrUpdateAsync(models, null);
    }

    /**
     * 异步更新
     *
     * @param models
     * @param listener
     */
    public void saveOrUpdateAsync(final List<T> models, final AsyncOptionListener listener) {
        if (DataUtils.isEmpty(models)) {
            return;
        }
        try {
            // Follows the same async pattern as saveAsync, but inserts or replaces each item.
            AsyncSession asyncSession = mDaoSession.startAsyncSession();
            if (listener != null) {
                asyncSession.setListenerMainThread(new AsyncOperationListener() {
                    @Override
                    public void onAsyncOperationCompleted(AsyncOperation operation) {
                        listener.onComplete(operation);
                    }
                });
            }

            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < models.size(); i++) {
                        T object = models.get(i);
                        mDaoSession.insertOrReplace(object);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 更新一批 多个都更新
     *
     * @param bean
     */
    public boolean saveOrUpdate(List<T> bean) {
        return saveOrUpdate(bean, null);
    }

    /**
     * 仅带进度回调监听
     *
     * @param models
     * @param listener
     */
    public boolean saveOrUpdate(final List<T> models, final AsyncOptionListener listener) {
        if (DataUtils.isEmpty(models)) {
            return true;
        }
        try {
            // Runs one transaction for the whole list with zero-based progress per item. Unlike
            // save(List, listener), it never calls onComplete.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < models.size(); i++) {
                        T object = models.get(i);
                        mDaoSession.insertOrReplace(object);
                        if (listener != null) {
                            listener.onOptionRunning(i);
                        }
                    }
                }
            });
        } catch (Exception e) {
            return false;
        }

        return true;
    }


    /**
     * 更新单个
     *
     * @param bean
     */
    public boolean update(T bean) {
        // An empty bean returns true here, while the list form below returns false for an empty
        // list.
        if (DataUtils.isEmpty(bean)) {
            return true;
        }
        try {
            mDaoSession.update(bean);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 批量更新数据
     *
     * @param bean
     */
    public boolean update(final List<T> bean) {
        if (DataUtils.isEmpty(bean)) {
            return false;
        }
        try {
            // All updates commit together; if one throws, none are applied and false is returned.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : bean) {
                        mDaoSession.update(object);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除一个对象 不存在的对象无法删除
     *
     * @param bean
     */
    public boolean delete(T bean) {
        try {
            // The empty check sits inside the try, so an error from it also yields false.
            if (DataUtils.isEmpty(bean)) {
                return true;
            }
            mDaoSession.delete(bean);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除整张表 谨慎调用
     *
     * @param clazz
     */
    public boolean deleteAll(Class clazz) {
        try {
            // Removes every row of the entity's table.
            mDaoSession.deleteAll(clazz);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除一批 不存在的对象无法删除
     *
     * @param bean
     */
    public boolean delete(final List<T> bean) {
        if (DataUtils.isEmpty(bean)) {
            return true;
        }
        try {
            // Deletes run in one transaction, so a failure leaves none of them applied.
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T object : bean) {
                        mDaoSession.delete(object);
                    }
                }
            });

        } catch (Exception e) {
            return false;
        }

        return true;
    }


    /**
     * 通过id查找一个对象 基类接口 用于扩展定制查询
     * 这里的id 是指实体bean中定义的@id 而不是数据库rowid
     *
     * @param id
     * @param clazz
     */
    public T findById(long id, Class clazz) {
        try {
            // Looks the row up through the DAO's loadByRowId; any exception gives null.
            return (T) mDaoSession.getDao(clazz).loadByRowId(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查询一个对象集合 多个参数合并查询时 用and连接
     *
     * @param clazz
     * @param conditions
     */
    public List<T> find(Class clazz, WhereCondition... conditions) {
        AbstractDao dao = mDaoSession.getDao(clazz);
        List<T> result = new ArrayList<>();
        // null here signals that no DAO was returned; an exception while querying gives an empty
        // list instead.
        if (dao == null) {
            return null;
        }
        try {
            QueryBuilder qb = dao.queryBuilder();
            for (int i = 0; i < conditions.length; i++) {
                // Each where call is ANDed with the earlier ones, and passing no conditions
                // returns every row.
                qb.where(conditions[i]);
            }
            result = qb.list();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 查询一个对象集合 第一个条件与后两个条件的or组合用and连接
     *
     * @param clazz
     */
    public List<T> findOr(Class clazz, WhereCondition cond1, WhereCondition cond2, WhereCondition cond3) {
        AbstractDao dao = mDaoSession.getDao(clazz);
        List<T> result = new ArrayList<>();
        if (dao == null) {
            return null;
        }
        try {
            QueryBuilder qb = dao.queryBuilder();
            qb.where(cond1);
            // The combined condition is cond1 AND (cond2 OR cond3).
            WhereCondition orCondition = qb.or(cond2, cond3);
            qb.where(orCondition);
            result = qb.list();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 查找表内所有数据
     *
     * @param clazz
     */
    public List<T> findAll(Class clazz) {
        AbstractDao dao = mDaoSession.getDao(clazz);
        List<T> result = new ArrayList<>();
        if (dao == null) {
            return null;
        }
        try {
            result = dao.loadAll();
        } catch (Exception e) {
            // Failures are logged, and an empty list is returned.
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 查找指定条件下的对象个数
     *
     * @param clazz
     * @param conditions
     */
    public long count(Class clazz, WhereCondition... conditions) {
        try {
            QueryBuilder<?> qb = mDaoSession.getDao(clazz).queryBuilder();
            for (int i = 0; i < conditions.length; i++) {
                qb.where(conditions[i]);
            }
            // Conditions are ANDed. Any exception returns 0, the same value as no matching rows.
            return qb.count();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 返回表名
     *
     * @param dao greendao dao
     */
    public String getTablename(AbstractDao dao) {
        return dao.getTablename();
    }

    /**
     * 按id查询实体表，查不到时返回true
     * 此id 是系统默认的bean id 并非某张表中的某一列 并非rowID
     *
     * @param clazz
     * @param idval
     */
    public boolean isAbsent(long idval, Class<T> clazz) {
        try {
            // Loads by the entity's key and returns true only when nothing is found; an exception
            // returns false.
            T orignal = mDaoSession.load(clazz, idval);
            if (orignal == null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 关闭数据库操作
     */
    public void closeDataBase() {
        mDaoManager.closeDataBase();
    }

    /**
     * 保存配置表数据版本
     *
     * @param key
     * @param value
     */
    public void setDataVersion(String key, String value) {
        BaseApplication.getInstance().getSPUtils().put(key, value);
    }

    /**
     * 获取配置表数据版本
     *
     * @param key
     */
    public String getDataVersion(String key) {
        // Returns "-1" when no value has been stored for the key.
        return BaseApplication.getInstance().getSPUtils().getString(key, "-1");
    }
}
