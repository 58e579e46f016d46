/*
 * Binds BaseDao to ConfigModel and keeps that table's data version under its own preference key.
 */
package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.bean.ConfigModel;

/**
 * 开发模块配置类
 */
public class ConfigModelDao extends BaseDao<ConfigModel> {

    public ConfigModelDao(Context context) {
        super(context);
    }
    /**
     * 保存数据版本
     *
     * @param number
     */
    public void setDataVersion(String number) {
        // A null number is stored as the text "null", and reads return "-1" until a version is
        // set.
        setDataVersion("db_industry_version_v1", String.valueOf(number));
    }
    /**
     * 获取数据版本
     */
    public String getDataVersion() {
        return getDataVersion("db_industry_version_v1");
    }

}
