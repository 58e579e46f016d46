/*
 * Loads an H5 help page in a WebView under an app-bar title. onCreate reads the title, urlAddress
 * and type extras, binds the views and, when type is "1", wires a recharge prompt. initData then
 * applies settings and clients before loading the URL. Page progress drives the base class's
 * showDialog and dismissDialog, the WebView follows the activity's resume and pause, and onDestroy
 * detaches and destroys it.
 */
package com.quavoro.dxb.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavoro.dxb.R;
import com.quavoro.dxb.mode.custom.CustomRemindRechargeActivity;

/*
功能描述：WebView跳转页面---H5--动态页面测试帮助
 */

public class WebViewHelpHtmlActivity extends MyProgressBaseActivity {

    /**
     * Filled by ButterKnife.bind through WebViewHelpHtmlActivity_ViewBinding; they are null before
     * that call and after unbind.
     */
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.rl_app_bar_back)
    RelativeLayout rlAppBarBack;
    @BindView(R.id.tv_app_bar_title)
    TextView tvTitleWebview;
    @BindView(R.id.tv_app_bar_right)
    TextView tvAppBarRight;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_web_button_a)
    TextView tvWebButtonA;

    private String title;
    private String urlAddress;
    private String type;

    private static final String TAG = "WebViewHtmlActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must follow setContentView, since binding searches the window's decor view and throws
        // when an id is absent.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        title = extras.getString("title");
        urlAddress = extras.getString("urlAddress");
        type = extras.getString("type");
        // Only the exact string "1" arms the prompt; its listener dismisses the dialog, opens
        // CustomRemindRechargeActivity and finishes this screen so Back does not return here.
        if (type.equals("1")) {
            bottomDialogCenter.isFastDoubleClick("温馨提示", "免费试用额度或套餐有限期已到", "以后再说", "立即充值").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialogCenter.bottomDialog.dismiss();
                    Intent intent = new Intent(mContext, CustomRemindRechargeActivity.class);
                    mContext.startActivity(intent);
                    finish();
                }
            });
        }
        tvTitleWebview.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaced in initWebView before any page loads, so only the later client takes effect.
        webView.setWebViewClient(new WebViewClient());
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        initData();

    }

    protected void initData() {
        // Settings and clients go in before loadUrl, so the first load already uses them.
        initWebView();
        webView.loadUrl(urlAddress);
    }

    private void initWebView() {
        //设置滚动条的样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        //允许页面支持缩放
        settings.setSupportZoom(true);
        //判断页面加载的是否合理，使自适应屏幕，下载完后判断太大或太小，并自适应缩小或放大。
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        //设置是否使用广域viewport标记
        settings.setUseWideViewPort(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDPI = dm.densityDpi;
        // Only the exact low, medium and high densities pick a zoom; any other value, such as 320
        // dpi, keeps the WebView default.
        if (densityDPI == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDPI == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDPI == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        //让WebView能够执行javaScript
        settings.setJavaScriptEnabled(true);
        //设置缓存模式：不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // From KitKat (API 19), the view draws on a hardware layer and loads images at once. Older
        // versions use a software layer and load images once the page has finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            //Web网页上的图片消失 加入这段代码就好了。
            settings.setLoadsImagesAutomatically(true);
        } else {
            // Below KitKat images start switched off, and onPageFinished turns them on, so text
            // appears before images load.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            //Web网页上的图片消失 加入这段代码就好了。
            settings.setLoadsImagesAutomatically(false);
        }
        // newProgress runs from 0 to 100; every update below 100 calls showDialog again, and only
        // 100 calls dismissDialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //   对应的是 当前进度
                if (newProgress == 100) {
                    //隐藏进度条

                    dismissDialog();
                } else {
                    //显示进度条
                    showDialog();
                }

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //只在本页面打开带 from=app 的链接，不跳转到浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case means the WebView never navigates on its own. A URL
                // containing from=app anywhere, such as a?from=app or even a?from=apple, loads
                // here, and any other link is ignored.
                if (url.contains("from=app")) {
                    view.loadUrl(url);
                }
                return true;
            }

            // 证书校验失败时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load, so a page with a certificate error is never shown.
                handler.cancel();
            }

            // 监听页面开始加载 之前
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On KitKat and later this is already true, so only older devices change here.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause lets the WebView restart and pause its timers and scripts
        // along with the activity.
        webView.onResume();
    }

    //webview暂停联网，暂停js线程
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    //webview销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Detaching, loading about:blank and clearing both clients before destroy keeps late
            // page callbacks from reaching this finished activity; the nulled field makes any
            // later call skip this block.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Wired by the binding class through a debouncing listener on rl_app_bar_back.
     */
    @OnClick(R.id.rl_app_bar_back)
    public void onViewClicked() {
        finish();
    }
}
