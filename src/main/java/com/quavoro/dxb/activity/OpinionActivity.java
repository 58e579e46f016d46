/*
 * Collects user feedback made of text and up to six images and sends it to the server. Images come
 * either from the camera, then cropped square with UCrop, or from the Matisse gallery picker, and
 * are shown in a sortable nine-photo grid. mPicSize holds the free slots and is recomputed from
 * the grid's contents. The add cell opens a chooser dialog, getPs requests camera permission and
 * starts the chosen source, and onActivityResult adds the returned paths. On submit, the text, the
 * user's mobile number and each image file go in one request. The top-right icon shows an
 * unread-reply flag from preferences, refreshed by event code 32.
 */
package com.quavoro.dxb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.GlideSimpleTarget;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.OpintionModel;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.PhotoHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.quavoro.dxb.view.widget.BGASortableNinePhotoLayout;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindEventBus
public class OpinionActivity extends BaseCommenActivity {

    @BindView(R.id.et_opinion)
    EditText et_opinion;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.opinion_content_num_tv)
    TextView mContentNumTv;
    @BindView(R.id.ll_pictures)
    BGASortableNinePhotoLayout mLlPictures;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.opinion_pic_num_tv)
    TextView mPicNumTv;
    //是否有未读消息
    public static final String IS_RECEIVE_NEWS = "is_receive_news";
    /**
     * Request code for the Matisse picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 101;
    /**
     * Caps both the grid and the "n/6" counter.
     */
    private static final int MAX_COUNT = 6;
    /**
     * Free image slots, MAX_COUNT minus the grid's current count; it limits how many images the
     * picker may return.
     */
    private int mPicSize;
    private PhotoHelper mPhotoHelper;
    private PhotoHelper.CropOptions cropOptions;
    private UCrop.Options options;
    private ArrayList<String> mDialogDatas;
    /**
     * Set from the text field on submit and read by Opinion when it builds the request.
     */
    private String str_op;

    @Override
    public int bindLayout() {
        return R.layout.activity_opintion;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTopView.setLeftString(getString(R.string.opinion));
        mLlPictures.setMaxItemCount(MAX_COUNT);
        mLlPictures.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<String> models) {
                // Tapping the add cell opens the camera or gallery chooser.
                if (mDialogFragment != null) {
                    mDialogFragment.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models) {
                // Removing an image frees a slot, so the counter is refreshed.
                sortableNinePhotoLayout.removeItem(position);
                updatePicSize();

            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models) {
                List<ImageView> imageList = sortableNinePhotoLayout.getImageViews();
                // The swipe-back gesture is disabled while the viewer is open; the viewer's
                // onClose turns it back on.
                mSwipeBackLayout.setEnableGesture(false);
                mImageWatcher.show((ImageView) view, imageList, models);
            }
        });

        mDialogDatas = new ArrayList<>();
        mDialogDatas.add(getString(R.string.camera));
        mDialogDatas.add(getString(R.string.pick_pic_form_dcim));
        mDialogFragment = new ListDialog<String>();
        ((ListDialog) mDialogFragment).init(mDialogDatas, new ListDialog.ViewListener<String>() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                // The free count is recomputed first, so with six images in the grid nothing
                // opens.
                resetPicSize();
                if (mPicSize == 0) {
                    return;
                }
                // The position follows the order of mDialogDatas: 0 for the camera, 1 for the
                // gallery.
                getPs(position);
            }

            @Override
            public void convert(TextView tv, String text) {
                tv.setText(text);
            }
        }).setTextGravity(Gravity.CENTER);

        mImageWatcher.setTranslucentStatus(StatusBarUtil.getStatusBarHeight(mContext));
        mImageWatcher.setErrorImageRes(R.drawable.empty_photo);
        mImageWatcher.setCloedListener(new ImageWatcher.OnClosedListener() {
            @Override
            public void onClose() {
                mSwipeBackLayout.setEnableGesture(true);
            }
        });
        mImageWatcher.setLoader(new ImageWatcher.Loader() {
            @Override
            public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                // The viewer's images load through Glide as bitmaps, and GlideSimpleTarget passes
                // the result to the viewer's callback.
                Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(lc));
            }
        });
        mPhotoHelper = PhotoHelper.getInstance();
        options = PhotoHelper.getBaseOption(this);
        // Crops are square and saved at compression quality 80, and the crop output is limited to
        // 1080 by 1920.
        options.withAspectRatio(1.0f, 1.0f);
        options.setCompressionQuality(80);
        cropOptions = new PhotoHelper.CropOptions();
        cropOptions.setmMaxOutWidth(1080).setmMaxOutHeight(1920);
        resetPicSize();
        resetOpinion();
        updatePicSize();
    }

    private void getPs(final int type) {
        // Both choices go through the camera permission request; a type other than 0 or 1 does
        // nothing.
        PermissionUtils.requestPermissionCamera(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> permissions) {
                if (type == 0) {
                    try {
                        // The result comes back under REQUEST_CODE_OPEN_CAMERA in
                        // onActivityResult, which starts cropping.
                        startActivityForResult(mPhotoHelper.getTakePhotoIntent(), PhotoHelper.REQUEST_CODE_OPEN_CAMERA);
                    } catch (Exception e1) {
                        ToastUtils.showShort("打开相机错误！");
                    }
                } else if (type == 1) {
                    Matisse.from(OpinionActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .showSingleMediaType(true)
                            .countable(true)
                            .originalEnable(true)
                            .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileProvider"))
                            .maxSelectable(mPicSize)
                            .restrictOrientation(1)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showShort(mStringConstonsEnum.getNoticCamera());
            }
        });

    }

    @OnClick({R.id.submit_btn, R.id.tv_phone})
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                str_op = et_opinion.getText().toString();
                // The text is not trimmed here, so input made only of spaces still counts as
                // non-empty.
                if (!TextUtils.isEmpty(str_op)) {
                    Opinion();
                } else {
                    ToastUtils.showShort("请留下您的反馈意见");
                }
                break;

            case R.id.tv_phone:
                PermissionUtils.requestPermissionCallPhone(this, new PermissionUtils.RequestPermissionCallBack() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        ActivityUtils.skipTelActivity(mActivity, tv_phone.getText().toString().trim());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showShort(mStringConstonsEnum.getNoticPhone());
                    }
                });
                break;
        }
    }

    @OnTextChanged(value = R.id.et_opinion, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameEdit(Editable editable) {
        // The counter shows the trimmed length, e.g. "  abc " shows "3/250"; nothing here enforces
        // the 250.
        String text = editable.toString().trim();
        String info = "0/250";
        if (!TextUtils.isEmpty(text)) {
            info = text.length() + "/250";
        }
        mContentNumTv.setText(info);
    }

    @Override
    protected void onTopRightClick(TextView view) {
        super.onTopRightClick(view);
        ActivityUtils.skipActivity(this, OpinionListActivity.class);
    }

    //提交意见
    private void Opinion() {
        // The loading indicator shown here is hidden in onFinish.
        loadingShow();
        Map<String, Object> params = new HashMap<>();
        params.put("Info", str_op);
        // The contact sent is the logged-in user's mobile number, not the number shown in
        // tv_phone.
        params.put("Contact", mUserBean.getMobile());
        List<String> pics = mLlPictures.getData();
        int len = pics != null ? pics.size() : 0;
        // Keys follow grid positions, so an empty path leaves a gap, e.g. pic0 and pic2 with no
        // pic1.
        for (int i = 0; i < len; i++) {
            String pic = pics.get(i);
            if (!DataUtils.isEmpty(pic)) {
                params.put("pic" + i, new File(pic));
            }
        }
        mHelper.sendOption(mTag, params, new HttpCallBack<NetBean<OpintionModel, OpintionModel>>() {
            @Override
            public void onSuccess(NetBean<OpintionModel, OpintionModel> data) {
                // The response can arrive after the activity has been destroyed, so the UI is left
                // alone then.
                if (isDestroyed()) {
                    return;
                }
                // Only a successful reply closes the form; otherwise the server's info text is
                // shown and the input is kept.
                if (data.isOk()) {
                    ToastUtils.showShort("已收到您的反馈,我们会尽快给您回复!");
                    finish();

                } else {
                    ToastUtils.showShort(data.getInfo());
                }
            }

            @Override
            public void onFinish() {
                if (isDestroyed()) {
                    return;
                }
                super.onFinish();
                loadingHide();
            }

        });
    }

    private void resetPicSize() {
        // E.g. two images in the grid give four free slots.
        mPicSize = MAX_COUNT - mLlPictures.getData().size();
    }

    private void resetOpinion() {
        //是否有新的未读反馈
        boolean isReceivedOpintion = mSPUtils.getBooleanPrivate("is_received_opinion");
        mTopView.setRightIcon(isReceivedOpintion ? R.drawable.news_red : R.drawable.news);
    }

    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Only event code 32 refreshes the unread icon.
        if (event.getCode() == 32) {
            resetOpinion();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CHOOSE) {
            List<String> path = Matisse.obtainPathResult(data);
            if (DataUtils.isEmpty(path)) return;
            // The picked paths are added as returned; the picker's limit keeps the total within
            // MAX_COUNT.
            mLlPictures.addMoreData(path);
            updatePicSize();
        } else if (requestCode == PhotoHelper.REQUEST_CODE_OPEN_CAMERA) {
            // The camera result only continues if the photo file exists. It is then cropped into a
            // new file, and the REQUEST_CODE_CROP_IMAGE branch reads the cropped result.
            String photoFilePath = mPhotoHelper.getCameraFilePath();
            File file = new File(photoFilePath);
            if (!file.exists()) return;
            Uri uri = FileUtils.getUriForFile(file);
            Uri uriDest = Uri.fromFile(mPhotoHelper.createUCropFile());
            cropOptions.setmSrcUri(uri).setmDestUri(uriDest);
            mPhotoHelper.cropImageByUCrop(options, this, cropOptions);
        } else if (requestCode == PhotoHelper.REQUEST_CODE_CROP_IMAGE) {
            // The crop result is turned back into a file path; with no path the counter is left
            // unchanged, and a path whose file is missing adds nothing.
            String photo = PathUtils.getPath(this, UCrop.getOutput(data));
            if (DataUtils.isEmpty(photo)) {
                ToastUtils.showShort("没有找到裁剪的图片");
                return;
            }else if (new File(photo).exists()) {
                mLlPictures.addMoreData(photo);
            }
            updatePicSize();
        }
    }

    private void updatePicSize() {
        // Shows the slots in use, MAX_COUNT - mPicSize, e.g. 4 free gives "2/6". The free count is
        // recomputed from the grid first.
        resetPicSize();
        mPicNumTv.setText((MAX_COUNT - mPicSize) + "/" + MAX_COUNT);
    }

    @Override
    public void onBackPressed() {
        // The image viewer handles back first, so an open viewer closes before the activity does.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
