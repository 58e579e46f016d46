/*
 * Bundles a list of TelModel with two flags. The two-argument constructor sets the completion flag
 * and the list, and leaves the not-init flag false until setNotInit is called.
 */
package com.quavoro.dxb.bean;

import java.util.List;

public class TelOptionBean {
    private boolean mIsComplete;

    private List<TelModel> mModels;

    private boolean mIsNotInit;

    public TelOptionBean() {
    }

    public TelOptionBean(boolean mIsComplete,
                         List<TelModel> mModels) {
        this.mIsComplete = mIsComplete;
        this.mModels = mModels;
    }

    public boolean isComplete() {
        return mIsComplete;
    }

    public void setComplete(boolean complete) {
        mIsComplete = complete;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show up in this bean. It is null
     * if never set.
     */
    public List<TelModel> getModels() {
        return mModels;
    }

    public void setModels(List<TelModel> models) {
        mModels = models;
    }

    public boolean isNotInit() {
        return mIsNotInit;
    }

    public void setNotInit(boolean notInit) {
        mIsNotInit = notInit;
    }
}
