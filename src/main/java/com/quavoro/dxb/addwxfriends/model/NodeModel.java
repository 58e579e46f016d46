package com.quavoro.dxb.addwxfriends.model;

/** The WeChat view-node ids saved for one WeChat version ("sp_key_wx_node_v1"). */
public class NodeModel {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
