/*
 * Holds one notice about a like or a comment on a post: the post's image and text, who acted, who
 * was acted on, and when. isComment() tells the two kinds apart by comparing OperateType with the
 * literal "评论"; any other value, including null, counts as not a comment. The class is Parcelable,
 * and writeToParcel and the Parcel constructor walk all thirteen fields in declaration order, so
 * they must stay in step.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndustryExchargeTipModel implements Parcelable {
    /**
     * id : 1
     * ImgPic : 图片
     * Content : 说说内容
     * CreateTime : 创建时间
     * Comment : 评论内容
     * CommentId : 1
     * ZanId : 0
     * OperateType : 赞/评论
     * IsRead : 0 表示否
     * OperateMan : 2 被操作者ID
     * CreateMan : 1 操作者ID
     * Datetime : 赞/评论的时间
     * NickName : 赞/评论的人
     */

    private int id;
    /**
     * Public, unlike its neighbours, so it can be read directly as well as through getImgPic().
     */
    public String ImgPic;
    private String Content;
    private String CreateTime;
    private String Comment;
    private int CommentId;
    private int ZanId;
    /**
     * Holds the operation as text, so the kind is decided by string comparison in isComment()
     * rather than by a numeric code.
     */
    private String OperateType; /*Summary(评论/赞)  */
    /**
     * An int flag; per the class comment, 0 means not read.
     */
    private int IsRead;
    /**
     * Both ids are ints here, while ExchargeModel keeps CreateMan as a String, so comparisons
     * across the two classes need a conversion.
     */
    private int OperateMan;
    private int CreateMan;
    /**
     * Per the class comment, this is when the like or comment happened, which is separate from
     * CreateTime.
     */
    private String Datetime;
    private String NickName;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgPic() {
        return ImgPic;
    }

    public void setImgPic(String imgPic) {
        ImgPic = imgPic;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public int getZanId() {
        return ZanId;
    }

    public void setZanId(int zanId) {
        ZanId = zanId;
    }

    public String getOperateType() {
        return OperateType;
    }

    public void setOperateType(String operateType) {
        OperateType = operateType;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public int getOperateMan() {
        return OperateMan;
    }

    public void setOperateMan(int operateMan) {
        OperateMan = operateMan;
    }

    public int getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(int createMan) {
        CreateMan = createMan;
    }

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * The constant comes first, so a null OperateType returns false instead of throwing. For
     * example, "评论" gives true, "赞" gives false and null gives false.
     */
    public boolean isComment() {
        return "评论".equals(OperateType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the declaration order and is mirrored one for one by the Parcel
        // constructor.
        dest.writeInt(this.id);
        dest.writeString(this.ImgPic);
        dest.writeString(this.Content);
        dest.writeString(this.CreateTime);
        dest.writeString(this.Comment);
        dest.writeInt(this.CommentId);
        dest.writeInt(this.ZanId);
        dest.writeString(this.OperateType);
        dest.writeInt(this.IsRead);
        dest.writeInt(this.OperateMan);
        dest.writeInt(this.CreateMan);
        dest.writeString(this.Datetime);
        dest.writeString(this.NickName);
    }

    public IndustryExchargeTipModel() {
    }

    /**
     * Reads in the same order writeToParcel wrote, id first and NickName last.
     */
    protected IndustryExchargeTipModel(Parcel in) {
        this.id = in.readInt();
        this.ImgPic = in.readString();
        this.Content = in.readString();
        this.CreateTime = in.readString();
        this.Comment = in.readString();
        this.CommentId = in.readInt();
        this.ZanId = in.readInt();
        this.OperateType = in.readString();
        this.IsRead = in.readInt();
        this.OperateMan = in.readInt();
        this.CreateMan = in.readInt();
        this.Datetime = in.readString();
        this.NickName = in.readString();
    }

    /**
     * Creator is the nested Parcelable.Creator, reachable unqualified through the implemented
     * interface.
     */
    public static final Creator<IndustryExchargeTipModel> CREATOR = new Creator<IndustryExchargeTipModel>() {
        @Override
        public IndustryExchargeTipModel createFromParcel(Parcel source) {
            return new IndustryExchargeTipModel(source);
        }

        @Override
        public IndustryExchargeTipModel[] newArray(int size) {
            return new IndustryExchargeTipModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
