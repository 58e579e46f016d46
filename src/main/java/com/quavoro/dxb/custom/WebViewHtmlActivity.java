package com.quavoro.dxb.custom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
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
功能描述：WebView跳转页面---H5
 */

public class WebViewHtmlActivity extends MyProgressBaseActivity {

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
    @BindView(R.id.tv_web_button_a)
    TextView tvWebButtonA;
    @BindView(R.id.tv_web_button_b)
    TextView tvWebButtonB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_html);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        tvTitleWebview.setText(extras.getString("title"));
        tvWebButtonA.setVisibility(View.GONE);
        tvWebButtonB.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    dismissDialog();
                } else {
                    showDialog();
                }
            }
        });
        webView.loadUrl(extras.getString("urlAddress"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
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
