/*
 * Holds one comment tied to an IndustryExchargeId, with the nickname and thumbnail of the author
 * and of an optional reply target, the content and the creation data, and turns it into styled
 * display text. build(context) picks between two SpanUtils layouts and caches the result in
 * commentContentSpan, which getCommentContentSpan only returns, so it returns null until build has
 * run. The plain fields travel through a Parcel in one shared order, but the span does not, so a
 * rebuilt instance needs build again.
 */
package com.quavoro.dxb.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.quavoro.dxb.utils.span.SpanUtils;

public class ExchargeCommentModel implements Parcelable {

    private int Id;
    private String NickName;
    private String ThumbnailImgPic;
    private String ReplyNickName;
    private String ReplyThumbnailImgPic;
    private String ReplyUserId;
    private String IndustryExchargeId;
    private String MtContent;
    private String CreateTime;
    private String CreateMan;
    /**
     * Derived from NickName, ReplyNickName and MtContent, but their setters never recompute it.
     * Call build again after changing any of them, or the displayed text will be stale.
     */
    private SpannableStringBuilder commentContentSpan;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getThumbnailImgPic() {
        return ThumbnailImgPic;
    }

    public void setThumbnailImgPic(String thumbnailImgPic) {
        ThumbnailImgPic = thumbnailImgPic;
    }

    public String getReplyNickName() {
        return ReplyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        ReplyNickName = replyNickName;
    }

    public String getReplyThumbnailImgPic() {
        return ReplyThumbnailImgPic;
    }

    public void setReplyThumbnailImgPic(String replyThumbnailImgPic) {
        ReplyThumbnailImgPic = replyThumbnailImgPic;
    }

    public String getReplyUserId() {
        return ReplyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        ReplyUserId = replyUserId;
    }

    public String getIndustryExchargeId() {
        return IndustryExchargeId;
    }

    public void setIndustryExchargeId(String industryExchargeId) {
        IndustryExchargeId = industryExchargeId;
    }

    public String getMtContent() {
        return MtContent;
    }

    public void setMtContent(String mtContent) {
        MtContent = mtContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public ExchargeCommentModel() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten plain fields go out in declaration order. commentContentSpan is not written, so
        // it is null on any instance the Parcel constructor creates.
        dest.writeInt(this.Id);
        dest.writeString(this.NickName);
        dest.writeString(this.ThumbnailImgPic);
        dest.writeString(this.ReplyNickName);
        dest.writeString(this.ReplyThumbnailImgPic);
        dest.writeString(this.ReplyUserId);
        dest.writeString(this.IndustryExchargeId);
        dest.writeString(this.MtContent);
        dest.writeString(this.CreateTime);
        dest.writeString(this.CreateMan);
    }

    /**
     * Must read the same types in the same order as writeToParcel: Id comes first as an int, and
     * the rest are Strings.
     */
    protected ExchargeCommentModel(Parcel in) {
        this.Id = in.readInt();
        this.NickName = in.readString();
        this.ThumbnailImgPic = in.readString();
        this.ReplyNickName = in.readString();
        this.ReplyThumbnailImgPic = in.readString();
        this.ReplyUserId = in.readString();
        this.IndustryExchargeId = in.readString();
        this.MtContent = in.readString();
        this.CreateTime = in.readString();
        this.CreateMan = in.readString();
    }

    public static final Parcelable.Creator<ExchargeCommentModel> CREATOR = new Parcelable.Creator<ExchargeCommentModel>() {
        @Override
        public ExchargeCommentModel createFromParcel(Parcel source) {
            return new ExchargeCommentModel(source);
        }

        @Override
        public ExchargeCommentModel[] newArray(int size) {
            return new ExchargeCommentModel[size];
        }
    };

    public SpannableStringBuilder getCommentContentSpan() {
        return commentContentSpan;
    }

    /**
     * Each call replaces the cached span, and the choice rests on ReplyNickName alone. A null or
     * "" ReplyNickName gives the single-comment span built from NickName and MtContent. Any other
     * value, such as "x", gives the reply span, which also names ReplyNickName. The context is
     * passed straight through to SpanUtils.
     */
    public void build(Context context) {
        if (TextUtils.isEmpty(ReplyNickName))
            commentContentSpan = SpanUtils.makeSingleCommentSpan(context, NickName, MtContent);
        else
            commentContentSpan = SpanUtils.makeReplyCommentSpan(context, NickName, ReplyNickName, MtContent);

    }
}
