package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.bean.TelModel;

/**
 * 号码数据操作，存于当前用户的库
 */
public class TelDao extends BaseDao<TelModel> {

    public TelDao(Context context) {
        super(context, true);
    }
}
