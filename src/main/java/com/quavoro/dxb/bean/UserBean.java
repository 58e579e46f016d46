/*
 * Holds a user's profile, account, company and counter data as 43 plain fields and passes it
 * between components as a Parcelable. Values come from setters after the no-argument constructor,
 * or from a parcel, and nothing here validates them. writeToParcel emits the 32 strings first,
 * then the 10 ints, then the double, and the Parcel constructor reads them in exactly that order.
 * Both methods and the field list must therefore change together. Only getCompanyImgHead changes
 * what it returns, mapping null to an empty string.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class UserBean implements Parcelable {

    /**
     * Every field from here through Teamnickname is a String, including values that look numeric
     * or time-like. No parsing happens in this class.
     */
    private String Beta;
    private String Id;
    private String Mobile;
    private String Password;
    private String NickName;
    private String Sex;
    private String UserType;
    private String Industry;
    private String ImgHead;

    private String EmailAccount;
    private String EmailPassword;
    private String ExpireTime;
    private String Token;
    private String AreaName;
    private String CreateMan;
    private String CreateTime;
    private String SelfInviteCode;
    private String UseInviteCode;

    /**
     * These count-like values are strings, while ColdNum further down is an int, so callers must
     * convert them themselves.
     */
    private String BeginNum;
    private String EndNum;
    private String ColdSum;
    private String SignNum;
    private String CurrentTime;

    /**
     * AreaCode, State, Openid and the company fields continue the same string block and keep that
     * place in the parcel order.
     */
    private String AreaCode;
    private String State;
    private String Openid;
    private String Angent;
    private String CompanyCreateMan;
    private String Companyid;
    private String CompanyName;
    private String CompanyImgHead;
    private String Teamnickname;
    /**
     * The numeric fields below are primitives. They default to 0, or 0.0 for Money, and unlike the
     * strings they cannot represent an absent value.
     */
    private int Companymanger;
    private int CompanyMaxNum;
    private int CompanyCurrentNum;
    private int UserLevel;
    private int DelFlag;
    private int ColdNum;
    private int TagNum;
    private int LiveDegree;
    private int BeginLiveDegree;
    private int EndLiveDegree;
    /**
     * writeDouble and readDouble carry the exact bit pattern, so the amount comes back unchanged;
     * any rounding is left to callers.
     */
    private double Money;

    /**
     * Getters and setters pass values through unchanged, so a null string stays null.
     */
    public String getBeta() {
        return Beta;
    }

    public void setBeta(String beta) {
        Beta = beta;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getImgHead() {
        return ImgHead;
    }

    public void setImgHead(String imgHead) {
        ImgHead = imgHead;
    }

    public String getEmailAccount() {
        return EmailAccount;
    }

    public void setEmailAccount(String emailAccount) {
        EmailAccount = emailAccount;
    }

    public String getEmailPassword() {
        return EmailPassword;
    }

    public void setEmailPassword(String emailPassword) {
        EmailPassword = emailPassword;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getSelfInviteCode() {
        return SelfInviteCode;
    }

    public void setSelfInviteCode(String selfInviteCode) {
        SelfInviteCode = selfInviteCode;
    }

    public String getUseInviteCode() {
        return UseInviteCode;
    }

    public void setUseInviteCode(String useInviteCode) {
        UseInviteCode = useInviteCode;
    }

    public String getBeginNum() {
        return BeginNum;
    }

    public void setBeginNum(String beginNum) {
        BeginNum = beginNum;
    }

    public String getEndNum() {
        return EndNum;
    }

    public void setEndNum(String endNum) {
        EndNum = endNum;
    }

    public String getColdSum() {
        return ColdSum;
    }

    public void setColdSum(String coldSum) {
        ColdSum = coldSum;
    }

    public String getSignNum() {
        return SignNum;
    }

    public void setSignNum(String signNum) {
        SignNum = signNum;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getOpenid() {
        return Openid;
    }

    public void setOpenid(String openid) {
        Openid = openid;
    }

    public String getAngent() {
        return Angent;
    }

    public void setAngent(String angent) {
        Angent = angent;
    }

    public String getCompanyCreateMan() {
        return CompanyCreateMan;
    }

    public void setCompanyCreateMan(String companyCreateMan) {
        CompanyCreateMan = companyCreateMan;
    }

    public String getCompanyid() {
        return Companyid;
    }

    public void setCompanyid(String companyid) {
        Companyid = companyid;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * This is the only getter that substitutes a value: a null CompanyImgHead is returned as "",
     * so callers need no null check. The field itself still holds null.
     */
    public String getCompanyImgHead() {
        return CompanyImgHead==null?"":CompanyImgHead;
    }

    public void setCompanyImgHead(String companyImgHead) {
        CompanyImgHead = companyImgHead;
    }

    public String getTeamnickname() {
        return Teamnickname;
    }

    public void setTeamnickname(String teamnickname) {
        Teamnickname = teamnickname;
    }

    public int getCompanymanger() {
        return Companymanger;
    }

    public void setCompanymanger(int companymanger) {
        Companymanger = companymanger;
    }

    public int getCompanyMaxNum() {
        return CompanyMaxNum;
    }

    public void setCompanyMaxNum(int companyMaxNum) {
        CompanyMaxNum = companyMaxNum;
    }

    public int getCompanyCurrentNum() {
        return CompanyCurrentNum;
    }

    public void setCompanyCurrentNum(int companyCurrentNum) {
        CompanyCurrentNum = companyCurrentNum;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
    }

    public int getColdNum() {
        return ColdNum;
    }

    public void setColdNum(int coldNum) {
        ColdNum = coldNum;
    }

    public int getTagNum() {
        return TagNum;
    }

    public void setTagNum(int tagNum) {
        TagNum = tagNum;
    }

    public int getLiveDegree() {
        return LiveDegree;
    }

    public void setLiveDegree(int liveDegree) {
        LiveDegree = liveDegree;
    }

    public int getBeginLiveDegree() {
        return BeginLiveDegree;
    }

    public void setBeginLiveDegree(int beginLiveDegree) {
        BeginLiveDegree = beginLiveDegree;
    }

    public int getEndLiveDegree() {
        return EndLiveDegree;
    }

    public void setEndLiveDegree(int endLiveDegree) {
        EndLiveDegree = endLiveDegree;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    /**
     * This is the only public constructor. All strings start null and all numbers start at 0.
     */
    public UserBean() {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the format: strings in declaration order, then ints, then the
     * double. Adding a field to only writeToParcel or only the Parcel constructor shifts every
     * later read. For example, an extra string written before Id would be read into Id, and each
     * following field would get its neighbour's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip.
        dest.writeString(this.Beta);
        dest.writeString(this.Id);
        dest.writeString(this.Mobile);
        dest.writeString(this.Password);
        dest.writeString(this.NickName);
        dest.writeString(this.Sex);
        dest.writeString(this.UserType);
        dest.writeString(this.Industry);
        dest.writeString(this.ImgHead);
        dest.writeString(this.EmailAccount);
        dest.writeString(this.EmailPassword);
        dest.writeString(this.ExpireTime);
        dest.writeString(this.Token);
        dest.writeString(this.AreaName);
        dest.writeString(this.CreateMan);
        dest.writeString(this.CreateTime);
        dest.writeString(this.SelfInviteCode);
        dest.writeString(this.UseInviteCode);
        dest.writeString(this.BeginNum);
        dest.writeString(this.EndNum);
        dest.writeString(this.ColdSum);
        dest.writeString(this.SignNum);
        dest.writeString(this.CurrentTime);
        dest.writeString(this.AreaCode);
        dest.writeString(this.State);
        dest.writeString(this.Openid);
        dest.writeString(this.Angent);
        dest.writeString(this.CompanyCreateMan);
        dest.writeString(this.Companyid);
        dest.writeString(this.CompanyName);
        // The raw field is written, not the getter's result, so a null survives the parcel instead
        // of turning into "".
        dest.writeString(this.CompanyImgHead);
        dest.writeString(this.Teamnickname);
        // The ints start here, right after the 32nd string. The reader switches from readString to
        // readInt at the same position.
        dest.writeInt(this.Companymanger);
        dest.writeInt(this.CompanyMaxNum);
        dest.writeInt(this.CompanyCurrentNum);
        dest.writeInt(this.UserLevel);
        dest.writeInt(this.DelFlag);
        dest.writeInt(this.ColdNum);
        dest.writeInt(this.TagNum);
        dest.writeInt(this.LiveDegree);
        dest.writeInt(this.BeginLiveDegree);
        dest.writeInt(this.EndLiveDegree);
        // This is the last value written, so the reader must end with readDouble.
        dest.writeDouble(this.Money);
    }

    /**
     * Reads back exactly 43 values, of the same order and kind as writeToParcel. CREATOR reaches
     * it through createFromParcel.
     */
    protected UserBean(Parcel in) {
        // The first read matches the first write, Beta. The Parcel position advances with each
        // call, so reads cannot be reordered.
        this.Beta = in.readString();
        this.Id = in.readString();
        this.Mobile = in.readString();
        this.Password = in.readString();
        this.NickName = in.readString();
        this.Sex = in.readString();
        this.UserType = in.readString();
        this.Industry = in.readString();
        this.ImgHead = in.readString();
        this.EmailAccount = in.readString();
        this.EmailPassword = in.readString();
        this.ExpireTime = in.readString();
        this.Token = in.readString();
        this.AreaName = in.readString();
        this.CreateMan = in.readString();
        this.CreateTime = in.readString();
        this.SelfInviteCode = in.readString();
        this.UseInviteCode = in.readString();
        this.BeginNum = in.readString();
        this.EndNum = in.readString();
        this.ColdSum = in.readString();
        this.SignNum = in.readString();
        this.CurrentTime = in.readString();
        this.AreaCode = in.readString();
        this.State = in.readString();
        this.Openid = in.readString();
        this.Angent = in.readString();
        this.CompanyCreateMan = in.readString();
        this.Companyid = in.readString();
        this.CompanyName = in.readString();
        this.CompanyImgHead = in.readString();
        this.Teamnickname = in.readString();
        // Ten readInt calls follow, matching the ten writeInt calls.
        this.Companymanger = in.readInt();
        this.CompanyMaxNum = in.readInt();
        this.CompanyCurrentNum = in.readInt();
        this.UserLevel = in.readInt();
        this.DelFlag = in.readInt();
        this.ColdNum = in.readInt();
        this.TagNum = in.readInt();
        this.LiveDegree = in.readInt();
        this.BeginLiveDegree = in.readInt();
        this.EndLiveDegree = in.readInt();
        // Money is the final value, read with readDouble to match writeDouble.
        this.Money = in.readDouble();
    }

    /**
     * Android looks up this public static field by name when unmarshalling a UserBean, so it must
     * keep the name CREATOR.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Returns an array filled with nulls, sized for the framework to fill.
            return new UserBean[size];
        }
    };
}
