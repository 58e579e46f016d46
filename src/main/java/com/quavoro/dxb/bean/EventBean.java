package com.quavoro.dxb.bean;

/**
 * EventBus event: a code saying what happened, with optional data.
 */
public class EventBean<T> {

    private int code;
    private T data;

    public EventBean(int code) {
        this.code = code;
    }

    public EventBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** A flag as the data, whatever T says (the receiver reads it as a Boolean). */
    @SuppressWarnings("unchecked")
    public void setData(boolean flag) {
        this.data = (T) Boolean.valueOf(flag);
    }
}
