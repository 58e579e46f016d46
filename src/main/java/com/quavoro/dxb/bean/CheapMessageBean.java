/*
 * Plain holder for one key and value entry with a type, creator, creation time, deletion flag and
 * a bold switch; it implements neither Parcelable nor Serializable.
 */
package com.quavoro.dxb.bean;

public class CheapMessageBean {

    private String Id;
    private String Key;
    private String Value;
    private String ConfigType;
    private String CreateTime;
    private String CreateMan;
    /**
     * DelFlag is an int here, but ConfigModel and ChargeLogModel keep it as a String, so
     * comparisons here need DxbEnum's int flags such as FLAG_0_I rather than FLAG_0.
     */
    private int DelFlag;
    private boolean IsShouldBold;
    private String Type;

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

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
    }

    /**
     * The accessor pair drops the field's Is prefix: isShouldBold and setShouldBold both work on
     * IsShouldBold.
     */
    public boolean isShouldBold() {
        return IsShouldBold;
    }

    public void setShouldBold(boolean shouldBold) {
        IsShouldBold = shouldBold;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
