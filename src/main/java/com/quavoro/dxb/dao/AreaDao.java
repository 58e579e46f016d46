/*
 * Reads and writes area records through the BaseDao helpers. Rows whose parent code is "000000"
 * are treated as the top level, and all other rows as their children. getAreaTreeData builds a
 * two-level tree by querying the top level and then each entry's children. The other lookups
 * search only non-top-level rows, by name, keyword or history flag. A data version string for the
 * area table is kept through BaseDao's preference helpers.
 */
package com.quavoro.dxb.dao;

import android.content.Context;
import android.text.TextUtils;

import com.quavoro.dxb.bean.AreaModel;

import greendao.gen.AreaModelDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域数据操作
 */
public class AreaDao extends BaseDao<AreaModel> {

    public AreaDao(Context context) {
        super(context);
    }

    /**
     * Inserts the list on an async session. A given listener gets onComplete on the main thread,
     * and an empty list returns without calling it.
     */
    public void saveArea(List<AreaModel> list, AsyncOptionListener listener) {
        saveAsync(list, listener);
    }

    public List<AreaModel> getAreaTreeData() {
        List<AreaModel> mAreaModels = new ArrayList<>();
        try {
            /*
            一共2步：
            1.把所有的省找出来
            2.把所有的的市的Parentcode等于省的Code，装入每个省对象
            */
            /*第一步*/
            mAreaModels = find(AreaModel.class, AreaModelDao.Properties.Parentcode.eq("000000"));
            if (mAreaModels == null) {
                return mAreaModels;
            }
            //循环每个省
            for (AreaModel item : mAreaModels) {
                //第二步
                List<AreaModel> mCitys = find(AreaModel.class, AreaModelDao.Properties.Parentcode.eq(item.getCode()));
                // Both fields get the children, but only setSubItems is guaranteed a non-null
                // list, because the null check sits between the two calls.
                item.setChildAreaModels(mCitys);
                /*当然还是对每个子对象赋值*/
                if (mCitys == null) {
                    mCitys = new ArrayList<>();
                }
                item.setSubItems(mCitys);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back whatever was built so far, even after an exception
            // was caught.
            return mAreaModels;
        }
    }

    public List<AreaModel> getAreaCityData() {
        List<AreaModel> mAreaModels = new ArrayList<>();
        try {
            // Every non-top-level row comes back in one flat list, and an error leaves the list
            // empty.
            List<AreaModel> cities = find(AreaModel.class, AreaModelDao.Properties.Parentcode.notEq("000000"));
            mAreaModels.addAll(cities);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mAreaModels;
        }
    }

    public AreaModel findByName(String name) {
        // When no row matches, an empty AreaModel is returned rather than null. An exception
        // returns that empty model with code "-1", so callers can tell a failure from no match.
        AreaModel model = new AreaModel();
        try {
            List<AreaModel> mAreaModels = find(AreaModel.class, AreaModelDao.Properties.Name.eq(name), AreaModelDao.Properties.Parentcode.notEq("000000"));
            if (mAreaModels.size() > 0) {
                model = mAreaModels.get(0);
            }
        } catch (Exception e) {
            model.setCode("-1");
            e.printStackTrace();
        } finally {
            return model;
        }
    }

    public void setDataVersion(String number) {
        // String.valueOf on a String returns it unchanged, or the text "null" for a null argument.
        setDataVersion("db_area_version_v1", String.valueOf(number));
    }

    /**
     * 获取本地地址库数据版本
     */
    public String getDataVersion() {
        return getDataVersion("db_area_version_v1");
    }

    public List<AreaModel> findByParentCode(String code) {
        if (TextUtils.isEmpty(code)) {
            // An empty or null code falls back to the top level, so this call returns the root
            // entries.
            code = "000000";
        }
        return find(AreaModel.class, AreaModelDao.Properties.Parentcode.eq(code));
    }

    public AreaModel getFullArea() {
        // Builds an in-memory whole-country entry with an empty code, which is never read from or
        // written to the table.
        AreaModel fullArea = new AreaModel();
        fullArea.setCode("");
        fullArea.setShortName("全");
        fullArea.setParentcode("");
        fullArea.setFullname("全国");
        fullArea.setName("国");
        fullArea.setSubItems(new ArrayList<>());
        return fullArea;
    }

    /**
     * 获取区域使用历史记录
     */
    public List<AreaModel> getHisData() {
        List<AreaModel> hisAreaModels = new ArrayList<>();
        try {
            // Returns at most five history rows (IsHistory 1, not top level), highest HistoryOrder
            // first; a null result becomes an empty list.
            hisAreaModels = mDaoSession
                    .getAreaModelDao()
                    .queryBuilder()
                    .where(AreaModelDao.Properties.IsHistory.eq(1), AreaModelDao.Properties.Parentcode.notEq("000000"))
                    .limit(5)
                    .orderDesc(AreaModelDao.Properties.HistoryOrder).list();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return hisAreaModels == null ? new ArrayList<AreaModel>() : hisAreaModels;
        }
    }

    /**
     * 关键字查找
     *
     * @param key
     */
    public List<AreaModel> findByKey(String key) {
        List<AreaModel> cityModels = new ArrayList<>();
        try {
            // The key is wrapped in % for a contains match, and any % or _ inside the key also act
            // as SQL LIKE wildcards.
            List<AreaModel> mAreaModels = find(AreaModel.class, AreaModelDao.Properties.Name.like("%" + key + "%"), AreaModelDao.Properties.Parentcode.notEq("000000"));
            cityModels = mAreaModels;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return cityModels;
        }
    }
}
