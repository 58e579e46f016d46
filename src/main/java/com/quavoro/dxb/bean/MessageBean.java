package com.quavoro.dxb.bean;

import java.util.List;

public class MessageBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int type;
            private int state;
            private int fromUserId;
            private String fromUserName;
            private String fromUserHead;
            private String content;
            private String createTime;
            private int toId;
            private String toType;
            private String toContent;
            private String toImage;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(int fromUserId) {
                this.fromUserId = fromUserId;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public String getFromUserHead() {
                return fromUserHead;
            }

            public void setFromUserHead(String fromUserHead) {
                this.fromUserHead = fromUserHead;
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

            public int getToId() {
                return toId;
            }

            public void setToId(int toId) {
                this.toId = toId;
            }

            public String getToType() {
                return toType;
            }

            public void setToType(String toType) {
                this.toType = toType;
            }

            public String getToContent() {
                return toContent;
            }

            public void setToContent(String toContent) {
                this.toContent = toContent;
            }

            public String getToImage() {
                return toImage;
            }

            public void setToImage(String toImage) {
                this.toImage = toImage;
            }
        }
    }
}
