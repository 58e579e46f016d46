/*
 * Holds payment configuration values and passes them between Android components as a Parcelable.
 * Setters store each string exactly as given. The getters for AppId, AppSecret, MchId, Notifyurl,
 * Partner, PrivateKey, PublicKey, AppKey and Alipaynotifyurl pass the stored value through
 * PasswordUtil.decodeDES with KEY on every call, and nothing decoded is cached. Id, Version,
 * Creattime and the three int fields come back as stored. writeToParcel and the Parcel constructor
 * copy the raw fields, so a parceled copy holds the same stored values and decodes them the same
 * way.
 */
package com.quavoro.dxb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quavoro.dxb.utils.PasswordUtil;

public class PayConfigBean implements Parcelable {
    /**
     * Every decoding getter passes this one key to PasswordUtil.decodeDES, so changing it changes
     * the result of all nine decoding getters at once.
     */
    public static final String KEY="CHANGEME";
    private String Id;
    private String AppId;
    private String AppSecret;
    private String MchId;
    private String Version;
    private String Creattime;
    private String Notifyurl;
    private String Partner;
    private String PrivateKey;
    private String PublicKey;
    private int Clienttype;
    private String AppKey;
    private String Alipaynotifyurl;
    private int WxPay;
    private int AliPay;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAppId() {
        // Decoding happens on read, not on set. Passing a getter's result back into its setter, as
        // in setAppId(getAppId()), stores the decoded text, and the next getAppId call would run
        // decodeDES on that text.
        return PasswordUtil.decodeDES(AppId,KEY);
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppSecret() {
        return PasswordUtil.decodeDES(AppSecret,KEY);
    }

    public void setAppSecret(String appSecret) {
        AppSecret = appSecret;
    }

    public String getMchId() {
        return PasswordUtil.decodeDES(MchId,KEY);
    }

    public void setMchId(String mchId) {
        MchId = mchId;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getCreattime() {
        return Creattime;
    }

    public void setCreattime(String creattime) {
        Creattime = creattime;
    }

    public String getNotifyurl() {
        return PasswordUtil.decodeDES(Notifyurl,KEY);
    }

    public void setNotifyurl(String notifyurl) {
        Notifyurl = notifyurl;
    }

    public String getPartner() {
        return PasswordUtil.decodeDES(Partner,KEY);
    }

    public void setPartner(String partner) {
        Partner = partner;
    }

    public String getPrivateKey() {
        return PasswordUtil.decodeDES(PrivateKey,KEY);
    }

    public void setPrivateKey(String privateKey) {
        PrivateKey = privateKey;
    }

    public String getPublicKey() {
        return PasswordUtil.decodeDES(PublicKey,KEY);
    }

    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public int getClienttype() {
        return Clienttype;
    }

    public void setClienttype(int clienttype) {
        Clienttype = clienttype;
    }

    public String getAppKey() {
        return PasswordUtil.decodeDES(AppKey,KEY);
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getAlipaynotifyurl() {
        return PasswordUtil.decodeDES(Alipaynotifyurl,KEY);
    }

    public void setAlipaynotifyurl(String alipaynotifyurl) {
        Alipaynotifyurl = alipaynotifyurl;
    }

    public int getWxPay() {
        return WxPay;
    }

    public void setWxPay(int wxPay) {
        WxPay = wxPay;
    }

    public int getAliPay() {
        return AliPay;
    }

    public void setAliPay(int aliPay) {
        AliPay = aliPay;
    }

    /**
     * True only when WxPay is exactly 1. A value of 0, 2 or -1 reads as disabled.
     */
    public boolean isWxpayEnble(){
        return getWxPay()==1;
    }

    /**
     * Same rule as isWxpayEnble: only an AliPay value of exactly 1 counts as enabled.
     */
    public boolean isAlipayEnble(){
        return getAliPay()==1;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds its text through the getters, so the fields that the getters decode appear here
        // in decoded form. Each label sits on its own line above its value.
        return "ID:\n"+getId()+"\n"+
                "APPID:\n"+getAppId()+"\n"+
                " AppSecret:\n"+getAppSecret()+"\n"+
                "MchId:\n"+getMchId()+"\n"+
                " Version:\n"+getVersion()+"\n"+
                "Creattime:\n"+getCreattime()+"\n"+
                " Notifyurl:\n"+getNotifyurl()+"\n"+
                "Partner:\n"+getPartner()+"\n"+
                " PrivateKey:\n"+getPrivateKey()+"\n"+
                "PublicKey:\n"+getPublicKey()+"\n"+
                " Clienttype:\n"+getClienttype()+"\n"+
                "AppKey:\n"+getAppKey()+"\n"+
                " Alipaynotifyurl:\n"+getAlipaynotifyurl()+"\n"+
                "WxPay:\n"+getWxPay()+"\n"+
                " AliPay:\n"+getAliPay()+"\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in PayConfigBean(Parcel): fifteen values, with
        // Clienttype written as an int between PublicKey and AppKey. Adding or moving a field in
        // only one of the two places shifts every later read; for example, AppKey would then be
        // read from another field's slot.
        dest.writeString(this.Id);
        dest.writeString(this.AppId);
        dest.writeString(this.AppSecret);
        dest.writeString(this.MchId);
        dest.writeString(this.Version);
        dest.writeString(this.Creattime);
        dest.writeString(this.Notifyurl);
        dest.writeString(this.Partner);
        dest.writeString(this.PrivateKey);
        dest.writeString(this.PublicKey);
        dest.writeInt(this.Clienttype);
        dest.writeString(this.AppKey);
        dest.writeString(this.Alipaynotifyurl);
        dest.writeInt(this.WxPay);
        dest.writeInt(this.AliPay);
    }

    /**
     * Parcel uses this creator to rebuild instances, and it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PayConfigBean> CREATOR = new Parcelable.Creator<PayConfigBean>() {
        @Override
        public PayConfigBean createFromParcel(Parcel source) {
            return new PayConfigBean(source);
        }

        @Override
        public PayConfigBean[] newArray(int size) {
            return new PayConfigBean[size];
        }
    };

    /**
     * Leaves every string null and every int 0, so both enable checks report false until the flags
     * are set.
     */
    public PayConfigBean() {
    }

    /**
     * Reads the stored strings back without decoding them, field for field in the order
     * writeToParcel wrote them.
     */
    protected PayConfigBean(Parcel in) {
        this.Id = in.readString();
        this.AppId = in.readString();
        this.AppSecret = in.readString();
        this.MchId = in.readString();
        this.Version = in.readString();
        this.Creattime = in.readString();
        this.Notifyurl = in.readString();
        this.Partner = in.readString();
        this.PrivateKey = in.readString();
        this.PublicKey = in.readString();
        this.Clienttype = in.readInt();
        this.AppKey = in.readString();
        this.Alipaynotifyurl = in.readString();
        this.WxPay = in.readInt();
        this.AliPay = in.readInt();
    }
}
