/*
 * Pairs one ListExchangeTop.DataBean with a TestLayoutBean so both travel as a single item. It
 * holds the references it is given, without copying or null checks.
 */
package com.quavoro.dxb.bean;

import com.quavoro.dxb.custom.view.TestLayoutBean;

public class ListExchangeTopData {
    private ListExchangeTop.DataBean dataBeans;
    private TestLayoutBean testLayoutBean;

    /**
     * Both arguments are required by position, but either may be null.
     */
    public ListExchangeTopData(ListExchangeTop.DataBean dataBeans, TestLayoutBean testLayoutBean) {
        this.dataBeans = dataBeans;
        this.testLayoutBean = testLayoutBean;
    }

    public TestLayoutBean getTestLayoutBean() {
        return testLayoutBean;
    }

    public void setTestLayoutBean(TestLayoutBean testLayoutBean) {
        this.testLayoutBean = testLayoutBean;
    }

    public ListExchangeTop.DataBean getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(ListExchangeTop.DataBean dataBeans) {
        this.dataBeans = dataBeans;
    }

}
