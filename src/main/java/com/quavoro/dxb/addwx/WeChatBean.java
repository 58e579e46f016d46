/*
 * Holds a response envelope of a message, an int status code and a list of configuration records.
 * Each record is a flat set of string settings: UI class names, node ids and node texts, plus a
 * version name and an id. Every accessor here only stores or returns a reference, with no parsing
 * or checks, so any behaviour lives in whoever reads the records.
 */
package com.quavoro.dxb.addwx;

import java.util.List;

public class WeChatBean {

    /**
     * msg and code are kept as delivered. code is a primitive int, so a response that lacks it
     * reads as 0 rather than null, and a caller cannot tell that apart from a real 0.
     */
    private String msg;
    private int code;
    /**
     * This is null when the payload has no data entry. The list reference is stored and returned
     * as is, so edits made through getData() change this bean's own list.
     */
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

    /**
     * One configuration record in which every field is a String, including the Is... entries that
     * read as flags. No boolean or number conversion happens here, so a caller testing them must
     * compare text. Any key missing from the source leaves its field null.
     */
    public static class DataBean {

        /**
         * Field names start with a capital letter, while the accessors follow lower-camel bean
         * naming (field AddFriendNodeText, property addFriendNodeText). A mapper that binds by
         * field therefore sees different names from one that binds through getters and setters,
         * and renaming a field can silently stop it being filled.
         */
        private String AddFriendNodeText;
        private String ContactUIClassName;
        private String DialogUIClassName;
        private String DialogUILeftNodeId;
        private String DialogUIRightNodeId;
        private String DialogUIViewConfirmText;
        private String FTSMainUIClassName;
        private String FindFriendNodeId;
        private String FindMobileListNodeId;
        private String HadBeFriendNodeText;
        private String InputContentNodeId;
        private String IsSearchNodeFindById;
        private String IsSendRequestNodeFindById;
        private String LauncherUIClassName;
        private String SearchNodeIdOrText;
        private String SendRequestNodeIdOrText;
        private String SendRequestUIClassName;
        private String ValidationMessageNodeId;
        /**
         * VersionName and id sit in the same record as the UI settings, so each element of data
         * carries its own pair. Nothing here picks one record out of the list.
         */
        private String VersionName;
        private String id;

        public String getIsSendRequestNodeFindById() {
            return IsSendRequestNodeFindById;
        }

        public void setIsSendRequestNodeFindById(String isSendRequestNodeFindById) {
            IsSendRequestNodeFindById = isSendRequestNodeFindById;
        }

        public String getValidationMessageNodeId() {
            return ValidationMessageNodeId;
        }

        public void setValidationMessageNodeId(String validationMessageNodeId) {
            ValidationMessageNodeId = validationMessageNodeId;
        }

        public String getSendRequestUIClassName() {
            return SendRequestUIClassName;
        }

        public void setSendRequestUIClassName(String sendRequestUIClassName) {
            SendRequestUIClassName = sendRequestUIClassName;
        }

        public String getLauncherUIClassName() {
            return LauncherUIClassName;
        }

        public void setLauncherUIClassName(String launcherUIClassName) {
            LauncherUIClassName = launcherUIClassName;
        }

        public String getFindFriendNodeId() {
            return FindFriendNodeId;
        }

        public void setFindFriendNodeId(String findFriendNodeId) {
            FindFriendNodeId = findFriendNodeId;
        }

        public String getFindMobileListNodeId() {
            return FindMobileListNodeId;
        }

        public void setFindMobileListNodeId(String findMobileListNodeId) {
            FindMobileListNodeId = findMobileListNodeId;
        }

        public String getSendRequestNodeIdOrText() {
            return SendRequestNodeIdOrText;
        }

        public void setSendRequestNodeIdOrText(String sendRequestNodeIdOrText) {
            SendRequestNodeIdOrText = sendRequestNodeIdOrText;
        }

        public String getInputContentNodeId() {
            return InputContentNodeId;
        }

        public void setInputContentNodeId(String inputContentNodeId) {
            InputContentNodeId = inputContentNodeId;
        }

        public String getDialogUIClassName() {
            return DialogUIClassName;
        }

        public void setDialogUIClassName(String dialogUIClassName) {
            DialogUIClassName = dialogUIClassName;
        }

        public String getContactUIClassName() {
            return ContactUIClassName;
        }

        public void setContactUIClassName(String contactUIClassName) {
            ContactUIClassName = contactUIClassName;
        }

        public String getFTSMainUIClassName() {
            return FTSMainUIClassName;
        }

        /**
         * Unlike most setters in this class, the parameter keeps the field's capitalised name. The
         * this. qualifier is what makes the assignment reach the field instead of the parameter.
         */
        public void setFTSMainUIClassName(String FTSMainUIClassName) {
            this.FTSMainUIClassName = FTSMainUIClassName;
        }

        public String getSearchNodeIdOrText() {
            return SearchNodeIdOrText;
        }

        public void setSearchNodeIdOrText(String searchNodeIdOrText) {
            SearchNodeIdOrText = searchNodeIdOrText;
        }

        public String getDialogUILeftNodeId() {
            return DialogUILeftNodeId;
        }

        public void setDialogUILeftNodeId(String dialogUILeftNodeId) {
            DialogUILeftNodeId = dialogUILeftNodeId;
        }

        public String getIsSearchNodeFindById() {
            return IsSearchNodeFindById;
        }

        public void setIsSearchNodeFindById(String isSearchNodeFindById) {
            IsSearchNodeFindById = isSearchNodeFindById;
        }

        public String getAddFriendNodeText() {
            return AddFriendNodeText;
        }

        public void setAddFriendNodeText(String addFriendNodeText) {
            AddFriendNodeText = addFriendNodeText;
        }

        public String getHadBeFriendNodeText() {
            return HadBeFriendNodeText;
        }

        public void setHadBeFriendNodeText(String hadBeFriendNodeText) {
            HadBeFriendNodeText = hadBeFriendNodeText;
        }

        public String getDialogUIViewConfirmText() {
            return DialogUIViewConfirmText;
        }

        public void setDialogUIViewConfirmText(String dialogUIViewConfirmText) {
            DialogUIViewConfirmText = dialogUIViewConfirmText;
        }

        public String getVersionName() {
            return VersionName;
        }

        public void setVersionName(String versionName) {
            VersionName = versionName;
        }

        public String getId() {
            return id;
        }

        /**
         * id is the one lower-case field, so its setter also needs this. to reach the field past
         * the same-named parameter.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getDialogUIRightNodeId() {
            return DialogUIRightNodeId;
        }

        public void setDialogUIRightNodeId(String dialogUIRightNodeId) {
            DialogUIRightNodeId = dialogUIRightNodeId;
        }
    }
}
