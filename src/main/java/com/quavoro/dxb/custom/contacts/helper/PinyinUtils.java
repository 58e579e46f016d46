package com.quavoro.dxb.custom.contacts.helper;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（按姓氏读音，如“单”读 shan），结果为小写、无空格。
 */
public class PinyinUtils {

    private static Transliterator surnameTransliterator;

    public static synchronized String getSurnamePinyin(String name) {
        if (name == null) {
            return "";
        }
        if (surnameTransliterator == null) {
            surnameTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
        }
        return surnameTransliterator.transliterate(name).replace(" ", "").toLowerCase();
    }
}
