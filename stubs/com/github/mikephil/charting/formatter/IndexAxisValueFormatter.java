// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this app; not the library's code.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
