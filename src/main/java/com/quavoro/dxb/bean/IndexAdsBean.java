/*
 * Holds one advertisement record, using the fields listed in the class comment, with plain getters
 * and setters and no logic of its own.
 */
package com.quavoro.dxb.bean;

public class IndexAdsBean {

    /**
     * Id : 广告ID
     * Title : 广告名称
     * Intro : 广告说明
     * PicUrl : 广告图片
     * Content : 广告内容（可以为链接）
     * DelFlag : 0 表示否
     * CreateTime : 创建时间
     * CreateMan : 创建人
     */

    private String Id;
    private String Title;
    private String Intro;
    private String PicUrl;
    /**
     * Per the class comment, this field may hold a link instead of plain text, so callers showing
     * it must decide which form they have.
     */
    private String Content;
    /**
     * An int with only 0 given a meaning. This class does not interpret any other value.
     */
    private int DelFlag;
    private String CreateTime;
    private String CreateMan;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public void setCreateMan(String createMan) {
        CreateMan = createMan;
    }
}
