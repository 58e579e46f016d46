package com.quavoro.dxb.bean;

/**
 * The numbers read from one mail's attachment; mpid is the attachment's part number.
 */
public class AttachmentDTO {
    private int mpid;
    private StringBuilder datas;

    public int getMpid() {
        return mpid;
    }

    public void setMpid(int mpid) {
        this.mpid = mpid;
    }

    public StringBuilder getDatas() {
        return datas;
    }

    public void setDatas(StringBuilder datas) {
        this.datas = datas;
    }
}
