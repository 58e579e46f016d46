package com.quavoro.dxb.ocr.bean;

import java.util.List;

/** Answer of Youdao's OCR: result.regions, each with its lines. Field names are the JSON keys. */
public class YouDaoBean {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private List<RegionsBean> regions;

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public static class RegionsBean {
            private List<LinesBean> lines;

            public List<LinesBean> getLines() {
                return lines;
            }

            public static class LinesBean {
                private String text;

                public String getText() {
                    return text;
                }
            }
        }
    }
}
