package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TelOptionBean;
import com.quavoro.dxb.bean.TelPositionModel;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import greendao.gen.TelModelDao;

/**
 * 号码数据操作，存于当前用户的库
 */
public class TelDao extends BaseDao<TelModel> {

    /** Numbers shown per page of the to-call list. */
    public static final int PAGE_SIZE = 50;

    public TelDao(Context context) {
        super(context, true);
    }

    /** Every number still to call, in list order (a number moved to the bottom is saved anew, last). */
    public List<TelModel> findAllNotCall() {
        try {
            return mDaoSession.getTelModelDao().queryBuilder().orderAsc(TelModelDao.Properties.Id).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Page page (from 0) of findAllNotCall. */
    public List<TelModel> getTelModelWithPage(int page) {
        try {
            return mDaoSession.getTelModelDao().queryBuilder().orderAsc(TelModelDao.Properties.Id)
                    .offset(page * PAGE_SIZE).limit(PAGE_SIZE).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public TelModel findTelByTel(String tel) {
        try {
            List<TelModel> list = mDaoSession.getTelModelDao().queryBuilder()
                    .where(TelModelDao.Properties.Tel.eq(tel)).limit(1).list();
            return DataUtils.isEmpty(list) ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public long getCallTelNum() {
        try {
            return mDaoSession.getTelModelDao().count();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Numbers not yet through the empty-number check (no dead flag). */
    public List<TelModel> findAllNotDeadCheckTel() {
        try {
            return mDaoSession.getTelModelDao().queryBuilder()
                    .whereOr(TelModelDao.Properties.DeadTelFlag.isNull(), TelModelDao.Properties.DeadTelFlag.eq(""))
                    .orderAsc(TelModelDao.Properties.Id).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public long getNotDeadCheckTelNum() {
        try {
            return mDaoSession.getTelModelDao().queryBuilder()
                    .whereOr(TelModelDao.Properties.DeadTelFlag.isNull(), TelModelDao.Properties.DeadTelFlag.eq(""))
                    .count();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Imports typed or read numbers as new, not yet called ones. */
    public boolean saveData(List<String> tels, AsyncOptionListener listener) {
        List<TelModel> models = new ArrayList<>();
        if (tels != null) {
            for (String tel : tels) {
                models.add(newTelModel(tel, "0"));
            }
        }
        return save(models, listener);
    }

    /** Imports a group task's numbers, each with its safe-call flag. */
    public boolean saveGroupTaskData(List<TelDataBean.TelGroupBean> datas, AsyncOptionListener listener) {
        List<TelModel> models = new ArrayList<>();
        if (datas != null) {
            for (TelDataBean.TelGroupBean bean : datas) {
                models.add(newTelModel(bean.getTel(), bean.getIsSafeCall()));
            }
        }
        return save(models, listener);
    }

    private TelModel newTelModel(String tel, String isSafeCall) {
        TelModel model = new TelModel();
        model.setStatus("未拨打");
        model.setIsCall("0");
        model.setToSubmit("1");
        model.setCreateMan(BaseApplication.getInstance().getUserBean().getId());
        model.setCreateTime(TimeUtils.getNowString());
        model.setCallTime(TimeUtils.getNowString());
        model.setPkTimestamp(TimeUtils.getNowMills());
        model.setIsSafeCall(isSafeCall);
        model.setCallLength("00:00");
        model.setTel(RegexUtils.getTel(tel));
        return model;
    }

    /** The first of each number, in order. */
    public List<TelModel> removeDuplicteTelModels(List<TelModel> models) {
        LinkedHashMap<String, TelModel> byTel = new LinkedHashMap<>();
        if (models != null) {
            for (TelModel model : models) {
                if (!byTel.containsKey(model.getTel())) byTel.put(model.getTel(), model);
            }
        }
        return new ArrayList<>(byTel.values());
    }

    /** The list becomes the filtered numbers. */
    public Boolean doNumFilter(List<TelModel> filtered) {
        List<TelModel> models = new ArrayList<>();
        if (filtered != null) {
            for (TelModel model : filtered) {
                model.setId(null);
                models.add(model);
            }
        }
        return deleteAll(TelModel.class) && save(models);
    }

    public TelOptionBean ClearTelModel() {
        return new TelOptionBean(deleteAll(TelModel.class), new ArrayList<TelModel>());
    }

    /** Drops every number that is neither a mobile nor a fixed line. */
    public TelOptionBean clearNotRightNumber() {
        List<TelModel> wrong = new ArrayList<>();
        for (TelModel model : findAllNotCall()) {
            String tel = model.getTel();
            if (!RegexUtils.isMobileSimple(tel) && (tel == null || !tel.matches("0\\d{9,11}"))) wrong.add(model);
        }
        return new TelOptionBean(delete(wrong) || wrong.isEmpty(), null);
    }

    /** Drops the numbers already in the call history. */
    public TelOptionBean ClearCallNumber() {
        List<TelModel> called = new ArrayList<>();
        TelHisDao telHisDao = DaoUtils.getTelHisDao();
        for (TelModel model : findAllNotCall()) {
            if (telHisDao.getHisCountByTel(model.getTel()) > 0) called.add(model);
        }
        return new TelOptionBean(delete(called) || called.isEmpty(), null);
    }

    /**
     * Drops the mobiles outside the user's area (by the area's number ranges: the first 7 digits).
     * Without the ranges loaded, nothing changes and the bean says "not init".
     */
    public TelOptionBean clearOtherPositionTel() {
        TelOptionBean bean = new TelOptionBean(false, null);
        List<TelPositionModel> positions = DaoUtils.getTelPostionDao().findAll(TelPositionModel.class);
        if (DataUtils.isEmpty(positions)) {
            bean.setNotInit(true);
            return bean;
        }
        Set<String> prefixes = new HashSet<>();
        for (TelPositionModel position : positions) {
            prefixes.add(position.getTel());
        }
        List<TelModel> other = new ArrayList<>();
        for (TelModel model : findAllNotCall()) {
            String tel = model.getTel();
            if (RegexUtils.isMobileSimple(tel) && !prefixes.contains(tel.substring(0, 7))) other.add(model);
        }
        bean.setComplete(delete(other) || other.isEmpty());
        return bean;
    }

    /** Keeps the first of each number. */
    public TelOptionBean ClearDuplicate() {
        List<TelModel> all = findAllNotCall();
        List<TelModel> kept = removeDuplicteTelModels(all);
        all.removeAll(kept);
        return new TelOptionBean(delete(all) || all.isEmpty(), null);
    }
}
