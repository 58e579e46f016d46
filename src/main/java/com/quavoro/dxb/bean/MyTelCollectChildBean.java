/*
 * List item for the chad BaseRecyclerViewAdapterHelper multi-type adapter. It holds an audio model
 * and a follow model, and the adapter chooses a layout from the type set through setItemType.
 */
package com.quavoro.dxb.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyTelCollectChildBean implements MultiItemEntity {

    /**
     * Returned by getItemType; it stays 0 until setItemType is called.
     */
    private int mType;
    private MyTelAudioModel mAudioModel;
    private MyTelFollowModel mTelFollowModel;


    @Override
    public int getItemType() {
        return mType;
    }

    public void setItemType(int mType) {
        this.mType = mType;
    }

    public MyTelAudioModel getAudioModel() {
        return mAudioModel;
    }

    public void setAudioModel(MyTelAudioModel mAudioModel) {
        this.mAudioModel = mAudioModel;
    }

    public MyTelFollowModel getTelFollowModel() {
        return mTelFollowModel;
    }

    public void setTelFollowModel(MyTelFollowModel mTelFollowModel) {
        this.mTelFollowModel = mTelFollowModel;
    }
}
