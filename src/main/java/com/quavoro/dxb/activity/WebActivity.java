/*
 * Shows a web page in the SDK's WebView with a title, a progress bar and an optional scrolling
 * title strip. getInitData reads the url, the title and a click flag from the bundle, and the
 * strip flag from the intent; init then configures the view and loads the url. When the click flag
 * is false, a script bridge named jsCallJavaObj is registered. After each page load, a script
 * attaches that bridge to every span element. Back presses step through the web history first, and
 * onDestroy detaches the view and destroys it.
 */
package com.quavoro.dxb.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.autosize.AutoSize;

public class WebActivity extends BaseCommenActivity {

    @BindView(R.id.marquee_tv)
    TextView mMarqueeTitle;
    @BindView(R.id.marquee_view)
    View mMarqueeView;
    /**
     * Read straight from the intent extras rather than from the bundle used for the other values.
     */
    private boolean isShowTitle;

    private interface JsCallJavaObj {
        void aHrefClick(String hrefUrl);
    }

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    private String url;
    private String title;
    /**
     * When true, the bridge is not registered, so the span handlers injected after load have no
     * object to call.
     */
    private boolean onClick;

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void getInitData(Bundle savedInstanceState) {
        url = savedInstanceState.getString("data_url");
        title = savedInstanceState.getString("data_title");
        onClick = savedInstanceState.getBoolean("data_url_from", false);
        isShowTitle = getIntent().getBooleanExtra("data_is_show_title",false);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Runs before each view is created from layout, so the density adaptation applies to this
        // activity's inflated views.
        AutoSize.autoConvertDensityOfGlobal(this);
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        init();
    }

    /**
     * 加载html后调用此方法；给所有 span 标签注册点击事件，实现Js调用我们java的方式
     */
    private void setWebAHrefClick(WebView view) {
        // Runs inside the page through a javascript: URL. It replaces any existing onclick on each
        // span and passes the element itself to aHrefClick.
        String js = "javascript:(function(){"
                + "var hrefs=document.getElementsByTagName(\"span\");"
                + "for(var i=0;i<hrefs.length;i++){"
                + "hrefs[i].onclick=function(){window.jsCallJavaObj.aHrefClick(this);"
                + "}}"
                + "})()";
        view.loadUrl(js);
    }

    private void init() {
        mTopView.setLeftString(title);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);            // 启用JavaScript
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setDomStorageEnabled(true); // 开启DOM storage API

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Software rendering is used on API 19 and up; earlier versions keep the default layer
            // type.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //设置不用系统浏览器打开,直接显示在当前Webview
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // http and https links return false so the WebView loads them itself. Any other
                // scheme, such as a tel: link, goes to ActivityUtils.skipViewActivity and is
                // consumed.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle it
                else {
                    ActivityUtils.skipViewActivity(mActivity, s);
                    return true;
                }
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected on every finished load, so spans on each newly visited
                // page get handlers too.
                setWebAHrefClick(view);
                loadingHide();
            }

        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it at that value, for example
                // 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

        if (!onClick)
            mWebView.addJavascriptInterface(new JsCallJavaObj() {//注册java代码给Js调用;js中可以使用window.jsCallJavaObj.aHrefClick().
                //@JavascriptInterface用于定义JavaScript要访问的类中的方法
                @Override
                @JavascriptInterface
                public void aHrefClick(String s) {
                    // The span argument is ignored, so every tap does the same thing.
                    CommenUtils.openWeiXin(mContext, getString(R.string.app_name));
                }
            }, "jsCallJavaObj");

        mMarqueeView.setVisibility(isShowTitle? View.VISIBLE:View.GONE);
        if (isShowTitle){
            mMarqueeTitle.setSelected(true);
        }
        // The url is loaded last, so the clients and the bridge are in place before the first
        // request.
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理webview返回事件 防止直接跳转到上层activity
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            // The back key is consumed while history remains, so only a back press on the first
            // page reaches super.
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is removed from its parent before it is stopped and destroyed;
            // super.onDestroy runs last.
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();

        }
        super.onDestroy();
    }
}
