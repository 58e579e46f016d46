/*
 * Holds one farming-exchange post together with its likes, comments and pictures, plus screen-only
 * flags for how the post is shown in a list. getItemType returns whatever was passed to setType,
 * so a multi-type adapter from the BaseRecyclerViewAdapterHelper library can choose a layout for
 * each post. writeToParcel and the Parcel constructor copy every field in one fixed order so the
 * whole post can pass through a Parcel. Those two methods must always be changed together.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 农技交流实体类
 */
public class ExchargeModel implements Parcelable ,MultiItemEntity {

    /**
     * Unlike IsTop, this flag is an int, while IsTop has the same 0/1 meaning but is a String and
     * must be compared as text.
     */
    private int DelFlag; //0表示否，1表示是
    private String Id;
    private String MtContent;
    private String IsTop;//0表示否，1表示是
    private String TopBeginTime;
    private String TopEndTime;
    private String CreateMan;
    private String NickName;
    private String CreateTime;
    private String imgHead;
    private String AreaNames;
    private String AreaCodes;
    private boolean IsZan;                //是否点赞
    /**
     * The three lists stay null until set. After unparcelling, ZanList is never null, while
     * CommentList and PicList can still be null.
     */
    private List<ExchargeZanModel> ZanList;
    private List<ExchargeCommentModel> CommentList;
    private List<ExchargeModelPic> PicList;


    /**
     * 是否显示评论
     */
    private boolean isShowComment;
    /**
     * These four display flags are parceled along with the post data, so expanded or collapsed
     * state survives a trip through a Parcel.
     */
    private boolean isShowCheckAll;
    /**
     * 是否显示点赞
     */
    private boolean isShowPraise;
    /**
     * 是否显示伸展文本
     */
    private boolean isExpanded;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMtContent() {
        return MtContent;
    }

    public void setMtContent(String mtContent) {
        MtContent = mtContent;
    }

    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String isTop) {
        IsTop = isTop;
    }

    public String getTopBeginTime() {
        return TopBeginTime;
    }

    public void setTopBeginTime(String topBeginTime) {
        TopBeginTime = topBeginTime;
    }

    public String getTopEndTime() {
        return TopEndTime;
    }

    public void setTopEndTime(String topEndTime) {
        TopEndTime = topEndTime;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public boolean isShowComment() {
        return isShowComment;
    }

    public void setShowComment(boolean showComment) {
        isShowComment = showComment;
    }

    public boolean isShowCheckAll() {
        return isShowCheckAll;
    }

    public void setShowCheckAll(boolean showCheckAll) {
        isShowCheckAll = showCheckAll;
    }

    public boolean isShowPraise() {
        return isShowPraise;
    }

    public void setShowPraise(boolean showPraise) {
        isShowPraise = showPraise;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public List<ExchargeZanModel> getZanList() {
        return ZanList;
    }

    public void setZanList(List<ExchargeZanModel> zanList) {
        ZanList = zanList;
    }

    public List<ExchargeCommentModel> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<ExchargeCommentModel> commentList) {
        CommentList = commentList;
    }

    public List<ExchargeModelPic> getPicList() {
        return PicList;
    }

    public void setPicList(List<ExchargeModelPic> picList) {
        PicList = picList;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getImgHead() {
        return imgHead;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
    }

    public boolean isZan() {
        return IsZan;
    }

    public void setZan(boolean zan) {
        IsZan = zan;
    }

    public String getAreaNames() {
        return AreaNames;
    }

    public void setAreaNames(String areaNames) {
        AreaNames = areaNames;
    }

    public String getAreaCodes() {
        return AreaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        AreaCodes = areaCodes;
    }

    /**
     * Declared last but written first to the Parcel. It defaults to 0 until setType is called.
     */
    private int mType;

    /**
     * Must be called before the post is handed to a multi-type adapter, or the post reports type
     * 0.
     */
    public void setType(int type){
        mType = type;
    }
    @Override
    public int getItemType() {
        return mType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write below is matched by a read in the same position in ExchargeModel(Parcel).
        // Inserting or reordering one line shifts every later field.
        dest.writeInt(this.mType);
        dest.writeInt(this.DelFlag);
        dest.writeString(this.Id);
        dest.writeString(this.MtContent);
        dest.writeString(this.IsTop);
        dest.writeString(this.TopBeginTime);
        dest.writeString(this.TopEndTime);
        dest.writeString(this.CreateMan);
        dest.writeString(this.NickName);
        dest.writeString(this.CreateTime);
        dest.writeString(this.imgHead);
        dest.writeString(this.AreaNames);
        dest.writeString(this.AreaCodes);
        // Booleans travel as one byte each, 1 or 0, and are read back as "not equal to 0".
        dest.writeByte(this.isShowComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowCheckAll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowPraise ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsZan ? (byte) 1 : (byte) 0);
        // ZanList goes through the generic writeList and is read back with ExchargeZanModel's
        // class loader. The other two lists use writeTypedList and are rebuilt through each type's
        // CREATOR.
        dest.writeList(this.ZanList);
        dest.writeTypedList(this.CommentList);
        dest.writeTypedList(this.PicList);
    }

    /**
     * Leaves every list null, every flag false and the item type 0.
     */
    public ExchargeModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected ExchargeModel(Parcel in) {
        this.mType = in.readInt();
        this.DelFlag = in.readInt();
        this.Id = in.readString();
        this.MtContent = in.readString();
        this.IsTop = in.readString();
        this.TopBeginTime = in.readString();
        this.TopEndTime = in.readString();
        this.CreateMan = in.readString();
        this.NickName = in.readString();
        this.CreateTime = in.readString();
        this.imgHead = in.readString();
        this.AreaNames = in.readString();
        this.AreaCodes = in.readString();
        this.isShowComment = in.readByte() != 0;
        this.isShowCheckAll = in.readByte() != 0;
        this.isShowPraise = in.readByte() != 0;
        this.isExpanded = in.readByte() != 0;
        this.IsZan = in.readByte() != 0;
        // readList fills an existing list rather than returning one, so a list is created first.
        // For the same reason, ZanList is never null after unparcelling.
        this.ZanList = new ArrayList<>();
        in.readList(this.ZanList,ExchargeZanModel.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so a null CommentList or
        // PicList stays null.
        this.CommentList = in.createTypedArrayList(ExchargeCommentModel.CREATOR);
        this.PicList = in.createTypedArrayList(ExchargeModelPic.CREATOR);
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor.
     */
    public final static Parcelable.Creator<ExchargeModel> CREATOR = new Parcelable.Creator<ExchargeModel>() {
        @Override
        public ExchargeModel createFromParcel(Parcel source) {
            return new ExchargeModel(source);
        }

        @Override
        public ExchargeModel[] newArray(int size) {
            return new ExchargeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
