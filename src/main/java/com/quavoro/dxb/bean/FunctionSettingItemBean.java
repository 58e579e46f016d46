/*
 * Describes one row of a settings screen: an id, left and right titles, a right-hand icon, a
 * right-hand view type and a margin flag. The constructor is private, so rows come only from
 * getInstance(). Every setter returns this, so a row can be built in one chained expression.
 */
package com.quavoro.dxb.bean;

import androidx.annotation.DrawableRes;

/**
 * 功能设置 子项目 实体Bean
 */
public class FunctionSettingItemBean {

    /** 项目ID */
    private int mId;
    private String mLeftTitle;
    private String mRightTitle;
    /** 右箭头 图标ID */
    @DrawableRes
    private int mRightIconRes;
    /** 右边视图类型 */
    private int mRightViewType;

    /**
     * Read through isSetMagin() and written through setSetMagin(). It is false unless set.
     */
    private boolean mIsSetMagin;

    /**
     * Private, so the only way to get an instance is getInstance(), which returns a fresh object
     * each call.
     */
    private FunctionSettingItemBean() {}

    public static FunctionSettingItemBean getInstance() {
        return new FunctionSettingItemBean();
    }

    public int getId() {
        return mId;
    }

    public FunctionSettingItemBean setId(int id) {
        mId = id;
        return this;
    }

    public String getLeftTitle() {
        return mLeftTitle;
    }

    public FunctionSettingItemBean setLeftTitle(String leftTitle) {
        mLeftTitle = leftTitle;
        return this;
    }

    public String getRightTitle() {
        return mRightTitle;
    }

    public FunctionSettingItemBean setRightTitle(String rightTitle) {
        mRightTitle = rightTitle;
        return this;
    }

    public int getRightIconRes() {
        return mRightIconRes;
    }

    public FunctionSettingItemBean setRightIconRes(int rightIconRes) {
        mRightIconRes = rightIconRes;
        return this;
    }

    public boolean isSetMagin() {
        return mIsSetMagin;
    }

    public FunctionSettingItemBean setSetMagin(boolean setMagin) {
        mIsSetMagin = setMagin;
        return this;
    }

    public int getRightViewType() {
        return mRightViewType;
    }

    /**
     * A plain int whose meaning is decided by whatever code renders the row. It defaults to 0.
     */
    public FunctionSettingItemBean setRightViewType(int rightViewType) {
        mRightViewType = rightViewType;
        return this;
    }
}
