/*
 * Area record used as an item in a BaseRecyclerViewAdapterHelper expandable list, with two levels
 * decided by its parent code or name. It also carries its own childAreaModels list and a checked
 * flag. It is Parcelable, so a model and its children can be passed together. getItemType and
 * getLevel share one rule, so an item's view type and its expansion level always agree.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaModel extends AbstractExpandableItem<AreaModel> implements Parcelable, MultiItemEntity {
    /**
     * The view types and levels returned by getItemType and getLevel.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private Long Id;
    private String Code;
    private String Parentcode;
    private String Name;
    private String ShortName;
    private String Fullname;
    private String letter;
    private long createTime;
    private int isHis;
    /**
     * The only child list written to a parcel. writeList stores each child in full, so nested
     * levels travel with their parent.
     */
    private List<AreaModel> childAreaModels;
    private boolean isChecked;

    public AreaModel() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getParentcode() {
        return Parentcode;
    }

    public void setParentcode(String Parentcode) {
        this.Parentcode = Parentcode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getFullname() {
        return Fullname;
    }

    public void setFullname(String Fullname) {
        this.Fullname = Fullname;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsHis() {
        return isHis;
    }

    public void setIsHis(int isHis) {
        this.isHis = isHis;
    }

    public List<AreaModel> getChildAreaModels() {
        return childAreaModels;
    }

    public void setChildAreaModels(List<AreaModel> childAreaModels) {
        this.childAreaModels = childAreaModels;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int getItemType() {
        // A parent code of "000000" or the name "全国" marks a top-level item. For example,
        // Parentcode "000000" gives TYPE_LEVEL_0, while Parentcode "123456" with any other name
        // gives TYPE_LEVEL_1. A null Parentcode or Name is handled because the literals call
        // equals.
        return "000000".equals(getParentcode()) || "全国".equals(getName()) ? TYPE_LEVEL_0 : TYPE_LEVEL_1;
    }

    @Override
    public int getLevel() {
        // Level equals item type, so the list has exactly two levels, 0 and 1.
        return getItemType();
    }

    /**
     * isChecked is not a parameter here and stays false.
     */
    public AreaModel(Long Id, String Code, String Parentcode, String Name, String ShortName, String Fullname, String letter, long createTime, int isHis, List<AreaModel> childAreaModels) {
        this.Id = Id;
        this.Code = Code;
        this.Parentcode = Parentcode;
        this.Name = Name;
        this.ShortName = ShortName;
        this.Fullname = Fullname;
        this.letter = letter;
        this.createTime = createTime;
        this.isHis = isHis;
        this.childAreaModels = childAreaModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker, so a null Id survives the round trip; readValue in the
        // Parcel constructor reverses it.
        dest.writeValue(this.Id);
        dest.writeString(this.Code);
        dest.writeString(this.Parentcode);
        dest.writeString(this.Name);
        dest.writeString(this.ShortName);
        dest.writeString(this.Fullname);
        dest.writeString(this.letter);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isHis);
        // Each child is written with its class name and read back with AreaModel's class loader.
        dest.writeList(this.childAreaModels);
        // Stored as one byte, 1 for true; reading treats any non-zero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow the order in writeToParcel exactly.
     */
    protected AreaModel(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Code = in.readString();
        this.Parentcode = in.readString();
        this.Name = in.readString();
        this.ShortName = in.readString();
        this.Fullname = in.readString();
        this.letter = in.readString();
        this.createTime = in.readLong();
        this.isHis = in.readInt();
        // The list is created before reading, so an unparcelled model never has a null
        // childAreaModels, even when the written list was empty.
        this.childAreaModels = new ArrayList<>();
        in.readList(this.childAreaModels, AreaModel.class.getClassLoader());
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<AreaModel> CREATOR = new Creator<AreaModel>() {
        @Override
        public AreaModel createFromParcel(Parcel source) {
            return new AreaModel(source);
        }

        @Override
        public AreaModel[] newArray(int size) {
            return new AreaModel[size];
        }
    };
}
