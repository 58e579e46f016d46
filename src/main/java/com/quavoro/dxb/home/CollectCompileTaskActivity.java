package com.quavoro.dxb.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.quavoro.dxb.bean.CollectListBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.BitmapFileUtil;
import com.quavoro.dxb.custom.CustomEditView;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.dao.beandao.Upload;
import com.quavoro.dxb.dao.utility.UploadDao;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 已收藏号码拨打后编辑该客户：名称、星级、备注、客户资料，并显示通话记录
 */
public class CollectCompileTaskActivity extends BaseRecedeActivity implements View.OnClickListener {
    private static final int REQUEST_SELECT_IMAGE = 1;

    @BindView(R.id.et_collect_phone)
    EditText etCollectPhone;
    @BindView(R.id.et_compile_name)
    CustomEditView etCompileName;
    @BindView(R.id.srv)
    StarRatingView starRatingView;
    @BindView(R.id.et_compile_remark)
    CustomEditView etCompileRemark;
    @BindView(R.id.rv_collect_details)
    RecyclerView recyclerView;
    @BindView(R.id.et_customer_information)
    EditText etCustomerInformation;
    @BindView(R.id.iv_record_select_image)
    ImageView ivRecordSelectImage;
    @BindView(R.id.tv_customer_information)
    TextView tvCustomerInformation;

    private String phone;
    private String collectID;
    private File imageFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_compile_task;
    }

    @Override
    protected String getAppBarTitle() {
        return "编辑";
    }

    @Override
    protected String getAppBarRight() {
        return "保存";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectUpdate();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Upload upload = new UploadDao(mContext).queryByTask(getIntent().getExtras().getInt("id"));
        if (upload == null) {
            ToastUtil.showToast(mContext, "收藏出错，请重试");
            finish();
            return;
        }
        phone = upload.getPhone();
        etCollectPhone.setText(phone);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ivRecordSelectImage.setOnClickListener(this);
        tvCustomerInformation.setOnClickListener(this);
        onCollectQuery();
    }

    /**
     * 按号码查出收藏的客户
     */
    private void onCollectQuery() {
        mapParam.put("keyWord", phone);
        requestGet("/collect/query", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                CollectListBean bean = JSON.parseObject(result, CollectListBean.class);
                if (bean.getCode() != 0 || bean.getData() == null) return;
                for (CollectListBean.DataBean data : bean.getData()) {
                    if (phone.equals(data.getPhone())) {
                        collectID = data.getId() + "";
                        etCompileName.getHintRightEditText().setText(data.getName());
                        starRatingView.setStarRating(Float.parseFloat(data.getGrade()));
                        etCompileRemark.getHintRightEditText().setText(data.getLastRemark());
                        onCollectDetail();
                        return;
                    }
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
     * 客户资料和通话记录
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
                if (bean.getCode() != 0 || bean.getData() == null) return;
                etCustomerInformation.setText(bean.getData().getInformation());
                if (!TextUtils.isEmpty(bean.getData().getImages())) {
                    Glide.with(mContext).load(bean.getData().getImages().split(",")[0]).into(ivRecordSelectImage);
                }
                List<ArrayList<CollectDetailsBean.DataBean.CallListBean>> days = new ArrayList<>();
                if (bean.getData().getCallList() != null) {
                    for (CollectDetailsBean.DataBean.CallListBean call : bean.getData().getCallList()) {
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
                recyclerView.setAdapter(new CollectDetailsAdapter(mContext, days));
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_record_select_image:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_SELECT_IMAGE);
                break;
            case R.id.tv_customer_information:
                onAddResource();
                break;
        }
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
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改客户
     */
    private void onCollectUpdate() {
        if (TextUtils.isEmpty(collectID)) {
            ToastUtil.showToast(mContext, "未找到该收藏客户");
            return;
        }
        String phoneChange = etCollectPhone.getText().toString();
        if (!ValidatorUtils.isMobile(phoneChange)) {
            ToastUtil.showToast(mContext, "请正确填写手机号");
            return;
        }
        String name = ValidatorUtils.removeEmoji(etCompileName.getHintRightEditText().getText().toString());
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "请正确填写客户名称");
            return;
        }
        int star = (int) starRatingView.getStarRating();
        if (star < 1) {
            ToastUtil.showToast(mContext, "最低星级为一星!");
            return;
        }
        mapParam.put("ID", collectID);
        mapParam.put("name", name);
        mapParam.put("phone", phoneChange);
        mapParam.put("grade", "" + star);
        mapParam.put("remark", etCompileRemark.getHintRightEditText().getText().toString());
        requestPut("/collect/update", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() != 0) return;
                ParamConstant.DeleteCollect = "修改";
                finish();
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
     * 保存客户资料：文字和新选的图片
     */
    private void onAddResource() {
        if (TextUtils.isEmpty(collectID)) {
            ToastUtil.showToast(mContext, "未找到该收藏客户");
            return;
        }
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
                if (baseBean.getCode() == 0) imageFile = null;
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
