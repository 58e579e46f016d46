/*
 * Holds a text template: an id, a title, the content, a creation time as a long, a user id and a
 * boolean flag, and moves it through a Parcel. Fields are written in declaration order and read
 * back in that order by the protected constructor that CREATOR calls.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateModel implements Parcelable {
    private Long id;
    private String Title;
    private String Content;
    /**
     * This is a primitive, so it is 0 when not given and has no null state.
     */
    private long CreatTime;
    private String UserId;
    /**
     * The five-argument constructor does not set this flag. It stays false unless setFromSetting
     * is called or a parcel supplies it.
     */
    private boolean IsFromSetting;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(long creatTime) {
        CreatTime = creatTime;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean isFromSetting() {
        return IsFromSetting;
    }

    public void setFromSetting(boolean fromSetting) {
        IsFromSetting = fromSetting;
    }

    public TemplateModel() {
    }

    /**
     * Every field except IsFromSetting is assigned here.
     */
    public TemplateModel(Long id, String title,
                         String content, long creatTime, String userId) {
        this.id = id;
        Title = title;
        Content = content;
        CreatTime = creatTime;
        UserId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is boxed and may be null, so it uses writeValue rather than writeLong.
        dest.writeValue(this.id);
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeLong(this.CreatTime);
        dest.writeString(this.UserId);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.IsFromSetting ? (byte) 1 : (byte) 0);
    }

    protected TemplateModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.Title = in.readString();
        this.Content = in.readString();
        this.CreatTime = in.readLong();
        this.UserId = in.readString();
        // Any non-zero byte reads as true. This must stay the last read because the byte is the
        // last write.
        this.IsFromSetting = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to unmarshal TemplateModel instances and arrays.
     */
    public static final Creator<TemplateModel> CREATOR = new Creator<TemplateModel>() {
        @Override
        public TemplateModel createFromParcel(Parcel source) {
            return new TemplateModel(source);
        }

        @Override
        public TemplateModel[] newArray(int size) {
            return new TemplateModel[size];
        }
    };
}
