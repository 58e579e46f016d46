package com.quavoro.dxb.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户操作类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CustomerOptionEnum {
}
