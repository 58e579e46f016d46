/*
 * Holds an id, a title and a checked flag for one selectable item, as a plain holder with no
 * Parcelable support.
 */
package com.quavoro.dxb.bean;

public class SimItemBean {

    private int mId;
    private String mTitle;
    private boolean mIsChecked;

    /**
     * The two-argument form leaves the item unchecked, because mIsChecked keeps its default of
     * false.
     */
    public SimItemBean(int id, String title) {
        mTitle = title;
        mId = id;
    }

    public SimItemBean(int id, String title, boolean isChecked) {
        mIsChecked = isChecked;
        mTitle = title;
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }


    public boolean isChecked() {
        return mIsChecked;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }


}
