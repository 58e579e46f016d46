/*
 * Lets the user view and edit profile fields: avatar, nickname, industry, region, email and phone.
 * Fields are drawn from the cached ParamConstant.userBean in initView and onResume. Industry,
 * region and nickname choices come back from selectors or dialogs as EventBus events, and
 * onEventMainThread routes them to PUT requests. On a success code, each request updates userBean,
 * saves it under "loginBean" and refreshes its row. A region change also rebuilds the local Area
 * table through onNumberList. Avatar changes run as a chain: permission request, then album or
 * camera, then a crop intent, then onActivityResult, which decodes the crop and uploads it as
 * Base64.
 */
package com.quavoro.dxb.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.NumberListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.BitmapFileUtil;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.dialog.CitySelector;
import com.quavoro.dxb.custom.dialog.IndustrySelector;
import com.quavoro.dxb.custom.view.MenuStyleTextView;
import com.quavoro.dxb.dao.beandao.Area;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.AreaDao;
import com.quavoro.dxb.mine.safety.MineBindingPhoneActivity;
import com.quavoro.dxb.mode.PhotoUtil;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineChangeInfoActivity extends BaseRecedeActivity implements View.OnClickListener {


    /**
     * Handled as a no-op case in onActivityResult; nothing in this class starts an activity with
     * this code.
     */
    public static final int SELECT_AUTH = 0x0201;            //设置标签
    //拍照的照片存储位置
    private static String IMAGE_FILE_NAME = "fileImg.jpg";
    /*请求标识*/
    private static final int PICK_FROM_ALBUM = 0x101;
    /**
     * This case of onActivityResult reads IMAGE_FILE_NAME from external storage root; the camera
     * button in onSelectPicture instead goes through PhotoUtil and its own request code.
     */
    private static final int PICK_FROM_CAMERA = 0x102;
    private static final int PICK_FROM_CROP = 0x103;
    /**
     * Value 1 is sent to the handlers of both selectors in initView; what each handler does with
     * it is decided inside the selector classes.
     */
    private static  final int MSG_LOAD_DATA = 0x0001;

    @BindView(R.id.civ_head_person)
    CircleImageView civHeadPerson;
    @BindView(R.id.ll_center_head_person)
    LinearLayout llCenterHeadPerson;
    @BindView(R.id.tv_center_name_person)
    MenuStyleTextView tvCenterNamePerson;
    @BindView(R.id.tv_center_industry)
    MenuStyleTextView tvCenterIndustry;
    @BindView(R.id.tv_center_region)
    MenuStyleTextView tvCenterRegion;
    @BindView(R.id.tv_center_mailbox)
    MenuStyleTextView tvCenterMailbox;
    @BindView(R.id.tv_center_name_phone)
    MenuStyleTextView tvCenterNamePhone;

    private CitySelector citySelector;
    private IndustrySelector industrySelector;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected String getAppBarTitle() {
        return "个人信息";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        llCenterHeadPerson.setOnClickListener(this);
        tvCenterNamePerson.setOnClickListener(this);
        tvCenterIndustry.setOnClickListener(this);
        tvCenterRegion.setOnClickListener(this);
        tvCenterMailbox.setOnClickListener(this);
        tvCenterNamePhone.setOnClickListener(this);
    }

    /**
     * Builds both selectors and queues their data load, then fills each row from userBean. A
     * non-empty value is shown in color999; an empty one only gets the colorBBBBBB hint color.
     */
    @Override
    protected void initView() {
        super.initView();
        citySelector = new CitySelector(mContext);
        // Posting to the handler runs the load on a later pass of its looper, not inside initView.
        citySelector.mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        industrySelector = new IndustrySelector(mContext);
        industrySelector.mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        if (!TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getHeadImgUrl())) {
            Glide.with(mContext).load(ParamConstant.userBean.getUserInfo().getHeadImgUrl()).into(civHeadPerson);
        }

        if(!TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getNickName())){
            tvCenterNamePerson.setHintRightText(ParamConstant.userBean.getUserInfo().getNickName());
            tvCenterNamePerson.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));
        }else {
            tvCenterNamePerson.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.colorBBBBBB));
        }
        if(!TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getIndustry())){
            tvCenterIndustry.setHintRightText(ParamConstant.userBean.getUserInfo().getIndustry());
            tvCenterIndustry.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));
        }else{
            tvCenterIndustry.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.colorBBBBBB));
        }

        // Converts the stored province and city codes into display text; an empty label leaves the
        // region row in the hint color.
        String str_area = citySelector.getRegionLabel(ParamConstant.userBean.getUserInfo().getAreaProvinceCode(),
                ParamConstant.userBean.getUserInfo().getAreaCityCode());
        if(!TextUtils.isEmpty(str_area)){
            tvCenterRegion.setHintRightText(str_area);
            tvCenterRegion.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));
        }else{
            tvCenterRegion.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.colorBBBBBB));
        }

        if(!TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getEmail())){
            tvCenterMailbox.setHintRightText(ParamConstant.userBean.getUserInfo().getEmail());
            tvCenterMailbox.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));
        }else{
            tvCenterMailbox.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.colorBBBBBB));
        }

    }

    /**
     * Runs each time the screen returns, so an email or phone number changed on another screen
     * shows here without reloading. An empty email gets the text "待完善" and keeps its current
     * color. An empty mobile leaves the phone row unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(!TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getEmail())){
            tvCenterMailbox.setHintRightText(ParamConstant.userBean.getUserInfo().getEmail());
            tvCenterMailbox.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));
        }else{
            tvCenterMailbox.setHintRightText("待完善");
        }

        if (!TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getMobile())) {
            tvCenterNamePhone.setHintRightText(ParamConstant.userBean.getUserInfo().getMobile());
            tvCenterNamePhone.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));
        }

    }

    /**
     * Routes each row tap to its editor. Avatar, industry and region use pickers on this screen.
     * Nickname uses a dialog from bottomDialogBottom. Email and phone open separate activities.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_center_head_person:  //修改头像
                onSelectPicture();
                break;
            case R.id.tv_center_name_person:  //修改昵称
                // The new name does not come back here directly; it arrives later as a "修改昵称"
                // event in onEventMainThread.
                bottomDialogBottom.onModifyNickname();
                break;
            case R.id.tv_center_industry:     //选择标签
                industrySelector.showPickerView();
                break;
            case R.id.tv_center_region://选择地区
                citySelector.showPickerView();
                break;
            case R.id.tv_center_mailbox:
                Intent intent = new Intent(mContext, PersonalCenterMailboxActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_center_name_phone:     //绑定连接电话
                enterActivity(MineBindingPhoneActivity.class);

                break;

            default:
                break;
        }
    }

    /**
     * Receives results on the main thread because the handlers touch views. The event is matched
     * on getDataA, and each of the three checks runs on its own. For industry, dataB and dataC are
     * joined with "-", so "IT" and "Software" are sent as "IT-Software".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event != null) {
            if (event.getDataA().equals("设置地区")) {
                onSetArea(event.getDataB(), event.getDataC());
            }
        }
        if (event != null) {
            if (event.getDataA().equals("设置行业")) {
                onSetIndustrySet(event.getDataB() + "-" + event.getDataC());
            }
        }
        if (event != null) {
            if (event.getDataA().equals("修改昵称")) {
                onSetUpdateName(event.getDataB());
            }
        }
    }

    /**
     * 个人修改的头像
     */
    private void onUpdateHeadImg(String headImgBase64) {
        // mapParam is one map shared by every request on this screen, so keys put by earlier calls
        // are still present when it is sent.
        mapParam.put("headImgBase64", headImgBase64);
        requestPut("/setCenter/updateHeadImg", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {

                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 设置标签
     */
    private void onSetIndustrySet(final String industry) {
        mapParam.put("industry", industry);
        requestPut("/setCenter/industrySet", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                // The server message is shown in every case. The cached industry and the row are
                // updated only on code 0.
                if (baseBean.getCode() != 0) {
                    return;
                }
                // The order matters: the field is set on the current userBean before it is
                // serialized to "loginBean", then userBean is reloaded through getLoginUser.
                ParamConstant.userBean.getUserInfo().setIndustry(industry);
                SPUtil.saveData(mContext,"loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                ParamConstant.userBean = getLoginUser();

                    tvCenterIndustry.setHintRightText(industry);
                    tvCenterIndustry.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 修改昵称
     */
    private void onSetUpdateName(final String newName) {
        mapParam.put("newName", newName);
        requestPut("/setCenter/updateName", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());

                if (baseBean.getCode() != 0) {
                    return;
                }
                ParamConstant.userBean.getUserInfo().setNickName(newName);
                SPUtil.saveData(mContext,"loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                ParamConstant.userBean = getLoginUser();
                    tvCenterNamePerson.setHintRightText(newName);
                    tvCenterNamePerson.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 设置地区
     * @param area
     * @param area_city
     */
    private void onSetArea(final String area, final String area_city) {
        mapParam.put("provinceCode", area);
        mapParam.put("cityCode", area_city);
        requestPut("/setCenter/areaSet", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // The progress dialog opened here is closed here on a nonzero code, otherwise by
                // dismissDialog() in onNumberList.
                showDialog();
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    //将本地缓存删除
                    AreaDao areaDao = new AreaDao(mContext);
                    // The old numbers are deleted before the new list is fetched. If the fetch in
                    // onNumberList fails, the table stays empty.
                    areaDao.deleteAll();

                        // The label is built from the new codes passed in, because userBean still
                        // holds the old ones at this point.
                        tvCenterRegion.setHintRightText(citySelector.getRegionLabel(area, area_city));
                        tvCenterRegion.getHintRightTv().setTextColor(mContext.getResources().getColor(R.color.color999));
                        ParamConstant.userBean.getUserInfo().setAreaProvinceCode(area);
                        ParamConstant.userBean.getUserInfo().setAreaCityCode(area_city);
                        // The new codes are written into the cached user and saved under
                        // "loginBean" before userBean is replaced by getLoginUser().
                        SPUtil.saveData(mContext,"loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                        ParamConstant.userBean = getLoginUser();
                        ToastUtil.showToast(mContext,"配置本地数据中...");
                        onNumberList(area, area_city);


                } else {
                    dismissDialog();
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 个人中心
     * 地区变化->获取号码列表
     * 服务器获取号码列表,数据包插入本地
     */
    private void onNumberList(String area, String area_city) {
        // The avatar Base64 from an earlier upload would otherwise still sit in the shared
        // mapParam and be sent with this GET.
        mapParam.remove("headImgBase64");
        mapParam.put("province", area);
        mapParam.put("cityCode", area_city);
        requestGet("/task/areaList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                NumberListBean numberListBean = JSON.parseObject(data, NumberListBean.class);
                if (numberListBean.getCode() == 0) {
                    List<String> list = numberListBean.getData().getNumList();

                    // The inserts share one connection with auto-commit turned off, so they are
                    // committed together in a single transaction. Without this, each insert would
                    // commit on its own.
                    AndroidDatabaseConnection con = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                    Dao<Area, Integer> dao = null;
                    try {
                        dao = DatabaseHelper.getInstance(mContext).getDao(Area.class);
                        dao.setAutoCommit(con, false);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    AreaDao areaDao = new AreaDao(mContext);
                    // An empty list inserts nothing, but the commit and the auto-commit reset
                    // below still run.
                    for (int i = 0; i < list.size(); i++) {
                        areaDao.insert(new Area("", list.get(i)));
                    }

                    try {
                        dao.commit(con);
                        // Auto-commit is turned back on so that later DAO use on this connection
                        // commits normally.
                        dao.setAutoCommit(con, true);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    dismissDialog();
                } else {
                    dismissDialog();
                    ToastUtil.showToast(mContext, numberListBean.getMsg());
                }
            }

            @Override
            public void onError() {
                dismissDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /*头像*/
    public void onSelectPicture() {
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.item_select_picture, null);
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.tv_select_picture_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] PERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The explanation dialog is created only when the permission is not already held.
                // It is closed in both onGranted and onDenied.
                final Dialog dialogPer = !checkSelfPermission(PERMISSION) ? bottomDialogBottom.onPermissionDialog("获取访问媒体存储权限，用于上传图片进行修改头像") : null;
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                if(dialogPer!=null){
                                    dialogPer.dismiss();
                                }

                                bottomDialog.dismiss();
                                //相册 Android11之后的调用
                                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.R){
                                    if (Environment.isExternalStorageManager()){
                                        // Clearing uriTempFile means a crop result is decoded only
                                        // after cropPhoto has set a fresh output Uri.
                                        uriTempFile = null;
                                        Intent pickPhoto = new Intent("android.intent.action.PICK", null);
                                        pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        startActivityForResult(pickPhoto, PICK_FROM_ALBUM);
                                    } else {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                                        startActivityForResult(intent, 1024);
                                    }
                                }else{
                                    uriTempFile = null;
                                    Intent pickPhoto = new Intent("android.intent.action.PICK", null);
                                    pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(pickPhoto, PICK_FROM_ALBUM);

                                }


                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                bottomDialog.dismiss();
                                if(dialogPer!=null){
                                    dialogPer.dismiss();
                                }
                                ToastUtil.showToast(mContext,"因您拒绝此权限，无法进行此功能");
                            }
                        });

            }
        });
        dialogView.findViewById(R.id.tv_select_picture_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] PERMISSION = new String[]{Manifest.permission.CAMERA};
                final Dialog dialogPer = !checkSelfPermission(PERMISSION) ? bottomDialogBottom.onPermissionDialog("获取相机权限，用于上传图片进行修改头像") : null;
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                if(dialogPer!=null){
                                    dialogPer.dismiss();
                                }

                                //拍照存储位置
                                IMAGE_FILE_NAME = FormatUtil.currentFileTimeB() + "fileImg.jpg";
                                // Only the static members of PhotoUtil are used after getInstance;
                                // takePhoto starts the camera with PhotoUtil.REQUEST_TAKE_PHOTO.
                                PhotoUtil.getInstance();
                                PhotoUtil.takePhoto(MineChangeInfoActivity.this);
                                bottomDialog.dismiss();

                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                bottomDialog.dismiss();
                                if(dialogPer!=null){
                                    dialogPer.dismiss();
                                }
                                ToastUtil.showToast(mContext,"因您拒绝此权限，无法进行拍照功能");
                            }
                        });

            }
        });
        dialogView.findViewById(R.id.tv_select_picture_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // The sheet is stretched to full width with zero decor padding, keeps its content height
        // and is anchored to the bottom of the screen.
        Window window = bottomDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

    }

    /**
     * Dispatches results for camera, album, camera file and crop. The album and camera results
     * both feed cropPhoto, and only the crop result changes the avatar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful PhotoUtil camera result returns here, even when currentPhotoPath is
        // empty, so it never reaches the switch below.
        if (requestCode == PhotoUtil.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            PhotoUtil.getInstance();
            if (!TextUtils.isEmpty(PhotoUtil.currentPhotoPath)) {
                PhotoUtil.getInstance();
                String url = PhotoUtil.currentPhotoPath;
                File file = new File(url);
                Uri uri = Uri.fromFile(file);
                cropPhoto(uri);

            }
            return;

        }


        switch (requestCode) {
            case PICK_FROM_ALBUM:
                // The picked image Uri is cropped only when external storage is mounted and the
                // intent carries data. A cancelled pick, with null data, just returns.
                if (hasSdcard()) {
                    if (data == null) {
                        return;
                    }
                    if (data.getData() == null) {
                        return;
                    }
                    cropPhoto(data.getData());
                } else {
                    Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG).show();
                }
                break;
            case PICK_FROM_CAMERA:
                if (hasSdcard()) {
                    File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    cropPhoto(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG).show();
                }
                break;
            case PICK_FROM_CROP:
                // The crop writes to the file named in uriTempFile. A cancelled crop, or a result
                // with no Uri set, leaves the avatar unchanged.
                if (resultCode == RESULT_OK && uriTempFile != null) {
                    try {
                        String path = uriTempFile.getPath();
                        InputStream in = getContentResolver().openInputStream(uriTempFile);
                        Bitmap croppedBitmap;
                        try {
                            // The stream is closed in finally, so it closes whether or not
                            // decoding throws.
                            croppedBitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        civHeadPerson.setImageBitmap(croppedBitmap);

                        //更新头像
                        onUpdateHeadImg(BitmapFileUtil.bitmapToBase64(croppedBitmap));

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SELECT_AUTH:
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for MEDIA_MOUNTED. Other states, including read-only mounts, return false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Set inside cropPhoto to the crop output file and cleared before an album pick, so
     * PICK_FROM_CROP only decodes a crop started by cropPhoto.
     */
    private Uri uriTempFile;

    /*裁剪*/
    public void cropPhoto(Uri uri) {
        //try  处理系统没有裁剪程序的情况
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX and aspectY of 1 force a square frame, and outputX and outputY ask for 78 by
            // 78 pixels.
            intent.putExtra("aspectX", 1);       // 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 78);      // 输出图片大小
            intent.putExtra("outputY", 78);
            // The assignment inside the argument records the output Uri in uriTempFile, which
            // PICK_FROM_CROP then opens.
            intent.putExtra("output", (uriTempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg")));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // From API 24 on, the crop activity is given read access to the Uri through this flag.
            if (Build.VERSION.SDK_INT >= 24) {
                //7.0相机处理兼容
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivityForResult(intent, PICK_FROM_CROP);
        } catch (ActivityNotFoundException anfe) {

            ToastUtil.showToast(this, "系统暂不支持裁剪");
        }
    }

    /**
     * Unregisters from EventBus to match onCreate, and drops any messages still queued on
     * citySelector's handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(citySelector.mHandler!=null){
            citySelector.mHandler.removeCallbacksAndMessages(null);
        }
    }
}
