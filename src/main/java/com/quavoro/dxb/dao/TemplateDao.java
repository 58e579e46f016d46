/*
 * Reads and deletes templates through the session's TemplateModelDao, newest first by id. The SMS
 * view is capped at 5 templates and the full list at 20.
 */
package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.bean.TemplateModel;
import com.quavoro.dxb.utils.DataUtils;

import greendao.gen.TemplateModelDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板数据操作
 */
public class TemplateDao extends BaseDao<TemplateModel> {

    private final static int MAX_TEMPLATE_COUNT_FOR_SMS = 5;
    private final static int MAX_TEMPLATE_COUNT = 20;

    public TemplateDao(Context context) {
        super(context, true);
    }

    public List<TemplateModel> getTemplateModels(int limit) {
        List<TemplateModel> items = new ArrayList<>();
        // Any failure, Errors included, is swallowed and yields an empty list, so callers always
        // get a non-null list. Example: with 8 rows and a limit of 5, the five highest ids come
        // back in descending order.
        try {
            List<TemplateModel> temps = mDaoSession.getTemplateModelDao()
                    .queryBuilder().orderDesc(TemplateModelDao.Properties.Id).limit(limit).list();
            if (!DataUtils.isEmpty(temps)) {
                items.addAll(temps);
            }

        } catch (Throwable e) {
        }
        return items;
    }

    public List<TemplateModel> getTemplateModelsForSms() {
        return getTemplateModels(MAX_TEMPLATE_COUNT_FOR_SMS);
    }

    public List<TemplateModel> getTemplateModels() {
        return getTemplateModels(MAX_TEMPLATE_COUNT);
    }

    public boolean deleteTemplateModel(Long tempalteId) {
        try {
            // Returns true whenever deleteByKey completes without an exception, and false if it
            // throws one.
            mDaoSession.getTemplateModelDao().deleteByKey(tempalteId);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean save(TemplateModel entity) {
        return super.save(entity);
    }
}
