package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TelOptionBean;
import com.quavoro.dxb.utils.DataUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import greendao.gen.TelModelDao;

/**
 * 通话记录数据操作，存于当前用户的通话记录库
 */
public class TelHisDao extends BaseDao<TelModel> {

    /** The filter that shows every record; any other filter is a record's status (收藏, 无效 ...). */
    public static final String ALL = "全部记录";
    public static final int PAGE_SIZE = 50;

    public TelHisDao(Context context) {
        super(context, true, true);
    }

    private QueryBuilder<TelModel> byFilter(String filter) {
        QueryBuilder<TelModel> builder = mDaoSession.getTelModelDao().queryBuilder();
        if (!DataUtils.isEmpty(filter) && !ALL.equals(filter)) {
            builder.where(TelModelDao.Properties.Status.eq(filter));
        }
        return builder.orderDesc(TelModelDao.Properties.PkTimestamp);
    }

    /** Page page (from 0) of the records under filter, newest first. */
    public List<TelModel> getTelHisModelWithPage(String filter, int page) {
        try {
            return byFilter(filter).offset(page * PAGE_SIZE).limit(PAGE_SIZE).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<TelModel> findAllCallHis(String filter) {
        try {
            return byFilter(filter).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public long getCallHisNum(String filter) {
        try {
            return byFilter(filter).count();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The latest record of tel, or null. */
    public TelModel findTelHisByTel(String tel) {
        try {
            List<TelModel> list = byFilter(ALL).where(TelModelDao.Properties.Tel.eq(tel)).limit(1).list();
            return DataUtils.isEmpty(list) ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public long getHisCountByTel(String tel) {
        try {
            return mDaoSession.getTelModelDao().queryBuilder().where(TelModelDao.Properties.Tel.eq(tel)).count();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Records not yet sent to the server (toSubmit "1"). */
    public List<TelModel> getNotUpLoadDatas() {
        try {
            return byFilter(ALL).where(TelModelDao.Properties.ToSubmit.eq("1")).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Records whose call length was not read right (isCallLengthRight "0"). */
    public List<TelModel> getCallLengthErrorDatas() {
        try {
            return byFilter(ALL).where(TelModelDao.Properties.IsCallLengthRight.eq("0")).list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public TelOptionBean ClearTelHisModel() {
        return new TelOptionBean(deleteAll(TelModel.class), new ArrayList<TelModel>());
    }
}
