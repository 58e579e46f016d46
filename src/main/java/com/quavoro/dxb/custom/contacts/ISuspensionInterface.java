/*
 * Declares the two methods an indexed item supplies: the text it is indexed by and the
 * isShowSuspension flag.
 */
package com.quavoro.dxb.custom.contacts;

public interface ISuspensionInterface {

    /**
     * @return 需要索引的字段
     */
    String getSuspensionTag();

    boolean isShowSuspension();
}
