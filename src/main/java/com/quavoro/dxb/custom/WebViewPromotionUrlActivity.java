/*
 * Shows the promotion item held in ParamConstant.dataBean, loading its ad address into a WebView
 * above an author avatar, a pin mark and like, comment and report buttons. onCreate reads the bean
 * and sets up the WebView through initData and initWebView, then wires each button. The like
 * button changes the bean and calls onLikeExchange, and the loading dialog shown before the page
 * loads closes when page progress reaches 100. onConsultSubmit builds a consult form that sends a
 * name, phone and region through onTaskAdviceExchange, and EventBus region events relabel that
 * form. onDestroy detaches and destroys the WebView.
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
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetDialogFragment;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewPromotionUrlActivity extends MyProgressBaseActivity implements View.OnClickListener {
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
    /**
     * Set only when onConsultSubmit builds the form; onEventMainThread writes region labels into
     * it.
     */
    private MenuStyleLeftTextView tvPromotionRegion;
    /**
     * Dialog from the latest onConsultSubmit call; its submit button dismisses it after sending
     * the request.
     */
    public Dialog bottomDialog;
    @BindView(R.id.tv_stick_sign)
    TextView tvStickSign;

    /**
     * Bean id as text, sent as the id of consult requests.
     */
    private String id;
    private String title;
    /**
     * Ad image address from the bean, which initData loads as the page URL.
     */
    private String urlAddress;
    private IndustrySelector industrySelector;
    private CitySelector citySelector ;
    private static final String TAG = "WebViewHtmlActivity";
    private static final int MSG_LOAD_DATA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_url);
        ButterKnife.bind(this);
        // Created before the null check; both onConsultSubmit and onEventMainThread use it to turn
        // region codes into labels.
        citySelector = new CitySelector(mContext);
        // Everything below depends on the bean; when it is null, only a toast is shown and the
        // WebView never loads.
        if (ParamConstant.dataBean != null) {
            id = ParamConstant.dataBean.getId() + "";
            title = "推广";
            urlAddress = ParamConstant.dataBean.getAdImg();
            tvAppBarRight.setText(ParamConstant.dataBean.getName());
            // Registration happens only on this branch, so region events reach onEventMainThread
            // only when a bean was present.
            EventBus.getDefault().register(this);
            // The pin flag is compared as the string "1"; any other value hides the pin mark.
            if (ParamConstant.dataBean.getTopFlag().equals("1")) {
                tvStickSign.setVisibility(View.VISIBLE);
            } else {
                tvStickSign.setVisibility(View.GONE);
            }
            //设置启用javascript 触发方法
            webView.getSettings().setJavaScriptEnabled(true);
            // Default client for now; initWebView replaces it with the link-filtering client.
            webView.setWebViewClient(new WebViewClient());
            // The loading dialog opened here is closed by the progress callback set in
            // initWebView.
            showDialog();
            initData();
            // A null head address falls back to the bundled portrait drawable.
            if (ParamConstant.dataBean.getHead() != null) {
                Glide.with(mContext).load(ParamConstant.dataBean.getHead()).into(circleImageView);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(circleImageView);
            }
            /**
             * 评论
             */
            tvForumCommentTalk.setText(ParamConstant.dataBean.getCommentNum() + "");
            tvForumCommentTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isClickAllowed() gates the sheet so a quick double tap does not open two
                    // comment dialogs.
                    if (ForumBasicsFragment.Utils.isClickAllowed()) {
                        // Flags ParamConstant.ForumRefresh as "YES" before the sheet opens; the
                        // like button sets the same flag.
                        ParamConstant.ForumRefresh = "YES";
                        // The sheet receives the shared bean and the count view itself.
                        ListBottomSheetDialogFragment listDialogFragment = new ListBottomSheetDialogFragment(ParamConstant.dataBean, tvForumCommentTalk);
                        listDialogFragment.show(getSupportFragmentManager(), "dialog");
                    }
                }
            });
            /**
             * 点赞
             */
            final int[] likeNum = {ParamConstant.dataBean.getLikeNum()};
            tvForumLike.setText(likeNum[0] + "");
            Drawable drawable;
            if (ParamConstant.dataBean.getLikeFlag() == 1) {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
            }
            // setCompoundDrawables draws nothing without bounds; the minimum size gives the icon
            // its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvForumLike.setCompoundDrawables(drawable, null, null, null);
            tvForumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ParamConstant.ForumRefresh = "YES";
                    Drawable likeDrawable;
                    // The view toggles at once from the bean's flag, without waiting for the
                    // server reply.
                    if (ParamConstant.dataBean.getLikeFlag() == 1) {
                        likeDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
                        ParamConstant.dataBean.setLikeFlag(0);
                        tvForumLike.setText(--likeNum[0] + "");
                        onLikeExchange(ParamConstant.dataBean.getId() + "", "0");
                    } else {
                        likeDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
                        tvForumLike.setText(++likeNum[0] + "");
                        ParamConstant.dataBean.setLikeFlag(1);
                        onLikeExchange(ParamConstant.dataBean.getId() + "", "1");
                    }
                    // Writing the count back keeps the shared bean in step with the label.
                    ParamConstant.dataBean.setLikeNum(likeNum[0]);
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    tvForumLike.setCompoundDrawables(likeDrawable, null, null, null);
                }
            });

            /**
             * 举报
             */
            if (ParamConstant.dataBean.getReportFlag() == 0) {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report_tg);
                tvForumReport.setText("举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                tvForumReport.setText("已举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvForumReport.setCompoundDrawables(drawable, null, null, null);
            tvForumReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read again at tap time; the report screen gets type "说说" in its
                    // bundle.
                    if (ParamConstant.dataBean.getReportFlag() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "说说");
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType type) {
        if (type == null) return;
        String eventName = type.getDataA();
        // Only the "设置地区" event is handled: dataB and dataC are the province and city codes that
        // become the label.
        if (eventName.equals("设置地区")) {
            String provinceId = type.getDataB();
            String cityId = type.getDataC();
            String areaId = citySelector.getRegionLabel(provinceId,cityId);
            tvPromotionRegion.setHintRightText(areaId);
        }
    }

    /**
     * Called once from onCreate after showDialog; the settings must be applied before loadUrl so
     * the first page uses them.
     */
    protected void initData() {

        initWebView();
        /**
         * 加载URL
         */
        webView.loadUrl(urlAddress);
    }

    /**
     * 初始化 webview 视图显示
     */
    private void initWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings settings = webView.getSettings();
        //支持缩放
        settings.setSupportZoom(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //不使用内置缩放控件
        settings.setBuiltInZoomControls(false);

        //按屏幕密度设置默认缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only low, medium and high densities pick a zoom; every other density keeps the WebView
        // default.
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        // 启用JS API
        settings.setJavaScriptEnabled(true);
        // With no cache, each visit fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        /**
         * API 19 及以上使用硬件加速并自动加载图片，否则使用软件绘制且不自动加载图片
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            settings.setLoadsImagesAutomatically(false);
        }

        /**
         *  加载进度达到100时关闭加载框
         */
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exactly 100 closes the dialog, so a page that never finishes leaves it
                // showing.
                if (newProgress == 100) {
                    dismissDialog();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                if (url.contains("from=app")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 拒绝无效证书
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始加载网页时要做的工作
                super.onPageStarted(view, url, favicon);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The WebView pauses and resumes with the activity, so the page stops its work while the
        // screen is hidden.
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
        // Pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is detached from its parent, blanked and stripped of its clients before
            // destroy, so no view or client keeps it tied to the activity; the field is nulled
            // last.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();//防止webView内存泄露
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @OnClick({R.id.rl_app_bar_back})
    public void onViewClicked() {
        // Back container click; the binding class routes it here through a debounced listener.
        finish();
    }

    /**
     * webview 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only tv_web_button_a is handled, by opening the consult form; any other id is ignored.
        int id = view.getId();
        switch (id)
        {case R.id.tv_web_button_a:
            onConsultSubmit();
            break;
        }
    }

    public void onConsultSubmit() {
        // Inflated without a parent because the dialog becomes its container below.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_consult_submit, null);
        CustomEditLeftView edPromotionName = (CustomEditLeftView) inflate.findViewById(R.id.ed_promotion_name);
        CustomEditLeftView edPromotionPhone = (CustomEditLeftView) inflate.findViewById(R.id.ed_promotion_phone);
        tvPromotionRegion = (MenuStyleLeftTextView) inflate.findViewById(R.id.tv_promotion_region);
        // The starting label comes from the logged-in user's province and city codes. Submit sends
        // this areaName even if a region event later changes the shown label.
        String areaName = citySelector.getRegionLabel(ParamConstant.userBean.getUserInfo().getAreaProvinceCode(),ParamConstant.userBean.getUserInfo().getAreaCityCode());
        tvPromotionRegion.setHintRightText(areaName);
        inflate.findViewById(R.id.tv_promotion_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone must pass ValidatorUtils.isMobile, or a toast appears and the dialog
                // stays open; the name is not checked.
                if (!ValidatorUtils.isMobile(edPromotionPhone.getHintRightEditText().getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入正确手机号");
                    return;
                }
                onTaskAdviceExchange(edPromotionName.getHintRightEditText().getText().toString(), edPromotionPhone.getHintRightEditText().getText().toString(),areaName);
                // Dismissed right after the request is started; the result arrives later in
                // onTaskAdviceExchange.
                bottomDialog.dismiss();
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);////点击空白处关闭Dialog
        bottomDialog.setContentView(inflate);
        Window window = bottomDialog.getWindow();
        // Zero decor padding and MATCH_PARENT width let the sheet span the full screen width,
        // while its height wraps the form.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//设置Dialog显示在手机底部
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        bottomDialog.show();

    }

    /**
     * 任务咨询
     */
    private void onTaskAdviceExchange(String name, String phone, String city) {
        // Logs an analytics event before the request is sent.
        MobclickAgent.onEvent(mContext, "10031");
        // The bean's task id is sent along with the form values.
        mapParam.put("id", id);
        mapParam.put("name", name);
        mapParam.put("phone", phone);
        mapParam.put("city", city);
        requestPut("/task/adviceExchange", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                // The server message is always toasted, and a code of 0 also closes the activity.
                if (baseBean.getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 点赞 / 取消点赞
     */
    private void onLikeExchange(String id, String type) {
        // Type "1" likes and "0" unlikes, matching the flag set in the listener.
        mapParam.put("id", id);
        mapParam.put("type", type);
        // All four callbacks are empty, so the reply changes nothing on screen.
        requestPut("/task/likeExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
