/*
 * Account-security screen with rows for phone binding, WeChat binding, password and account
 * deletion. onResume reads the global ParamConstant.userBean each time the screen shows, so the
 * labels reflect changes made in the screens it opens. The WeChat row toggles: with no open id it
 * runs a Umeng WeChat authorization whose authListener fills user and calls onSetWeChat(), and
 * with one it asks for confirmation and calls onResetWeChat(). On code 0, both requests update the
 * openId field, the row label, the global bean and the stored loginBean copy.
 */
package com.quavoro.dxb.mine.safety;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.OtherUserBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.MenuStyleTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MineSafetyCentreActivity extends BaseRecedeActivity
        implements View.OnClickListener {

    @BindView(R.id.tv_binding_phone)
    MenuStyleTextView tvBindingPhone;
    @BindView(R.id.tv_binding_wx)
    MenuStyleTextView tvBindingWx;
    @BindView(R.id.tv_change_password)
    MenuStyleTextView tvChangePassword;
    @BindView(R.id.tv_unsubscribe)
    TextView tvUnsubscribe;
    private Bundle bundle;
    /**
     * Cached open id that onClick reads to choose between bind and unbind. It is set in onResume
     * and by both requests on success.
     */
    private String openId;
    /**
     * Holds the profile from the latest WeChat authorization, and onSetWeChat() reads its name,
     * open id and union id.
     */
    private OtherUserBean user;

    @Override
    protected void onInstantiation() {
        super.onInstantiation();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        bundle = new Bundle();
        tvBindingPhone.setOnClickListener(this);
        tvBindingWx.setOnClickListener(this);
        tvChangePassword.setOnClickListener(this);
        tvUnsubscribe.setOnClickListener(this);
        // Created in onCreate so that authListener has an object to fill before onSetWeChat()
        // reads it.
        user = new OtherUserBean();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_safety_centre;
    }

    @Override
    protected String getAppBarTitle() {
        return "账号安全";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ParamConstant.userBean and its user info must already be set when this screen resumes,
        // because they are dereferenced without a null check.
        tvBindingPhone.setHintRightText(ParamConstant.userBean.getUserInfo().getMobile());
        openId = ParamConstant.userBean.getUserInfo().getOpenId();
        // A null or empty open id counts as unbound, so the row invites binding in color359ED5.
        // Otherwise it shows the WeChat name in color999.
        if (TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getOpenId())) {
            tvBindingWx.setHintRightText("去绑定");
            tvBindingWx.getHintRightTv().setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            tvBindingWx.setHintRightText(ParamConstant.userBean.getUserInfo().getWxName());
            tvBindingWx.getHintRightTv().setTextColor(getResources().getColor(R.color.color999));
        }
        // The password row follows the same pattern. When a password exists, the label shows what
        // DataUtils.getPassword returns for it, and the text color is not changed.
        if (TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getPassword())) {
            tvChangePassword.setHintRightText("去设置");
            tvChangePassword.getHintRightTv().setTextColor(getResources().getColor(R.color.color359ED5));
        } else {
            tvChangePassword.setHintRightText(DataUtils.getPassword(ParamConstant.userBean.getUserInfo().getPassword()));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_binding_phone:
                enterActivity(MineBindingPhoneActivity.class);
                break;
            case R.id.tv_binding_wx:
                // The choice uses the cached openId rather than the global bean, so it follows the
                // last successful bind or unbind on this screen.
                if (TextUtils.isEmpty(openId)) {
                    UMShareConfig config = new UMShareConfig();
                    // Umeng is told to authorize before fetching user info. The result arrives
                    // later in authListener, not here.
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    bottomDialogCenter
                            .isFastDoubleClick("温馨提示", "是否解绑微信", "否", "是")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onResetWeChat();
                                    bottomDialogCenter.bottomDialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_change_password:
                //修改密码
                enterActivity(MineChangePassWordActivity.class);
                break;
            case R.id.tv_unsubscribe:
                //注销账号
                enterActivity(MineCancelAuthenticationActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 解绑微信
     */
    private void onResetWeChat() {
        // On code 0 the open id is cleared locally and in the global bean, the bean is saved to
        // preferences, and ParamConstant.userBean is reloaded through getLoginUser, so memory and
        // storage agree.
        requestGet("/setCenter/resetWechat", mapParam,false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String results) {

                // The server message is toasted whatever the code, and only code 0 changes any
                // state.
                BaseBean baseBean = JSON.parseObject(results, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    openId = "";
                    // Order matters here: the in-memory change must come before the save, or the
                    // stored copy would keep the old open id.
                    ParamConstant.userBean.getUserInfo().setOpenId("");
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                    ParamConstant.userBean = getLoginUser();
                    tvBindingWx.setHintRightText("去绑定");
                    tvBindingWx.getHintRightTv().setTextColor(getResources().getColor(R.color.color359ED5));
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 绑定微信
     */
    private void onSetWeChat() {
        // These values come from the user object filled in authListener.onComplete, so this method
        // must run only after a completed authorization.
        mapParam.put("name", user.getName());
        mapParam.put("openId", user.getOpenID());
        mapParam.put("unionId", user.getUnionId());
        requestPut("/setCenter/setWechat", mapParam,false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String results) {

                BaseBean baseBean = JSON.parseObject(results, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                // On code 0, the row, the openId field and the global bean take the new name and
                // open id, and then the bean is saved under loginBean and reloaded through
                // getLoginUser(). Any other code changes nothing beyond the toast.
                if (baseBean.getCode() == 0) {
                    openId = user.getOpenID();
                    tvBindingWx.setHintRightText(user.getName());
                    tvBindingWx.getHintRightTv().setTextColor(getResources().getColor(R.color.color999));
                    ParamConstant.userBean.getUserInfo().setOpenId(user.getOpenID());
                    ParamConstant.userBean.getUserInfo().setWxName(user.getName());
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                    ParamConstant.userBean = getLoginUser();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Umeng callback for the WeChat authorization started in onClick. Only onComplete goes on to
     * the bind request, while error and cancel just show a toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            /* 授权开始的回调 */
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            /* 授权成功的回调 */

            if (data.get("uid") == null) {
                // This branch runs when the result has no uid value, and the open id is then taken
                // from the mOpenID key instead.
                user.setOpenID(data.get("mOpenID"));
            } else {
                user.setOpenID(data.get("uid"));
            }
            user.setUnionId(data.get("unionid"));
            user.setUnionId(data.get("unionid"));
            user.setCity(data.get("city"));
            user.setImg(data.get("iconurl"));
            user.setName(data.get("name"));
            user.setTel(data.get("tel"));
            user.setPlatform(platform.toString());
            // Sends the bind request right away with the fields just copied from the authorization
            // result.
            onSetWeChat();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(mContext, "授权失败，请重新拉取验证信息");
            /* 授权失败的回调 */
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            /* 授权取消的回调 */
            ToastUtil.showToast(mContext, "已取消");
        }
    };

}
