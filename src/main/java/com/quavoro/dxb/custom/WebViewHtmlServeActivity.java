package com.quavoro.dxb.custom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavoro.dxb.R;

/*
功能描述：功能服务详情，有网址时打开网址，否则显示服务内容
 */

public class WebViewHtmlServeActivity extends MyProgressBaseActivity {

    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.rl_app_bar_back)
    RelativeLayout rlAppBarBack;
    @BindView(R.id.tv_app_bar_title)
    TextView tvTitleWebview;
    @BindView(R.id.tv_app_bar_right)
    TextView tvAppBarRight;
    @BindView(R.id.view_app_underline)
    View viewAppUnderline;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_html_serve);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        tvTitleWebview.setText(extras.getString("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String urlAddress = extras.getString("urlAddress");
        if (TextUtils.isEmpty(urlAddress)) {
            webView.loadDataWithBaseURL(null, extras.getString("content"), "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(urlAddress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @OnClick(R.id.rl_app_bar_back)
    public void onViewClicked() {
        finish();
    }
}
