/*
 * Turns a photo into a list of phone numbers: by launch type it opens the gallery or camera, gets
 * the picture cropped, runs OCR and lets the user edit the recognized numbers. Picker, camera and
 * crop results arrive in onActivityResult. With the stored fix-mode flag on, cropping happens in
 * the in-page CropImageView and the crop_iv button starts it; otherwise PhotoHelper's crop intent
 * is used. Both paths end in afterCrop, which compresses and Base64-encodes the image on a
 * MyAsyncTask and hands it to doOCR. doOCR picks a helper by method number, updates a persisted
 * failure counter and opens the result dialog, whose confirm button reports the numbers through
 * afterTelInput.
 */
package com.quavoro.dxb.ocr;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.PhotoHelper;
import com.quavoro.dxb.listener.AfterInputTel;
import com.quavoro.dxb.ocr.croper.CropImageView;
import com.quavoro.dxb.ocr.helper.AliOCRHelper;
import com.quavoro.dxb.ocr.helper.BaiDuOCRHelper;
import com.quavoro.dxb.ocr.helper.BaseDoOCRHelper;
import com.quavoro.dxb.ocr.helper.IOnCompleteListener;
import com.quavoro.dxb.ocr.helper.TCloudOcrHelper;
import com.quavoro.dxb.ocr.helper.TensentOcrHelper;
import com.quavoro.dxb.ocr.helper.YouDaoHelper;
import com.quavoro.dxb.ocr.helper.YouTuOcrHelper;
import com.quavoro.dxb.ocr.util.Base64Util;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ParseUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.widget.TitlebarView;
import com.quavoro.dxb.work.DataInitWorker;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

public class OcrActivity extends AfterInputTel {

    public static final String ACTION_TYPE = "action_type";
    public static final int CAMERA = 1;
    public static final int ALBUM = 2;
    /**
     * Filled only by the result dialog's confirm button: null when the edited text is empty,
     * otherwise the text split on newlines.
     */
    public static List<String> result;//返回结果
    private PhotoHelper mPhotoHelper;
    private String mCurrentPhotoPath;
    private MyAsyncTask mOcrTask;
    private int mActionType;//启动类型(拍照还是选择相册)
    /**
     * Read from the "is_use_ocr_fix_mode" preference in initView; true routes picked or captured
     * images into mCropImageView, false sends them to the external crop intent.
     */
    private boolean mIsOcrFixMode;
    private AlertDialog mAlertDialog;
    private android.app.AlertDialog mFailDialog;
    private String telNum;//识别出来的号码
    /**
     * Stays -1 when the launching bundle has no "base_common_event_code", which makes
     * setFinishData use the one-argument afterTelInput overload.
     */
    private int mEventCode;//发送事件码

    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        // A missing key yields 0, which matches neither ALBUM nor CAMERA, so initData then opens
        // nothing.
        mActionType = savedInstanceState.getInt(ACTION_TYPE);//启动类型
        mEventCode = savedInstanceState.getInt("base_common_event_code", -1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @BindView(R.id.title_view)
    TitlebarView mTitleView;
    @BindView(R.id.crop_iv)
    ImageView mCropIv;
    @BindView(R.id.image)
    CropImageView mCropImageView;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The crop button and title bar are shown only in fix mode; in the other mode the external
        // crop screen supplies its own controls.
        mIsOcrFixMode = mSPUtils.getBoolean("is_use_ocr_fix_mode");
        mTopView.setVisibility(View.GONE);
        mCropIv.setVisibility(mIsOcrFixMode ? View.VISIBLE : View.GONE);
        mTitleView.setVisibility(mIsOcrFixMode ? View.VISIBLE : View.GONE);
        mTitleView.setLeftString("裁剪").setRightIcon(R.drawable.icon_rotate)
                .setIRightViewClickListener(new TitlebarView.IRightViewClickListener() {
                    @Override
                    public void onRightViewClick(TextView centerTextView) {
                        // Each tap on the right icon turns the image a further 90 degrees before
                        // cropping.
                        mCropImageView.rotateImage(90);
                    }
                })
                .setILeftViewClickListener(new TitlebarView.ILeftViewClickListener() {
                    @Override
                    public void onLeftViewClick(TextView centerTextView) {
                        onBackPressed();
                    }
                });
        StatusBarUtil.setPaddingSmart(this, mTitleView);
        StatusBarUtil.setPaddingSmart(this, mCropIv);

        // On recreation the type is forced to 0 so initData does not open the gallery or camera a
        // second time; the pending result is still delivered to onActivityResult.
        if (savedInstanceState != null) {
            mActionType = 0;
        }
        initData();
    }

    private void initData() {
        mCropImageView.setAutoZoomEnabled(false);//禁止自动缩放
        mCropImageView.setGuidelines(CropImageView.Guidelines.ON);
        mCropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        // The CropResult argument is ignored; the cropped file is read back from the path
        // PhotoHelper gave to saveCroppedImageAsync in startCrop.
        mCropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                afterCrop(mPhotoHelper.getCropFilePath());
            }
        });
        mCropImageView.setOnSetImageUriCompleteListener(new CropImageView.OnSetImageUriCompleteListener() {
            @Override
            public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {

            }
        });


        mPhotoHelper = PhotoHelper.getInstance();
        // Each launch type uses its own request code, which onActivityResult uses to decide how
        // the returned image is handled.
        if (mActionType == ALBUM) {
            //打开系统图库
            startActivityForResult(
                    Intent.createChooser(mPhotoHelper.getChooseSystemGalleryIntent(),
                            "选择图片"),
                    PhotoHelper.REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY);
        } else if (mActionType == CAMERA) {
            //打开拍照
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), PhotoHelper.REQUEST_CODE_OPEN_CAMERA);
            } catch (Exception e) {
                // If the camera cannot be opened, only a toast is shown and the activity stays
                // open with no image.
                e.printStackTrace();
                ToastUtils.showShort("打开相机错误");
            }
        }
    }

    @OnClick(R.id.crop_iv)
    void ontCropClick(View v) {
        startCrop();
    }

    private void startCrop() {
        // The crop view and title are hidden while the JPEG (quality 90) is written to the crop
        // file URI; when saving finishes, the listener set in initData calls afterCrop.
        showProgressDialog("扫描中");
        setViewVis(false);
        mCropImageView.saveCroppedImageAsync(mPhotoHelper.getCropFileUri(), Bitmap.CompressFormat.JPEG, 90);
    }

    /**
     * Visibility is changed only when it differs from the target state, so repeated calls have no
     * extra effect.
     */
    private void setViewVis(boolean vis) {
        if (vis) {
            if (mCropImageView.getVisibility() != View.VISIBLE) {
                mCropImageView.setVisibility(View.VISIBLE);
            }
            if (mTitleView.getVisibility() != View.VISIBLE) {
                mTitleView.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != mCropImageView.getVisibility()) {
                mCropImageView.setVisibility(View.GONE);
            }
            if (View.GONE != mTitleView.getVisibility()) {
                mTitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        // Any non-OK result, such as the user backing out of the picker, camera or crop screen,
        // closes the activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoHelper.REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY:
                    if (mIsOcrFixMode) {
                        setViewVis(true);
                        mCropImageView.setImageUriAsync(data.getData());
                    } else {
                        // The content URI is turned into a file path because the external crop
                        // intent is built from a path.
                        path = PathUtils.getPath(this, data.getData());
                        goCropActivity(path);
                    }
                    break;
                case PhotoHelper.REQUEST_CODE_OPEN_CAMERA:
                    if (mIsOcrFixMode) {
                        setViewVis(true);
                        mCropImageView.setImageUriAsync(mPhotoHelper.getCameraFileUri());
                    } else {
                        path = mPhotoHelper.getCameraFilePath();
                        goCropActivity(path);
                    }
                    // The gallery refresh runs in both modes after a photo is taken.
                    if (mPhotoHelper != null) {
                        mPhotoHelper.refreshGallery();
                    }
                    break;
                case PhotoHelper.REQUEST_CODE_CROP_IMAGE:
                    afterCrop(mPhotoHelper.getCropFilePath());
                    break;
                default:
                    // Request codes this screen did not issue end the activity.
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Without a crop app, the uncropped image path goes straight to afterCrop; any other launch
     * error deletes the camera and crop files and closes the screen.
     */
    private void goCropActivity(String path) {
        try {
            startActivityForResult(mPhotoHelper.getCropIntent(path),
                    PhotoHelper.REQUEST_CODE_CROP_IMAGE);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                afterCrop(path);
            } else {
                mPhotoHelper.deleteCameraFile();
                mPhotoHelper.deleteCropFile();
                ToastUtils.showShort("裁剪发生错误！");
                finish();
            }
        }
    }

    private void afterCrop(String cropFilePath) {
        // Any earlier OCR task is cancelled first so that only the latest crop reaches doOCR.
        cancleTask(mOcrTask);
        mCurrentPhotoPath = cropFilePath;
        // An empty path or a missing file ends the activity before any background work starts.
        if (DataUtils.isEmpty(mCurrentPhotoPath)
                || !FileUtils.isFileExists(mCurrentPhotoPath)) {
            ToastUtils.showShort("裁剪图片无效，请换张照片重试！");
            finish();
            return;
        }
        mOcrTask = new MyAsyncTask();
        mOcrTask.init(this)
                        .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                            @Override
                            public void onPreExecute() {
                                showProgressDialog("扫描中");
                            }

                            @Override
                            public void onProgressUpdate(Object[] values) {

                            }

                            @Override
                            public String[] doInBackground(Object[] params) {
                                // Slot 0 holds the OCR method number used by doOCR, slot 1 the
                                // Base64 image, and slot 2 the configured method; an empty slot 1
                                // marks failure for onPostExecute.
                                String[] array = new String[]{"", "", ""};
                                Bitmap bitmap = null;
                                try {
                                    File imgFile = new File(mCurrentPhotoPath);
                                    // The current time in milliseconds names the compressed file
                                    // written under PhotoHelper.ROOT_PATH.
                                    String fileName = TimeUtils.getNowMills() + "";
                                    if (!imgFile.exists()) {
                                        return array;
                                    }
                                    final int configOCR =
                                            ParseUtils.parseInt(DaoUtils.getTableStoreDao().getValue(10L));
                                    array[2] = "" + configOCR;
                                    int failedCount = mSPUtils.getInt("ocr_method_failed_count_v4.2.2-2", 0);
                                    // After two failures without a success in between, method 6
                                    // replaces the configured one; a success in doOCR resets the
                                    // counter to 0.
                                    if (failedCount >= 2) {
                                        array[0] = 6 + "";
                                    } else {
                                        array[0] = "" + configOCR;
                                    }
                                    // The image is first scaled to fit 2048 x 2048 at quality 80,
                                    // then compressed again in memory at quality 100 for encoding.
                                    bitmap = new com.nanchen.compresshelper.CompressHelper.Builder(OcrActivity.this)
                                            .setQuality(80)
                                            .setMaxWidth(2048.0f)
                                            .setMaxHeight(2048.0f)
                                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                            .setDestinationDirectoryPath(PhotoHelper.ROOT_PATH)
                                            .setFileName(fileName)
                                            .build().compressToBitmap(imgFile);
                                    int quality = 100;
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                    String imgStr = Base64Util.encode(byteArrayOutputStream.toByteArray());
                                    // lower the JPEG quality until the Base64 text is at most 1.4 MB
                                    while (imgStr.length() > 1.4 * 1024 * 1024) {
                                        // Qualities tried are 90, 80, 70, 60, 50 and 40; when
                                        // quality reaches 30 the loop stops before compressing, so
                                        // a string still over the limit of 1,468,006.4 characters
                                        // at quality 40 is kept.
                                        quality -= 10;
                                        if (quality <= 30) {
                                            break;
                                        }
                                        byteArrayOutputStream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                                        imgStr = Base64Util.encode(byteArrayOutputStream.toByteArray());
                                    }
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                    }
                                    // The bitmap is already recycled here, which is fine because
                                    // only the encoded string is returned.
                                    array[1] = imgStr;
                                    return array;
                                } catch (Exception e) {
                                    if (bitmap != null) {
                                        bitmap.recycle();
                                    }
                                    return array;
                                }
                            }

                            @Override
                            public void onPostExecute(Object o) {
                                String[] images = (String[]) o;
                                // On failure the progress dialog is closed and dialog("") shows
                                // the import-failed prompt instead of the result dialog.
                                if (DataUtils.isEmpty(images) || TextUtils.isEmpty(images[1])) {
                                    hideProgressDialog();
                                    images[1] = "";
                                    dialog("");
                                    return;
                                }
                                doOCR(images);
                            }
                        }).execute();
    }

    private void doOCR(String[] strings) {
        // An empty method number falls back to method 0.
        if (TextUtils.isEmpty(strings[0])) strings[0] = "0";
        BaseDoOCRHelper mOcrHelper;
        // Methods 1, 4 and any unknown number all use YouTuOcrHelper.
        switch (Integer.valueOf(strings[0])) {
            case 0:
                mOcrHelper = new TensentOcrHelper();
                break;
            case 1:
                mOcrHelper = new YouTuOcrHelper();
                break;
            case 2:
                mOcrHelper = new AliOCRHelper();
                break;
            case 3:
                mOcrHelper = new YouDaoHelper();
                break;
            case 4:
                mOcrHelper = new YouTuOcrHelper();
                break;
            case 5:
                mOcrHelper = new BaiDuOCRHelper();
                // With no stored token, method 5 queues a token request in the background and
                // still calls doOCR right away.
                if (TextUtils.isEmpty(mSPUtils.getString("ocr_baidu_token"))) {
                    getBaiDuToken();
                }
                break;
            case 6:
                mOcrHelper = new TCloudOcrHelper();
                break;
            default:
                mOcrHelper = new YouTuOcrHelper();
                break;
        }
        mOcrHelper.doOCR(strings[1], mTag, new IOnCompleteListener() {
            @Override
            public void onSuccess(String result) {
                // A success clears the failure counter that can force method 6 in afterCrop.
                mSPUtils.put("ocr_method_failed_count_v4.2.2-2", 0);
                if (TextUtils.isEmpty(result)) result = "";
                StringBuilder stringBuilder = new StringBuilder();
                // Each line is reduced with RegexUtils.getPhone, the pieces are joined with no
                // separator, and the whole string is passed through getPhone once more.
                String[] split = result.split("\n");
                for (int i = 0; i < split.length; i++) {
                    String phone = RegexUtils.getPhone(split[i]);
                    stringBuilder.append(phone);
                }
                result = RegexUtils.getPhone(stringBuilder.toString());
                hideProgressDialog();
                dialog(result);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Each failure adds one to the counter; at 2 the next run in afterCrop switches to
                // method 6.
                int failedCount = mSPUtils.getInt("ocr_method_failed_count_v4.2.2-2", 0);
                mSPUtils.put("ocr_method_failed_count_v4.2.2-2", failedCount + 1);
                hideProgressDialog();
                dialog("");
            }
        });
    }

    private void getBaiDuToken() {
        // Queues DataInitWorker with work_task_name "get_baidu_token" under a CONNECTED
        // constraint; the token arrives later, not in this call.
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data input = new Data.Builder().putString("work_task_name", "get_baidu_token").build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DataInitWorker.class)
                .setConstraints(constraints)
                .setInputData(input)
                .build();
        WorkManager.getInstance().enqueue(request);
    }

    private int getResultNum(String result) {
        // Counts non-empty lines: "a\n\nb" gives 2, and "" gives 0 because split returns a single
        // empty string.
        String[] split = result.split("\\n");

        int num = 0;
        int length = split != null ? split.length : 0;
        for (int i = 0; i < length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                num++;
            }
        }
        return num;
    }

    //弹出dialog 提示识别
    private void dialog(String str) {
        // Any dialog still showing is dismissed before a new one is built.
        cancleAlertDialog();
        // No dialog is built once the activity is finishing or destroyed, as happens when an OCR
        // callback arrives late.
        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BDAlertDialog);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_ocr_result_layout, null);
            EditText et_tel_result = view.findViewById(R.id.et_tel_result);
            final TextView tv_tel_num = view.findViewById(R.id.tv_tel_num);
            et_tel_result.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit runs the text through RegexUtils.getPhone and stores it in
                    // telNum, so the confirm button returns the filtered text, not the raw input.
                    OcrActivity.this.telNum = RegexUtils.getPhone(s.toString());
                    int num = getResultNum(telNum);
                    setPhoneNum(tv_tel_num, num);
                }
            });


            // The count and the edit box are filled from the OCR result; setText also fires the
            // watcher above.
            telNum = str;
            int resultNum = getResultNum(telNum);
            setPhoneNum(tv_tel_num, resultNum);
            et_tel_result.setText(telNum);

            builder.setView(view);
            builder.setTitle("识别结果");
            //ok
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty result is passed on as null, not as an empty list.
                    if (DataUtils.isEmpty(telNum)) {
                        result = null;
                    } else {
                        result = Arrays.asList(telNum.split("\n"));
                    }
                    setFinishData(result);
                }
            });
            //cancle
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            //不能取消
            builder.setCancelable(false);
            // The dialog is kept in mAlertDialog so cancleAlertDialog and onDestroy can dismiss
            // it.
            mAlertDialog = builder.create();

            // The result dialog is created but not shown on this path, and the failure prompt is
            // held in mFailDialog, so cancleAlertDialog can dismiss it.
            if (str.equals("")) {
                //弹出提示框
                mFailDialog = new android.app.AlertDialog.Builder(mContext)
                        .setTitle("导入失败")
                        .setMessage("是否查看图片导入详细规范")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(mContext, OcrMistakeActivity.class);
                                intent.putExtra("type", "图片");
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }).show();
            } else {
                // The editable result dialog is shown only when OCR returned text.
                mAlertDialog.show();
            }
        }
    }

    /**
     * Builds "共有N条" and colours the span from index 2 to length-1, which is just the digits: for
     * 12, "共有12条" has length 5, so indices 2 to 4 cover "12".
     */
    private void setPhoneNum(TextView tv_tel_num, int num) {
        String msg = "共有" + num + "条";
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(0xff2f9cd5), 2, msg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tel_num.setText(spannableString);
    }

    /**
     * Dismisses the current result dialog and failure prompt before a new one is built.
     */
    private void cancleAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        if (mFailDialog != null && mFailDialog.isShowing()) {
            mFailDialog.dismiss();
            mFailDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // PhotoHelper writes its own state into the bundle and reads it back in
        // onRestoreInstanceState, alongside the activity's state.
        PhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.aactivity_orc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending OCR task and closes any showing dialog when the activity goes away.
        cancleTask(mOcrTask);
        cancleAlertDialog();
    }

    private void setFinishData(List<String> result) {
        TelDataBean telActivityEvent = new TelDataBean(result, -1L);
        // -1 is the default from getInitData when no event code was passed.
        if (mEventCode == -1) {
            afterTelInput(telActivityEvent);
        } else {
            afterTelInput(telActivityEvent, mEventCode);
        }
    }
}
