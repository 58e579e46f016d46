/*
 * Holds one email entry, with an id, title, list of file path strings, sender name, creator, time
 * and deletion flag, alongside an optional in-memory javax.mail Message, and makes the entry
 * Parcelable. writeToParcel and the Parcel constructor move the seven plain fields in one shared
 * order, and CREATOR rebuilds instances from them.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.mail.Message;

public class EmailModel implements Parcelable {

    /**
     * The fields are public as well as having setters and getters, so callers can change them with
     * no checks in between.
     */
    public String Id;
    public String Title;
    public List<String> filePath;
    public String FromUserName;
    public String CreateMan;
    public String CreateTime;
    public String DelFlag;
    /**
     * Not parcelled. After a round trip through a Parcel, getMessage returns null, so the Message
     * lives only in this in-memory instance; transient, so Gson leaves it (and the mail session behind it) out of
     * parsing the server's list.
     */
    public transient Message mMessage;

    public void setId(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }

    public Message getMessage() {
        return mMessage;
    }

    public void setMessage(Message message) {
        mMessage = message;
    }

    public List<String> getFilePath() {
        return filePath;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setFromUserName(String fromUserName) {
        FromUserName = fromUserName;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public String getDelFlag() {
        return DelFlag;
    }


    public EmailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Title);
        // writeStringList records a null list as null, and createStringArrayList on the reading
        // side then returns null. A non-null list comes back as a new ArrayList, so the rebuilt
        // model does not share the sender's list.
        dest.writeStringList(this.filePath);
        dest.writeString(this.FromUserName);
        dest.writeString(this.CreateMan);
        dest.writeString(this.CreateTime);
        dest.writeString(this.DelFlag);
    }

    /**
     * Reads exactly what writeToParcel wrote, in the same order; changing one method without the
     * other shifts every later read.
     */
    protected EmailModel(Parcel in) {
        this.Id = in.readString();
        this.Title = in.readString();
        this.filePath = in.createStringArrayList();
        this.FromUserName = in.readString();
        this.CreateMan = in.readString();
        this.CreateTime = in.readString();
        this.DelFlag = in.readString();
    }

    public static final Parcelable.Creator<EmailModel> CREATOR = new Parcelable.Creator<EmailModel>() {
        @Override
        public EmailModel createFromParcel(Parcel source) {
            return new EmailModel(source);
        }

        @Override
        public EmailModel[] newArray(int size) {
            return new EmailModel[size];
        }
    };
}
