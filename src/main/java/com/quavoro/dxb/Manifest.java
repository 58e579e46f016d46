/*
 * Exposes the JPush message permission name as a string constant.
 */
package com.quavoro.dxb;

/**
 * JPush 自定义权限声明
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.quavoro.dxb.permission.JPUSH_MESSAGE";
    }
}
