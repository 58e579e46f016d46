package com.quavoro.dxb.bean;

import java.util.ArrayList;

/**
 * The older API's answer: {isOk, info, data, datas, type, pagecount}. data holds one item, datas a
 * page of items.
 */
public class NetBean<T, E> {
    private boolean isOk;
    private String info;
    private T data;
    private ArrayList<E> datas;
    private String type;
    private int pagecount;

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ArrayList<E> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<E> datas) {
        this.datas = datas;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
