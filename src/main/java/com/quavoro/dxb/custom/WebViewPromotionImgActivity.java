/*
 * Shows one promotion post read from the shared ParamConstant.dataBean: a vertical list of its
 * comma-separated images, the author avatar, a pinned sign, and like, comment and report controls.
 * onCreate reads the bean once and wires every control. The like button changes the bean and its
 * label before it calls the like endpoint, and the request callback rolls both back if the request
 * fails. onConsultSubmit builds a bottom dialog that collects a name, a phone number and a region,
 * sends a promotion request, and closes the activity when the request succeeds. The region comes
 * from the user's saved codes or from an EventBus event; the activity registers on the bus only
 * when a bean is present.
 */
package com.quavoro.dxb.custom;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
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

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewPromotionImgActivity extends MyProgressBaseActivity implements View.OnClickListener {
    private static final String TAG = "WebViewHtmlActivity";
    private static final int MSG_LOAD_DATA = 1;
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.rl_app_bar_back)
    RelativeLayout rlAppBarBack;
    @BindView(R.id.tv_app_bar_right)
    TextView tvAppBarRight;
    @BindView(R.id.rv_web_img_view)
    RecyclerView recyclerView;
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

    /**
     * String form of the bean's id, sent as the id of a promotion request.
     */
    private String id;
    /**
     * Comma-separated image URLs taken from the bean's ad image; each piece becomes one list row.
     */
    private String urlAddress;
    private String title;
    private MyAdapter adapter;
    private IndustrySelector industrySelector;
    private CitySelector citySelector;
    /**
     * Region row of the consult dialog; assigned only when onConsultSubmit inflates the dialog,
     * then updated by region events.
     */
    private MenuStyleLeftTextView tvPromotionRegion;
    /**
     * Region label sent on submit: set when the dialog opens and replaced by each later region
     * event.
     */
    private String promotionArea;
    /**
     * A new dialog replaces this on each onConsultSubmit call; the submit button dismisses
     * whichever one is current.
     */
    public Dialog bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_img);
        ButterKnife.bind(this);
        // Created before the bean check so that the region lookups in onConsultSubmit and in the
        // event handler have a selector.
        citySelector = new CitySelector(mContext);
        // When the bean is null, no text, listener or list is set and only a failure toast is
        // shown.
        if(ParamConstant.dataBean!=null){
            EventBus.getDefault().register(this);
            id=ParamConstant.dataBean.getId()+"";
            title="推广";
            urlAddress=ParamConstant.dataBean.getAdImg();

            tvAppBarRight.setText(ParamConstant.dataBean.getName());
            // A top flag of "1" shows the pinned sign; any other value hides it.
            if(ParamConstant.dataBean.getTopFlag().equals("1")){
                tvStickSign.setVisibility(View.VISIBLE);
            }else {
                tvStickSign.setVisibility(View.GONE);
            }
            // A null head URL falls back to the default portrait drawable.
            if(ParamConstant.dataBean.getHead()!=null){
                Glide.with(mContext).load(ParamConstant.dataBean.getHead()).into(circleImageView);
            }else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(circleImageView);
            }
            tvForumCommentTalk.setText(""+ParamConstant.dataBean.getCommentNum());
            tvForumCommentTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment sheet opens only when ForumBasicsFragment.Utils.isClickAllowed()
                    // returns true.
                    if (ForumBasicsFragment.Utils.isClickAllowed()) {
                        ParamConstant.ForumRefresh="YES";
                        ListBottomSheetDialogFragment bottomSheetDialogFragment = new ListBottomSheetDialogFragment(ParamConstant.dataBean,tvForumCommentTalk);
                        bottomSheetDialogFragment.show(getSupportFragmentManager(), "dialog");
                    }
                }
            });
            // A one-element array lets the anonymous listener below write the count, because
            // captured locals must be effectively final.
            final int[] likeNum = {ParamConstant.dataBean.getLikeNum()};
            tvForumLike.setText(""+likeNum[0]);
            Drawable drawable;
            // A like flag of 1 selects the "on" icon; any other value selects the "off" icon.
            if(ParamConstant.dataBean.getLikeFlag()==1){
                drawable= mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
            }else {
                drawable= mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvForumLike.setCompoundDrawables(drawable, null, null, null);
            tvForumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable likeDrawable;
                    ParamConstant.ForumRefresh="YES";
                    // The count is read again from the bean on every tap, so it includes any
                    // rollback made by the error path in onLikeExchange.
                    likeNum[0] = ParamConstant.dataBean.getLikeNum();
                    // The flag and count change before the request is sent and are rolled back if
                    // it fails. For example, liked with 5 likes: a tap shows 4, sets the flag to 0
                    // and sends type "0".
                    if(ParamConstant.dataBean.getLikeFlag()==1){
                        ParamConstant.dataBean.setLikeFlag(0);
                        likeDrawable=mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
                        tvForumLike.setText(""+(--likeNum[0]));
                        onLikeExchange(""+ParamConstant.dataBean.getId(),"0");
                    }else {
                        likeDrawable=mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
                        tvForumLike.setText(""+(++likeNum[0]));
                        ParamConstant.dataBean.setLikeFlag(1);
                        onLikeExchange(""+ParamConstant.dataBean.getId(),"1");
                    }
                    // Writing the new count back keeps the bean, the label and any later rollback
                    // in agreement.
                    ParamConstant.dataBean.setLikeNum(likeNum[0]);
                    // 这一步必须要做,否则不会显示.
                    likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                    tvForumLike.setCompoundDrawables(likeDrawable, null, null, null);
                }
            });
            Drawable reportDrawable;
            // A report flag of 0 means the post is not yet reported; any other value shows the
            // reported icon, label and color.
            if(ParamConstant.dataBean.getReportFlag()==0){
                reportDrawable= mContext.getResources().getDrawable(R.drawable.icon_forum_report_tg);
                tvForumReport.setText("举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
            }else {
                reportDrawable= mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                tvForumReport.setText("已举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
            }
            reportDrawable.setBounds(0, 0, reportDrawable.getMinimumWidth(), reportDrawable.getMinimumHeight());
            tvForumReport.setCompoundDrawables(reportDrawable, null, null, null);
            tvForumReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an unreported post opens the report screen, with the type passed in the
                    // bundle; an already reported post only shows a toast saying it is under
                    // review.
                    if(ParamConstant.dataBean.getReportFlag()==0){
                        Bundle bundle=new Bundle();
                        bundle.putString("type","说说");
                        enterActivity(bundle, ReportBasicsActivity.class);
                    }else {
                        ToastUtil.showToast(mContext,"该内容被举报，管理员正在审核此内容!");
                    }
                }
            });
            // For example, "a.jpg,b.jpg" gives two rows, and an empty string gives one empty
            // entry; LinearLayoutManager stacks the rows vertically.
            List<String> strList = Arrays.asList(urlAddress.split(","));
            adapter = new MyAdapter(R.layout.item_photos_url_image_view, strList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }else {
            ToastUtil.showToast(mContext,"获取数据失败，请重新进入");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)  //订阅事件处理方法，可以随意取名。线程模型为MAIN
    public void onEventMainThread(AnyEventType event) {
        if(event != null){
            // Only events whose dataA matches this region marker are handled; dataB and dataC are
            // passed in the same order as the province and city codes in onConsultSubmit.
            if(event.getDataA().equals("设置地区")){
                String dataB = event.getDataB();
                String dataC = event.getDataC();
                String area=citySelector.getRegionLabel(dataB, dataC);
                promotionArea=area;
                // Relies on onConsultSubmit having already assigned tvPromotionRegion.
                tvPromotionRegion.setHintRightText(area);

            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_app_bar_back})
    public void onViewClicked() {
      finish();
    }

    @Override
    public void onClick(View v) {
        // Only tv_web_button_a is handled; taps on any other view do nothing.
        switch (v.getId()) {
            case R.id.tv_web_button_a:
                onConsultSubmit();
                break;
        }
    }
    /**
     * Builds and shows a fresh bottom dialog on each call; its region row starts from the
     * logged-in user's saved province and city codes.
     */
    public void onConsultSubmit(){
        //第一步，实例化并获取弹出层引用
        View content = LayoutInflater.from(mContext).inflate(R.layout.item_consult_submit, null);
        final CustomEditLeftView edPromotionName = content.findViewById(R.id.ed_promotion_name);
        final CustomEditLeftView edPromotionPhone = content.findViewById(R.id.ed_promotion_phone);
        final View tvSure = content.findViewById(R.id.tv_promotion_submit);
        //所在地区
        tvPromotionRegion=content.findViewById(R.id.tv_promotion_region);
        // ParamConstant.userBean and its user info must be set before this dialog can open.
        final String provinceCode=ParamConstant.userBean.getUserInfo().getAreaProvinceCode();
        final String cityCode=ParamConstant.userBean.getUserInfo().getAreaCityCode();
        // Submit sends this area, computed when the dialog opens, unless the event handler later
        // sets a newly picked region.
        final String area=citySelector.getRegionLabel(provinceCode, cityCode);
        promotionArea=area;
        tvPromotionRegion.setHintRightText(area);
        tvPromotionRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citySelector.showPickerView();
            }
        });
        //确定按钮
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when ValidatorUtils accepts the phone number; the name
                // is sent unchecked, even when it is empty.
                if(ValidatorUtils.isMobile(edPromotionPhone.getHintRightEditText().getText().toString())){
                    onTaskAdviceExchange(edPromotionName.getHintRightEditText().getText().toString(),edPromotionPhone.getHintRightEditText().getText().toString(),promotionArea);
                    // The dialog closes as soon as the request is sent, before the result arrives.
                    bottomDialog.dismiss();
                }else {
                    ToastUtil.showToast(mContext,"请输入正确手机号");
                }
            }
        });
        //第二步，设置底部弹出层
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(content);
        Window window = bottomDialog.getWindow();
        // Clearing the decor padding and using a MATCH_PARENT width let the sheet span the full
        // screen width; WRAP_CONTENT sizes its height to fit the form.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Bottom gravity, together with the animation style, anchors the dialog to the lower edge
        // of the screen.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //显示
        bottomDialog.show();
    }
    /**
     * Each item is one image URL, which Glide loads into that row's PhotoView.
     */
    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            PhotoView imageView = helper.getView(R.id.iv_photos_show);
            Glide.with(mContext).load(item).into(imageView);
        }

    }

    /**
     * 推广申请
     */
    private void onTaskAdviceExchange(String name,String phone,String city) {
        // Logs an analytics event before the request is sent.
        MobclickAgent.onEvent(mContext, "10031");
        mapParam.put("id", id);

        mapParam.put("name", name);
        mapParam.put("phone", phone);
        // city carries the displayed region label, not a province or city code.
        mapParam.put("city", city);

        requestPut("/task/adviceExchange", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String resultData) {
                // The server's message is shown as a toast whatever the result; only code 0 closes
                // the activity.
                BaseBean infoBean = JSON.parseObject(resultData, BaseBean.class);
                ToastUtil.showToast(mContext, infoBean.getMsg());
                if (infoBean.getCode() == 0) {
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
     * 点赞
     */
    private void onLikeExchange(String infoId,String type) {
        mapParam.put("id", infoId);
        // Type "1" adds a like and "0" removes it, matching the flag the tap handler has just set.
        mapParam.put("type", type);
        requestPut("/task/likeExchange", mapParam,  false, new RequestCallbackData() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String resultData) {
                // A reply with a non-zero code is treated as a failed request and rolled back in
                // the same way.
                if (JSON.parseObject(resultData, BaseBean.class).getCode() != 0) {
                    onError();
                }
            }
            @Override
            public void onError() {
                // Restore the like state shown before this request.
                boolean liked = "1".equals(type);
                ParamConstant.dataBean.setLikeFlag(liked ? 0 : 1);
                ParamConstant.dataBean.setLikeNum(ParamConstant.dataBean.getLikeNum() + (liked ? -1 : 1));
                tvForumLike.setText(""+ParamConstant.dataBean.getLikeNum());
                Drawable drawable = mContext.getResources().getDrawable(liked ? R.drawable.icon_forum_like_off_tg : R.drawable.icon_forum_like_on_tg);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvForumLike.setCompoundDrawables(drawable,null,null,null);
                ToastUtil.showToast(mContext, "操作失败，请重试");
            }
            @Override
            public void onFinish() {
            }
        });
    }

}
