package com.quavoro.dxb.utils;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush tags and alias of this device (action 2 sets the alias to the user's id).
 */
public class JpushUtil {

    public static void addTagOrAlias(Context context, int action, boolean isAlias, String alias, Set<String> tags) {
        if (isAlias) {
            JPushInterface.setAlias(context, action, alias);
        }
    }
}
