package com.quavoro.dxb.bean;

import java.util.List;

public class CommentExchangeListBean {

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
        private int userId;
        private String name;
        private String head;
        private String userVIP;
        private String content;
        private String createTime;
        private int likeFlag;
        private int likeNum;
        private int unlikeFlag;
        private int unlikeNum;
        private int type;
        private List<RepliesBean> replies;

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

        public int getUnlikeFlag() {
            return unlikeFlag;
        }

        public void setUnlikeFlag(int unlikeFlag) {
            this.unlikeFlag = unlikeFlag;
        }

        public int getUnlikeNum() {
            return unlikeNum;
        }

        public void setUnlikeNum(int unlikeNum) {
            this.unlikeNum = unlikeNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<RepliesBean> getReplies() {
            return replies;
        }

        public void setReplies(List<RepliesBean> replies) {
            this.replies = replies;
        }

        public static class RepliesBean {

            private int id;
            private int userId;
            private String name;
            private String head;
            private String userVIP;
            private String commenterId;
            private String commenterName;
            private String commenterHead;
            private String commenterVIP;
            private String content;
            private String createTime;
            private int likeFlag;
            private int likeNum;
            private int unlikeFlag;
            private int unlikeNum;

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

            public String getCommenterId() {
                return commenterId;
            }

            public void setCommenterId(String commenterId) {
                this.commenterId = commenterId;
            }

            public String getCommenterName() {
                return commenterName;
            }

            public void setCommenterName(String commenterName) {
                this.commenterName = commenterName;
            }

            public String getCommenterHead() {
                return commenterHead;
            }

            public void setCommenterHead(String commenterHead) {
                this.commenterHead = commenterHead;
            }

            public String getCommenterVIP() {
                return commenterVIP;
            }

            public void setCommenterVIP(String commenterVIP) {
                this.commenterVIP = commenterVIP;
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

            public int getUnlikeFlag() {
                return unlikeFlag;
            }

            public void setUnlikeFlag(int unlikeFlag) {
                this.unlikeFlag = unlikeFlag;
            }

            public int getUnlikeNum() {
                return unlikeNum;
            }

            public void setUnlikeNum(int unlikeNum) {
                this.unlikeNum = unlikeNum;
            }
        }
    }
}
