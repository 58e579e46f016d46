/*
 * Background thread that deletes the most recent call-log entry unless it has been marked
 * destroyed. Any failure is swallowed silently.
 */
package com.quavoro.dxb.helper;

import android.content.Context;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.utils.CommenUtils;

public class DelCallHisHelper extends Thread {

    private boolean mIsDestroy;

    public void setDestroy(boolean isDestroy) {
        mIsDestroy = isDestroy;
    }

    @Override
    public void run() {
        super.run();
        // The flag is read only once, when run starts, so setDestroy(true) must come before
        // start().
        if (mIsDestroy) {
            return;
        }
        try {
            Context context = BaseApplication.getInstance().getApplicationContext();
            // 删除最新通话记录
            CommenUtils.deletLastCallLog(context);
        } catch (Exception e) {
        }
    }
}
