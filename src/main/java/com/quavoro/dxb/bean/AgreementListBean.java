/*
 * Carries a response made of a message, an int status code and a single data object whose fields
 * are all strings, most under short lower-case names and two under capitalised ones. The accessors
 * only store and return references, so data is either one object or null.
 */
package com.quavoro.dxb.bean;

public class AgreementListBean {

    private String msg;
    private int code;
    /**
     * This is a single object, not a list. It is null when the payload has no data entry, so code
     * reading any of its texts has to check it first.
     */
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

        private String policy;
        private String bonusDetail;
        /**
         * TariffDescription and UserAgreement keep capitalised field names, and their setters
         * reuse those names as parameters, so this. is needed to assign them. Renaming either
         * field changes the name that a field-bound mapper looks for.
         */
        private String TariffDescription;
        private String UserAgreement;
        private String dsfxxgxqd;
        private String dxbpzdr;
        private String dxbwxdr;
        private String dxbkhjc;
        private String grxxsjqd;

        public String getDsfxxgxqd() {
            return dsfxxgxqd;
        }

        public void setDsfxxgxqd(String dsfxxgxqd) {
            this.dsfxxgxqd = dsfxxgxqd;
        }

        public String getGrxxsjqd() {
            return grxxsjqd;
        }

        public void setGrxxsjqd(String grxxsjqd) {
            this.grxxsjqd = grxxsjqd;
        }

        public String getBonusDetail() {
            return bonusDetail;
        }

        public void setBonusDetail(String bonusDetail) {
            this.bonusDetail = bonusDetail;
        }

        public String getTariffDescription() {
            return TariffDescription;
        }

        public void setTariffDescription(String TariffDescription) {
            this.TariffDescription = TariffDescription;
        }

        public String getUserAgreement() {
            return UserAgreement;
        }

        public void setUserAgreement(String UserAgreement) {
            this.UserAgreement = UserAgreement;
        }

        public String getDxbpzdr() {
            return dxbpzdr;
        }

        public void setDxbpzdr(String dxbpzdr) {
            this.dxbpzdr = dxbpzdr;
        }

        public String getDxbwxdr() {
            return dxbwxdr;
        }

        public void setDxbwxdr(String dxbwxdr) {
            this.dxbwxdr = dxbwxdr;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getDxbkhjc() {
            return dxbkhjc;
        }

        public void setDxbkhjc(String dxbkhjc) {
            this.dxbkhjc = dxbkhjc;
        }
    }
}
