package com.quavoro.dxb.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打卡类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ClockTypeEnum {
}
