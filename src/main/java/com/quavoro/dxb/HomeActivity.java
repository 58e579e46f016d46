package com.quavoro.dxb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.bean.AgreementListBean;
import com.quavoro.dxb.bean.CustomerInfoBean;
import com.quavoro.dxb.collect.CollectFragment;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.home.HomeFragment;
import com.quavoro.dxb.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 主页：任务、客户、我的三个页面
 */
public class HomeActivity extends BaseMapActivity {
    @BindView(R.id.view_frame)
    FrameLayout viewFrame;
    @BindView(R.id.rb_home_task)
    RadioButton rbHomeTask;
    @BindView(R.id.rb_home_collect)
    RadioButton rbHomeCollect;
    @BindView(R.id.rb_home_mine)
    RadioButton rbHomeMine;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    public static ImageView ivPlusSign;
    // 0 任务页待拨电话，5 任务页通话记录，1 客户，2 我的
    public static int position = 0;
    public static int positionHome = 0;
    public static int positionPopupWindow = 0;
    public static CustomerInfoBean.DataBean customerInfoBeanData;

    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private Fragment tempFragment;
    private String dxbpzdr;
    private String dxbwxdr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        ivPlusSign = findViewById(R.id.iv_plus_sign);
        ivPlusSign.setImageResource(R.drawable.icon_home_plus_sign);
        ivPlusSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlusSign();
            }
        });

        arrayList.add(new HomeFragment());
        arrayList.add(new CollectFragment());
        arrayList.add(new MineFragment());
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.rb_home_collect:
                        ParamConstant.FragmentView = "客户管理";
                        position = 1;
                        ivPlusSign.setVisibility(View.VISIBLE);
                        ivPlusSign.setImageResource(R.drawable.icon_home_plus_sign);
                        switchFragment(tempFragment, arrayList.get(1));
                        break;
                    case R.id.rb_home_mine:
                        ParamConstant.FragmentView = "我的";
                        position = 2;
                        ivPlusSign.setVisibility(View.GONE);
                        switchFragment(tempFragment, arrayList.get(2));
                        break;
                    default:
                        ParamConstant.FragmentView = "首页";
                        position = positionHome;
                        ivPlusSign.setVisibility(View.VISIBLE);
                        ivPlusSign.setImageResource(positionHome == 5 ? R.drawable.icon_home_dial : R.drawable.icon_home_plus_sign);
                        switchFragment(tempFragment, arrayList.get(0));
                        break;
                }
            }
        });
        ParamConstant.FragmentView = "首页";
        // A new task tab opens on its first page (待拨电话), whatever an earlier HomeActivity left here.
        position = positionHome = positionPopupWindow = 0;
        switchFragment(tempFragment, arrayList.get(0));
        rgMain.check(R.id.rb_home_task);

        onAgreementList();
        onCustomerInfo();
    }

    private void switchFragment(Fragment fromFragment, Fragment nextFragment) {
        if (tempFragment == nextFragment) return;
        tempFragment = nextFragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fromFragment != null) fragmentTransaction.hide(fromFragment);
        if (!nextFragment.isAdded()) {
            fragmentTransaction.add(R.id.view_frame, nextFragment).commit();
        } else {
            fragmentTransaction.show(nextFragment).commit();
        }
    }

    private void onPlusSign() {
        switch (position) {
            case 0:
                bottomDialogBottom.onAddNumberWay(dxbpzdr, dxbwxdr);
                break;
            case 5:
                onDialKeyboard();
                break;
            case 1:
                bottomDialogBottom.onCustomersImport();
                break;
            default:
                break;
        }
    }

    /**
     * 键盘拨号：输入号码后交给待拨电话页拨打
     */
    private void onDialKeyboard() {
        final EditText editText = new EditText(mContext);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(mContext)
                .setTitle("拨号")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) return;
                        EventBus.getDefault().post(new AnyEventType("虚拟键盘拨打", phone));
                    }
                })
                .show();
    }

    /**
     * 图片导入、微信导入的帮助地址
     */
    private void onAgreementList() {
        requestGet("/setCenter/policyList", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                AgreementListBean bean = JSON.parseObject(result, AgreementListBean.class);
                if (bean.getCode() != 0 || bean.getData() == null) return;
                dxbpzdr = bean.getData().getDxbpzdr();
                dxbwxdr = bean.getData().getDxbwxdr();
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
     * 微信客服信息
     */
    private void onCustomerInfo() {
        requestGet("/setCenter/customerInfo", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                CustomerInfoBean bean = JSON.parseObject(result, CustomerInfoBean.class);
                if (bean.getCode() != 0) return;
                customerInfoBeanData = bean.getData();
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
