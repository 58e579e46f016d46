package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.bean.TelModel;

/**
 * 通话记录数据操作，存于当前用户的通话记录库
 */
public class TelHisDao extends BaseDao<TelModel> {

    public TelHisDao(Context context) {
        super(context, true, true);
    }
}
