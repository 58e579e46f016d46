package com.quavoro.dxb.collect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.CollectDetailsAdapter;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.CollectDetailsBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.BitmapFileUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.contacts.helper.CallPhoneUtils;
import com.quavoro.dxb.custom.view.MarkPhoneTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户详情：资料、通话记录、客户资料（文字和图片）
 */
public class CollectDetailsActivity extends BaseRecedeActivity implements View.OnClickListener {
    /**
     * 编辑、删除图片后置为 true，返回本页时重新加载
     */
    public static boolean needsReload = false;
    private static final int REQUEST_SELECT_IMAGE = 1;

    @BindView(R.id.rv_collect_details)
    RecyclerView recyclerView;
    @BindView(R.id.tv_collect_details_name)
    TextView tvCollectDetailsName;
    @BindView(R.id.tv_collect_details_number)
    TextView tvCollectDetailsNumber;
    @BindView(R.id.tv_collect_details_note)
    MarkPhoneTextView tvCollectDetailsNote;
    @BindView(R.id.tv_collect_details_phone)
    MarkPhoneTextView tvCollectDetailsPhone;
    @BindView(R.id.tv_collect_details_wx)
    MarkPhoneTextView tvCollectDetailsWx;
    @BindView(R.id.tv_collect_details_lastRemark)
    TextView tvCollectDetailsLastRemark;
    @BindView(R.id.tv_collect_details_grade)
    TextView tvCollectDetailsGrade;
    @BindView(R.id.tv_collect_details_status)
    TextView tvCollectDetailsStatus;
    @BindView(R.id.ll_call_records)
    LinearLayout llCallRecords;
    @BindView(R.id.tv_customer_information)
    TextView tvCustomerInformation;
    @BindView(R.id.et_customer_information)
    EditText etCustomerInformation;
    @BindView(R.id.iv_record_select_image)
    ImageView ivRecordSelectImage;

    private String collectID;
    private CollectDetailsBean.DataBean dataBean;
    private List<String> images = new ArrayList<>();
    private File imageFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_details;
    }

    @Override
    protected String getAppBarTitle() {
        return "客户详情";
    }

    @Override
    protected String getAppBarRight() {
        return "编辑";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", collectID);
                bundle.putString("name", dataBean.getName());
                bundle.putString("phone", dataBean.getPhone());
                bundle.putString("star", dataBean.getGrade());
                bundle.putString("lastRemark", dataBean.getLastRemark());
                enterActivity(bundle, CollectAmendCompileActivity.class);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        collectID = getIntent().getExtras().getString("collectID");
        // 删除客户后随其他收藏页面一起关闭
        ParamConstant.hashSetCollect.add(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tvCollectDetailsNote.setOnClickListener(this);
        tvCollectDetailsPhone.setOnClickListener(this);
        tvCollectDetailsWx.setOnClickListener(this);
        tvCustomerInformation.setOnClickListener(this);
        ivRecordSelectImage.setOnClickListener(this);
        ivRecordSelectImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onSelectImage();
                return true;
            }
        });
        onCollectDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            onCollectDetail();
        }
    }

    /**
     * 客户详情
     */
    private void onCollectDetail() {
        mapParam.put("ID", collectID);
        requestGet("/collect/detail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                CollectDetailsBean bean = JSON.parseObject(result, CollectDetailsBean.class);
                if (bean.getCode() != 0 || bean.getData() == null) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                    return;
                }
                dataBean = bean.getData();
                tvCollectDetailsName.setText(dataBean.getName());
                tvCollectDetailsNumber.setText(dataBean.getPhone());
                tvCollectDetailsGrade.setText(dataBean.getGrade() + "星");
                tvCollectDetailsStatus.setText(dataBean.getStatus());
                tvCollectDetailsLastRemark.setText(TextUtils.isEmpty(dataBean.getLastRemark()) ? "无" : dataBean.getLastRemark());
                etCustomerInformation.setText(dataBean.getInformation());
                images.clear();
                if (!TextUtils.isEmpty(dataBean.getImages())) {
                    images.addAll(Arrays.asList(dataBean.getImages().split(",")));
                    Glide.with(mContext).load(images.get(0)).into(ivRecordSelectImage);
                }
                onCallRecords(dataBean.getCallList());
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
     * 通话记录按天分组，time 为 yyyy-MM-dd HH:mm:ss
     */
    private void onCallRecords(List<CollectDetailsBean.DataBean.CallListBean> callList) {
        List<ArrayList<CollectDetailsBean.DataBean.CallListBean>> days = new ArrayList<>();
        if (callList != null) {
            for (CollectDetailsBean.DataBean.CallListBean call : callList) {
                ArrayList<CollectDetailsBean.DataBean.CallListBean> last = days.isEmpty() ? null : days.get(days.size() - 1);
                if (last != null && last.get(0).getTime().substring(0, 10).equals(call.getTime().substring(0, 10))) {
                    last.add(call);
                } else {
                    ArrayList<CollectDetailsBean.DataBean.CallListBean> day = new ArrayList<>();
                    day.add(call);
                    days.add(day);
                }
            }
        }
        llCallRecords.setVisibility(days.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(new CollectDetailsAdapter(mContext, days));
    }

    @Override
    public void onClick(View v) {
        if (dataBean == null) return;
        switch (v.getId()) {
            case R.id.tv_collect_details_phone:
                ParamConstant.phone = dataBean.getPhone();
                ParamConstant.CALL_OUT = "task";
                ParamConstant.CALL_PHONE = "键盘拨打";
                CallPhoneUtils.callPhone(mContext, dataBean.getPhone());
                break;
            case R.id.tv_collect_details_note:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + dataBean.getPhone())));
                break;
            case R.id.tv_collect_details_wx:
                ToastUtil.showToast(mContext, "该号码已复制到剪贴板~");
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", dataBean.getPhone()));
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                startActivity(intent);
                break;
            case R.id.iv_record_select_image:
                // 有图片时查看，长按再选一张
                if (images.isEmpty() || imageFile != null) {
                    onSelectImage();
                } else {
                    ParamConstant.arrayListAll = images;
                    ParamConstant.pictureSubscript = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("resourceId", dataBean.getResourceId());
                    enterActivity(bundle, CollectPhotosShowActivity.class);
                }
                break;
            case R.id.tv_customer_information:
                onAddResource();
                break;
        }
    }

    private void onSelectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            imageFile = BitmapFileUtil.bitmap2File(BitmapFactory.decodeStream(in),
                    "collect_" + System.currentTimeMillis() + ".jpg");
            Glide.with(mContext).load(imageFile).into(ivRecordSelectImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存客户资料：文字和新选的图片
     */
    private void onAddResource() {
        String information = etCustomerInformation.getText().toString();
        if (TextUtils.isEmpty(information) && imageFile == null) {
            ToastUtil.showToast(mContext, "请填写客户资料或选择图片");
            return;
        }
        mapParam.put("ID", collectID);
        mapParam.put("information", information);
        if (imageFile != null) mapParam.put("image", imageFile);
        requestPostToken("/collect/addResource", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() != 0) return;
                imageFile = null;
                onCollectDetail();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
