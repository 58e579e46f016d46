/*
 * Loads the logged-in user when an activity is created: onCreate reads the "loginBean" JSON from
 * SPUtil through getLoginUser and stores it in the static ParamConstant.userBean. onUserUpdate
 * requests fresh user info; on code 0 it writes the data and token back to the same SPUtil keys
 * and to ParamConstant.userBean, so the next getLoginUser sees them.
 */
package com.quavoro.dxb.custom;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.utils.GsonUtils;

public abstract class BaseMapActivity extends MyProgressBaseActivity {


    private static final String TAG = "BaseMapActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ParamConstant.userBean = getLoginUser();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }


    /**
     * 获取用户登录对象
     */
    public LoginBean.DataBean getLoginUser() {
        // "" is the default when nothing was saved under "loginBean".
        String loginBean = SPUtil.getData(mContext, "loginBean", "");
        return GsonUtils.gsonToBean(loginBean, LoginBean.DataBean.class);
    }

    private void onUserUpdate() {
        // 更新请求
        requestGet("/login/updateUserInfo", mapParam, false, new RequestCallbackData() {

            // 请求前
            @Override
            public void onStart() {
            }

            // 请求后
            @Override
            public void onFinish() {

            }

            // 请求成功
            @Override
            public void onSuccess(String responseInfo) {
                LoginBean loginBean = JSON.parseObject(responseInfo, LoginBean.class);

                // A non-zero code shows the server message and leaves the stored user and token
                // unchanged.
                if (loginBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                } else {
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(loginBean.getData()));
                    ParamConstant.userBean = loginBean.getData();
                    SPUtil.saveData(mContext, "token", loginBean.getData().getUserInfo().getToken());
                }
            }

            // 请求失败
            @Override
            public void onError() {

            }
        });
    }



}
