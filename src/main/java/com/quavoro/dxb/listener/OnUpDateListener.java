/*
 * Single hook that receives a VersionModel when an update starts.
 */
package com.quavoro.dxb.listener;

import com.quavoro.dxb.bean.VersionModel;

public interface OnUpDateListener {
    void onStartUpdate(VersionModel versionModel);
}
