package com.quavoro.dxb.bean;

import java.util.ArrayList;
import java.util.List;

public class OptimizeDetailsBean {

    private List<String> repetition = new ArrayList<>();
    private List<String> nonlocal = new ArrayList<>();
    private List<String> improper = new ArrayList<>();
    private List<String> claimby = new ArrayList<>();
    private List<String> block = new ArrayList<>();
    private List<String> claim = new ArrayList<>();
    private List<String> sensitivity = new ArrayList<>();
    private Charge charge = new Charge();

    public List<String> getRepetition() {
        return repetition;
    }

    public List<String> getNonlocal() {
        return nonlocal;
    }

    public List<String> getImproper() {
        return improper;
    }

    public List<String> getClaimby() {
        return claimby;
    }

    public List<String> getBlock() {
        return block;
    }

    public List<String> getClaim() {
        return claim;
    }

    public List<String> getSensitivity() {
        return sensitivity;
    }

    public Charge getCharge() {
        return charge;
    }

    public static class Charge {

        private List<String> cmBean = new ArrayList<>();
        private List<String> fxBeans = new ArrayList<>();
        private List<String> khBean = new ArrayList<>();
        private List<String> kwBeans = new ArrayList<>();
        private List<String> tjBeans = new ArrayList<>();

        public List<String> getCmBean() {
            return cmBean;
        }

        public List<String> getFxBeans() {
            return fxBeans;
        }

        public List<String> getKhBean() {
            return khBean;
        }

        public List<String> getKwBeans() {
            return kwBeans;
        }

        public List<String> getTjBeans() {
            return tjBeans;
        }
    }
}
