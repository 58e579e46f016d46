package com.quavoro.dxb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.R;
import com.quavoro.dxb.addwxfriends.model.NodeModel;
import com.quavoro.dxb.addwxfriends.service.TaskService;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.MyTelCollectModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.ContentProviderHelper;
import com.quavoro.dxb.helper.CustomerHelper;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.AndroidBug5497Workaround;
import com.quavoro.dxb.utils.AppUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.SimpleRatingBar;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class EditCustomerActivity extends BaseCommenActivity {
    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.til_tel)
    TextInputLayout tilTel;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;

    @BindView(R.id.rb_level)
    SimpleRatingBar rbLevel;

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.check_wx_help)
    CheckBox mWxHelperCheck;
    @BindView(R.id.check_save)
    CheckBox mCheckBox;
    @BindView(R.id.wx_input_etv)
    EditText etWx;
    @BindView(R.id.wx_input_tv)
    TextView tvWx;
    @BindView(R.id.til_tag)
    TextInputLayout tilTag;
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.gv)
    GridView mGridView;
    @BindView(R.id.gv_parent)
    View gvParent;

    private List<String> mTags;
    private String tagString;
    private static final int REQUEST_CODE_OPEN_ACCESS = 103;

    public static final String IS_FROM_CALLING_PHONE = "is_from_calling_phone";
    private boolean mIsFromCallingPhone;
    private MyTelCollectModel myTelCollectModel;
    @Override
    public int bindLayout() {
        return R.layout.activity_edit_customer;
    }

    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        mIsFromCallingPhone = savedInstanceState.getBoolean(IS_FROM_CALLING_PHONE);
        myTelCollectModel = savedInstanceState.getParcelable("tel_collect_model");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("tel_collect_model", myTelCollectModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // 适配输入框被底部软键盘遮挡的问题
        AndroidBug5497Workaround.assistActivity(this);
        mTags = new ArrayList<>();
        if (savedInstanceState != null) {
            myTelCollectModel = savedInstanceState.getParcelable("tel_collect_model");
        }
        if (myTelCollectModel == null) {
            finish();
            return;
        }
        String cusName = myTelCollectModel.getName();

        mTopView.setLeftString(getString(R.string.eidt));

        etName.setFocusable(true);
        etName.requestFocus();
        etName.setText(cusName);
        try {
            etName.setSelection(cusName == null ? 0 : cusName.length());
        } catch (Exception e) {
        }

        String tel = myTelCollectModel.getTel();
        etTel.setText(tel);

        btnSave.setText(mSPUtils.getBooleanPrivate("auto_msg") && mIsFromCallingPhone
                ? "保存并发送短信" : "保存");
        //星级
        rbLevel.setRating(myTelCollectModel.getStarNum());

        String tags = myTelCollectModel.getTags();
        tagString = myTelCollectModel.getTags() == null ? "" : myTelCollectModel.getTags();
        mWxHelperCheck.setChecked(mSPUtils.getBooleanPrivate("auto_add_wx_friends"));
        setWxVis(mWxHelperCheck.isChecked());
        etWx.setText(mSPUtils.getStringPrivate("wx_add_friends_text"));

        TagAdapter tagAdapter = new TagAdapter(this, mTags);
        mGridView.setAdapter(tagAdapter);
        if (DataUtils.isEmpty(tags)) {
            // 没有标签，则隐藏标签领域
            gvParent.setVisibility(View.GONE);
        } else {
            String[] tagStr = tags.split(",");
            if (DataUtils.isEmpty(tagStr)) {
                gvParent.setVisibility(View.GONE);
            } else {
                for (int i = tagStr.length - 1; i >= 0; i--) {
                    mTags.add(tagStr[i]);
                }
            }
        }
    }

    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameEdit(Editable editable) {
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            tilName.setError("");
        }
    }

    @OnTextChanged(value = R.id.et_tel, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTelEdit(Editable editable) {
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            tilTel.setError("");
        }

    }

    @OnTextChanged(value = R.id.wx_input_etv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onWxEdit(Editable editable) {
        mSPUtils.putPrivate("wx_add_friends_text", editable.toString().trim());
    }

    @OnTextChanged(value = R.id.et_tag, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTageEdit(Editable editable) {
        String text = editable.toString().trim();
        tagString = TextUtils.isEmpty(myTelCollectModel.getTags()) ? text
                : myTelCollectModel.getTags() + "," + text;
        if (!TextUtils.isEmpty(text)) {
            tilTag.setError("");
        }
    }

    @OnCheckedChanged(R.id.check_wx_help)
    void onWxHelperCheckedChanged(boolean check) {
        mSPUtils.putPrivate("auto_add_wx_friends", check);
        setWxVis(check);
    }

    @OnCheckedChanged(R.id.check_save)
    void onSaveContactCheckedChanged(boolean check) {
        if (check) {
            PermissionUtils.requestPermissionContacts(this, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void onGranted(List<String> permissions) {

                }

                @Override
                public void onDenied(List<String> permissions) {
                    mCheckBox.setChecked(false);
                    ToastUtils.showShort(mStringConstonsEnum.getNoticContact());
                }
            });
        }
    }

    @OnClick(R.id.btn_save)
    void onItemClick(View v) {
        if (isNull()) return;
        if (mSPUtils.getBooleanPrivate("auto_msg") && mIsFromCallingPhone) {
            PermissionUtils.requestPermissionSendSms(this, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void onGranted(List<String> permissions) {
                    CommenUtils.sendSMS(etTel.getText().toString().trim(), BaseApplication.getInstance().getModel().getContent());
                    edit();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.showShort(mStringConstonsEnum.getNoticeSms());
                    edit();
                }
            });
        } else {
            edit();
        }

    }

    private void edit() {
        btnSave.setEnabled(false);
        loadingShow();
        addFollow();
    }

    @Override
    protected void receiveEvent(EventBean<Object> eventBean) {
        super.receiveEvent(eventBean);
        int code = eventBean.getCode();
        if (code == 24) {
            afterAddCus();
        }
    }

    private boolean isNull() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            tilName.setError("客户名称不能为空");
            return true;
        }
        if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
            tilTel.setError("客户电话不能为空");
            return true;
        }
        return false;
    }

    private void setWxVis(boolean isShow) {
        etWx.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvWx.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void editFollow() {
        String name = etName.getText().toString().trim();
        String tel = myTelCollectModel.getTel();
        String id = String.valueOf(myTelCollectModel.getId());
        float rate = rbLevel.getRating();
        mHelper.editCustomerFollow(mTag, UrlConstant.server("http://203.0.113.10:8005/Service/Tel/EditFollow"), CustomerHelper.getParams(name, tel, id, rate, 5, null, tagString, 0), new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onFinish() {
                if (isDestroyed()) return;
                editCustomer();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> bean) {
            }
        });
    }

    private void startWxHelper() {
        String wxVersionName = AppUtils.getWeChatAppVersionName();
        if (wxVersionName == null) {
            Toast.makeText(mContext, "你手机上还没有安装微信！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        NodeModel nodeModel = GsonUtils.gsonToBean(mSPUtils.getString("sp_key_wx_node_v1"), NodeModel.class);
        if (nodeModel == null || !wxVersionName.equals(nodeModel.getVersionName())) {
            showReGetExNodeDialog();
        } else {
            autoAddWxFriend(nodeModel);
        }
    }

    private void autoAddWxFriend(NodeModel nodeModel) {
        String strTel = etTel.getText().toString().trim();
        String name = getPackageName() + "/" + TaskService.class.getCanonicalName();
        boolean open = CommenUtils.isStartAccessibilityService(this, name);
        if (open) {
            CommenUtils.startWx(this, 24, strTel, nodeModel);
        } else {
            mDialogFragment = new CommenDialogFragment();
            ((CommenDialogFragment) mDialogFragment)
                    .setMessage("自动添加微信好友")
                    .setMessage1("此服务需要开启辅助功能")
                    .setNavi("以后再说")
                    .setNext("立即开启")
                    .setBackforword(true)
                    .setViewListener(new CommenDialogFragment.ViewListener() {
                        @Override
                        public void clickView(View v) {
                            switch (v.getId()) {
                                case R.id.btn_navi:
                                    afterAddCus();
                                    break;
                                case R.id.btn_next:
                                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                    startActivityForResult(intent, REQUEST_CODE_OPEN_ACCESS);
                                    break;
                            }
                        }
                    }).show(getSupportFragmentManager());
        }
    }


    private void showReGetExNodeDialog() {
        mDialogFragment = new CommenDialogFragment();
        ((CommenDialogFragment) mDialogFragment)
                .setMessage("获取微信配置信息失败")
                .setMessage1("是否重试？")
                .setBackforword(true)
                .setNext("点击重试")
                .setBackforword(true)
                .setViewListener(new CommenDialogFragment.ViewListener() {
                    @Override
                    public void clickView(View v) {
                        if (v.getId() == R.id.btn_next) {
                            startGetWxNodeWork();
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    private MyAsyncTask mReGetWxNodeTask;

    private void startGetWxNodeWork() {
        cancleTask(mReGetWxNodeTask);
        mReGetWxNodeTask = new MyAsyncTask().init(this)
                .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                    @Override
                    public void onPreExecute() {
                        showLoadingView();
                    }

                    @Override
                    public Object doInBackground(Object[] objects) {
                        return CommenUtils.isHaveOrSaveWxNodeData(false);
                    }

                    @Override
                    public void onProgressUpdate(Object[] objects) {
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        boolean have = (boolean) o;
                        hideLoadingView();
                        if (have) {
                            startWxHelper();
                        } else {
                            ToastUtils.showShort("获取微信配置信息失败，请检查网络后重试！");
                        }
                    }
                });
        mReGetWxNodeTask.execute();
    }

    private void afterAddCus() {
        if (!mIsSuccessed) return;
        String strTel = etTel.getText().toString().trim();
        String name = etName.getText().toString().trim();
        float starNum = rbLevel.getRating();
        myTelCollectModel.setName(name);
        myTelCollectModel.setTel(strTel);
        myTelCollectModel.setStarNum(starNum);
        myTelCollectModel.setTags(tagString);
        EventBean<MyTelCollectModel> eventBean = new EventBean<>(5);
        eventBean.setData(myTelCollectModel);
        EventBusHelper.sendEvent(eventBean);
        finish();
    }

    public void addFollow() {
        String name = etName.getText().toString().trim();
        String tel = myTelCollectModel.getTel();
        String id = String.valueOf(myTelCollectModel.getId());
        float rate = rbLevel.getRating();
        mHelper.editCustomerFollow(mTag, UrlConstant.server("http://203.0.113.10:8005/Service/Tel/AddFollow"), CustomerHelper.getParams(name, tel, id, rate, 6, null, tagString, 0), new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onFinish() {
                if (isDestroyed()) return;
                editFollow();
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> bean) {
            }
        });
    }

    private MyAsyncTask mSaveContactTask;
    private boolean mIsSuccessed;

    private void editCustomer() {
        String name = etName.getText().toString().trim();
        String tel = etTel.getText().toString().trim();
        String id = String.valueOf(myTelCollectModel.getId());
        float rate = rbLevel.getRating();

        mHelper.editCustomerFollow(mTag, UrlConstant.server("http://203.0.113.10:8005/Service/Tel/EditCustomer"), CustomerHelper.getParams(name, tel, id, rate, 1, null, tagString, 0), new HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>>() {

            @Override
            public void onFinish() {
                if (isDestroyed()) return;
                btnSave.setEnabled(true);
                if (mCheckBox.isChecked()) {
                    MContactInfo bean = new MContactInfo();
                    bean.setPhoneNum(tel);
                    bean.setContactName(name);

                    mSaveContactTask = new MyAsyncTask();
                    mSaveContactTask.init(mActivity)
                            .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

                                @Override
                                public void onPreExecute() {
                                }

                                @Override
                                public Boolean doInBackground(Object[] objects) {
                                    return ContentProviderHelper.insertContactMen(mActivity, bean);
                                }

                                @Override
                                public void onProgressUpdate(Object[] objects) {
                                }

                                @Override
                                public void onPostExecute(Object object) {
                                    goLastOption();
                                }
                            }).execute();
                } else {
                    goLastOption();
                }
            }

            @Override
            public void onError(Throwable t) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(NetBean<MyTelCollectModel, MyTelCollectModel> bean) {
                if (isDestroyed()) return;
                if (bean.isOk()) {
                    mIsSuccessed = true;
                    ToastUtils.showShort("修改成功！");
                } else {
                    ToastUtils.showShort(bean.getInfo());
                }
            }
        });
    }

    private void goLastOption() {
        loadingHide();
        if (mWxHelperCheck.isChecked()) {
            startWxHelper();
        } else {
            if (!mIsSuccessed) return;
            if (!mIsFromCallingPhone) {
                afterAddCus();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OPEN_ACCESS) {
            startWxHelper();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleTask(mReGetWxNodeTask);
    }

    private class TagAdapter extends BaseAdapter {

        private Context mContext;
        private List<String> tags;

        public TagAdapter(Context context, List<String> tags) {
            mContext = context;
            this.tags = tags;
        }

        @Override
        public int getCount() {
            return tags.size() <= 4 ? tags.size() : 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tag_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.itemTag = convertView.findViewById(R.id.tag_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.itemTag.setText(tags.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView itemTag;
        }
    }
}
