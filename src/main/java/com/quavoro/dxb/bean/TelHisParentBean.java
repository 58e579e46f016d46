package com.quavoro.dxb.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One day of the call history (time as yyyy/MM/dd), holding that day's calls; the list's group row
 * (item type 0).
 */
public class TelHisParentBean extends AbstractExpandableItem<TelModel> implements MultiItemEntity {
    private String time;

    public TelHisParentBean(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
