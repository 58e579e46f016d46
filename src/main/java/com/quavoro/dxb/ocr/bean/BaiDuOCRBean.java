package com.quavoro.dxb.ocr.bean;

import java.util.List;

/** Answer of Baidu's general OCR: one entry per recognised line. Field names are the JSON keys. */
public class BaiDuOCRBean {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
