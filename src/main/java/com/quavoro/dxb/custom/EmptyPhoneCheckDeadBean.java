package com.quavoro.dxb.custom;

import java.util.List;

public class EmptyPhoneCheckDeadBean {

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

        private List<CmBean> cm;
        private List<FxBean> fx;
        private List<KhBean> kh;
        private List<KwBean> kw;
        private List<TjBean> tj;

        public List<CmBean> getCm() {
            return cm;
        }

        public void setCm(List<CmBean> cm) {
            this.cm = cm;
        }

        public List<FxBean> getFx() {
            return fx;
        }

        public void setFx(List<FxBean> fx) {
            this.fx = fx;
        }

        public List<KhBean> getKh() {
            return kh;
        }

        public void setKh(List<KhBean> kh) {
            this.kh = kh;
        }

        public List<KwBean> getKw() {
            return kw;
        }

        public void setKw(List<KwBean> kw) {
            this.kw = kw;
        }

        public List<TjBean> getTj() {
            return tj;
        }

        public void setTj(List<TjBean> tj) {
            this.tj = tj;
        }

        public static class CmBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class FxBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class KhBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class KwBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class TjBean {

            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
