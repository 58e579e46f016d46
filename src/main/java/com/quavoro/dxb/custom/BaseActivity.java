/*
 * Base activity shared by the app's screens. onCreate sets up the context, portrait orientation
 * and a kept-on screen, creates the dialog and popup helpers that subclasses use, and registers
 * the activity in ParamConstant.hashSet so exit() can finish them all. onDestroy removes it from
 * that set again. Subclasses call super.onCreate first and may then call onTheFirstLayout again to
 * restyle the status bar. Navigation helpers wrap startActivity with fixed request codes, and
 * static state (mInstance, sHandler, mSPUtils) is overwritten by every activity that is created.
 */
package com.quavoro.dxb.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.SPUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.addwx.Utils;
import com.quavoro.dxb.bean.LoginBean;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Time of the last click that isFastClick accepted; starts at 0, so the first click is always
     * accepted.
     */
    private long lastClick = 0;
    protected static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Points to the most recently created activity, because every onCreate overwrites it.
     */
    private static BaseActivity mInstance = null;
    public static Handler sHandler;
    protected static SPUtils mSPUtils;
    private long exitTime = 0;
    protected static LoginBean.DataBean userBean;
    protected BottomDialogBottom bottomDialogBottom;
    protected BottomDialogCenter bottomDialogCenter;
    protected SIMCardAllocation simCardAllocation;
    protected PopupWindowTool popupWindowTool;

    public BaseActivity() {

    }

    public static BaseActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the helpers below are built, since each one is constructed with this context.
        this.mContext = this;

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mInflater = LayoutInflater.from(mContext);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        // Registers with the screen manager as well as with ParamConstant.hashSet through
        // addActivity below.
        ActivityManager.getScreenManager().addActivity(this);
        bottomDialogCenter = new BottomDialogCenter(mContext);
        bottomDialogBottom = new BottomDialogBottom(mContext);
        simCardAllocation = new SIMCardAllocation(mContext);
        popupWindowTool = new PopupWindowTool(mContext);
        Utils.init(this);

        mInstance = this;
        sHandler = new Handler(this.getMainLooper());
        mSPUtils = SPUtils.getInstance("quavoro");
        // Applies the default white status bar; subclasses that call onTheFirstLayout after
        // super.onCreate replace it.
        onTheFirstLayout("white");
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //软键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Adds the activity to the set that exit() walks and onDestroy removes it from.
        addActivity(this);
        ScreenMatcher.fix(this);

        StrictMode.VmPolicy.Builder vmBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmBuilder.build());
        vmBuilder.detectFileUriExposure();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
        // Points mContext and both shared dialog helpers back at this activity whenever it returns
        // to the foreground.
        if (bottomDialogBottom != null)
            bottomDialogBottom.mContext = this;
        if (bottomDialogCenter != null)
            bottomDialogCenter.mContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from both tracking sets so that exit() does not try to finish an
        // already destroyed activity.
        ParamConstant.hashSet.remove(this);
        ParamConstant.hashSetCollect.remove(this);
    }

    /**
     * 获取用户实体信息
     *
     */
    public LoginBean.DataBean getUserWx() {
        // Reads the login JSON stored under "loginBean", with an empty string as the default.
        String loginJson = SPUtil.getData(mContext, "loginBean", "");
        LoginBean.DataBean bean = GsonUtils.gsonToBean(loginJson, LoginBean.DataBean.class);
        // A failed or empty parse falls back to a blank bean, so this method never returns null.
        if (bean != null) {
            return bean;
        } else {
            return new LoginBean.DataBean();
        }
    }

    //记录Activity，供exit()统一关闭
    public void addActivity(Activity activity) {
        try {
            // Any exception while adding is printed and swallowed.
            ParamConstant.hashSet.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDefaultPhoneCallApp() {
        // Below API 23 this returns false without querying the telecom service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null || telecomManager.getDefaultDialerPackage() == null) {
            return false;
        }
        // True only when the system default dialer package is this app's package.
        return telecomManager.getDefaultDialerPackage().equals(getPackageName());
    }

    //退出登录
    public static void exit() {
        try {
            // Finishes every tracked activity; the catch sits outside the loop, so an exception
            // stops the remaining finishes.
            for (Activity activity : ParamConstant.hashSet) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the keys "white", "activity", "login", "color0e" and "color00" have an effect; any
     * other string leaves the bars unchanged. Each branch calls setSystemUiVisibility, which
     * replaces the earlier flags rather than adding to them.
     */
    protected void onTheFirstLayout(String systemBars) {
        if (systemBars.equals("white")) {
            StatusBarUtil.setColor((Activity) mContext, getResources().getColor(R.color.colorFF), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (systemBars.equals("activity")) {
            // Android 5.0 之上才能使用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }

        if (systemBars.equals("login")) {
            // Android 5.0 之上才能使用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }

        if (systemBars.equals("color0e")) {
            StatusBarUtil.setColor((Activity) mContext, getResources().getColor(R.color.color0E), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        if (systemBars.equals("color00")) {
            StatusBarUtil.setColor((Activity) mContext, getResources().getColor(R.color.colorBlack), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found the id is 0 and the method
        // returns 0.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 进入指定的Activity
     */
    protected void enterActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 进入指定的Activity
     */
    protected void enterActivityForResult(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, 1);
    }
    /**
     * 进入指定的Activity
     */
    protected void enterActivityForResult(Bundle bundle, Class<?> cls) {
        // A null bundle throws immediately with a message, before any Intent is created.
        if (bundle == null) {
            throw new NullPointerException("param bundle is null");
        }
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        // Uses request code 1 and passes the bundle both as the Intent's extras and as the start
        // options.
        startActivityForResult(intent, 1, bundle);
    }
    /**
     * 带参数进入Activity，请求码为2
     */
    protected void enterActivityForResultB(Bundle bundle, Class<?> cls) {
        if (bundle == null) {
            throw new NullPointerException("param bundle is null");
        }
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        // Same as the method above, but with request code 2 so onActivityResult can tell the two
        // callers apart.
        startActivityForResult(intent, 2, bundle);
    }
    /**
     * 带参数进入Activity
     */
    protected void enterActivity(Bundle bundle, Class<?> cls) {
        if (bundle == null) {
            throw new NullPointerException("param bundle is null");
        }
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected <T extends View> T find(int viewId) {
        // Unchecked cast: a mismatched type only fails with ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(viewId);
    }

    protected boolean isFastClick() {
        long currentClick = System.currentTimeMillis();
        // With clicks at 1000, 1300 and 1500 ms this returns false, true and false. A rejected
        // click does not update lastClick, so the window is always measured from the last accepted
        // click.
        if (currentClick - lastClick >= 500) {
            lastClick = currentClick;
            return false;
        }
        return true;
    }

    private void exitApp() {
        // The first press shows the toast and records the time; a second press within 2000 ms
        // finishes the activity and ends the process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    //判断一组权限是否允许
    public boolean checkSelfPermission(String[] permission) {
        // Returns false at the first permission that is not granted; an empty array returns true.
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
