package com.quavoro.dxb.group.bean;

/** Answer of the AliCloud number-location query; type is the carrier's Chinese name, set by the app. */
public class ALiBaBaTelLocBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isp;
        private String type;

        public String getIsp() {
            return isp;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
