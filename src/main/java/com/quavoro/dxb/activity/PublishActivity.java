/*
 * Collects a post's text, up to six photos, target areas and an optional paid top (pinned) period,
 * then uploads them. Photos reach the sortable photo layout from the camera followed by a crop,
 * from the Matisse gallery picker, or from images shared into the activity. Turning on the top
 * switch asks the server for a start time, and the spinner's day count then gives the end time and
 * the price. A post that is not pinned is sent at once. A pinned post opens
 * RechargePublicActivity, and the upload runs later when event code 19 arrives, using the JSON
 * that checkData cached in strJson.
 */
package com.quavoro.dxb.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.appcompat.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.GlideSimpleTarget;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.PublishModel;
import com.quavoro.dxb.dao.AreaDao;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.helper.PhotoHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.quavoro.dxb.view.widget.BGASortableNinePhotoLayout;
import com.quavoro.dxb.view.widget.TitlebarView;
import com.nex3z.flowlayout.FlowLayout;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:  发布的Activity
 */
@BindEventBus
public class PublishActivity extends BaseCommenActivity {


    @BindView(R.id.top_bar)
    TitlebarView mTopBar;
    @BindView(R.id.ll_pictures)
    BGASortableNinePhotoLayout mLlPictures;
    @BindView(R.id.btn_publish)
    Button mBtnPublish;
    @BindView(R.id.et_publish_content)
    EditText mEtPublishContent;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;


    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.sc_publish_top)
    SwitchCompat mScPublishTop;
    @BindView(R.id.sp_days)
    Spinner mSpDays;
    @BindView(R.id.tv_top_time_begin)
    TextView mTvTopTimeBegin;
    @BindView(R.id.ll_select_area)
    LinearLayout mLlSelectArea;
    @BindView(R.id.tv_top_time_end)
    TextView mTvTopTimeEnd;
    @BindView(R.id.fl_area_selceted)
    FlowLayout mFlAreaSelceted;
    @BindView(R.id.tv_pay_money_detail)
    TextView mTvPayMoneyDetail;

    /**
     * Cap on photos in the layout; resetPicSize subtracts the current photo count from it to get
     * the free slots.
     */
    private final int MAX_COUNT = 6;
    private static final int REQUEST_CODE_CHOOSE = 100;
    private PhotoHelper mPhotoHelper;
    /**
     * Free photo slots. The dialog click refreshes this before picking, and it becomes Matisse's
     * maxSelectable.
     */
    private int mPicSize;
    /**
     * UCrop settings built once in initData and reused for every camera capture.
     */
    private UCrop.Options options;
    private PhotoHelper.CropOptions cropOptions;
    private List<String> mSpDatas;
    private String dayCountText;
    private AreaDao areaDBI;
    private List<AreaModel> mSelectAreas;
    /**
     * Top start and end times as "yyyy-MM-dd HH:mm:ss" strings; begin_time is only set by a
     * successful httpExamine.
     */
    private String begin_time;
    private String end_time;
    private List<String> mDialogDatas;
    /**
     * JSON built by the last checkData, kept so that event 19 can publish without rebuilding it
     * from the form.
     */
    private String strJson;
    /**
     * Day count from the spinner, as a string; it drives the price text and the payment amount.
     */
    private String tmp_days;
    /**
     * The user's own area code, sent when no area is selected.
     */
    private String mCode;

    @Override
    public void getInitData(Bundle bundle) {
        super.getInitData(bundle);
        //软键盘默认隐藏，弹出时平移页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void receiveEvent(EventBean bean) {
        super.receiveEvent(bean);
        // Code 18 replaces the selected areas with the event's list and redraws the chips. Code 19
        // uploads the cached strJson.
        switch (bean.getCode()) {
            case 18:
                if (mSelectAreas == null) {
                    mSelectAreas = new ArrayList<>();
                } else {
                    mSelectAreas.clear();
                }
                List<AreaModel> data = (List<AreaModel>) bean.getData();
                mSelectAreas.addAll(data);

                addAreaData(mSelectAreas);

                break;
            case 19:
                httpPublish(strJson);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and each request code returns after its own
        // branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {

                // Matisse returns plain file paths, which go straight into the layout; an empty
                // result adds nothing.
                List<String> pictureSelectorData = Matisse.obtainPathResult(data);

                if (DataUtils.isEmpty(pictureSelectorData)) {
                    return;
                }

                mLlPictures.addMoreData(pictureSelectorData);

                return;

            }

            if (requestCode == PhotoHelper.REQUEST_CODE_OPEN_CAMERA) {

                // The camera writes to a path that PhotoHelper chose. If no file exists there,
                // there is nothing to crop.
                String cameraFilePath = mPhotoHelper.getCameraFilePath();

                File f = new File(cameraFilePath);

                if (!f.exists()) {
                    return;
                }

                //通过Provider来实现跨应用传递照片文件
                Uri uri = FileUtils.getUriForFile(f);

                // The crop writes to a fresh file, and the REQUEST_CODE_CROP_IMAGE branch below
                // reads the crop's output.
                Uri uCropFile = Uri.fromFile(mPhotoHelper.createUCropFile());

                // cropOptions is shared, so each capture overwrites the source and destination set
                // by the one before.
                cropOptions.setmSrcUri(uri).setmDestUri(uCropFile);

                mPhotoHelper.cropImageByUCrop(options, this, cropOptions);


                return;

            }
            if (requestCode == PhotoHelper.REQUEST_CODE_CROP_IMAGE) {

                //裁剪后的图片路径
                String filePathFromUri = PathUtils.getPath(this, UCrop.getOutput(data));

                // The crop output URI could not be turned into a file path, so the user is told
                // and nothing is added.
                if (DataUtils.isEmpty(filePathFromUri)) {
                    ToastUtils.showShort("没有找到裁剪的图片");
                    return;
                }

                File f = new File(filePathFromUri);

                if (!f.exists()) {

                    return;
                }
                mLlPictures.addMoreData(filePathFromUri);

                return;

            }
        }
    }


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // All view setup lives in initData.
        initData();
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_publish;
    }




    /**
     * Pre-fills the form from a share intent. text/plain goes into the content field, image types
     * go to handleImg, and any other action or type is ignored.
     */
    private void initShareData() {
        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                // Handle text being sent
                mEtPublishContent.setText(intent.getStringExtra(Intent.EXTRA_TEXT));
            } else if (type.startsWith("image/")) {
                handleImg(intent, false); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleImg(intent, true); // Handle multiple images being sent
            }
        }
    }

    /**
     * Turns the shared content URIs into file paths with PathUtils and adds them, then recomputes
     * the free slots.
     */
    private void handleImg(Intent intent, boolean mult) {
        if (mult) {
            // Update UI to reflect multiple images being shared

            List<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

            List<String> imgs = new ArrayList<>();

            for (Uri clipUri : imageUris) {
                String img = PathUtils.getPath(this, clipUri);
                imgs.add(img);
            }

            mLlPictures.addMoreData(imgs);

        } else {
            // Update UI to reflect image being shared

            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            String realPath = PathUtils.getPath(this, imageUri);

            mLlPictures.addMoreData(realPath);
        }


        //重置照片数量
        resetPicSize();
    }

    private void resetPicSize() {
        // With MAX_COUNT 6 and 2 photos, 4 slots remain; 0 means the layout is full.
        mPicSize = MAX_COUNT - mLlPictures.getData().size();

    }

    /**
     * Order matters here: the photo layout's max count, the crop options and the free-slot count
     * are all set before initShareData adds shared images at the end.
     */
    private void initData() {

        StatusBarUtil.setPaddingSmart(this, mImageWatcher);
        StatusBarUtil.setPaddingSmart(this, mTopBar);

        //隐藏标题栏
        mTopView.setVisibility(View.GONE);

        mTopBar.setLeftString(getString(R.string.publish))
                .setLeftIcon(R.drawable.arrow_return_left)
                .setILeftViewClickListener(new TitlebarView.ILeftViewClickListener() {
                    @Override
                    public void onLeftViewClick(TextView leftView) {
                        onTopLeftClick(leftView);
                    }
                });

        mTopView.setLeftString(getString(R.string.publish));

        mSpDatas = new ArrayList<>();
        mSelectAreas = new ArrayList<>();
        mDialogDatas = new ArrayList<>();
        mCode = mUserBean.getAreaCode();

        // Checking the switch clears the shown times, fetches a start time and shows the price.
        // Unchecking re-enables the button, because a failed fetch may have disabled it.
        mScPublishTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    mTvTopTimeBegin.setText("");
                    mTvTopTimeEnd.setText("");

                    // Asynchronous; the button's enabled state is settled in its callback.
                    httpExamine();

                    mBtnPublish.setText("去支付");
                    mLlTop.setVisibility(View.VISIBLE);
                    mTvPayMoneyDetail.setVisibility(View.VISIBLE);

                    if (!DataUtils.isEmpty(tmp_days)) {
                        // Price is 10 per day, so tmp_days "3" shows 需支付30元.
                        mTvPayMoneyDetail.setText("需支付" + Integer.parseInt(tmp_days) * 10 + "元(10元/天)");
                    }

                } else {
                    mBtnPublish.setEnabled(true);
                    mBtnPublish.setText("发布");
                    mLlTop.setVisibility(View.GONE);
                    mTvPayMoneyDetail.setVisibility(View.GONE);
                }
            }
        });

        // The user's own area, looked up by name, is the default selection. If it is not found,
        // the list stays empty and mCode is sent instead.
        areaDBI = DaoUtils.getAreaDao();

        AreaModel areaModel = areaDBI.findByName(mUserBean.getAreaName());

        if (areaModel != null) {
            mSelectAreas.add(areaModel);
            addAreaData(mSelectAreas);
        }

        mTvTopTimeBegin.setText(begin_time);

        int len = 8;
        // Adds the entries "1天" to "7天", so spinner position p means p + 1 days.
        for (int i = 1; i < len; i++) {
            mSpDatas.add(i + "天");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_stick_days, R.id.ctv_days, mSpDatas);

        mSpDays.setAdapter(adapter);




        mSpDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 2 gives "3". The end time is only recomputed when begin_time holds a
                // real fetched time, not an empty string or the error placeholder that
                // setErrorTopTime shows.
                dayCountText = "" + (position + 1);
                tmp_days = dayCountText;
                if (!DataUtils.isEmpty(begin_time) && !getString(R.string.error_top_time_start).equals(begin_time)) {

                    //结束时间
                    end_time = handleTime((Integer.parseInt(dayCountText)));

                    mTvTopTimeEnd.setText(end_time);
                }

                mTvPayMoneyDetail.setText("需支付" + Integer.parseInt(dayCountText) * 10 + "元(10元/天)");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSpDays.setSelection(0, true);


        mLlPictures.setMaxItemCount(MAX_COUNT);

        // Tapping add opens the camera/gallery dialog and delete removes that item. Tapping a
        // photo opens it full screen and turns off the swipe-back gesture, which the watcher's
        // close listener turns back on.
        mLlPictures.setDelegate(new BGASortableNinePhotoLayout.Delegate() {

            //选择按钮被点击了直接进入
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<String> models) {

                if (mDialogFragment != null) {
                    mDialogFragment.show(getSupportFragmentManager());
                }

            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models) {
                sortableNinePhotoLayout.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models) {

                List<ImageView> imageitems = sortableNinePhotoLayout.getImageViews();
                mSwipeBackLayout.setEnableGesture(false);
                mImageWatcher.show((ImageView) view, imageitems, models);


            }
        });
        // Default of one day, so httpExamine can compute an end time even before the spinner
        // reports a selection.
        dayCountText = "1";

        mDialogDatas.add(getString(R.string.camera));
        mDialogDatas.add(getString(R.string.pick_pic_form_dcim));
        mDialogFragment = new ListDialog<String>();
        ((ListDialog<String>) mDialogFragment).init(mDialogDatas, new ListDialog.ViewListener<String>() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                // Recounted on every click, because photos may have been added or deleted since
                // the last count; a full layout opens nothing.
                resetPicSize();
                if (mPicSize == 0) {
                    return;
                }
                getPs(position);
            }

            @Override
            public void convert(TextView holder, String s) {
                holder.setText(s);
            }
        }).setTextGravity(Gravity.CENTER);

        //状态栏沉浸
        mImageWatcher.setTranslucentStatus(StatusBarUtil.getStatusBarHeight(mContext));

        mImageWatcher.setErrorImageRes(R.drawable.empty_photo);

        mImageWatcher.setCloedListener(new ImageWatcher.OnClosedListener() {
            @Override
            public void onClose() {
                mSwipeBackLayout.setEnableGesture(true);
            }
        });

        // 设置加载器
        ImageWatcher.Loader simpleLoader = new ImageWatcher.Loader() {
            @Override
            public void load(Context context, String url, ImageWatcher.LoadCallback lc) {

                // Loads each image as a bitmap through Glide and hands it to the watcher's
                // callback by way of GlideSimpleTarget.
                Glide
                        .with(context)
                        .asBitmap()
                        .load(url)
                        .into(new GlideSimpleTarget(lc));
            }
        };
        mImageWatcher.setLoader(simpleLoader);


        mPhotoHelper = PhotoHelper.getInstance();
        // Crops are square, saved at quality 80 and capped at 1080x1920 output.
        options = PhotoHelper.getBaseOption(this);
        options.withAspectRatio(1f, 1f);
        options.setCompressionQuality(80);
        cropOptions = new PhotoHelper.CropOptions();
        cropOptions.setmMaxOutWidth(1080).setmMaxOutHeight(1920);

        resetPicSize();

        initShareData();
    }


    /**
     * position is the chosen dialog row and relies on the order mDialogDatas was filled: 0 opens
     * the camera, 1 opens the gallery picker. Any other value does nothing.
     */
    private void getPs(int position) {

        // Both choices wait for the camera permission; if it is denied, the camera notice string
        // is shown instead.
        PermissionUtils.requestPermissionCamera(this, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGranted(List<String> granted) {

                if (position == 0) {
                    try {
                        // A failure while building or starting the camera intent only shows a
                        // toast.
                        startActivityForResult(mPhotoHelper.getTakePhotoIntent(), PhotoHelper.REQUEST_CODE_OPEN_CAMERA);
                    } catch (Exception e) {
                        ToastUtils.showShort("打开相机错误！");
                    }
                } else if (position == 1) {
                    // Images only, with a count badge and no original-size option. In-picker
                    // capture uses the app's fileProvider authority, and no more than mPicSize
                    // items can be chosen.
                    Matisse.from(PublishActivity.this)
                            .choose(MimeType.ofImage(), false)
                            .showSingleMediaType(true)
                            .countable(true)
                            .originalEnable(false)
                            .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileProvider"))
                            .maxSelectable(mPicSize)
                            .restrictOrientation(1)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                }


            }

            @Override
            public void onDenied(List<String> deniedForever) {
                ToastUtils.showShort(mStringConstonsEnum.getNoticCamera());
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open image watcher; only when the watcher does not handle it does
        // the screen go back.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_publish, R.id.ll_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                checkData();
                break;
            case R.id.ll_select_area:
                Bundle extras = new Bundle();
                extras.putBoolean("flag_area", true);
                // mSelectAreas is only ever created as an ArrayList in this class, so this cast
                // holds.
                extras.putParcelableArrayList("area_data", (ArrayList<? extends Parcelable>) mSelectAreas);
                ActivityUtils.skipActivity(this, PersonAreaSelectActivity.class, extras);
                break;

        }
    }

    /**
     * Rebuilds every area chip from scratch, so calling it twice with the same list shows no
     * duplicates. A null list leaves the old chips in place.
     */
    private void addAreaData(List<AreaModel> areaModels) {
        if (areaModels == null) {
            return;
        }

        mFlAreaSelceted.removeAllViews();

        for (int i = 0, len = areaModels.size(); i < len; i++) {
            AreaModel areaModel = areaModels.get(i);

            TextView textView = new TextView(this);

            textView.setText(areaModel.getName());
            textView.setBackgroundResource(R.drawable.bg_radius_gray);
            // Padding is given in raw pixels, not dp.
            textView.setPadding(10, 10, 10, 10);

            mFlAreaSelceted.addView(textView);
        }
    }

    /**
     * Checks that there is content, builds the PublishModel JSON, then either uploads it or goes
     * to payment when top is on.
     */
    private void checkData() {

        //内容
        String content = mEtPublishContent.getText().toString();
        if (DataUtils.isEmpty(content)) {
            ToastUtils.showShort("您还没写填写内容");
            return;
        }

        //是否置顶
        int isTop = mScPublishTop.isChecked() ? 1 : 0;

        if (isTop == 0) {
            // A post that is not pinned sends begin_time as both the start and the end.
            end_time = begin_time;
        }

        //封装json信息
        PublishModel publishModel = new PublishModel();
        publishModel.setMtContent(content);
        publishModel.setIsTop(isTop);
        publishModel.setTopBeginTime(begin_time);
        publishModel.setTopEndTime(end_time);

        if (mSelectAreas != null && mSelectAreas.size() > 0) {

            // Codes are joined with commas: areas with codes "a" and "b" give "a,b".
            String selectAreaIds = "";
            for (int i = 0, length = mSelectAreas.size(); i < length; i++) {
                AreaModel areaModel = mSelectAreas.get(i);
                if (i == 0) {
                    selectAreaIds += areaModel.getCode();
                } else {
                    selectAreaIds += "," + areaModel.getCode();
                }
            }

            publishModel.setAreaCodes(selectAreaIds);
        } else {
            publishModel.setAreaCodes(mCode);
        }

        strJson = GsonUtils.toGsonString(publishModel);

        //是否支付
        if (isTop == 1) {
            //去支付
            if (DataUtils.isEmpty(begin_time) || DataUtils.isEmpty(end_time)) {

                mBtnPublish.setEnabled(false);

                ToastUtils.showShort("计算置顶时间失败，请检查网络连接后重试！");

                return;
            }

            // Payment amount is days × 1000, so 3 days sends 3000 as PAY_NUM.
            int monCount = Integer.parseInt(tmp_days) * 1000;

            Bundle bundle = new Bundle();
            bundle.putInt(RechargePublicActivity.PAY_NUM, monCount);

            // Nothing is uploaded here; the upload runs when event code 19 arrives.
            ActivityUtils.skipActivity(this, RechargePublicActivity.class, bundle);

        } else {
            httpPublish(strJson);
        }
    }

    /**
     * Disables the button and shows loading for the whole request. The request map holds strJson,
     * userid and one File per non-empty photo path.
     */
    private void httpPublish(String strJson) {
        //发送网络请求，提交数据
        mBtnPublish.setEnabled(false);
        loadingShow();

        List<String> files = mLlPictures.getData();


        int len = 0;
        if (files != null) {
            len = files.size();
        }

        Map<String, Object> publishMaps = new HashMap<>();
        publishMaps.put("strJson", strJson);
        publishMaps.put("userid", mUserBean.getId());


        for (int i = 0; i < len; i++) {

            String filePath = files.get(i);

            if (DataUtils.isEmpty(filePath)) {
                continue;
            }

            // Keys keep the photo's list index, so skipping an empty path leaves a gap, for
            // example pic0 then pic2.
            publishMaps.put("pic" + i, new File(filePath));
        }


        mHelper.addExcharge(mTag, publishMaps, new HttpCallBack<NetBean<String, String>>() {

            @Override
            public void onSuccess(NetBean<String, String> data) {

                // The response may come after the activity is gone, so views are only touched
                // while it still exists.
                if (isDestroyed()) {
                    return;
                }

                loadingHide();
                mBtnPublish.setEnabled(true);
                if (data.isOk()) {
                    ToastUtils.showShort("发布成功");

                    //判断活动区域是不是包含了当前用户所在的区域-是，就发送；否则，就不发送
                    if (DataUtils.isEmpty(mCode) || isUserAreaSelected()) {
                        EventBusHelper.sendEvent(new EventBean<>(20));
                        finish();
                    }
                } else {
                    ToastUtils.showShort("发布失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) {
                    return;
                }
                ToastUtils.showShort("发布失败");

                loadingHide();
                mBtnPublish.setEnabled(true);
            }
        });


    }

    /**
     * True when no area is selected (the user's own area is sent) or the selection contains it:
     * 全国 (no code), the user's area or its province.
     */
    private boolean isUserAreaSelected() {
        if (mSelectAreas == null || mSelectAreas.isEmpty()) {
            return true;
        }
        AreaModel userArea = areaDBI.findByName(mUserBean.getAreaName());
        for (AreaModel areaModel : mSelectAreas) {
            String code = areaModel.getCode();
            if (DataUtils.isEmpty(code) || code.equals(mUserBean.getAreaCode()) || code.equals(userArea.getParentcode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the top start time from the server and adds the chosen days to it. On success the
     * button is enabled; on a failed response or an error, placeholder texts are shown and the
     * button is disabled.
     */
    private void httpExamine() {
        mHelper.getPublishTopTime(mTag, new HttpCallBack<NetBean<String, String>>() {
            @Override
            public void onSuccess(NetBean<String, String> data) {

                if (isDestroyed()) {
                    return;
                }

                if (data.isOk()) {
                    //开始时间
                    begin_time = TimeUtils.toString(data.getData());
                    //结束时间
                    end_time = handleTime(Integer.parseInt(dayCountText));

                    mTvTopTimeBegin.setText(begin_time);
                    mTvTopTimeEnd.setText(end_time);

                    mBtnPublish.setEnabled(true);
                } else {
                    //日期设置错误
                    mBtnPublish.setEnabled(false);
                    setErrorTopTime();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (isDestroyed()) {
                    return;
                }

                super.onError(e);
                setErrorTopTime();
                mBtnPublish.setEnabled(false);
            }
        });
    }

    /**
     * These placeholder strings are what the spinner listener compares begin_time against. Only
     * the text views change here, so begin_time and end_time keep their old values.
     */
    private void setErrorTopTime() {
        String startTime = getString(R.string.error_top_time_start);
        String endTime = getString(R.string.error_top_time_end);

        mTvTopTimeBegin.setText(startTime);
        mTvTopTimeEnd.setText(endTime);

    }

    /**
     * Parses begin_time and adds whole days. For example, 3 days adds 3 × 24 × 3600 × 1000 =
     * 259,200,000 ms. The product is computed in int; with at most 7 days it reaches 604,800,000,
     * which stays in range.
     */
    private String handleTime(int dayCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String endTime = "";
        try {
            Date date = sdf.parse(begin_time);
            long beginTime = date.getTime();//毫秒时间
            long endMilles = beginTime + dayCount * 24 * 3600 * 1000;//指定多少天后
            endTime = sdf.format(new Date(endMilles));
        } catch (Exception e) {
            //解析失败时返回空字符串
        }

        return endTime;
    }

}
