/*
 * Describes one action in a call-related popup menu. Each action has an id from the constants
 * below, a title, three result tips, and left and right drawable resources. Instances are built by
 * filling a Builder and passing it to the constructor, which copies every field. The Builder has
 * no build method of its own.
 */
package com.quavoro.dxb.bean;

import androidx.annotation.DrawableRes;

public class CallPopBean {
    @Deprecated public static final int ID_FILTER = 0;

    @Deprecated public static final int ID_CLEAR_KONG_TEL = 1;// 清除空号电话
    public static final int ID_CLEAR_NOT_RIGHT_PHONE_NUM = 2;// 清除错误号码
    public static final int ID_CLEAR_HAD_CALL_TEL = 3;// 清除已打电话
    public static final int ID_CLEAR_OTHER_PLACE_TEL = 4;// 清除非本地号码

    public static final int ID_CLEAR_DUPLICATE = 5;// 客户重复清除

    public static final int ID_SAVE_TASK = 6;// 任务另存为
    public static final int ID_CLEAR_TEL = 7;// 清除电话

    public static final int ID_ALL_CALL_HIS = 8;// 所有通话记录
    public static final int ID_HISTORY_DATA = 9;// 历史资料
    public static final int ID_CALL_LOG = 10;// 通话记录
    public static final int ID_CLEAR_CALL_HIS = 11;// 清空电话记录

    public static final int ID_FILTER_BY_CLASSIFY = 12;// 分类过滤

    private int mId;
    private String mTitle;
    private String mCompleteTip;
    private String mFailTip;
    private String mNoneTip;
    @DrawableRes
    private int mImgRes;
    @DrawableRes
    private int mImgResRight;

    // 最后一个查询数据之前的
    public boolean isNotCallData() {
        // True only for ids below ID_ALL_CALL_HIS, which among the constants are 0 to 7. For
        // example, ID_SAVE_TASK (6) gives true, while ID_CALL_LOG (10) and ID_FILTER_BY_CLASSIFY
        // (12) give false.
        return ID_ALL_CALL_HIS > mId;
    }

    public CallPopBean(Builder builder) {
        // A null builder leaves id 0, which equals ID_FILTER, with null texts and 0 for both
        // images.
        if (builder == null) return;
        mId = builder.mId;
        mTitle = builder.mTitle;
        mCompleteTip = builder.mCompleteTip;
        mFailTip = builder.mFailTip;
        mNoneTip = builder.mNoneTip;
        mImgRes = builder.mImgRes;
        mImgResRight = builder.mImgResRight;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCompleteTip() {
        return mCompleteTip;
    }

    public String getFailTip() {
        return mFailTip;
    }

    public String getNoneTip() {
        return mNoneTip;
    }

    public int getImgRes() {
        return mImgRes;
    }

    public int getImgResRight() {
        return mImgResRight;
    }

    /**
     * Each setter returns the builder for chaining. Unset fields keep Java defaults: 0 for the id
     * and images, null for the texts.
     */
    public static class Builder {
        private int mId;
        private String mTitle;
        private String mCompleteTip;
        private String mFailTip;
        private String mNoneTip;
        @DrawableRes
        private int mImgRes;
        @DrawableRes
        private int mImgResRight;

        public Builder id(int id) {
            this.mId = id;
            return this;
        }

        public Builder title(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder completeTip(String completeTip) {
            this.mCompleteTip = completeTip;
            return this;
        }

        public Builder failTip(String failTip) {
            this.mFailTip = failTip;
            return this;
        }

        public Builder noneTip(String noneTip) {
            this.mNoneTip = noneTip;
            return this;
        }

        public Builder imgRes(int imgRes) {
            this.mImgRes = imgRes;
            return this;
        }

        public Builder imgResRight(int imgResRight) {
            this.mImgResRight = imgResRight;
            return this;
        }

    }

}
