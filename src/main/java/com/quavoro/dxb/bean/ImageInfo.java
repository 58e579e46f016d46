/*
 * Wraps an image source held as a plain Object, so either a path or a resource id fits, together
 * with an optional text property and a TestLayoutBean.
 */
package com.quavoro.dxb.bean;

import com.quavoro.dxb.custom.view.TestLayoutBean;

public class ImageInfo {

    /**
     * Because this is typed Object, nothing checks what is stored, and a reader has to test the
     * runtime type before using it.
     */
    private Object imagePathOrResId;
    private String property;
    private TestLayoutBean testLayoutBean;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public TestLayoutBean getTestLayoutBean() {
        return testLayoutBean;
    }

    public void setTestLayoutBean(TestLayoutBean testLayoutBean) {
        this.testLayoutBean = testLayoutBean;
    }

    public Object getImagePathOrResId() {
        return imagePathOrResId;
    }

    public void setImagePathOrResId(Object imagePathOrResId) {
        this.imagePathOrResId = imagePathOrResId;
    }

    /**
     * This constructor leaves property and testLayoutBean null.
     */
    public ImageInfo(Object imagePathOrResId) {
        this.imagePathOrResId = imagePathOrResId;
    }

    public ImageInfo(Object imagePathOrResId, String property, TestLayoutBean testLayoutBean) {
        this.imagePathOrResId = imagePathOrResId;
        this.property = property;
        this.testLayoutBean = testLayoutBean;
    }

    /**
     * Prints only the image source; property and testLayoutBean are left out of the text.
     */
    @Override
    public String toString() {
        return "ImageInfo{" +
                "imagePathOrResId=" + imagePathOrResId +
                '}';
    }
}
