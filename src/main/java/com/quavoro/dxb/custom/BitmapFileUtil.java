package com.quavoro.dxb.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavoro.dxb.wxapi.ShareUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 图片、文件 工具类
 */
public class BitmapFileUtil {

    /**
     * 压缩为 jpg，存到缓存目录下与 filePath 同名的文件
     */
    public static File bitmap2File(Bitmap bitmap, String filePath) {
        File source = new File(filePath);
        if (bitmap == null) {
            return source;
        }
        File file = new File(System.getProperty("java.io.tmpdir"), source.getName());
        return saveBitmap(bitmap, file) ? file : source;
    }

    private static boolean saveBitmap(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * SHA-256，大写十六进制
     */
    public static String encryptSHA256ToString(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * 下载图片并保存到相册
     */
    public static void urlToBitMap(Context context, String url) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, FormatUtil.currentFileTime(), "");
                ToastUtil.showToast(context, uri == null ? "保存失败" : "已保存到相册");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtil.showToast(context, "图片下载失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 下载图片并分享到微信
     */
    public static void urlToBitMapUrl(Context context, String url) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                File file = new File(Environment.getExternalStorageDirectory(), "android/" + FormatUtil.currentFileTime() + ".jpg");
                if (saveBitmap(resource, file)) {
                    ShareUtils.shareWechatFriend(context, file);
                } else {
                    ToastUtil.showToast(context, "文件生成失败，请检查权限是否开启!");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtil.showToast(context, "图片下载失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
