/*
 * Binds BaseDao to MContactInfo for the synced contact list, offering whole-table read and delete.
 */
package com.quavoro.dxb.dao;

import android.content.Context;

import com.quavoro.dxb.bean.MContactInfo;

import java.util.List;

/**
 * 同步通讯录存储
 */
@SuppressWarnings("unchecked")
public class ContactsDao extends BaseDao<MContactInfo> {
    public ContactsDao(Context c) {
        // Passes readDb as true, so DaoManager picks the session for that flag.
        super(c, true);
    }

    public List<MContactInfo> getAll() {
        return super.findAll(MContactInfo.class);
    }

    @Override
    public boolean delete(MContactInfo bean) {
        return super.delete(bean);
    }


    public boolean deleteAll() {
        return super.deleteAll(MContactInfo.class);
    }
}
