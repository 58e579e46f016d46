/*
 * Holds one configuration entry, a key and value with type, creator, creation time and deletion
 * flag, under two identifiers, and makes it Parcelable. writeToParcel puts the boxed ID first and
 * then the seven strings; the Parcel constructor reads them in that same order, and CREATOR
 * rebuilds instances from it. The eight-argument constructor fills every field at once and takes
 * ID as its first parameter.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigModel implements Parcelable {

    private String Id;
    private String Key;
    private String Value;
    private String ConfigType;
    private String CreateTime;
    private String CreateMan;
    private String DelFlag;
    /**
     * A boxed Long kept apart from the String Id. The two names differ only in letter case, as do
     * getId and getID, so they are easy to mix up. Because it is boxed, it may be null.
     */
    private Long ID;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getConfigType() {
        return ConfigType;
    }

    public void setConfigType(String configType) {
        ConfigType = configType;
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

    public String getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(String delFlag) {
        DelFlag = delFlag;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public ConfigModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type and accepts null, whereas writeLong would fail
        // when unboxing a null Long. readValue in the constructor returns either that null or a
        // Long, which is why the result is cast.
        dest.writeValue(this.ID);
        dest.writeString(this.Id);
        dest.writeString(this.Key);
        dest.writeString(this.Value);
        dest.writeString(this.ConfigType);
        dest.writeString(this.CreateTime);
        dest.writeString(this.CreateMan);
        dest.writeString(this.DelFlag);
    }

    protected ConfigModel(Parcel in) {
        this.ID = (Long) in.readValue(Long.class.getClassLoader());
        this.Id = in.readString();
        this.Key = in.readString();
        this.Value = in.readString();
        this.ConfigType = in.readString();
        this.CreateTime = in.readString();
        this.CreateMan = in.readString();
        this.DelFlag = in.readString();
    }

    public static final Parcelable.Creator<ConfigModel> CREATOR = new Parcelable.Creator<ConfigModel>() {
        @Override
        public ConfigModel createFromParcel(Parcel source) {
            return new ConfigModel(source);
        }

        @Override
        public ConfigModel[] newArray(int size) {
            return new ConfigModel[size];
        }
    };

    /**
     * Argument order matters here because id and ID differ only in case: ID is the Long and id is
     * the String.
     */
    public ConfigModel(Long ID, String id, String key, String value, String configType, String createTime, String createMan, String delFlag) {
        this.ID = ID;
        Id = id;
        Key = key;
        Value = value;
        ConfigType = configType;
        CreateTime = createTime;
        CreateMan = createMan;
        DelFlag = delFlag;
    }
}
