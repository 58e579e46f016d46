package com.quavoro.dxb.bean;

public class UploadParticularsBean {

    private String title;
    private String name;
    private String type;

    public UploadParticularsBean(String title, String name) {
        this.title = title;
        this.name = name;
    }

    public UploadParticularsBean(String title, String name, String type) {
        this.title = title;
        this.name = name;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
