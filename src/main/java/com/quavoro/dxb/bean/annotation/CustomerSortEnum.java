package com.quavoro.dxb.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户排序类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CustomerSortEnum {
}
