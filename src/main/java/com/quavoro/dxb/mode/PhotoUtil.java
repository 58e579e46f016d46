package com.quavoro.dxb.mode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quavoro.dxb.custom.FormatUtil;

import java.io.File;

/**
 * 拍照：照片路径存在 currentPhotoPath，结果以请求码 2 返回
 */
public class PhotoUtil {

    public static final int REQUEST_TAKE_PHOTO = 2;
    public static String currentPhotoPath;
    private static PhotoUtil instance;

    public static PhotoUtil getInstance() {
        if (instance == null) {
            instance = new PhotoUtil();
        }
        return instance;
    }

    public static void takePhoto(Activity activity) {
        File file = new File(Environment.getExternalStorageDirectory(), "JPEG_" + FormatUtil.currentFileTime() + ".jpg");
        currentPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }
}
