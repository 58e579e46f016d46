/*
 * Base activity that puts each screen's layout inside a shared frame with a title bar, a content
 * container and two loading indicators. setBaseView inflates the frame, routes the title bar's
 * left and right clicks to hooks that subclasses can override, adds the subclass layout to the
 * container and finds the indicators that the show and hide methods toggle. By default the left
 * icon goes back and the right one does nothing.
 */
package com.quavoro.dxb.base;

import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.view.materialprogress.CircleProgressBar;
import com.quavoro.dxb.view.widget.TitlebarView;
import com.zhihu.matisse.ui.LoadingView;

public abstract class BaseCommenActivity extends BaseActivity {

    protected TitlebarView mTopView;

    protected FrameLayout mContainer;

    @Override
    protected void setBaseView(@LayoutRes int layout) {
        // The layout argument is not set as the content view; it is inflated into the container
        // further down.
        this.contentView = LayoutInflater.from(this).inflate(R.layout.activity_base_commen, null);
        this.setContentView(contentView);
        mTopView = findViewById(R.id.top_view);
        mTopView.setVisibility(View.VISIBLE);
        mTopView.setLeftIcon(R.drawable.arrow_return_left);
        mTopView.setILeftViewClickListener(new TitlebarView.ILeftViewClickListener() {
            @Override
            public void onLeftViewClick(TextView leftView) {
                onTopLeftClick(leftView);
            }
        }).setIRightViewClickListener(new TitlebarView.IRightViewClickListener() {
            @Override
            public void onRightViewClick(TextView rightView) {
                onTopRightClick(rightView);
            }
        });
        mContainer = findViewById(R.id.activity_base_container_layout);
        mContainer.setBackgroundResource(R.color.color_ef);
        // Inflated with the container as parent but not attached, so it gets FrameLayout layout
        // params, and is then added by hand.
        View view = LayoutInflater.from(this).inflate(layout, mContainer, false);
        mContainer.addView(view);
        progressBar = findViewById(R.id.progressBar_loading);
        mLoadingView = findViewById(R.id.loading_view);
        StatusBarUtil.immersive(this);
        // With the status bar immersive, the title bar gets top padding so it does not sit under
        // the status bar.
        StatusBarUtil.setPaddingSmart(this, mTopView);
    }

    protected void onTopLeftClick(TextView leftView) {
        this.onBackPressed();
    }

    protected void onTopRightClick(TextView rightView) {

    }

    private LoadingView mLoadingView;
    private CircleProgressBar progressBar;

    /**
     * The null checks turn these methods into no-ops before setBaseView has run.
     */
    public void loadingShow() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public void showLoadingView(String title) {
        if (mLoadingView != null) mLoadingView.show(title);
    }

    public void showLoadingView() {
        showLoadingView("请稍后。。。");
    }

    public void hideLoadingView() {
        if (mLoadingView != null) mLoadingView.hide();
    }

    @Override
    protected void onDestroy() {
        // Both indicators are hidden before the superclass teardown runs.
        loadingHide();
        hideLoadingView();
        super.onDestroy();
    }
}
