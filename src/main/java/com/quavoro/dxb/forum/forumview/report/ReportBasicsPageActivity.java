/*
 * Shows a report form for one forum post, taken from the static ParamConstant.YourDataBean. The
 * post is drawn as a single row in a RecyclerView, using the same item layouts as the forum feed,
 * with the poster's avatar and name above a text box. initView reads the "type" extra, builds the
 * list and wires the submit button. Submitting passes the post id, the typed text and the type to
 * onReportExchange, which sends a PUT to /task/reportExchange. On a response with code 0 it sets
 * ParamConstant.ForumRefresh to "YES" and closes.
 */
package com.quavoro.dxb.forum.forumview.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.YourExchangeBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.ExpandableTextView;
import com.quavoro.dxb.forum.sudoku.NineGridLayout;
import com.quavoro.dxb.forum.sudoku.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//举报基类图文页面
public class ReportBasicsPageActivity extends BaseRecedeActivity {

    @BindView(R.id.civ_head_portrait)
    CircleImageView circleImageView;
    @BindView(R.id.rv_report_basics)
    RecyclerView recyclerView;
    @BindView(R.id.et_report_basics)
    EditText etReportBasics;
    @BindView(R.id.tv_report_basics)
    TextView tvReportBasics;
    @BindView(R.id.tv_report_basics_name)
    TextView tvReportBasicsName;
    /**
     * initView adds the one post being reported to this list, and the list backs MyAdapter.
     */
    private ArrayList<YourExchangeBean.DataBean.ExchangeListBean> arrayList = new ArrayList<>();
    /**
     * Report category read from the launching Intent's "type" extra. It stays null when there are
     * no extras and is sent as it is in the request.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout given by getLayoutResId; those fields are
        // null until this runs.
        ButterKnife.bind(this);
    }
    @Override
    protected void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            type = extras.getString("type");
        }
        // The post comes from a static field, so the launching screen must set
        // ParamConstant.YourDataBean before starting this activity. The same object also feeds the
        // header and supplies the report id.
        arrayList.add(ParamConstant.YourDataBean);
        MyAdapter adapter = new MyAdapter(arrayList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        YourExchangeBean.DataBean.ExchangeListBean dataBean = ParamConstant.YourDataBean;
        // A null head URL falls back to the bundled default avatar.
        if (dataBean.getHead() != null) {
            Glide.with(mContext).load(dataBean.getHead())
                    .into(circleImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_collect_head_portraits)
                    .into(circleImageView);
        }
        tvReportBasicsName.setText(dataBean.getName());
        //提交
        tvReportBasics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etReportBasics.getText().toString();
                // Blocks empty reports: the toast asks for report details and no request is sent.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToast(mContext,"请输入举报详情");
                    return;
                }
                // Appending "" turns the id into text for the request map.
                onReportExchange(dataBean.getId()+"",content);
            }
        });
    }

    //提交
    private void onReportExchange(String id,String content) {
        // Records the Umeng analytics event "10026" before the report is sent.
        MobclickAgent.onEvent(mContext,"10026");
        // mapParam is inherited from the base activity, and these puts overwrite any earlier
        // values under the same keys.
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("type", type);
        // Only onSuccess acts on the result. The error, start and finish callbacks are empty, so a
        // failed request leaves the form open with no message.
        requestPut("/task/reportExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onSuccess(String response) {
                // The body is parsed into a BaseBean. Its message is shown whatever the code, and
                // only code 0 counts as success.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    // Sets the shared ParamConstant.ForumRefresh flag to "YES" before finishing,
                    // so code that reads it later can see a report was made.
                    ParamConstant.ForumRefresh = "YES";
                    finish();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    protected String getAppBarTitle() {
        return "举报";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_basics;
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    /**
     * Adapter that picks a row layout from each item's TestLayoutBean item type and fills the
     * shared header fields before the layout-specific ones.
     */
    private class MyAdapter extends BaseQuickAdapter<YourExchangeBean.DataBean.ExchangeListBean, BaseViewHolder> {
        public MyAdapter(ArrayList<YourExchangeBean.DataBean.ExchangeListBean> exchangeListBeans) {
            super(exchangeListBeans);
            MultiTypeDelegate multiDelegate = new MultiTypeDelegate<YourExchangeBean.DataBean.ExchangeListBean>() {
                @Override
                protected int getItemType(YourExchangeBean.DataBean.ExchangeListBean dataBean) {
                    // The view type comes from getTestLayoutBean().getItemType() and must be one
                    // of the registered keys 0, 1, 2, 3 or 5.
                    return dataBean.getTestLayoutBean().getItemType();
                }
            };
            // Registers keys 0 to 3 and 5, with no layout for 4. The switch in convert has no case
            // for type 5, so such rows get only the shared fields.
            multiDelegate.registerItemType(0, R.layout.item_forum_view).registerItemType(1, R.layout.item_forum_video_horizontal_view).registerItemType(2, R.layout.item_forum_video_vertical_view)
                    .registerItemType(3, R.layout.item_promotion_view).registerItemType(5, R.layout.item_throw_order_view);
            setMultiTypeDelegate(multiDelegate);
        }

        @Override
        protected void convert(BaseViewHolder holder, YourExchangeBean.DataBean.ExchangeListBean dataBean) {
            //举报
            TextView tvReport = holder.getView(R.id.tv_forum_report);
            // Hides the row's own report button on this screen.
            tvReport.setVisibility(View.GONE);

            //名字
            TextView tvTitle = holder.getView(R.id.tv_forum_name);
            String name = dataBean.getName();
            // Names longer than 8 characters are cut to 8 plus "...". For example, a 10-character
            // name shows its first 8 characters and then the ellipsis.
            if (name.length() > 8) {
                String substring = name.substring(0, 8);
                tvTitle.setText(substring + "...");
            } else {
                tvTitle.setText(name);
            }
            //VIP
            ImageView ivVip = holder.getView(R.id.iv_forum_vip);
            // Values "0" and "1" both show the level-1 icon. Any other value leaves the image view
            // as it was.
            switch (dataBean.getUserVIP()) {
                case "0":
                case "1":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivVip);
                    break;
                case "2":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivVip);
                    break;
                case "3":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivVip);
                    break;
                case "4":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivVip);
                    break;
                case "5":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivVip);
                    break;
            }

            //文描
            ExpandableTextView describe = holder.getView(R.id.tv_forum_content);
            String content = dataBean.getContent();
            TextView tvType = holder.getView(R.id.tv_forum_type);
            tvType.setText(dataBean.getType());
            // The content text is set the same way in both branches. Only the type label's colour
            // and background differ, and the "说说" type gets the first style.
            if (dataBean.getType().equals("说说")) {
                describe.setText(content);
                tvType.setTextColor(mContext.getResources().getColor(R.color.colorEABB49));
                tvType.setBackgroundResource(R.drawable.item_forum_type);
            } else {
                describe.setText(content);
                tvType.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
                tvType.setBackgroundResource(R.drawable.item_scorecard_frame);
            }
            //时间
            TextView time = holder.getView(R.id.tv_forum_time);
            try {
                // FormatUtil turns createTime into a millisecond stamp string, which is parsed to
                // a long and then formatted for display. A ParseException skips the whole time
                // line and leaves the text view unchanged.
                String stamp = FormatUtil.dateToStamp(dataBean.getCreateTime());
                long msL = Long.parseLong(stamp);
                String formatTime = FormatUtil.format(msL);
                String cityTime;
                if (TextUtils.isEmpty(dataBean.getCity())) {
                    cityTime = " ";
                } else {
                    // Drops the city's last character, so a 4-character city shows its first 3
                    // after the 发布于 prefix. An empty city gives a single space instead.
                    cityTime = "  发布于" + dataBean.getCity().substring(0, dataBean.getCity().length() - 1);
                }
                time.setText(formatTime + cityTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //头像
            CircleImageView headPortrait = holder.getView(R.id.civ_forum);
            if (dataBean.getHead() != null) {
                Glide.with(mContext).load(dataBean.getHead()).into(headPortrait);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(headPortrait);
            }
            //精选根据内容类型展示对应的图文
            switch (holder.getItemViewType()) {
                case 0://图文
                    NineGridLayout nineGridLayout = holder.getView(R.id.nine_grid_view);
                    RoundImageView roundImageView = holder.getView(R.id.riv_grid_view);
                    // Both image strings must be non-null; if either is null, both image views are
                    // hidden.
                    if (dataBean.getImgs() != null && dataBean.getImgl() != null) {
                        // Splitting on commas decides the display: one URL goes into the single
                        // RoundImageView, while "a,b,c" fills the nine-grid with three images.
                        List<String> imgArr = Arrays.asList(dataBean.getImgs().split(","));
                        List<String> imgLarge = Arrays.asList(dataBean.getImgl().split(","));
                        //单图
                        if (imgArr.size() == 1) {
                            nineGridLayout.setVisibility(View.GONE);
                            roundImageView.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(imgArr.get(0)).into(roundImageView);
                        } else {
                            nineGridLayout.setVisibility(View.VISIBLE);
                            roundImageView.setVisibility(View.GONE);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.bottom_collect_screen_on)
                                    .error(R.drawable.bottom_collect_screen_not);
                            // setImageLoader is static, so this loader, with its placeholder and
                            // error images, applies to every NineGridLayout and not just this row.
                            NineGridLayout.setImageLoader((context, imageView, url) -> Glide.with(context)
                                    .load(url)
                                    .apply(options)
                                    .into(imageView));
                            nineGridLayout.setImagesData(imgArr);
                            nineGridLayout.notifyDataSetChanged();
                        }
                    } else {
                        nineGridLayout.setVisibility(View.GONE);
                        roundImageView.setVisibility(View.GONE);
                    }
                    break;
                case 1://横版视频
                    JZVideoPlayerStandard playerStandard = holder.getView(R.id.jz_player_publish);
                    // Sets SAVE_PROGRESS, loads the thumbnail and hides the back button; no video
                    // URL is set on the player here.
                    playerStandard.SAVE_PROGRESS = true;
                    Glide.with(mContext).load(dataBean.getVideoImg()).into(playerStandard.thumbImageView);
                    playerStandard.backButton.setVisibility(View.GONE);
                    break;
                case 2://竖版视频
                    ImageView playerPublish = holder.getView(R.id.riv_player_publish);
                    if (dataBean.getVideoImg() != null) {
                        Glide.with(mContext).load(dataBean.getVideoImg()).into(playerPublish);
                    }
                    break;
                case 3://推广
                    RoundImageView promotion = holder.getView(R.id.riv_grid_view);
                    if (dataBean.getAdCover() == null) {
                        // A null ad cover returns from convert early, so the stick sign keeps its
                        // previous visibility.
                        return;
                    }
                    List<String> imgPro = Arrays.asList(dataBean.getAdCover().split(","));
                    // Only the first comma-separated cover URL is shown.
                    Glide.with(mContext).load(imgPro.get(0)).into(promotion);
                    TextView tvStickSign = holder.getView(R.id.tv_stick_sign);
                    // The stick sign shows only when topFlag is exactly "1".
                    if (dataBean.getTopFlag().equals("1")) {
                        tvStickSign.setVisibility(View.VISIBLE);
                    } else {
                        tvStickSign.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }

}
