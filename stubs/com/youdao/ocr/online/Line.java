// Plain stand-in for the Youdao OCR SDK (vendor jar, not served), named after YouDaoBean: a line of text in a region.
package com.youdao.ocr.online;

public class Line {
    private String text = "";

    public String getText() {
        return text;
    }
}
