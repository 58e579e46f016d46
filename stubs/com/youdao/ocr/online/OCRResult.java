// Plain stand-in for the Youdao OCR SDK (vendor jar, not served; the real names are obfuscated): the result, named after the app's own YouDaoBean (regions, lines, text).
package com.youdao.ocr.online;

import java.util.ArrayList;
import java.util.List;

public class OCRResult {
    private final List<Region> regions = new ArrayList<>();

    public List<Region> getRegions() {
        return regions;
    }
}
