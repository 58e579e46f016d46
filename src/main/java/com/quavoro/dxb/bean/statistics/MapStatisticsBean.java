package com.quavoro.dxb.bean.statistics;

public class MapStatisticsBean {

    private int call;
    private int answer;
    private long time;
    private int collect;

    public MapStatisticsBean(int call, int answer, long time, int collect) {
        this.call = call;
        this.answer = answer;
        this.time = time;
        this.collect = collect;
    }

    public int getCall() {
        return call;
    }

    public int getAnswer() {
        return answer;
    }

    public long getTime() {
        return time;
    }

    public int getCollect() {
        return collect;
    }
}
