package com.quavoro.dxb.ocr.bean;

import java.util.List;

/** Answer of Tencent AI's general OCR: data.item_list, one item per line. Field names are the JSON keys. */
public class TensentOcrBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemListBean> item_list;

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public static class ItemListBean {
            private String itemstring;

            public String getItemstring() {
                return itemstring;
            }
        }
    }
}
