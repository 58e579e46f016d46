/*
 * Limits an EditText to one decimal digit by checking each edit before it is applied.
 */
package com.quavoro.dxb.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制EditText只能输入一位小数
 */
public class MInputFilter implements InputFilter {
    //允许的小数位数
    private static final int DECIMAL_DIGITS = 1;

    public MInputFilter() {
        super();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        // Typing a dot into an empty field inserts "0." instead.
        if (source.equals(".") && dest.toString().length() == 0) {
            return "0.";
        }
        if (dest.toString().contains(".")) {
            int index = dest.toString().indexOf(".");
            //获取小数点位数
            String substring = dest.toString().substring(index);
            // With "3.5" and the cursor at 3, the tail ".5" has length 2, so returning "" discards
            // the edit. An edit before the dot is still allowed. Returning null keeps the input
            // unchanged.
            if (dstart > index && substring.length() == (DECIMAL_DIGITS + 1)) {
                return "";
            }
        }
        return null;
    }
}
