package com.quavoro.dxb.bean;

import java.util.List;

public class WishBean {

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

        private List<WishListBean> wishList;

        public List<WishListBean> getWishList() {
            return wishList;
        }

        public void setWishList(List<WishListBean> wishList) {
            this.wishList = wishList;
        }

        public static class WishListBean {

            private int isRead;

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
