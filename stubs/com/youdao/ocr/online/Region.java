// Plain stand-in for the Youdao OCR SDK (vendor jar, not served), named after YouDaoBean: a text region of a result.
package com.youdao.ocr.online;

import java.util.ArrayList;
import java.util.List;

public class Region {
    private final List<Line> lines = new ArrayList<>();

    public List<Line> getLines() {
        return lines;
    }
}
