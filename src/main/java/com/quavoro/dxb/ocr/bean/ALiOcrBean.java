package com.quavoro.dxb.ocr.bean;

import java.util.List;

/** Answer of the AliCloud general OCR: one entry per recognised word. Field names are the JSON keys. */
public class ALiOcrBean {
    private List<RetBean> ret;

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
