/*
 * Supplies the shared setup for the app's fragments. onCreate captures the context first, because
 * onCreateView then builds the dialog, popup and SIMCardAllocation helpers from it before asking
 * the subclass's initView for the whole view. Each onResume re-reads the stored token into token
 * and aBooleanToken and points both bottom dialogs at the current context. Once the activity
 * exists, onActivityCreated calls the initData hook. Subclasses also get status-bar styling,
 * activity navigation and a permission check.
 */
package com.quavoro.dxb.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quavoro.dxb.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreate and used by every helper built in onCreateView; onTheFirstLayout casts it to
     * Activity, so it must come from a hosting Activity.
     */
    protected Context mContext;
    protected String token;
    /**
     * False until the first onResume, then true only while the "token" value in SPUtil is
     * non-empty.
     */
    protected Boolean aBooleanToken = false;

    protected PopupWindowTool popupWindowTool;

    protected BottomDialogCenter bottomDialogCenter;
    protected BottomDialogBottom bottomDialogBottom;

    protected SIMCardAllocation simCardAllocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Rebuilt on every onCreateView, so a view recreated from the back stack gets new helper
        // instances bound to mContext.
        bottomDialogCenter = new BottomDialogCenter(mContext);
        bottomDialogBottom = new BottomDialogBottom(mContext);

        simCardAllocation = new SIMCardAllocation(mContext);

        popupWindowTool = new PopupWindowTool(mContext);

        // The subclass builds the entire view; inflater and container are not passed on.
        return initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a token saved or cleared elsewhere while this fragment was
        // paused is picked up on return.
        this.token = SPUtil.getData(mContext, "token", "");
        if (!TextUtils.isEmpty(this.token)) {
            this.aBooleanToken = true;
        } else {
            this.aBooleanToken = false;
        }


        // Reassigns the dialogs' mContext each resume; the null checks skip a dialog that
        // onCreateView has not created.
        if (bottomDialogBottom != null) {
            bottomDialogBottom.mContext = getContext();
        }
        if (bottomDialogCenter != null) {
            bottomDialogCenter.mContext = getContext();
        }


    }

    /**
     * 标题栏兼容版本(设置状态栏效果)
     *
     * @param type white color33cdd activity
     */
    protected void onTheFirstLayout(String type) {
        // The type strings are matched exactly and case-sensitively: "white", "color33CDD",
        // "color319BD5" and "activity" each take effect, and any other string changes nothing; a
        // null type throws here. LIGHT_STATUS_BAR switches the icons to dark so they show on the
        // white bar.
        if (type.equals("white")) {//白色背景
            StatusBarUtil.setColor((Activity) mContext, getResources().getColor(R.color.colorFF), 0); //白色状态栏
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (type.equals("color33CDD")) {//蓝色背景
            StatusBarUtil.setColor((Activity) mContext, getResources().getColor(R.color.color33CDF), 0); //蓝色状态栏
            // SYSTEM_UI_FLAG_VISIBLE replaces earlier flags such as the light-status-bar one, so
            // the icons turn light again over the blue bar.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        if (type.equals("color319BD5")) {//蓝色2背景
            StatusBarUtil.setColor((Activity) mContext, getResources().getColor(R.color.color319BD5), 0); //蓝色2状态栏
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        //设置全屏布局，状态栏颜色为透明
        if (type.equals("activity")) {//透明背景-主页面
            // 5.0以上修改状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 布局延伸到状态栏
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
                // setStatusBarColor only takes effect while the window draws its own system bar
                // backgrounds, so this flag is added first.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置状态栏透明
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData can use the view that initView returned.
        initData();
    }

    /**
     * The empty body skips the super call, so this fragment writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 跳转页面不需要参数
     *
     * @param clickItem
     */
    protected void enterActivity(Class<?> clickItem) {
        startActivity(new Intent(mContext, clickItem));
    }

    /**
     * 跳转页面携带参数
     *
     * @param bundle
     * @param clickItem
     */
    protected void enterActivity(Bundle bundle, Class<?> clickItem) {
        // A null bundle is rejected with a message before any Intent is created.
        if (bundle == null) {
            throw new NullPointerException("param bundle is null");
        }
        Intent intent = new Intent(mContext, clickItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 检查权限是否获取
     * @param permissions permissions
     * @return boolean
     */
    public boolean checkSelfPermission(String[] permissions) {
        // Returns false at the first permission that is not granted; true only if all are granted,
        // including for an empty array.
        boolean isPermission = false;

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return isPermission;
            }
        }

        isPermission = true;
        return isPermission;
    }


    /**
     * 初始化布局
     */
    public abstract View initView();

    /**
     * Empty by default; subclasses override it to load data once the view exists.
     */
    public void initData() {

    }
}
