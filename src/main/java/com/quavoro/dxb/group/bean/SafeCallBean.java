package com.quavoro.dxb.group.bean;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quavoro.dxb.view.dialog.BaseDialog;

/** What a call needs to be placed from a screen: where it starts, the number, and whether it is a safe call. */
public class SafeCallBean {
    private Activity activity;
    private Fragment fragment;
    private Context context;
    private BaseDialog dialog;
    private String tag;
    private String phone;
    private boolean safeCall;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public void setDialog(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSafeCall() {
        return safeCall;
    }

    public void setSafeCall(boolean safeCall) {
        this.safeCall = safeCall;
    }
}
