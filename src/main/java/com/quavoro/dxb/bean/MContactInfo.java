/*
 * Describes one address-book contact: name, phone, email, address, organization, group, photo and
 * contact ids, and an optional photo bitmap. It extends BaseIndexPinyinBean and hands that base
 * class the contact name through getTarget(). It is Parcelable, and writeToParcel and the Parcel
 * constructor handle the eleven fields declared here in one fixed order.
 */
package com.quavoro.dxb.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavoro.dxb.custom.contacts.BaseIndexPinyinBean;

/**
 * <p class="note">通讯录实体类</p>
 */

public class MContactInfo extends BaseIndexPinyinBean implements Parcelable {

    /** ID */
    private Long id;
    /** 电话号码 */
    private String phoneNum;
    /** 联系人姓名 */
    private String contactName;
    /** 邮箱地址 */
    private String email;
    /** 地址 */
    private String address;
    /** 公司机构 */
    private String organization;
    /**
     * groupName and groupId are stored separately; nothing here checks that they refer to the same
     * group.
     */
    private String groupName;
    /**
     * A long, unlike contactId and groupId, which are ints, and it is parceled with writeLong and
     * readLong to match.
     */
    private long photoId;
    /** 联系人ID */
    private int contactId;
    private int groupId;
    /** 联系人头像 */
    private Bitmap contactPhoto;

    /**
     * Returns contactName unchanged, which is null until a name is set through a constructor or
     * setContactName.
     */
    @Override
    public String getTarget() {
        return contactName;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // id is a boxed Long and is unboxed here, so it must be non-null before the contact is
        // parceled. The no-arg constructor leaves it null.
        dest.writeLong(this.id);
        dest.writeString(this.phoneNum);
        dest.writeString(this.contactName);
        dest.writeString(this.email);
        dest.writeString(this.address);
        dest.writeString(this.organization);
        dest.writeString(this.groupName);
        dest.writeLong(this.photoId);
        dest.writeInt(this.contactId);
        dest.writeInt(this.groupId);
        // writeParcelable accepts null, so a contact without a photo parcels normally. A photo
        // that is set adds the bitmap's contents to the parcel.
        dest.writeParcelable(this.contactPhoto, flags);
    }

    protected MContactInfo(final Parcel in) {
        // readLong yields a primitive that is autoboxed, so id is never null after unparcelling.
        this.id = in.readLong();
        this.phoneNum = in.readString();
        this.contactName = in.readString();
        this.email = in.readString();
        this.address = in.readString();
        this.organization = in.readString();
        this.groupName = in.readString();
        this.photoId = in.readLong();
        this.contactId = in.readInt();
        this.groupId = in.readInt();
        // Uses Bitmap's class loader to find its CREATOR. A photo written as null comes back as
        // null.
        this.contactPhoto = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<MContactInfo> CREATOR = new Creator<MContactInfo>() {
        @Override
        public MContactInfo createFromParcel(final Parcel source) {return new MContactInfo(source);}

        @Override
        public MContactInfo[] newArray(final int size) {return new MContactInfo[size];}
    };

    /**
     * Leaves every field at its default, including a null id and a null photo.
     */
    public MContactInfo() {}

    /**
     * Sets every field except contactPhoto, which stays null until setContactPhoto is called.
     */
    public MContactInfo(final Long id,
                        final String phoneNum,
                        final String contactName,
                        final String email,
                        final String address,
                        final String organization,
                        final String groupName,
                        final long photoId,
                        final int contactId,
                        final int groupId) {
        this.id = id;
        this.phoneNum = phoneNum;
        this.contactName = contactName;
        this.email = email;
        this.address = address;
        this.organization = organization;
        this.groupName = groupName;
        this.photoId = photoId;
        this.contactId = contactId;
        this.groupId = groupId;
    }

    public Bitmap getContactPhoto() {
        return contactPhoto;
    }

    public void setContactPhoto(Bitmap contactPhoto) {
        this.contactPhoto = contactPhoto;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
