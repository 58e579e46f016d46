package com.quavoro.dxb.bean;

import com.quavoro.dxb.custom.view.TestLayoutBean;

import java.util.List;

public class ListExchangeBean {

    private String msg;
    private int code;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String userId;
        private String name;
        private String head;
        private String userVIP;
        private String type;
        private String content;
        private String createTime;
        private String city;
        private String area;
        private String topFlag;
        private String imgs;
        private String imgl;
        private String video;
        private String videoImg;
        private String videoType;
        private String adImg;
        private String adCover;
        private String adUrl;
        private String sdName;
        private String sdPhone;
        private String remark;
        private int likeFlag;
        private int likeNum;
        private int commentNum;
        private int viewNum;
        private int adviceNum;
        private int reportFlag;
        private TestLayoutBean testLayoutBean;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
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

        public String getAdImg() {
            return adImg;
        }

        public void setAdImg(String adImg) {
            this.adImg = adImg;
        }

        public String getAdCover() {
            return adCover;
        }

        public void setAdCover(String adCover) {
            this.adCover = adCover;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getSdName() {
            return sdName;
        }

        public void setSdName(String sdName) {
            this.sdName = sdName;
        }

        public String getSdPhone() {
            return sdPhone;
        }

        public void setSdPhone(String sdPhone) {
            this.sdPhone = sdPhone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(int likeFlag) {
            this.likeFlag = likeFlag;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getAdviceNum() {
            return adviceNum;
        }

        public void setAdviceNum(int adviceNum) {
            this.adviceNum = adviceNum;
        }

        public int getReportFlag() {
            return reportFlag;
        }

        public void setReportFlag(int reportFlag) {
            this.reportFlag = reportFlag;
        }

        public TestLayoutBean getTestLayoutBean() {
            return testLayoutBean;
        }

        public void setTestLayoutBean(TestLayoutBean testLayoutBean) {
            this.testLayoutBean = testLayoutBean;
        }
    }
}
