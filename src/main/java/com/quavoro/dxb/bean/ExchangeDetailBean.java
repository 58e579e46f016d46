package com.quavoro.dxb.bean;

import com.quavoro.dxb.custom.view.TestLayoutBean;

public class ExchangeDetailBean {

    private int code;
    private DataBean data;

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

        private ExchangeBean exchange;

        public ExchangeBean getExchange() {
            return exchange;
        }

        public void setExchange(ExchangeBean exchange) {
            this.exchange = exchange;
        }

        public static class ExchangeBean {

            private int id;
            private int userId;
            private String name;
            private String head;
            private String userVIP;
            private String type;
            private String content;
            private String createTime;
            private String city;
            private String topFlag;
            private String imgs;
            private String imgl;
            private String video;
            private String videoImg;
            private String videoType;
            private String adCover;
            private TestLayoutBean testLayoutBean;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getUserVIP() {
                return userVIP;
            }

            public void setUserVIP(String userVIP) {
                this.userVIP = userVIP;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getTopFlag() {
                return topFlag;
            }

            public void setTopFlag(String topFlag) {
                this.topFlag = topFlag;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getImgl() {
                return imgl;
            }

            public void setImgl(String imgl) {
                this.imgl = imgl;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }

            public String getVideoType() {
                return videoType;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            public String getAdCover() {
                return adCover;
            }

            public void setAdCover(String adCover) {
                this.adCover = adCover;
            }

            public TestLayoutBean getTestLayoutBean() {
                return testLayoutBean;
            }

            public void setTestLayoutBean(TestLayoutBean testLayoutBean) {
                this.testLayoutBean = testLayoutBean;
            }
        }
    }
}
