/*
 * Shows the forum post held in ParamConstant.dataBean as a one-row list above a text box, and
 * sends the typed report for that post to the server. initView reads the optional "type" extra,
 * builds the one-item adapter and the author header, and wires the submit text view. The click
 * handler checks the text and calls onReportExchange, which PUTs id, content and type to
 * /task/reportExchange. On a zero response code the shared post is flagged as reported,
 * ParamConstant.ForumRefresh is set, and the screen closes. MyAdapter draws the post with a row
 * layout chosen by its item type.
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
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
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

public class ReportBasicsActivity extends BaseRecedeActivity {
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
     * Backing list for the adapter; initView adds only the single shared post to it.
     */
    private ArrayList<ListExchangeBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Report category from the "type" intent extra, sent unchanged with the request; it stays null
     * when the intent has no extras or no such key.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout, so any use of those views has to
        // come after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // The same ParamConstant.dataBean object is both shown in the row and later marked as
        // reported, so display and success handler act on one shared instance; if it is null, the
        // header code below throws.
        arrayList.add(ParamConstant.dataBean);
        MyAdapter myAdapter = new MyAdapter(arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(myAdapter);
        ListExchangeBean.DataBean dataBean = ParamConstant.dataBean;
        // A null head URL falls back to the default portrait drawable, while an empty string is
        // passed to Glide as it is.
        if (dataBean.getHead() != null) {
            Glide.with(mContext).load(dataBean.getHead()).into(circleImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(circleImageView);
        }
        tvReportBasicsName.setText(dataBean.getName());
        tvReportBasics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops here with a toast and no request, so only non-empty text
                // reaches the server.
                String content = etReportBasics.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入举报详情");
                    return;
                }
                // Concatenating with an empty string turns the id into text whatever its declared
                // type.
                onReportExchange(dataBean.getId() + "", content);
            }
        });
    }

    /**
     * 举报接口
     */
    private void onReportExchange(String id, String content) {
        // The analytics event is logged before the request, so it counts every submit attempt,
        // whether or not the server accepts it.
        MobclickAgent.onEvent(mContext, "10026");
        // mapParam comes from the base class; each call overwrites these three keys rather than
        // building a new map.
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("type", type);
        // onStart, onFinish and onError do nothing here, so only a response that reaches onSuccess
        // changes the screen.
        requestPut("/task/reportExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(String response) {
                // The server message is shown for every code, but only code 0 updates shared state
                // and closes the screen.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                switch (baseBean.getCode()) {
                    case 0: {
                        // Both writes go to static fields, so they outlive this activity; finish()
                        // runs last so the state is set before the screen closes.
                        ParamConstant.dataBean.setReportFlag(1);
                        ParamConstant.ForumRefresh = "举报";
                        finish();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected String getAppBarTitle() {
        return "举报";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain all five ids bound above, because each one is looked up as a
        // required view.
        return R.layout.activity_report_basics;
    }

    /**
     * Picks the row layout from getTestLayoutBean().getItemType(). Types 0 to 3 and 5 are registered.
     */
    private class MyAdapter extends BaseQuickAdapter<ListExchangeBean.DataBean, BaseViewHolder> {
        /**
         * The delegate maps each post to a view type and each type to a layout; convert later
         * switches on the same type numbers.
         */
        public MyAdapter(ArrayList<ListExchangeBean.DataBean> datas) {
            super(datas);
            setMultiTypeDelegate(new MultiTypeDelegate<ListExchangeBean.DataBean>() {
                @Override
                protected int getItemType(ListExchangeBean.DataBean dataBean) {
                    // A type outside 0 to 3 and 5 has no registered layout.
                    return dataBean.getTestLayoutBean().getItemType();
                }
            });
            // Type 5 has a layout but no branch in convert's switch, so such a row gets only the
            // shared header fields filled.
            getMultiTypeDelegate().
                    registerItemType(0, R.layout.item_forum_view).
                    registerItemType(1, R.layout.item_forum_video_horizontal_view).
                    registerItemType(2, R.layout.item_forum_video_vertical_view)
                    .registerItemType(3, R.layout.item_promotion_view)
                    .registerItemType(5, R.layout.item_throw_order_view);
        }

        @Override
        protected void convert(BaseViewHolder holder, ListExchangeBean.DataBean item) {
            // The report button of the reused row layout is hidden because this screen is itself
            // the report form.
            TextView tvForumReport = holder.getView(R.id.tv_forum_report);
            tvForumReport.setVisibility(View.GONE);
            //论坛名字
            TextView tvForumName = holder.getView(R.id.tv_forum_name);
            // Names longer than eight characters are cut: a ten-character name shows its first
            // eight followed by "...". A null name throws here.
            String name = item.getName();
            if (name.length() > 8) {
                tvForumName.setText(name.substring(0, 8) + "...");
            } else {
                tvForumName.setText(name);
            }
            //论坛VIP
            ImageView ivForumVip = holder.getView(R.id.iv_forum_vip);
            // "0" and "1" share the first VIP icon; any other string leaves the ImageView as it
            // was, and a null value throws in the switch.
            switch (item.getUserVIP()) {
                case "0":
                case "1":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivForumVip);
                    break;
                case "2":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivForumVip);
                    break;
                case "3":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivForumVip);
                    break;
                case "4":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivForumVip);
                    break;
                case "5":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivForumVip);
                    break;
                default:
                    break;
            }
            //论坛内容
            ExpandableTextView expandableTextView = holder.getView(R.id.tv_forum_content);
            String content = item.getContent();
            TextView tvForumType = holder.getView(R.id.tv_forum_type);
            tvForumType.setText(item.getType());
            // Both branches set the same content text; only the colour and background of the type
            // tag differ between "说说" and every other type.
            if (item.getType().equals("说说")) {
                expandableTextView.setText(content);
                tvForumType.setTextColor(mContext.getResources().getColor(R.color.colorEABB49));
                tvForumType.setBackgroundResource(R.drawable.item_forum_type);
            } else {
                expandableTextView.setText(content);
                tvForumType.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
                tvForumType.setBackgroundResource(R.drawable.item_scorecard_frame);
            }
            //论坛时间
            TextView tvForumTime = holder.getView(R.id.tv_forum_time);
            try {
                // createTime is converted by FormatUtil.dateToStamp and parsed as a long; a
                // ParseException skips the whole time line and leaves the view unchanged.
                long time = Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()));
                String cityName;
                if (TextUtils.isEmpty(item.getCity())) {
                    cityName = " ";
                } else {
                    // The last character of the city is dropped: a city string "ABC" becomes "
                    // 发布于AB". An empty or null city gives a single space instead.
                    cityName = "  发布于" + item.getCity().substring(0, item.getCity().length() - 1);
                }
                tvForumTime.setText(FormatUtil.format(time) + cityName);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //用户头像
            CircleImageView civForum = holder.getView(R.id.civ_forum);
            if (item.getHead() != null) {
                Glide.with(mContext).load(item.getHead()).into(civForum);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civForum);
            }
            // The holder's view type is the value the delegate returned for this item, so these
            // cases line up with the registered layouts.
            switch (holder.getItemViewType()) {
                case 0:
                    NineGridLayout nineGridLayout = holder.getView(R.id.nine_grid_view);
                    RoundImageView roundImageView = holder.getView(R.id.riv_grid_view);
                    // Both comma-separated fields must be non-null for images to show; only imgs
                    // supplies the URLs loaded below.
                    if (item.getImgs() != null && item.getImgl() != null) {
                        List<String> imgs = Arrays.asList(item.getImgs().split(","));
                        List<String> imgl = Arrays.asList(item.getImgl().split(","));
                        // One URL goes to the single round image, two or more go to the nine-grid:
                        // "a,b" splits into two entries, so the grid is used.
                        if (imgs.size() == 1) {
                            nineGridLayout.setVisibility(View.GONE);
                            roundImageView.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(imgs.get(0)).into(roundImageView);
                        } else {
                            nineGridLayout.setVisibility(View.VISIBLE);
                            roundImageView.setVisibility(View.GONE);
                            //图片多加载
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.bottom_collect_screen_on)
                                    .error(R.drawable.bottom_collect_screen_not);
                            // The loader is set through a static method on NineGridLayout rather
                            // than on this instance, and it is in place before
                            // notifyDataSetChanged asks for the images.
                            NineGridLayout.setImageLoader((context, imageView, url) -> Glide.with(context).load(url).apply(options).into(imageView));
                            nineGridLayout.setImagesData(imgs);
                            nineGridLayout.notifyDataSetChanged();
                        }
                    } else {
                        nineGridLayout.setVisibility(View.GONE);
                        roundImageView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    JZVideoPlayerStandard jzVideoPlayerStandard = holder.getView(R.id.jz_player_publish);
                    // SAVE_PROGRESS is assigned through the class name, so it is a static field
                    // shared by the class rather than held per row.
                    JZVideoPlayerStandard.SAVE_PROGRESS = true;
                    Glide.with(mContext).load(item.getVideoImg()).into(jzVideoPlayerStandard.thumbImageView);
                    jzVideoPlayerStandard.backButton.setVisibility(View.GONE);
                    break;
                case 2:
                    ImageView imageView = holder.getView(R.id.riv_player_publish);
                    if (item.getVideoImg() != null) {
                        Glide.with(mContext).load(item.getVideoImg()).into(imageView);
                    }
                    break;
                case 3:
                    RoundImageView grid = holder.getView(R.id.riv_grid_view);
                    // A null cover returns from convert at once, so the top sign below keeps
                    // whatever visibility the layout or an earlier bind gave it.
                    if (item.getAdCover() == null) {
                        return;
                    }
                    List<String> adImgs = Arrays.asList(item.getAdCover().split(","));
                    Glide.with(mContext).load(adImgs.get(0)).into(grid);
                    TextView tvStickSign = holder.getView(R.id.tv_stick_sign);
                    // Only the exact string "1" shows the top sign; a null topFlag throws.
                    if (item.getTopFlag().equals("1")) {
                        tvStickSign.setVisibility(View.VISIBLE);
                    } else {
                        tvStickSign.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
