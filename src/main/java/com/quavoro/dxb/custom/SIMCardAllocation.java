package com.quavoro.dxb.custom;

import android.content.Context;

/**
 * 双卡拨号：各厂商指定卡槽的 Intent 参数名
 */
public class SIMCardAllocation {

    public static final String[] dualSimTypes = {"subscription", "Subscription",
            "com.android.phone.extra.slot", "phone", "com.android.phone.DialingMode",
            "simId", "simnum", "phone_type", "simSlot"};

    private Context mContext;

    public SIMCardAllocation(Context context) {
        this.mContext = context;
    }
}
