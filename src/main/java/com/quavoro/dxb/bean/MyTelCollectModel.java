/*
 * Parcelable record for one collected number. It holds scalar fields, text fields and two nested
 * lists, AudioList of MyTelAudioModel and FollowList of MyTelFollowModel. writeToParcel writes
 * sixteen scalar and string fields and then the two lists; the protected Parcel constructor reads
 * them back in the same order and rebuilds the lists with each element type's CREATOR. Any field
 * added or moved has to change both methods in step, or every later read is shifted.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyTelCollectModel implements Parcelable {
    private int Id;
    private String Tel;
    private String Name;
    /**
     * Stored as a double and parceled with writeDouble/readDouble, unlike the int fields around
     * it.
     */
    private double StarNum;
    private String Tags;
    /**
     * IsText through IsTelAudio are plain ints, each parceled with writeInt and readInt in the
     * listed order.
     */
    private int IsText;
    private int IsClock;
    private int IsPic;
    private int IsTag;
    private int IsAudio;
    private int IsTelAudio;
    private String LastTipTime;
    private String CreateTime;
    private String theme;
    /**
     * A String, unlike the int Is* fields. Its getter is getIsSecureCall while its setter is
     * setIsSecurecall, so a search by one name misses the other.
     */
    private String IsSecurecall;
    private int CreateMan;
    /**
     * Both lists are parceled as typed lists: each element writes itself and the matching CREATOR
     * rebuilds it on read.
     */
    private List<MyTelAudioModel> AudioList;
    private List<MyTelFollowModel> FollowList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(int createMan) {
        CreateMan = createMan;
    }

    public List<MyTelAudioModel> getAudioList() {
        return AudioList;
    }

    public void setAudioList(List<MyTelAudioModel> audioList) {
        AudioList = audioList;
    }

    public List<MyTelFollowModel> getFollowList() {
        return FollowList;
    }

    public void setFollowList(List<MyTelFollowModel> followList) {
        FollowList = followList;
    }

    public double getStarNum() {
        return StarNum;
    }

    public void setStarNum(double starNum) {
        StarNum = starNum;
    }

    public int getIsText() {
        return IsText;
    }

    public void setIsText(int isText) {
        IsText = isText;
    }

    public int getIsClock() {
        return IsClock;
    }

    public void setIsClock(int isClock) {
        IsClock = isClock;
    }

    public int getIsPic() {
        return IsPic;
    }

    public void setIsPic(int isPic) {
        IsPic = isPic;
    }

    public int getIsTag() {
        return IsTag;
    }

    public void setIsTag(int isTag) {
        IsTag = isTag;
    }

    public int getIsAudio() {
        return IsAudio;
    }

    public void setIsAudio(int isAudio) {
        IsAudio = isAudio;
    }

    public int getIsTelAudio() {
        return IsTelAudio;
    }

    public void setIsTelAudio(int isTelAudio) {
        IsTelAudio = isTelAudio;
    }

    public String getLastTipTime() {
        return LastTipTime;
    }

    public void setLastTipTime(String lastTipTime) {
        LastTipTime = lastTipTime;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getIsSecureCall() {
        return IsSecurecall;
    }

    public void setIsSecurecall(String isSecurecall) {
        IsSecurecall = isSecurecall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Tel);
        dest.writeString(this.Name);
        dest.writeDouble(this.StarNum);
        dest.writeString(this.Tags);
        dest.writeInt(this.IsText);
        dest.writeInt(this.IsClock);
        dest.writeInt(this.IsPic);
        dest.writeInt(this.IsTag);
        dest.writeInt(this.IsAudio);
        dest.writeInt(this.IsTelAudio);
        dest.writeString(this.LastTipTime);
        dest.writeString(this.CreateTime);
        dest.writeString(this.theme);
        dest.writeString(this.IsSecurecall);
        dest.writeInt(this.CreateMan);
        // writeTypedList writes a length and then each element's own writeToParcel. A null list is
        // written as length -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.AudioList);
        dest.writeTypedList(this.FollowList);
    }

    public MyTelCollectModel() {
    }

    /**
     * Reads in write order; a list written as null comes back null rather than empty.
     */
    protected MyTelCollectModel(Parcel in) {
        this.Id = in.readInt();
        this.Tel = in.readString();
        this.Name = in.readString();
        this.StarNum = in.readDouble();
        this.Tags = in.readString();
        this.IsText = in.readInt();
        this.IsClock = in.readInt();
        this.IsPic = in.readInt();
        this.IsTag = in.readInt();
        this.IsAudio = in.readInt();
        this.IsTelAudio = in.readInt();
        this.LastTipTime = in.readString();
        this.CreateTime = in.readString();
        this.theme = in.readString();
        this.IsSecurecall = in.readString();
        this.CreateMan = in.readInt();
        // The CREATOR passed for each list must belong to the type that was written for it, or the
        // nested reads go out of step.
        this.AudioList = in.createTypedArrayList(MyTelAudioModel.CREATOR);
        this.FollowList = in.createTypedArrayList(MyTelFollowModel.CREATOR);
    }

    /**
     * Used by Parcel and Intent extras to rebuild the object; it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<MyTelCollectModel> CREATOR = new Parcelable.Creator<MyTelCollectModel>() {
        @Override
        public MyTelCollectModel createFromParcel(Parcel source) {
            return new MyTelCollectModel(source);
        }

        @Override
        public MyTelCollectModel[] newArray(int size) {
            return new MyTelCollectModel[size];
        }
    };
}
