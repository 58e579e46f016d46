package com.quavoro.dxb.custom.contacts;

import java.util.ArrayList;
import java.util.List;

public class GroupEntity {

    private int groupId;
    private String groupName;
    private List<ContactEntity> contactEntities = new ArrayList<>();

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ContactEntity> getContactEntities() {
        return contactEntities;
    }

    public static class ContactEntity {

        private int contactId;
        private String contactName;
        private String telNumber;

        public void setContactId(int contactId) {
            this.contactId = contactId;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getTelNumber() {
            return telNumber;
        }

        public void setTelNumber(String telNumber) {
            this.telNumber = telNumber;
        }
    }
}
