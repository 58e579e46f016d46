package com.quavoro.dxb.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.StringConstonsEnum;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.helper.httpHelper.NetOptionHelper;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.SPUtils;
import com.quavoro.dxb.view.dialog.BaseDialog;
import com.quavoro.dxb.view.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root of the older generation's screens, the Activity twin of BaseFragment: getInitData gets the
 * intent's extras (never null), setBaseView puts the layout of bindLayout in place, then the views
 * are bound and initView runs.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    protected String mTag;
    protected Context mContext;
    protected AppCompatActivity mActivity;
    protected View contentView;
    protected LayoutInflater mInflater;

    protected TextView mEmptyTv;
    protected BaseDialog mDialog;
    protected BaseDialogFragment mDialogFragment;

    protected SPUtils mSPUtils;
    protected UserBean mUserBean;
    protected StringConstonsEnum mStringConstonsEnum;
    protected NetOptionHelper mHelper;
    protected SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout();
    protected String mLocationCity;

    private ProgressDialog progressDialog;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initBeforeOnCreate();
        super.onCreate(savedInstanceState);
        mTag = getClass().getSimpleName();
        mContext = this;
        mActivity = this;
        mInflater = LayoutInflater.from(this);
        mSPUtils = BaseApplication.getInstance().getSPUtils();
        mStringConstonsEnum = StringConstonsEnum.getInstance();
        mUserBean = BaseApplication.getInstance().getUserBean();
        mHelper = NetOptionHelper.getsInstance();

        Bundle extras = getIntent().getExtras();
        getInitData(extras == null ? new Bundle() : extras);
        if (isFinishing()) return;

        setBaseView(bindLayout());
        mEmptyTv = (TextView) LayoutInflater.from(this).inflate(R.layout.commen_empty_view, null);
        mUnbinder = ButterKnife.bind(this);
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(this);
        }
        initView(savedInstanceState, contentView);
    }

    /** Runs before super.onCreate, e.g. to set the theme. */
    protected void initBeforeOnCreate() {
    }

    protected void setBaseView(@LayoutRes int layout) {
        contentView = LayoutInflater.from(this).inflate(layout, null);
        setContentView(contentView);
    }

    @Override
    public void getInitData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
        hideProgressDialog();
        cancleDialog();
        cancleDialogFragment();
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroy();
    }

    public void showProgressDialog(String text) {
        showProgressDialog(text, false);
    }

    public void showProgressDialog(String text, boolean cancelable) {
        if (isFinishing() || isDestroyed()) return;
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, text);
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.setMessage(text);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBean eventBean) {
        if (eventBean != null)
            receiveEvent(eventBean);
    }

    protected void receiveEvent(EventBean<Object> eventBean) {
    }

    public void cancleDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void cancleDialogFragment() {
        if (mDialogFragment != null && mDialogFragment.isVisible()) {
            mDialogFragment.dismiss();
            mDialogFragment = null;
        }
    }

    public void cancleTask(MyAsyncTask task) {
        if (task != null) task.cancle();
    }

    /** Swipe-back to close the screen: only whether the gesture is on is kept; no screen swipes here. */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
