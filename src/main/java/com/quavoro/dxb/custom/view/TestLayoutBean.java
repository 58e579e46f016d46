/*
 * Carries one list row type for a multi-item adapter: getItemType returns the constructor's value.
 * The constants run from 0 to 5, with SALES at 3 and ADVERTISING at 4.
 */
package com.quavoro.dxb.custom.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestLayoutBean implements MultiItemEntity {
    public static final int EDIT = 0;
    public static final int CHECK = EDIT + 1;
    public static final int SELECT = EDIT + 2;
    public static final int ADVERTISING = EDIT + 4;
    public static final int SALES = EDIT + 3;
    public static final int ThrowOrder = EDIT + 5;

    private int fieldType;

    public TestLayoutBean(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }
}
