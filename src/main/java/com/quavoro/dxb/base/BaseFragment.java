/*
 * Base class for the app's fragments. It wraps each subclass layout in a shared frame that holds a
 * loading spinner, binds ButterKnife views, optionally registers with EventBus, and runs a
 * one-time lazy data load. onCreateView builds the view and calls initView. The visibility
 * callbacks (setUserVisibleHint or onHiddenChanged) then feed lazyLoad, which calls initLazyData
 * once the view exists and the fragment is visible. onDestroyView undoes the view-scoped work: it
 * unregisters the bus, dismisses dialogs and popups, unbinds views and drops the root, so the next
 * onCreateView starts fresh.
 */
package com.quavoro.dxb.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.StringConstonsEnum;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.fragment.ServiceStationFragment;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.helper.httpHelper.NetOptionHelper;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.SPUtils;
import com.quavoro.dxb.view.dialog.BaseDialog;
import com.quavoro.dxb.view.dialog.BaseDialogFragment;
import com.quavoro.dxb.view.materialprogress.CircleProgressBar;
import com.quavoro.dxb.view.popwindow.CustomPopWindow;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements IBaseView {
    protected String mTag;
    protected Context mContext;
    protected Activity mActivity;

    protected LayoutInflater mInflater;
    protected FrameLayout mContainer;

    protected TextView mEmptyTv;
    private CircleProgressBar progressBar;
    protected BaseDialog mDialog;
    protected BaseDialogFragment mDialogFragment;
    protected CustomPopWindow mPopWindow;

    protected SPUtils mSPUtils;
    protected UserBean mUserBean;
    protected StringConstonsEnum mStringConstonsEnum;
    protected NetOptionHelper mHelper;

    private ProgressDialog progressDialog;

    private Unbinder mUnbinder;

    /**
     * Set only by onVisible and onInvisible. It stays false until one of the visibility callbacks
     * runs, so lazyLoad does nothing before then.
     */
    private boolean isFragmentVisible;
    /**
     * Reset to true on every onCreateView, so initLazyData runs once per view creation, not once
     * per fragment instance.
     */
    private boolean isFirstLoad = true;
    /**
     * True from the end of the setup in onCreateView until onDestroyView, and guards lazyLoad
     * against running without a view.
     */
    private boolean isPrepared;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields take the host activity rather than the passed context. The tag is copied
        // from a BaseActivity host so the fragment and activity share one tag; other hosts leave
        // mTag for onCreateView to fill.
        mContext = getActivity();
        mActivity = getActivity();
        if (mActivity instanceof BaseActivity) {
            mTag = ((BaseActivity) mActivity).mTag;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no reference outlives the host; showProgressDialog returns early when
        // mActivity is null.
        mContext = null;
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        isFirstLoad = true;
        if (TextUtils.isEmpty(mTag)) {
            // Falls back to the concrete subclass name, e.g. a subclass HomeFragment gets the tag
            // "HomeFragment".
            mTag = BaseFragment.this.getClass().getSimpleName();
        }

        this.mInflater = inflater;
        // The root view is cleared in onDestroyView, so each view creation inflates a new one. A reused root still has its old parent, so
        // it is detached first; adding a child that already has a parent throws
        // IllegalStateException.
        if (mRootView == null) {
            mRootView = this.mInflater.inflate(R.layout.fragment_base, container, false);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        mContainer = mRootView.findViewById(R.id.activity_base_container_layout);

        progressBar = mRootView.findViewById(R.id.progressBar_loading);

        // The layout from bindLayout goes inside the shared frame, next to the progress bar that
        // loadingShow and loadingHide toggle.
        mContainer.addView(this.mInflater.inflate(bindLayout(), container, false));

        // Inflated with no parent, so it is not on screen until a subclass adds it somewhere.
        mEmptyTv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.commen_empty_view, null);

        mSPUtils = BaseApplication.getInstance().getSPUtils();
        mStringConstonsEnum = StringConstonsEnum.getInstance();
        mUserBean = BaseApplication.getInstance().getUserBean();
        mHelper = NetOptionHelper.getsInstance();

        // Bound against the whole root so ButterKnife finds views in both the shared frame and the
        // subclass layout; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Only subclasses annotated with BindEventBus are registered, and the isRegistered check
        // avoids registering twice. Without registration none of the subscriber methods receive
        // events.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBusHelper.register(this);
            }
        }

        // Set before initView and lazyLoad, so the lazyLoad call at the end can pass its view
        // check if the fragment is already visible.
        isPrepared = true;

        resetDialog(savedInstanceState);

        initView(savedInstanceState, mRootView);

        // Covers visibility reported before the view existed: onVisible set the flag, but lazyLoad
        // returned because isPrepared was still false.
        lazyLoad();

        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This hint can arrive before onAttach, when mActivity is still null, so density
        // adjustment is skipped then.
        if (mActivity != null) {
            setAutoSize();
        }

        // This hint and onHiddenChanged both route into onVisible and onInvisible, so fragments
        // shown by either mechanism reach lazyLoad.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is false when the fragment is shown again, which counts as visible and may
        // trigger the first lazy load.
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    protected void onInvisible() {
        isFragmentVisible = false;
    }

    protected void lazyLoad() {
        // All three must hold: a view exists, the fragment is visible, and no lazy load has run
        // since the last onCreateView. For example, a fragment made visible before its view is
        // built returns here, then loads from the lazyLoad call at the end of onCreateView.
        if (!isPrepared() || !isFragmentVisible() || !isFirstLoad()) {
            return;
        }
        isFirstLoad = false;
        initLazyData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page start and end are keyed by the fully qualified class name, so this call pairs with
        // the onPageEnd in onPause for the same page.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Mirrors the registration in onCreateView, so the fragment stops receiving events while
        // it has no view.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBusHelper.unregister(this);
            }
        }

        if (progressBar != null) progressBar.setVisibility(View.GONE);

        cancleDialog();
        cancleDialogFragment();
        canclePop();
        hideProgressDialog();
        // Dropped because the dialog was built on the old activity context; showProgressDialog
        // creates a new one next time.
        progressDialog = null;

        // Relies on onCreateView having run and set mUnbinder.
        mUnbinder.unbind();
        mRootView = null;

        // Makes lazyLoad a no-op until onCreateView prepares a new view.
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getInitData(@Nullable Bundle savedInstanceState) {
    }

    private boolean isPrepared() {
        return isPrepared;
    }

    private boolean isFirstLoad() {
        return isFirstLoad;
    }

    private boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    protected abstract void initLazyData();

    public void loadingShow() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    public void showProgressDialog(String text) {
        showProgressDialog(text, false);
    }

    public void showProgressDialog(String text, boolean cancelable) {
        // Returns without showing anything when the host is gone, since a dialog cannot be shown
        // on a finishing or destroyed activity.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;

        if (progressDialog == null) {
            // ProgressDialog.show both creates and shows the dialog. The cancelable flag is
            // applied only here, so later calls keep the value from the first call.
            progressDialog = ProgressDialog.show(mContext, null, text);
            progressDialog.setCancelable(cancelable);
        }
        // On reuse only the message changes, and show is called again only if the dialog had been
        // dismissed.
        progressDialog.setMessage(text);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /********************************** Event **********************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBean eventBean) {
        // EventBus delivers each posted EventBean to every matching subscriber method. One post
        // therefore reaches this main-thread handler as well as the background and async ones, so
        // subclasses override only the receive hook they need. Null beans are dropped.
        if (eventBean != null)
            receiveEvent(eventBean);
    }

    /**
     * Background mode runs on the posting thread when that is not the main thread, otherwise on a
     * background thread, so receiveBackgroundEvent must not touch views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBusComeBackground(EventBean eventBean) {
        if (eventBean != null)
            receiveBackgroundEvent(eventBean);
    }

    /**
     * Async mode always runs on a separate pool thread, so receiveAsyncEvent must not touch views
     * either.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBusComeAsync(EventBean eventBean) {
        if (eventBean != null)
            receiveAsyncEvent(eventBean);
    }

    /**
     * On registration the most recent sticky EventBean is delivered at once on the main thread, in
     * addition to normal posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBean eventBean) {
        if (eventBean != null)
            receiveStickyEvent(eventBean);
    }

    protected void receiveEvent(EventBean eventBean) {
    }

    protected void receiveBackgroundEvent(EventBean eventBean) {
    }

    protected void receiveAsyncEvent(EventBean eventBean) {
    }

    protected void receiveStickyEvent(EventBean eventBean) {
    }

    /********************************** Tool **********************************/

    public void cancleDialog() {
        // The reference is cleared only when the dialog was showing; a created but hidden dialog
        // stays in mDialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;

        }
    }

    public void canclePop() {
        // Each step of the chain is null-checked, and mPopWindow itself is not cleared after
        // dismissal.
        if (mPopWindow != null && mPopWindow.getPopupWindow() != null &&
                mPopWindow.getPopupWindow().isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public void cancleDialogFragment() {
        // Only a visible dialog fragment is dismissed and forgotten; one not yet added or already
        // gone keeps its reference.
        if (mDialogFragment != null && mDialogFragment.isVisible()) {
            mDialogFragment.dismiss();
            mDialogFragment = null;
        }
    }

    public void cancleTask(MyAsyncTask task) {
        // Accepts null, so callers can pass a task that was never created.
        if (task != null) task.cancle();
    }

    private void setAutoSize() {
        // ServiceStationFragment scales density by screen height with 640, and every other
        // subclass by width with 360, each passed to AutoSize as the design size.
        if (this instanceof ServiceStationFragment) {
            AutoSize.autoConvertDensityBaseOnHeight(mActivity, 640);
        } else {
            AutoSize.autoConvertDensityBaseOnWidth(mActivity, 360);
        }
    }

    // Dismisses a dialog fragment left over from a restored state
    private void resetDialog(Bundle savedInstanceState) {
        // After a restore, the child fragment manager may bring back a dialog fragment under the
        // tag "dialog_fragment". It is dismissed here so no stale dialog sits over the new view.
        // The cast requires anything under that tag to be a BaseDialogFragment.
        if (savedInstanceState != null) {
            BaseDialogFragment fragment = (BaseDialogFragment) getChildFragmentManager()
                    .findFragmentByTag("dialog_fragment");
            if (fragment != null) {
                fragment.dismiss();
            }
        }
    }

}
