/*
 * One shared instance prepares camera, gallery and crop intents for images stored under ROOT_PATH.
 * It also remembers the current camera and crop file paths between those steps.
 * getTakePhotoIntent, getCropIntent and getCropFileUri each record a new file's absolute path in
 * an instance field. refreshGallery, the getters and the delete methods read those paths later, so
 * the file must be created first. onSaveInstanceState and onRestoreInstanceState copy both paths
 * to and from a Bundle so they survive activity recreation. Cropping runs either through the
 * system crop action or through UCrop, configured by getBaseOption and a CropOptions builder.
 */
package com.quavoro.dxb.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.TimeUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;

/**
 * 图片获取工具，支持拍照，相册，裁剪
 *
 */
public class PhotoHelper {

    private static final String STATE_CAMERA_FILE_PATH = "STATE_CAMERA_FILE_PATH";
    private static final String STATE_CROP_FILE_PATH = "STATE_CROP_FILE_PATH";
    /**
     * Computed once when the class loads. All temporary images go in this directory.
     */
    public static final String ROOT_PATH = FileUtils.getRootPath() + "/tempImage/";

    /**
     * Building the instance creates the directory up front, and each file-creating method checks
     * for it again.
     */
    private PhotoHelper() {
        makeOcrDir();
    }

    /**
     * Holder class: the instance is built on the first getInstance call, and class initialization
     * makes that happen only once, even under concurrent calls.
     */
    private static class SingletonInstance {

        private static final PhotoHelper INSTANCE = new PhotoHelper();
    }

    public static PhotoHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }
    private File mSaveFileDir;

    /**
     * Each path is null until its create method runs, and null again after its delete method runs.
     */
    private String mCameraFilePath;
    private String mCropFilePath;
    private static final String SUFFIX = ".jpg";

    /** 调用拍照的请求吗. */
    public static final int REQUEST_CODE_OPEN_CAMERA = 5001;
    /** 调用相册的请求吗. */
    public static final int REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY = 5002;
    /** 调用裁剪的请求码. */
    public static final int REQUEST_CODE_CROP_IMAGE = 5003;


    /**
     * 创建相机文件保存目录
     */
    private void makeOcrDir() {
        mSaveFileDir = new File(ROOT_PATH);
        // Checked on every file creation, so a directory removed while the app runs is created
        // again.
        if (!mSaveFileDir.exists()) {
            mSaveFileDir.mkdirs();
        }
    }

    /**
     * 获取拍照拍下来的图片存储的文件路径
     */
    private File createCameraFile() {
        makeOcrDir();
        // Names come from the current time in milliseconds, so two files created in the same
        // millisecond get the same path.
        File image = new File(mSaveFileDir, TimeUtils.getNowMills() + SUFFIX);
        mCameraFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Unlike the camera and crop variants, this file's path is not stored, so the getters and
     * delete methods never see it.
     */
    public File createUCropFile() {
        makeOcrDir();
        return new File(mSaveFileDir, TimeUtils.getNowMills() + SUFFIX);
    }

    /**
     * 创建裁剪文件
     */
    private File createCropFile() {
        makeOcrDir();
        File image = new File(mSaveFileDir, TimeUtils.getNowMills() + SUFFIX);
        mCropFilePath = image.getAbsolutePath();
        return image;
    }

    public Intent getChooseSystemGalleryIntent() {
        final Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 授予URI读写权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // SDK_INT > M means API 24 and up. The flags let the receiving app read and write the
            // URIs it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        return intent;
    }

    public void cropImageByUCrop(UCrop.Options options, Activity activity, CropOptions cropOptions) {
        // Starts UCrop for a result with REQUEST_CODE_CROP_IMAGE. Source, destination and maximum
        // output size come from cropOptions, while look and compression come from options.
        UCrop.of(cropOptions.getmSrcUri(), cropOptions.getmDestUri())
                .withOptions(options)
                .withMaxResultSize(cropOptions.getmMaxOutWidth(), cropOptions.getmMaxOutHeight())
                .start(activity, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * 获取启动相机的意图
     *
     * @throws Exception
     */
    public Intent getTakePhotoIntent() throws Exception {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a newly created file whose path is recorded, so getCameraFilePath
        // and refreshGallery refer to this photo afterwards.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createFileUri(createCameraFile()));
        return intent;
    }

    /**
     * 刷新相册，
     * 否则新建的图片无法在相册中显示
     */
    public void refreshGallery() {
        // Only the camera file is sent to the media scanner. Crop files are never scanned here.
        String filePath = "";
        if (!TextUtils.isEmpty(mCameraFilePath)) {
            filePath = mCameraFilePath;
        }
        // Nothing is sent if no camera file was created or if it was already deleted.
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = createFileUri(new File(filePath));
            intent.setData(uri);
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    public void deleteCameraFile() {
        deleteFile(mCameraFilePath);
        // The path is cleared after the delete, so a second call or refreshGallery then does
        // nothing.
        mCameraFilePath = null;

    }

    public void deleteCropFile() {
        deleteFile(mCropFilePath);
        mCropFilePath = null;
    }

    private void deleteFile(String filePath) {
        // Null or empty paths are skipped, and the result of delete is ignored.
        if (!TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
        }
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public String getCropFilePath() {
        return mCropFilePath;
    }

    public Uri getCameraFileUri() {
        // Uses the stored camera path without creating a file, so it depends on an earlier
        // getTakePhotoIntent or restore.
        return FileUtils.getUriForFile(FileUtils.getFileByPath(mCameraFilePath));
    }

    public Uri getCropFileUri() {
        // Each call creates a new crop file and overwrites mCropFilePath, so call it once per crop
        // and reuse the URI.
        return FileUtils.getUriForFile(createCropFile());
    }

    /**
     * 获取启动裁剪的意图
     *
     * @param filePath 要裁剪的图片路径
     * @throws IOException
     */
    public Intent getCropIntent(String filePath) throws IOException {
        // 调用系统裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The input URI comes from FileUtils.getUriForFile, while the output below uses a plain
        // file URI.
        intent.setDataAndType(createFileUri(new File(filePath)), "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", true);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        // Creating the output file here also records mCropFilePath for getCropFilePath and
        // deleteCropFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createCropFile()));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * 创建一个共享文件，客户端通过URI访问
     */
    public static Uri createFileUri(File file) {
        return FileUtils.getUriForFile(file);
    }

    /**
     * 当内存不足时，activity会被销毁，恢复相册的预加载路径
     */
    public static void onRestoreInstanceState(PhotoHelper instance, Bundle savedInstanceState) {
        // Does nothing if either argument is null. The keys match those written by
        // onSaveInstanceState.
        if (null != instance && null != savedInstanceState) {
            instance.mCameraFilePath = savedInstanceState.getString(STATE_CAMERA_FILE_PATH);
            instance.mCropFilePath = savedInstanceState.getString(STATE_CROP_FILE_PATH);
        }
    }

    /**
     * 当内存不足时，activity会被销毁，保存下相册的预加载路径
     */
    public static void onSaveInstanceState(PhotoHelper instance, Bundle outState) {
        if (null != instance && null != outState) {
            // Both paths are saved, null or not, so a restore brings back exactly the state at
            // save time.
            outState.putString(STATE_CAMERA_FILE_PATH, instance.mCameraFilePath);
            outState.putString(STATE_CROP_FILE_PATH, instance.mCropFilePath);
        }
    }

    public static UCrop.Options getBaseOption(Context context) {
        UCrop.Options options = new UCrop.Options();
        // The same SCALE value is passed for all three tab arguments.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.SCALE, UCropActivity.SCALE);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Quality 100 is the top of the JPEG range, so the cropped image is saved with the least
        // compression loss.
        options.setCompressionQuality(100);

        options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.colorPrimary));
        options.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));

        return options;
    }

    /**
     * Fluent holder: every setter returns this, so a crop request can be built in one chain and
     * passed to cropImageByUCrop.
     */
    public static class CropOptions{
        private Uri mSrcUri;
        private Uri mDestUri;
        private int mMaxOutWidth;
        private int mMaxOutHeight;

        public Uri getmSrcUri() {
            return mSrcUri;
        }

        public CropOptions setmSrcUri(Uri mSrcUri) {
            this.mSrcUri = mSrcUri;
            return this;
        }

        public Uri getmDestUri() {
            return mDestUri;
        }

        public CropOptions setmDestUri(Uri mDestUri) {
            this.mDestUri = mDestUri;
            return this;
        }

        public int getmMaxOutWidth() {
            return mMaxOutWidth;
        }

        public CropOptions setmMaxOutWidth(int mMaxOutWidth) {
            this.mMaxOutWidth = mMaxOutWidth;
            return this;
        }

        public int getmMaxOutHeight() {
            return mMaxOutHeight;
        }

        public CropOptions setmMaxOutHeight(int mMaxOutHeight) {
            this.mMaxOutHeight = mMaxOutHeight;
            return this;
        }
    }
}
