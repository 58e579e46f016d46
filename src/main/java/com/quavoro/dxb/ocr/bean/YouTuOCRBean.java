package com.quavoro.dxb.ocr.bean;

import java.util.List;

/** Answer of Youtu's general OCR: one item per line. Field names are the JSON keys. */
public class YouTuOCRBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String itemstring;

        public String getItemstring() {
            return itemstring;
        }
    }
}
