/*
 * Shows a promotion page in a WebView for the item held in the shared ParamConstant.YourDataBean,
 * together with like, comment and report controls and a bottom-sheet consultation form. onCreate
 * reads that bean, fills the header and controls, registers with EventBus and loads the bean's ad
 * image URL through initData and initWebView; if the bean is null it only shows a toast. The like
 * and comment listeners write into the same bean and set ParamConstant.ForumRefresh to "YES", so
 * other code reading those statics sees the change. onConsultSubmit builds the form,
 * onEventMainThread updates its region label, and both network calls go through the inherited
 * requestPut with the shared mapParam.
 */
package com.quavoro.dxb.custom;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.dialog.CitySelector;
import com.quavoro.dxb.custom.dialog.IndustrySelector;
import com.quavoro.dxb.custom.view.MenuStyleLeftTextView;
import com.quavoro.dxb.forum.forumview.ForumBasicsFragment;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetPageFragment;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewPromotionUrlBActivity extends MyProgressBaseActivity implements View.OnClickListener {
    private static final String TAG = "WebViewHtmlActivity";
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.rl_app_bar_back)
    RelativeLayout rlAppBarBack;
    @BindView(R.id.tv_app_bar_right)
    TextView tvAppBarRight;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_forum_like)
    TextView tvForumLike;
    @BindView(R.id.tv_forum_comment_talk)
    TextView tvForumCommentTalk;
    @BindView(R.id.tv_forum_report)
    TextView tvForumReport;
    @BindView(R.id.civ_forum)
    CircleImageView circleImageView;
    @BindView(R.id.tv_stick_sign)
    TextView tvStickSign;

    private String id;
    private String title;
    private String urlAddress;
    private CitySelector citySelector;
    /**
     * Assigned only when onConsultSubmit inflates the form; onEventMainThread writes the selected
     * region label into it.
     */
    private MenuStyleLeftTextView tvPromotionRegion;
    /**
     * Holds the dialog built by the latest onConsultSubmit call so its submit listener can dismiss
     * it.
     */
    public Dialog bottomDialog;
    private IndustrySelector industrySelector;

    private static final int MSG_LOAD_DATA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_url);
        ButterKnife.bind(this);
        // Created before the bean check because onConsultSubmit and onEventMainThread both use it
        // to turn province and city codes into a region label.
        citySelector = new CitySelector(mContext);

        if (ParamConstant.YourDataBean != null) {
            id = "" + ParamConstant.YourDataBean.getId();
            title = "推广";
            urlAddress = ParamConstant.YourDataBean.getAdImg();
            tvAppBarRight.setText(ParamConstant.YourDataBean.getName());

            // Registration happens only when the bean is present, so region events are delivered
            // only on that path.
            EventBus.getDefault().register(this);

            if (ParamConstant.YourDataBean.getTopFlag().equals("1")) {
                tvStickSign.setVisibility(View.VISIBLE);
            } else {
                tvStickSign.setVisibility(View.GONE);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // This plain client is replaced by the one installed in initWebView, which runs
            // through initData a few lines later; the later setWebViewClient call is the one in
            // effect.
            webView.setWebViewClient(new WebViewClient());
            // The progress dialog is shown before loading starts; the WebChromeClient in
            // initWebView closes it when the page reports progress 100.
            showDialog();
            initData();
            // A null head falls back to the bundled portrait drawable so the avatar is never left
            // empty.
            if (ParamConstant.YourDataBean.getHead() != null) {
                Glide.with(mContext).load(ParamConstant.YourDataBean.getHead()).into(circleImageView);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(circleImageView);
            }
            tvForumCommentTalk.setText("" + ParamConstant.YourDataBean.getCommentNum());
            tvForumCommentTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ForumBasicsFragment.Utils.isClickAllowed()) {
                        // Sets the shared refresh flag before the comment sheet opens. The
                        // isClickAllowed check decides whether the sheet opens at all.
                        ParamConstant.ForumRefresh = "YES";
                        new ListBottomSheetPageFragment(ParamConstant.YourDataBean, tvForumCommentTalk).show(getSupportFragmentManager(), "dialog");
                    }
                }
            });

            // One-element arrays let the anonymous like listener change the count and drawable,
            // since locals captured by an inner class must be effectively final.
            int[] likeNum = {ParamConstant.YourDataBean.getLikeNum()};
            tvForumLike.setText("" + likeNum[0]);
            Drawable[] likeDrawable = {null};
            if (ParamConstant.YourDataBean.getLikeFlag() == 1) { // 0未点赞，1点赞
                likeDrawable[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
            } else {
                likeDrawable[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            likeDrawable[0].setBounds(0, 0, likeDrawable[0].getMinimumWidth(), likeDrawable[0].getMinimumHeight());
            tvForumLike.setCompoundDrawables(likeDrawable[0], null, null, null);
            tvForumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the state locally before the server call: with likeNum 5 and flag 1,
                    // a click shows 4, stores flag 0 and sends type "0"; a second click shows 5,
                    // stores flag 1 and sends "1".
                    ParamConstant.ForumRefresh = "YES";
                    Drawable newLikeDrawable;
                    if (ParamConstant.YourDataBean.getLikeFlag() == 1) { // 0未点赞，1点赞
                        newLikeDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
                        likeNum[0] = likeNum[0] - 1;
                        ParamConstant.YourDataBean.setLikeFlag(0); // 0未点赞
                        tvForumLike.setText("" + likeNum[0]);
                        onLikeExchange("" + ParamConstant.YourDataBean.getId(), "0");
                    } else {
                        newLikeDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
                        likeNum[0] = likeNum[0] + 1;
                        tvForumLike.setText("" + likeNum[0]);
                        ParamConstant.YourDataBean.setLikeFlag(1);
                        onLikeExchange("" + ParamConstant.YourDataBean.getId(), "1");
                    }
                    // Writes the new count back into the shared bean so screens that read it later
                    // see the same number.
                    ParamConstant.YourDataBean.setLikeNum(likeNum[0]);
                    newLikeDrawable.setBounds(0, 0, newLikeDrawable.getMinimumWidth(), newLikeDrawable.getMinimumHeight());
                    tvForumLike.setCompoundDrawables(newLikeDrawable, null, null, null);
                }
            });
            Drawable[] reportDrawable = {null}; // 1已被举报, 0未被举报
            if (ParamConstant.YourDataBean.getReportFlag() == 0) { // 0未被举报
                reportDrawable[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_report_tg);
                tvForumReport.setText("举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
            } else {
                reportDrawable[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                tvForumReport.setText("已举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
            }
            reportDrawable[0].setBounds(0, 0, reportDrawable[0].getMinimumWidth(), reportDrawable[0].getMinimumHeight());
            tvForumReport.setCompoundDrawables(reportDrawable[0], null, null, null);
            tvForumReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read from the bean at click time, not from the value used when
                    // the label was drawn.
                    if (ParamConstant.YourDataBean.getReportFlag() == 0) { // 0未被举报
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "说说");
                        // Opens ReportBasicsActivity with a "type" extra; the report flag itself
                        // is not changed here.
                        enterActivity(bundle, ReportBasicsActivity.class);
                    } else {
                        ToastUtil.showToast(mContext, "该内容被举报，管理员正在审核此内容!");
                    }
                }
            });
        } else {
            ToastUtil.showToast(mContext, "获取数据失败，请重新进入");
        }
    }

    /**
     * EventBus delivers this on the main thread. Only events whose first field equals "设置地区" are
     * handled; the second and third fields are read as province and city codes and turned into a
     * label for the form's region view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event != null) {
            if (event.getDataA().equals("设置地区")) {
                String provinceCode = event.getDataB();
                String cityCode = event.getDataC();
                String region = citySelector.getRegionLabel(provinceCode, cityCode);
                tvPromotionRegion.setHintRightText(region);
            }
        }
    }


    /**
     * Settings and clients are installed before loadUrl so the first load already uses them.
     */
    protected void initData() {
        initWebView();
        webView.loadUrl(urlAddress);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        //滚动条覆盖在内容外侧
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        //隐藏webView缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        // Only the exact low, medium and high density buckets get a default zoom; any other
        // densityDpi, for example 480, leaves the default zoom unchanged.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        //支持js脚本
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // On KITKAT and later the view uses a hardware layer and loads images at once; on older
        // versions it uses a software layer and turns automatic image loading off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //使用硬件
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values are ignored; only the final value closes the dialog
                // opened in onCreate.
                if (newProgress == 100) {
                    dismissDialog();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Returning true in every case stops the WebView from navigating by itself; only URLs
            // containing "from=app" are loaded explicitly, so any other link does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在WebView内加载带from=app的链接
                if (url.contains("from=app")) {
                    view.loadUrl(url);
                }
                return true;
            }

            // Cancelling the handler stops any page whose certificate check fails from loading.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });
    }

    /**
     * The WebView's own onResume and onPause are forwarded so it pauses and resumes together with
     * the activity.
     */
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
        // Unregisters from EventBus, then tears the WebView down in order: detach from its parent,
        // clear child views, load about:blank and stop loading, drop both clients so callbacks no
        // longer reach this activity, then destroy. Nulling the field lets the null check skip a
        // second pass.
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (webView != null) {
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

    @OnClick(R.id.rl_app_bar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only the tv_web_button_a id is handled; any other view's click falls through the switch and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_web_button_a: // 咨询提交底部弹窗
                onConsultSubmit();

                break;
        }
    }

    // 咨询提交底部弹窗
    public void onConsultSubmit() {
        // Inflated with a null parent; the dialog window sets its size through the layout params
        // below.
        View content = LayoutInflater.from(mContext).inflate(R.layout.item_consult_submit, null);

        CustomEditLeftView edPromotionNamge = content.findViewById(R.id.ed_promotion_name);
        CustomEditLeftView edPromotionPhone = content.findViewById(R.id.ed_promotion_phone);
        tvPromotionRegion = content.findViewById(R.id.tv_promotion_region);

        // The region is prefilled from the logged-in user's province and city codes; the areaName
        // computed here is the city value sent on submit.
        String provinceCode = ParamConstant.userBean.getUserInfo().getAreaProvinceCode();
        String cityCode = ParamConstant.userBean.getUserInfo().getAreaCityCode();
        String areaName = citySelector.getRegionLabel(provinceCode, cityCode);
        tvPromotionRegion.setHintRightText(areaName);

        View tvSubmit = content.findViewById(R.id.tv_promotion_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone number is validated; on failure a toast is shown and the dialog
                // stays open.
                if (!ValidatorUtils.isMobile(edPromotionPhone.getHintRightEditText().getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入正确手机号");
                } else {
                    onTaskAdviceExchange(edPromotionNamge.getHintRightEditText().getText().toString(), edPromotionPhone.getHintRightEditText().getText().toString(), areaName);
                    bottomDialog.dismiss();
                }
            }
        });

        // The window is stretched to full width, wraps its height, sits at the bottom and has its
        // decor padding cleared so the form spans edge to edge.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(content);
        Window mWindow = bottomDialog.getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Records an analytics event through MobclickAgent, then sends the form with a PUT. On success
     * the response message is shown, and only code 0 finishes the activity; onError and the other
     * callbacks do nothing.
     */
    private void onTaskAdviceExchange(String name, String phone, String city) {
        MobclickAgent.onEvent(mContext, "10031");
        // mapParam comes from the base class and is reused across requests; put replaces any value
        // an earlier request left under the same key.
        mapParam.put("id", id);
        mapParam.put("name", name);
        mapParam.put("phone", phone);
        mapParam.put("city", city);
        requestPut("/task/adviceExchange", mapParam, true, new RequestCallbackData() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the like state without using the response; the count and icon were already changed by
     * the click listener and are not reverted on error.
     */
    private void onLikeExchange(String id, String type) {
        mapParam.put("id", id);
        mapParam.put("type", type);
        requestPut("/task/likeExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
