/*
 * Empty marker annotation; source retention means the compiler discards it.
 */
package com.quavoro.dxb.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HelpEnum {
}
