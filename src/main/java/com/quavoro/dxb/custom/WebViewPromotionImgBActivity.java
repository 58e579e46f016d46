/*
 * Shows one promotion record held in the static ParamConstant.YourDataBean: its comma-separated
 * image URLs as a vertical list, plus like, comment and report controls, and a bottom-dialog form
 * for asking for a consultation. onCreate reads the shared bean once, fills the header and
 * counters, and wires the click handlers. Those handlers read and write the same bean, so the like
 * flag and count it holds are what other screens see afterwards. A like tap changes the bean and
 * the view first; onLikeExchange then tells the server and rolls both back on failure. The consult
 * form opens through onConsultSubmit, region picks arrive through EventBus in onEventMainThread,
 * and onTaskAdviceExchange sends the form.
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

import androidx.annotation.Nullable;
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
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetPageFragment;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewPromotionImgBActivity extends MyProgressBaseActivity implements View.OnClickListener {

    private static final String TAG = "WebViewHtmlActivity";

    /**
     * Record id as text, sent as "id" with the consultation request; set only when the shared bean
     * is present.
     */
    private String id;
    private String title;
    /**
     * Comma-separated image URLs taken from the bean's ad image field; each piece becomes one list
     * row.
     */
    private String urlAddress;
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

    private static final int MSG_LOAD_DATA = 1;

    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_img);
        ButterKnife.bind(this);
        // Created before the null check because onConsultSubmit and onEventMainThread both use it.
        citySelector = new CitySelector(mContext);
        // Everything below depends on the shared bean; when it is null only a failure toast is
        // shown, the list gets no adapter and EventBus is not registered.
        if (ParamConstant.YourDataBean!=null){
            // Registration lets the "设置地区" events handled in onEventMainThread reach this
            // activity.
            EventBus.getDefault().register(this);
            id=ParamConstant.YourDataBean.getId()+"";
            title="推广";
            urlAddress=ParamConstant.YourDataBean.getAdImg();
            tvAppBarRight.setText(ParamConstant.YourDataBean.getName());
            //判断是否置顶0无置顶标签，1置顶
            if (ParamConstant.YourDataBean.getTopFlag().equals("1")){
                tvStickSign.setVisibility(View.VISIBLE);
            }else{
                tvStickSign.setVisibility(View.GONE);
            }
            if (ParamConstant.YourDataBean.getHead()!=null){
                Glide.with(mContext).load(ParamConstant.YourDataBean.getHead()).into(circleImageView);
            }else{
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(circleImageView);
            }
            tvForumCommentTalk.setText(""+ParamConstant.YourDataBean.getCommentNum());
            tvForumCommentTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ForumBasicsFragment.Utils.isClickAllowed()) {
                        ParamConstant.ForumRefresh="YES";
                        // The sheet receives the same shared bean and the comment counter view it
                        // may update.
                        new ListBottomSheetPageFragment(ParamConstant.YourDataBean,tvForumCommentTalk).show(getSupportFragmentManager(), "dialog");
                    }
                }
            });
            // A one-element array lets the anonymous listener below change the count, since
            // captured locals must be effectively final.
            final int[] likeNum = {ParamConstant.YourDataBean.getLikeNum()};
            // The "" prefix turns the int into text; an int passed straight to setText would be
            // read as a string resource id.
            tvForumLike.setText(""+likeNum[0]);
            //判断是否喜欢0不喜欢，1喜欢
            Drawable likeDrawable;
            if (ParamConstant.YourDataBean.getLikeFlag()==1){
                likeDrawable= mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
            }else{
                likeDrawable= mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
            }
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is first
            // sized to its minimum width and height.
            likeDrawable.setBounds(0,0,likeDrawable.getMinimumWidth(),likeDrawable.getMinimumHeight());
            tvForumLike.setCompoundDrawables(likeDrawable,null,null,null);
            tvForumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParamConstant.ForumRefresh="YES";
                    // The count is reread from the bean on every tap, so a rollback done by
                    // onLikeExchange's onError is picked up instead of the older captured value.
                    likeNum[0] = ParamConstant.YourDataBean.getLikeNum();
                    Drawable drawable;
                    //判断 是否喜欢 0不喜欢，1喜欢
                    if (ParamConstant.YourDataBean.getLikeFlag()==1){
                        // Unliking: a count of 5 becomes 4, the off icon is shown and "0" is sent
                        // to the server.
                        drawable= mContext.getResources().getDrawable(R.drawable.icon_forum_like_off_tg);
                        ParamConstant.YourDataBean.setLikeFlag(0);
                        likeNum[0]-=1;
                        tvForumLike.setText(""+likeNum[0]);
                        onLikeExchange(""+ParamConstant.YourDataBean.getId(),"0");
                    }else{
                        // Liking: a count of 4 becomes 5, the on icon is shown and "1" is sent;
                        // the bean is changed before the request so onError can undo it.
                        drawable= mContext.getResources().getDrawable(R.drawable.icon_forum_like_on_tg);
                        likeNum[0]+=1;
                        tvForumLike.setText(""+likeNum[0]);
                        ParamConstant.YourDataBean.setLikeFlag(1);
                        onLikeExchange(""+ParamConstant.YourDataBean.getId(),"1");
                    }
                    // Writing the new count back keeps the bean, the view and any later rollback
                    // in agreement.
                    ParamConstant.YourDataBean.setLikeNum(likeNum[0]);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvForumLike.setCompoundDrawables(drawable,null,null,null);
                }
            });
            Drawable reportDrawable;
            // Any reportFlag other than 0 is shown as already reported, with the red icon and
            // text.
            if (ParamConstant.YourDataBean.getReportFlag()==0){
                reportDrawable= mContext.getResources().getDrawable(R.drawable.icon_forum_report_tg);
                tvForumReport.setText("举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
            }else{
                reportDrawable= mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                tvForumReport.setText("已举报");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
            }
            reportDrawable.setBounds(0,0,reportDrawable.getMinimumWidth(),reportDrawable.getMinimumHeight());
            tvForumReport.setCompoundDrawables(reportDrawable,null,null,null);
            tvForumReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否已经举报 0未举报，1已举报
                    if (ParamConstant.YourDataBean.getReportFlag()==0){
                        // Only unreported content opens the report screen; reported content just
                        // gets a toast.
                        Bundle bundle=new Bundle();
                        bundle.putString("type","说说");
                        enterActivity(bundle,ReportBasicsActivity.class);
                    }else{
                        ToastUtil.showToast(mContext,"该内容被举报，管理员正在审核此内容!");
                    }
                }
            });

            // For "a.jpg,b.jpg" the list gets two rows; split drops trailing empty pieces, and an
            // empty string still yields one empty entry.
            List<String> arrayList = Arrays.asList(urlAddress.split(","));
            adapter = new MyAdapter(R.layout.item_photos_url_image_view, arrayList);
            // A vertical LinearLayoutManager stacks the images top to bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }else{
            ToastUtil.showToast(mContext,"获取数据失败，请重新进入");
        }
    }

    /**
     * Only events whose dataA is "设置地区" change the region text. dataB and dataC are passed to
     * getRegionLabel in the same order as the province and city codes in onConsultSubmit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        // The null check comes first so getDataA is never called on a null event; events with any
        // other dataA are ignored.
        if (anyEventType!=null&& anyEventType.getDataA().equals("设置地区")) {
            String dataB = anyEventType.getDataB();
            String dataC = anyEventType.getDataC();
            String city = citySelector.getRegionLabel(dataB, dataC);
            // promotionCity is what the submit button sends, so a pick here replaces the default
            // region set in onConsultSubmit.
            promotionCity = city;
            tvPromotionRegion.setHintRightText(city);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.rl_app_bar_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The consult form opens only for clicks from the view with id tv_web_button_a that
            // are routed to this listener.
            case R.id.tv_web_button_a:
                onConsultSubmit();
                break;

        }
    }

    private CitySelector citySelector;
    private IndustrySelector industrySelector;
    public Dialog bottomDialog;
    /**
     * Reassigned each time onConsultSubmit inflates a new form; onEventMainThread writes the
     * picked region into it.
     */
    private MenuStyleLeftTextView tvPromotionRegion;
    /**
     * Region text sent on submit: it starts as the user's own region and is replaced by each later
     * pick.
     */
    private String promotionCity;
    /**
     * Builds a fresh form on every call, pre-fills the region from the logged-in user's province
     * and city codes, and shows it as a full-width dialog at the bottom of the screen.
     */
    public void onConsultSubmit() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consult_submit, null);
        final CustomEditLeftView edPromotionName = view.findViewById(R.id.ed_promotion_name);
        final CustomEditLeftView edPromotionPhone = view.findViewById(R.id.ed_promotion_phone);
        tvPromotionRegion = view.findViewById(R.id.tv_promotion_region);
        //默认显示用户所在地区
        String userProvince = ParamConstant.userBean.getUserInfo().getAreaProvinceCode();
        String userCity = ParamConstant.userBean.getUserInfo().getAreaCityCode();
        // city is computed when the dialog opens and replaced whenever the user picks a region.
        // Submit sends the latest value.
        final String city = citySelector.getRegionLabel(userProvince, userCity);
        promotionCity = city;
        tvPromotionRegion.setHintRightText(city);
        tvPromotionRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                citySelector.showPickerView();
            }
        });
        View tvPromotionSubmit = view.findViewById(R.id.tv_promotion_submit);
        tvPromotionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone number is checked; the name is sent as typed.
                boolean mobile = ValidatorUtils.isMobile(edPromotionPhone.getHintRightEditText().getText().toString());
                if (!mobile) {
                    ToastUtil.showToast(mContext, "请输入正确手机号");
                    return;
                }
                onTaskAdviceExchange(edPromotionName.getHintRightEditText().getText().toString(),edPromotionPhone.getHintRightEditText().getText().toString(),promotionCity);
                // The dialog closes as soon as the request is sent, before any response; a success
                // response then finishes the activity.
                bottomDialog.dismiss();
            }
        });

        // bottomDialog is replaced on every call, so the submit listener dismisses the dialog
        // opened most recently.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        Window window = bottomDialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width lets the form span the whole screen
        // width, while its height wraps the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

    }

    /**
     * 推广咨询预约提交
     *
     * @ name   姓名
     * @ phone  手机号码
     * @ city   地区
     */
    private void onTaskAdviceExchange(String name, String phone, String city) {
        MobclickAgent.onEvent(mContext,"10031");
        // id is the promotion id stored in onCreate; name, phone and city come from the form.
        mapParam.put("id", id);
        mapParam.put("name", name);
        mapParam.put("phone", phone);
        mapParam.put("city", city);
        requestPut("/task/adviceExchange", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String responseBody) {
                BaseBean baseBean = JSON.parseObject(responseBody, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                // Code 0 means success and closes the screen; any other code only shows the
                // server's message.
                if (baseBean.getCode() == 0) {
                    WebViewPromotionImgBActivity.this.finish();
                }

            }

        });
    }

    //喜欢点赞，likeFlag: 0 取消、1 点赞
    private void onLikeExchange(String id,String likeFlag) {
        mapParam.put("id", id);
        mapParam.put("type", likeFlag);
        requestPut("/task/likeExchange", mapParam,false,new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {
                // Restore the like state shown before this request.
                boolean liked = "1".equals(likeFlag);
                ParamConstant.YourDataBean.setLikeFlag(liked ? 0 : 1);
                ParamConstant.YourDataBean.setLikeNum(ParamConstant.YourDataBean.getLikeNum() + (liked ? -1 : 1));
                tvForumLike.setText(""+ParamConstant.YourDataBean.getLikeNum());
                Drawable drawable = mContext.getResources().getDrawable(liked ? R.drawable.icon_forum_like_off_tg : R.drawable.icon_forum_like_on_tg);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvForumLike.setCompoundDrawables(drawable,null,null,null);
                ToastUtil.showToast(mContext, "操作失败，请重试");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String responseBody) {
                if (JSON.parseObject(responseBody, BaseBean.class).getCode() != 0) {
                    // A non-zero response code is treated as a failure and runs the same rollback
                    // as a network error.
                    onError();
                }
            }

        });
    }
    /**
     * Each item is one image URL that Glide loads into a PhotoView, which supports zooming.
     */
    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            PhotoView photoView = helper.getView(R.id.iv_photos_show);
            Glide.with(mContext).load(item).into(photoView);
        }
    }
}
