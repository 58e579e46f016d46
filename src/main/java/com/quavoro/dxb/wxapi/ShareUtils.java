package com.quavoro.dxb.wxapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;

import java.io.File;

public class ShareUtils {

    /**
     * 文件分享给微信好友
     */
    public static void shareWechatFriend(Context context, File file) {
        if (!file.exists()) {
            ToastUtil.showToast(context, "文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("*/*");
        // WeChat reads the file through the app's FileProvider.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, ParamConstant.FILE_PROVIDER_AUTHORITY, file));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "未发现微信，请安装后再试");
        }
    }
}
