package com.quavoro.dxb.bean;

public class LoginBean {

    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserConfig userConfig;
        private UserInfo userInfo;
        private IpCallConfig ipCallConfig;
        private SysConfig sysConfig;

        public UserConfig getUserConfig() {
            return userConfig;
        }

        public void setUserConfig(UserConfig userConfig) {
            this.userConfig = userConfig;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public IpCallConfig getIpCallConfig() {
            return ipCallConfig;
        }

        public void setIpCallConfig(IpCallConfig ipCallConfig) {
            this.ipCallConfig = ipCallConfig;
        }

        public SysConfig getSysConfig() {
            return sysConfig;
        }

        public void setSysConfig(SysConfig sysConfig) {
            this.sysConfig = sysConfig;
        }

        public static class UserConfig {

            private int userId;
            private String cardSelect;
            private String seriesCall;
            private int blankTime;
            private String showDisturb;
            private String markerAssist;
            private String markerCollect;
            private String markerSave;
            private String markerBlack;
            private String markerWexin;
            private String save;
            private int isCustomer;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getCardSelect() {
                return cardSelect;
            }

            public void setCardSelect(String cardSelect) {
                this.cardSelect = cardSelect;
            }

            public String getSeriesCall() {
                return seriesCall;
            }

            public void setSeriesCall(String seriesCall) {
                this.seriesCall = seriesCall;
            }

            public int getBlankTime() {
                return blankTime;
            }

            public void setBlankTime(int blankTime) {
                this.blankTime = blankTime;
            }

            public String getShowDisturb() {
                return showDisturb;
            }

            public void setShowDisturb(String showDisturb) {
                this.showDisturb = showDisturb;
            }

            public String getMarkerAssist() {
                return markerAssist;
            }

            public void setMarkerAssist(String markerAssist) {
                this.markerAssist = markerAssist;
            }

            public String getMarkerCollect() {
                return markerCollect;
            }

            public void setMarkerCollect(String markerCollect) {
                this.markerCollect = markerCollect;
            }

            public String getMarkerSave() {
                return markerSave;
            }

            public void setMarkerSave(String markerSave) {
                this.markerSave = markerSave;
            }

            public String getMarkerBlack() {
                return markerBlack;
            }

            public void setMarkerBlack(String markerBlack) {
                this.markerBlack = markerBlack;
            }

            public String getMarkerWexin() {
                return markerWexin;
            }

            public void setMarkerWexin(String markerWexin) {
                this.markerWexin = markerWexin;
            }

            public String getSave() {
                return save;
            }

            public void setSave(String save) {
                this.save = save;
            }

            public int getIsCustomer() {
                return isCustomer;
            }

            public void setIsCustomer(int isCustomer) {
                this.isCustomer = isCustomer;
            }
        }

        public static class UserInfo {

            private int id;
            private String mobile;
            private String password;
            private String token;
            private String state;
            private String type;
            private String expireTime;
            private String nickName;
            private String headImgUrl;
            private String email;
            private String emailCode;
            private String industry;
            private String areaProvinceCode;
            private String areaCityCode;
            private int bonus;
            private String inviteCode;
            private String openId;
            private String wxName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEmailCode() {
                return emailCode;
            }

            public void setEmailCode(String emailCode) {
                this.emailCode = emailCode;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getAreaProvinceCode() {
                return areaProvinceCode;
            }

            public void setAreaProvinceCode(String areaProvinceCode) {
                this.areaProvinceCode = areaProvinceCode;
            }

            public String getAreaCityCode() {
                return areaCityCode;
            }

            public void setAreaCityCode(String areaCityCode) {
                this.areaCityCode = areaCityCode;
            }

            public int getBonus() {
                return bonus;
            }

            public void setBonus(int bonus) {
                this.bonus = bonus;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public String getWxName() {
                return wxName;
            }

            public void setWxName(String wxName) {
                this.wxName = wxName;
            }
        }

        public static class IpCallConfig {

            private String fixed;
            private String fixedNumber;
            private String fixedNumberOne;
            private String fixedNumberTwo;
            private String fixedNumberThree;
            private String looped;
            private String cardOneNum;
            private String cardOneNumOne;
            private String cardOneNumTwo;
            private String cardOneNumThree;
            private String cardTwoNum;
            private String cardTwoNumOne;
            private String cardTwoNumTwo;
            private String cardTwoNumThree;

            public String getFixed() {
                return fixed;
            }

            public void setFixed(String fixed) {
                this.fixed = fixed;
            }

            public String getFixedNumber() {
                return fixedNumber;
            }

            public void setFixedNumber(String fixedNumber) {
                this.fixedNumber = fixedNumber;
            }

            public String getFixedNumberOne() {
                return fixedNumberOne;
            }

            public void setFixedNumberOne(String fixedNumberOne) {
                this.fixedNumberOne = fixedNumberOne;
            }

            public String getFixedNumberTwo() {
                return fixedNumberTwo;
            }

            public void setFixedNumberTwo(String fixedNumberTwo) {
                this.fixedNumberTwo = fixedNumberTwo;
            }

            public String getFixedNumberThree() {
                return fixedNumberThree;
            }

            public void setFixedNumberThree(String fixedNumberThree) {
                this.fixedNumberThree = fixedNumberThree;
            }

            public String getLooped() {
                return looped;
            }

            public void setLooped(String looped) {
                this.looped = looped;
            }

            public String getCardOneNum() {
                return cardOneNum;
            }

            public void setCardOneNum(String cardOneNum) {
                this.cardOneNum = cardOneNum;
            }

            public String getCardOneNumOne() {
                return cardOneNumOne;
            }

            public void setCardOneNumOne(String cardOneNumOne) {
                this.cardOneNumOne = cardOneNumOne;
            }

            public String getCardOneNumTwo() {
                return cardOneNumTwo;
            }

            public void setCardOneNumTwo(String cardOneNumTwo) {
                this.cardOneNumTwo = cardOneNumTwo;
            }

            public String getCardOneNumThree() {
                return cardOneNumThree;
            }

            public void setCardOneNumThree(String cardOneNumThree) {
                this.cardOneNumThree = cardOneNumThree;
            }

            public String getCardTwoNum() {
                return cardTwoNum;
            }

            public void setCardTwoNum(String cardTwoNum) {
                this.cardTwoNum = cardTwoNum;
            }

            public String getCardTwoNumOne() {
                return cardTwoNumOne;
            }

            public void setCardTwoNumOne(String cardTwoNumOne) {
                this.cardTwoNumOne = cardTwoNumOne;
            }

            public String getCardTwoNumTwo() {
                return cardTwoNumTwo;
            }

            public void setCardTwoNumTwo(String cardTwoNumTwo) {
                this.cardTwoNumTwo = cardTwoNumTwo;
            }

            public String getCardTwoNumThree() {
                return cardTwoNumThree;
            }

            public void setCardTwoNumThree(String cardTwoNumThree) {
                this.cardTwoNumThree = cardTwoNumThree;
            }
        }

        public static class SysConfig {

            private double costPerCheckEmptyNum;
            private double costPerBlackCheck;
            private String accessKeyId;
            private String accessKeySecret;

            public double getCostPerCheckEmptyNum() {
                return costPerCheckEmptyNum;
            }

            public void setCostPerCheckEmptyNum(double costPerCheckEmptyNum) {
                this.costPerCheckEmptyNum = costPerCheckEmptyNum;
            }

            public double getCostPerBlackCheck() {
                return costPerBlackCheck;
            }

            public void setCostPerBlackCheck(double costPerBlackCheck) {
                this.costPerBlackCheck = costPerBlackCheck;
            }

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }
        }
    }
}
