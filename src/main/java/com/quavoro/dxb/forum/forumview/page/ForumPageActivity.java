/*
 * Shows one user's forum page: a header with name, avatar, region and a reward counter, above a
 * pull-to-refresh list of that user's posts fetched from /task/yourExchange. onListExchange parses
 * the response, fills the header, tags each post with a layout number taken from its type and
 * video fields, and appends it to arrayList. MyAdapter shows that list and picks one of five row
 * layouts from the tag. Row taps either send small requests (likes, click counts, deletion)
 * through the inherited request helpers or open other screens after storing the tapped post in
 * static ParamConstant fields. Comparing ParamConstant.userBean's id with the userId extra decides
 * whether the page shows reward and report controls (someone else's page) or delete controls (the
 * user's own page).
 */
package com.quavoro.dxb.forum.forumview.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.danikula.videocache.HttpProxyCacheServer;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.YourExchangeBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.DataUtils;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewPromotionImgBActivity;
import com.quavoro.dxb.custom.WebViewPromotionUrlBActivity;
import com.quavoro.dxb.custom.dialog.CitySelector;
import com.quavoro.dxb.custom.view.App;
import com.quavoro.dxb.custom.view.ExpandableTextView;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.forum.forumview.ForumBasicsFragment;
import com.quavoro.dxb.forum.forumview.VideoDisplaySlideFullYourActivity;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetPageFragment;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsPageActivity;
import com.quavoro.dxb.forum.image.PhotosListShowActivity;
import com.quavoro.dxb.forum.sudoku.NineGridLayout;
import com.quavoro.dxb.forum.sudoku.RoundImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity for one user's forum page; it is the click listener for the back arrow and the reward
 * button registered in onCreate, and MyAdapter calls its private request methods from row taps.
 */
public class ForumPageActivity extends BaseMapActivity implements View.OnClickListener {

    @BindView(R.id.iv_login_reset_return)
    ImageView ivLoginResetReturn;
    @BindView(R.id.rv_forum)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.civ_head_portrait)
    CircleImageView civHeadPortrait;
    @BindView(R.id.tv_personal_describe_name)
    TextView tvPersonalDescribeName;
    @BindView(R.id.tv_personage_type)
    TextView tvPersonageType;
    @BindView(R.id.ll_else_add)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_give_reward)
    TextView tvGiveReward;
    @BindView(R.id.tv_give_reward_accomplish)
    TextView tvGiveRewardAccomplish;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.tv_give_reward_rewards)
    TextView tvGiveRewardRewards;

    /**
     * Stays null until the first response with a non-empty list; refresh and delete check for null
     * before touching it.
     */
    private MyAdapter adapter;
    private YourExchangeBean yourExchangeBean;
    /**
     * Backing list shared with the adapter, which receives this same instance. onListExchange only
     * appends to it, so refresh and delete clear it first; without that, each reload would add
     * every post a second time.
     */
    private ArrayList<YourExchangeBean.DataBean.ExchangeListBean> arrayList = new ArrayList<>();
    /**
     * Id of the user whose page this is, read from the intent extras. It is sent with the list and
     * reward requests and compared with the logged-in user's id to choose reward or report
     * controls against delete controls.
     */
    private String userId;
    private CitySelector citySelector;
    /**
     * Reward count from the last list response; onGiveReward raises it by one locally after a
     * successful reward instead of reloading the page.
     */
    private int rewards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forun_page);
        ButterKnife.bind(this);
        onTheFirstLayout("activity");

        // With no extras, userId stays null; the request then carries that value and the own-page
        // checks compare against it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("userId");
        }

        //取登录本地地区
        citySelector = new CitySelector(mContext);
        // The selector's own handler receives MSG_LOAD_DATA here. The region lookup in
        // onListExchange later uses the same selector, and onDestroy removes any messages still
        // pending on that handler.
        citySelector.mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        //页面关闭
        ivLoginResetReturn.setOnClickListener(this);
        //点击打赏
        tvGiveReward.setOnClickListener(this);
        //空数据页面适配
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        // The empty view is styled once here; onListExchange only switches its visibility.
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setText("暂无内容");

        //下拉刷新
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//设置经典样式头部
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//设置经典底部
        // The refresh listener, the load-more listener and the scroll listener are all set before
        // the first request at the end of onCreate.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh empties the shared list and reloads it. The adapter is only updated
                // once it exists.
                arrayList.clear();
                if (adapter != null) {
                    adapter.setNewData(arrayList);
                    adapter.notifyDataSetChanged();
                }
                onListExchange();
                // The header is closed as soon as the request is sent, not when the response
                // arrives, so the spinner does not show how long the reload takes.
                refreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only closes the footer; no further page is requested, because the list
                // request carries only the user id.
                refreshLayout.finishLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The idle and dragging cases have no break and fall through to settling, so every
                // scroll state change calls releaseAllVideos and stops any inline video from a
                // type 1 row.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                    case RecyclerView.SCROLL_STATE_DRAGGING:

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JZVideoPlayer.releaseAllVideos();
                        break;
                }
            }
        });

        // First load; later loads come from pull-to-refresh and from a successful delete.
        onListExchange();
    }

    /**
     * 论坛列表接口
     */
    private void onListExchange() {
        // The list request sends the page owner's id under the key "userId"; the reward request
        // uses "user_id" instead.
        mapParam.put("userId", userId);
        requestGet("/task/yourExchange", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                // The whole response is kept in a field, but only this callback reads it.
                yourExchangeBean = JSON.parseObject(content, YourExchangeBean.class);

                //失败提示
                if (yourExchangeBean.getCode() != 0) {
                    //提示
                    ToastUtil.showToast(mContext, yourExchangeBean.getMsg());
                    //隐藏列表数据
                    swipeRefreshLayout.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }

                // How the codes play out: any non-zero code has already hidden the list and shown
                // the empty view. Code 500 stops here. Other non-zero codes, such as 301, still
                // fill the header and then return at the 301 check below, so the list stays
                // hidden. Only code 0 reaches the list.
                if (yourExchangeBean.getCode() == 500) {
                    //提示
                    ToastUtil.showToast(mContext, yourExchangeBean.getMsg());
                    return;
                }

                //数据转化
                YourExchangeBean.DataBean dataBean = yourExchangeBean.getData();
                // With no data object nothing else changes, so the header keeps its layout
                // defaults.
                if (dataBean == null) {
                    return;
                }
                //用户名
                if (!TextUtils.isEmpty(dataBean.getUserName())) {
                    String userName = dataBean.getUserName();
                    // Names over eight characters are cut to eight plus "...", so a ten-character
                    // name shows as its first eight characters followed by "...".
                    if (userName.length() > 8) {
                        userName = userName.substring(0, 8) + "...";
                        tvPersonalDescribeName.setText(userName);
                    } else {
                        tvPersonalDescribeName.setText(userName);
                    }
                }

                //是自己登录的论坛不显示打赏
                if (!(ParamConstant.userBean.getUserConfig().getUserId() + "").equals(userId)) {
                    // Only reached on someone else's page. isRewardToday 0 shows the reward
                    // button, and any other value shows the done label. On the user's own page
                    // neither control is touched here.
                    if (dataBean.getIsRewardToday() == 0) {
                        //未打赏
                        tvGiveReward.setVisibility(View.VISIBLE);
                    } else {
                        //已打赏
                        tvGiveRewardAccomplish.setVisibility(View.VISIBLE);
                    }
                }

                //打赏人次
                rewards = dataBean.getRewards();
                //累计打赏人次
                tvGiveRewardRewards.setText("累计" + rewards + "人次打赏");

                //用户头像
                if (TextUtils.isEmpty(dataBean.getUserHead())) {
                    // An empty head URL loads the bundled default portrait; a non-empty one is
                    // passed to Glide as given.
                    Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHeadPortrait);
                } else {
                    Glide.with(mContext).load(dataBean.getUserHead()).into(civHeadPortrait);
                }

                //地区
                if (!TextUtils.isEmpty(dataBean.getUserProvinceCode()) && !TextUtils.isEmpty(dataBean.getUserCityCode())) {
                    // The label changes only when both codes are non-empty; otherwise
                    // tvPersonageType keeps its current text. If the selector finds no match, the
                    // label reads "暂未设置地区".
                    String area = citySelector.getRegionLabel(dataBean.getUserProvinceCode(), dataBean.getUserCityCode());
                    if (TextUtils.isEmpty(area)) {
                        tvPersonageType.setText("暂未设置地区");
                    } else {
                        tvPersonageType.setText(area);
                    }
                }

                // Code 301 keeps the header that was just filled and leaves the list hidden.
                if (yourExchangeBean.getCode() == 301) {
                    return;
                }
                // Shown again because an earlier non-zero response may have hidden it.
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                //数据返回成功
                List<YourExchangeBean.DataBean.ExchangeListBean> dataList = dataBean.getExchangeList();
                //无数据判断是否可见
                if (dataList.size() == 0) {
                    // An empty list only shows the empty view; arrayList and the adapter are left
                    // as they are.
                    llEmptyData.setVisibility(View.VISIBLE);
                } else {
                    llEmptyData.setVisibility(View.GONE);
                    // Each post gets a layout number that matches the types registered in
                    // MyAdapter. "说说" with a video gets 1 when videoType is "横版" and 2 otherwise;
                    // "说说" without a video gets 0; "甩单" gets 5; any other non-empty type gets 3.
                    // Posts with an empty type are skipped.
                    for (int i = 0; i < dataList.size(); i++) {
                        YourExchangeBean.DataBean.ExchangeListBean exchangeListBean = dataList.get(i);
                        if (!TextUtils.isEmpty(exchangeListBean.getType())) {
                            //共享说说
                            if (exchangeListBean.getType().equals("说说")) {
                                //是否有视频
                                if (!TextUtils.isEmpty(exchangeListBean.getVideo())) {
                                    //是横版
                                    if (exchangeListBean.getVideoType().equals("横版")) {
                                        exchangeListBean.setTestLayoutBean(new TestLayoutBean(1));
                                    } else {
                                        exchangeListBean.setTestLayoutBean(new TestLayoutBean(2));
                                    }
                                    arrayList.add(exchangeListBean);
                                } else {//无视频
                                    exchangeListBean.setTestLayoutBean(new TestLayoutBean(0));
                                    arrayList.add(exchangeListBean);
                                }
                            } else if (exchangeListBean.getType().equals("甩单")) {//甩单
                                exchangeListBean.setTestLayoutBean(new TestLayoutBean(5));
                                arrayList.add(exchangeListBean);
                            } else {//共享推广
                                exchangeListBean.setTestLayoutBean(new TestLayoutBean(3));
                                arrayList.add(exchangeListBean);
                            }
                        }
                    }

                    // On the first non-empty load the adapter is built around arrayList and the
                    // layout manager is attached. Later loads hand the same list back through
                    // setNewData and redraw.
                    if (adapter == null) {
                        adapter = new MyAdapter(arrayList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(arrayList);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the reward button are registered with this listener in onCreate.
        switch (v.getId()) {
            case R.id.iv_login_reset_return://页面关闭
                finish();
                break;
            case R.id.tv_give_reward:
                // The reward is not sent until the user confirms. The listener is set on the view
                // returned by isFastDoubleClick; tapping it dismisses the dialog and then calls
                // onGiveReward.
                bottomDialogCenter.isFastDoubleClick("温馨提示", "每次打赏需要消耗1积分", "以后再说", "继续打赏")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                //点击打赏
                                onGiveReward();
                            }
                        });
                break;
        }
    }

    /**
     * 点击打赏
     */
    private void onGiveReward() {
        // The page owner's id is sent under "user_id".
        mapParam.put("user_id", userId);
        requestPut("/task/reward", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                // The server message is shown for every code, but the counter and buttons change
                // only on code 0. For example, a count of 12 becomes 13 and the label reads
                // "累计13人次打赏"; the reward button is hidden and the done label shown, so a second
                // reward cannot be started from this screen.
                BaseBean baseBean = JSON.parseObject(content, BaseBean.class);
                //提示
                ToastUtil.showToast(mContext, baseBean.getMsg());
                //打赏人次增加
                if (baseBean.getCode() == 0) {
                    //累计打赏人次
                    rewards++;
                    tvGiveRewardRewards.setText("累计" + rewards + "人次打赏");
                    //已打赏
                    tvGiveReward.setVisibility(View.GONE);
                    tvGiveRewardAccomplish.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    //论坛适配器
    private class MyAdapter extends BaseQuickAdapter<YourExchangeBean.DataBean.ExchangeListBean, BaseViewHolder> {

        /**
         * Displays arrayList. Each row's layout comes from the TestLayoutBean that onListExchange
         * attaches, so every item given to this adapter must carry one.
         */
        public MyAdapter(ArrayList<YourExchangeBean.DataBean.ExchangeListBean> list) {
            super(list);

            // The row type is read straight from the tag set in onListExchange; no mapping happens
            // here.
            setMultiTypeDelegate(new MultiTypeDelegate<YourExchangeBean.DataBean.ExchangeListBean>() {
                @Override
                protected int getItemType(YourExchangeBean.DataBean.ExchangeListBean entity) {
                    return entity.getTestLayoutBean().getItemType();
                }
            });

            // Types 0, 1, 2, 3 and 5 each get their own layout. Each of these layouts must contain
            // every view id that convert looks up for that type.
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.item_forum_view)
                    .registerItemType(1, R.layout.item_forum_video_horizontal_view)
                    .registerItemType(2, R.layout.item_forum_video_vertical_view)
                    .registerItemType(3, R.layout.item_promotion_view)
                    .registerItemType(5, R.layout.item_throw_order_view);
        }

        /**
         * Binds a row in two passes: first the shared header, counters and actions, then the part
         * specific to the row type. No type 4 is registered, so the shared pass runs for every row
         * in this list.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, YourExchangeBean.DataBean.ExchangeListBean dataBean) {
            //6.用户信息
            if (helper.getItemViewType() != 4) {
                //用户名：头像
                TextView userName = helper.getView(R.id.tv_forum_name);
                //用户名过长裁减话
                String names = dataBean.getName();
                // Post author names use the same eight-character cut as the page header.
                if (names.length() > 8) {
                    names = names.substring(0, 8) + "...";
                    userName.setText(names);
                } else {
                    userName.setText(names);
                }
                //vip等级
                ImageView userVip = helper.getView(R.id.iv_forum_vip);
                // "0" and "1" share the first VIP icon. Values outside "0" to "5" load nothing
                // into the view.
                switch (dataBean.getUserVIP()) {
                    case "0":
                    case "1":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(userVip);
                        break;
                    case "2":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(userVip);
                        break;
                    case "3":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(userVip);
                        break;
                    case "4":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(userVip);
                        break;
                    case "5":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(userVip);
                        break;
                }
                //点赞，评论，
                TextView forum_like = helper.getView(R.id.tv_forum_like);
                TextView forum_comment_talk = helper.getView(R.id.tv_forum_comment_talk);
                // The comment count is converted to text by appending an empty string.
                forum_comment_talk.setText(dataBean.getCommentNum() + "");
                //3.操作
                TextView forum_operation = helper.getView(R.id.tv_forum_operation);
                // For "甩单" posts the operation button only shows a notice whose confirm button
                // just dismisses it. For any other type it records a click through
                // onClickExchange, logs an analytics event, and stores the post in
                // ParamConstant.YourDataBean. It then opens the link screen when adUrl is
                // non-empty and the image screen otherwise.
                forum_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //甩单只弹出提示
                        if (dataBean.getType().equals("甩单")) {
                            bottomDialogCenter.isFastDoubleClick("温馨提示", "查看广告之后即可获得联系方式", "放弃", "确定")
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                        }
                                    });
                        } else {
                            onClickExchange(dataBean.getId() + "");
                            MobclickAgent.onEvent(mContext, "10030");
                            ParamConstant.YourDataBean = dataBean;
                            if (!TextUtils.isEmpty(dataBean.getAdUrl())) {//链接
                                enterActivity(WebViewPromotionUrlBActivity.class);
                            } else {//图片
                                enterActivity(WebViewPromotionImgBActivity.class);
                            }
                        }
                    }
                });
                //评论
                forum_comment_talk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isClickAllowed guards against the comment sheet opening more than once from
                        // quick taps.
                        if (ForumBasicsFragment.Utils.isClickAllowed()) {//处理快速点击多次，弹出多次的bug
                            ParamConstant.ForumRefresh = "YES";
                            new ListBottomSheetPageFragment(dataBean, forum_comment_talk)
                                    .show(getSupportFragmentManager(), "dialog");//评论
                        }
                    }
                });
                //4.说说类型
                ExpandableTextView forumContent = helper.getView(R.id.tv_forum_content);
                String content = dataBean.getContent();
                TextView forum_type = helper.getView(R.id.tv_forum_type);
                forum_type.setText(dataBean.getType());
                //5.浏览，投递
                TextView forum_browse = helper.getView(R.id.tv_forum_browse);
                forum_browse.setText(dataBean.getViewNum() + "");
                TextView forum_deliver = helper.getView(R.id.tv_forum_deliver);
                forum_deliver.setText(dataBean.getAdviceNum() + "");
                // Both branches set the same content and make like and comment visible; only the
                // type label's colour and background tell "说说" apart from other types.
                if (dataBean.getType().equals("说说")) {
                    forumContent.setText(content);
                    forum_type.setTextColor(mContext.getResources().getColor(R.color.colorEABB49));
                    forum_type.setBackgroundResource(R.drawable.item_forum_type);
                    //点赞，评论，
                    forum_like.setVisibility(View.VISIBLE);
                    forum_comment_talk.setVisibility(View.VISIBLE);
                } else {
                    //广告
                    forumContent.setText(content);
                    forum_type.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
                    forum_type.setBackgroundResource(R.drawable.item_scorecard_frame);
                    //点赞，评论，
                    forum_like.setVisibility(View.VISIBLE);
                    forum_comment_talk.setVisibility(View.VISIBLE);
                }
                //3.时间
                TextView forum_time = helper.getView(R.id.tv_forum_time);
                try {
                    // createTime is turned into a timestamp string and parsed as a long for
                    // FormatUtil.format. If a ParseException occurs, it is only printed and the
                    // time view keeps whatever text the recycled view already had.
                    long time = Long.parseLong(FormatUtil.dateToStamp(dataBean.getCreateTime()));
                    String regionName = "";
                    // An empty city leaves a single space after the time. Otherwise the city's
                    // last character is dropped, so a four-character name shows its first three
                    // after "  发布于".
                    if (TextUtils.isEmpty(dataBean.getCity()) || dataBean.getCity() == null) {
                        regionName = " ";
                    } else {
                        String cityName = dataBean.getCity().substring(0, dataBean.getCity().length() - 1);
                        regionName = "  发布于" + cityName;
                    }
                    forum_time.setText(FormatUtil.format(time) + regionName);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //2.用户头像
                CircleImageView userAvatar = helper.getView(R.id.civ_forum);
                // Only null falls back to the default portrait here; unlike the page header, an
                // empty string is passed to Glide as is.
                if (dataBean.getHead() != null) {
                    Glide.with(mContext).load(dataBean.getHead()).into(userAvatar);
                } else {
                    Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(userAvatar);
                }

                //点赞
                int[] likeNum = {dataBean.getLikeNum()};
                // The count is kept in a one-element array so the click listener below, which can
                // only capture effectively final locals, can change it.
                forum_like.setText(likeNum[0] + "");
                //是否点赞
                Drawable drawableLike;
                if (dataBean.getLikeFlag() == 1) {
                    //已点赞
                    drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                } else {
                    //未点赞
                    drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                }
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first; without this the icon would not show.
                drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                forum_like.setCompoundDrawables(drawableLike, null, null, null);
                //点赞的点击事件
                forum_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //标记论坛需要刷新
                        ParamConstant.ForumRefresh = "YES";

                        //赞创建一个drawableleft
                        Drawable drawableLike;
                        // Toggle trace: with likeFlag 0 and a count of 5, a tap shows 6, sets the
                        // flag to 1 and sends "1". A second tap shows 5, sets the flag to 0 and
                        // sends "0". The view changes before the request and does not wait for it.
                        if (dataBean.getLikeFlag() == 1) {
                            //已点赞取消
                            drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                            //取消点赞
                            dataBean.setLikeFlag(0);
                            //点赞数
                            forum_like.setText((--likeNum[0]) + "");
                            //点赞关联后台
                            onLikeExchange(dataBean.getId() + "", "0");
                        } else {
                            //点赞
                            drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                            //点赞数
                            forum_like.setText((++likeNum[0]) + "");
                            dataBean.setLikeFlag(1);
                            //点赞关联后台
                            onLikeExchange(dataBean.getId() + "", "1");
                        }
                        // The new count is written back to the item so the row shows it again when
                        // it is rebound after scrolling.
                        dataBean.setLikeNum(likeNum[0]);
                        drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                        forum_like.setCompoundDrawables(drawableLike, null, null, null);//只放左边
                    }
                });

                //删除和举报
                if (!(ParamConstant.userBean.getUserConfig().getUserId() + "").equals(userId)) {
                    //不是自己登录自己的论坛
                    Drawable reportDrawable;
                    // On someone else's page: reportFlag 0 offers "举报". Any other value shows
                    // "已举报" in red, and tapping it only shows a notice that the post is under
                    // review.
                    TextView forumReport = helper.getView(R.id.tv_forum_report);
                    if (dataBean.getReportFlag() == 0) {
                        reportDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report);
                        forumReport.setText("举报");
                        forumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    } else {
                        reportDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                        forumReport.setText("已举报");
                        forumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
                    }
                    reportDrawable.setBounds(0, 0, reportDrawable.getMinimumWidth(), reportDrawable.getMinimumHeight());
                    forumReport.setCompoundDrawables(reportDrawable, null, null, null);
                    //点击事件
                    forumReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataBean.getReportFlag() == 0) {
                                //标记论坛需要刷新
                                ParamConstant.ForumRefresh = "YES";
                                // Only unreported posts open the report screen.
                                openForumReport(forumReport, dataBean);
                            } else {
                                ToastUtil.showToast(mContext, "该内容被举报，管理员正在审核此内容!");
                            }
                        }
                    });
                } else {
                    //是自己登录自己的论坛
                    //创建一个drawableleft
                    TextView forumReport = helper.getView(R.id.tv_forum_report);
                    // On the user's own page the same view becomes a delete action. Delete runs
                    // only after the confirm dialog, and then calls onCollectDelete with the post
                    // id.
                    Drawable deleteDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_delete);
                    forumReport.setText("删除");
                    forumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    deleteDrawable.setBounds(0, 0, deleteDrawable.getMinimumWidth(), deleteDrawable.getMinimumHeight());
                    forumReport.setCompoundDrawables(deleteDrawable, null, null, null);
                    //删除点击事件
                    forumReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.isFastDoubleClick("温馨提示", "是否删除此内容", "取消", "删除")
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                            onCollectDelete(dataBean.getId() + "");
                                        }
                                    });
                        }
                    });
                }
            }

            // Second pass: fills the views that only the chosen row layout has.
            switch (helper.getItemViewType()) {
                case 0://无视频
                    //九宫格图
                    NineGridLayout gridLayout = helper.getView(R.id.nine_grid_view);
                    //单张图
                    RoundImageView grid_view = helper.getView(R.id.riv_grid_view);
                    // Both thumbnail and full-size strings are needed; if either is null, both
                    // image views are hidden and convert returns, which skips nothing because this
                    // case is the last work for the row.
                    if (dataBean.getImgs() == null || dataBean.getImgl() == null) {
                        gridLayout.setVisibility(View.GONE);
                        grid_view.setVisibility(View.GONE);
                        return;
                    }
                    String imgsUri = dataBean.getImgs();
                    String imglUri = dataBean.getImgl();
                    // Both strings are comma-separated lists. "a.jpg" gives one entry and uses the
                    // single image view; "a.jpg,b.jpg,c.jpg" gives three and uses the grid. The
                    // imgs list is shown, and the imgl list goes to the photo viewer.
                    List stringImgsList = Arrays.asList(imgsUri.split(","));
                    List stringImgLList = Arrays.asList(imglUri.split(","));
                    if (stringImgsList.size() == 1) {
                        gridLayout.setVisibility(View.GONE);
                        grid_view.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load((String) stringImgsList.get(0)).into(grid_view);
                        grid_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dataBean.getType().equals("说说")) {//说说
                                    // The viewer gets the full-size list and the start index
                                    // through static ParamConstant fields: 0 for a single image,
                                    // and the tapped position in the grid.
                                    ParamConstant.pictureSubscript = 0;
                                    ParamConstant.arrayListAll = stringImgLList;//图片
                                    enterActivity(PhotosListShowActivity.class);
                                } else {
                                    ToastUtil.showToast(mContext, "推广");
                                }
                            }
                        });
                    } else {
                        gridLayout.setVisibility(View.VISIBLE);
                        grid_view.setVisibility(View.GONE);
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.bottom_collect_screen_on)
                                .error(R.drawable.bottom_collect_screen_not);
                        // The loader applies a placeholder and an error image to each grid cell.
                        NineGridLayout.setImageLoader((context, imageView, uri) -> Glide.with(context).load(uri).apply(options).into(imageView));
                        gridLayout.setImagesData(stringImgsList);
                        gridLayout.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener() {
                            @Override
                            public void onImageItemClick(Context context, NineGridLayout nineGridLayout, int position, List<String> list) {
                                if (dataBean.getType().equals("说说")) {//说说
                                    ParamConstant.pictureSubscript = position;
                                    ParamConstant.arrayListAll = stringImgLList;//图片
                                    enterActivity(PhotosListShowActivity.class);
                                } else {
                                    ToastUtil.showToast(mContext, "推广");
                                }
                            }
                        });
                        gridLayout.notifyDataSetChanged();
                    }
                    break;
                case 1://横版
                    //播放器
                    JZVideoPlayerStandard jzvdStdHorizontal = helper.getView(R.id.jz_player_publish);
                    //保存播放进度
                    JZVideoPlayerStandard.SAVE_PROGRESS = true;
                    //播放地址
                    HttpProxyCacheServer proxyOf = App.getProxy(mContext);
                    // The thumbnail is loaded into the player's own thumbnail view so it shows
                    // before playback starts.
                    Glide.with(mContext).load(dataBean.getVideoImg()).into(jzvdStdHorizontal.thumbImageView);
                    // The video URL is turned into a local proxy URL from App.getProxy, so
                    // playback goes through HttpProxyCacheServer's cache instead of straight to
                    // the source.
                    String proxyUrl = proxyOf.getProxyUrl(dataBean.getVideo());
                    jzvdStdHorizontal.setMeasureAllChildren(false);
                    // Playback is inline in the list at normal window size with an empty title;
                    // the scroll listener in onCreate releases it when the list moves.
                    jzvdStdHorizontal.setUp(proxyUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    jzvdStdHorizontal.requestFocus();
                    // The back button is hidden because the player sits inside a list row, not
                    // full screen.
                    jzvdStdHorizontal.backButton.setVisibility(View.GONE);//隐藏返回键
                    break;
                case 2://竖版
                    // Vertical videos do not play in the list. The cover opens
                    // VideoDisplaySlideFullYourActivity with the post id, the author's id and the
                    // direction "竖向", and a tap does nothing when the video is null.
                    ImageView imgVideoPlayButton = helper.getView(R.id.riv_player_publish);
                    //竖版
                    if (dataBean.getVideoImg() != null) {
                        Glide.with(mContext).load(dataBean.getVideoImg()).into(imgVideoPlayButton);
                    }
                    //点击跳转至播放页面
                    imgVideoPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataBean.getVideo() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", dataBean.getId() + "");
                                bundle.putString("userId", dataBean.getUserId() + "");
                                //画面方向
                                bundle.putString("direction", "竖向");
                                enterActivity(bundle, VideoDisplaySlideFullYourActivity.class);
                            }
                        }
                    });
                    break;
                case 3://推广
                    // A promotion row with no cover has its Glide image and click listener
                    // cleared, so a recycled row does not keep the previous post's picture or tap
                    // action.
                    RoundImageView rivGridView = helper.getView(R.id.riv_grid_view);
                    //广告数据判断是否为null
                    if (dataBean.getAdCover() == null) {
                        Glide.with(mContext).clear(rivGridView);
                        rivGridView.setOnClickListener(null);
                        return;
                    }
                    String adCover = dataBean.getAdCover();
                    // Only the first comma-separated cover image is shown.
                    List stringImgList = Arrays.asList(adCover.split(","));
                    Glide.with(mContext).load((String) stringImgList.get(0)).into(rivGridView);
                    //置顶标识
                    TextView tvStickSign = helper.getView(R.id.tv_stick_sign);
                    // The stick badge is visible only when topFlag is exactly "1".
                    if (dataBean.getTopFlag().equals("1")) {
                        tvStickSign.setVisibility(View.VISIBLE);
                    } else {
                        tvStickSign.setVisibility(View.GONE);
                    }
                    rivGridView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickExchange(dataBean.getId() + "");
                            // The promotion image uses the same click-count, analytics and
                            // link-or-image routing as the operation button in the shared pass.
                            MobclickAgent.onEvent(mContext, "10030");
                            ParamConstant.YourDataBean = dataBean;
                            if (!TextUtils.isEmpty(dataBean.getAdUrl())) {//链接
                                enterActivity(WebViewPromotionUrlBActivity.class);
                            } else {//图片
                                enterActivity(WebViewPromotionImgBActivity.class);
                            }
                        }
                    });
                    break;
                case 5://甩单
                    //姓名
                    TextView tv_throw_order_name = helper.getView(R.id.tv_throw_order_name);
                    // "甩单" rows show the contact name, the content and the phone number; the
                    // number is passed through DataUtils.getSafeCallNumber before it is shown.
                    tv_throw_order_name.setText(dataBean.getSdName());
                    //广告词
                    TextView tv_throw_order_content = helper.getView(R.id.tv_throw_order_content);
                    tv_throw_order_content.setText(dataBean.getContent());
                    //电话号码
                    TextView tv_throw_order_phone = helper.getView(R.id.tv_throw_order_phone);
                    tv_throw_order_phone.setText(DataUtils.getSafeCallNumber(dataBean.getSdPhone()));
                    break;
            }
        }
    }

    /**
     * 是否举报
     */
    public void openForumReport(TextView forumReport, YourExchangeBean.DataBean.ExchangeListBean dataBean) {
        //当前的动态
        ParamConstant.YourDataBean = dataBean;
        //跳转到举报页面
        Bundle bundle = new Bundle();
        // The report screen always gets the type "说说", whatever the post's own type; the post
        // itself goes through ParamConstant.YourDataBean, not the Bundle.
        bundle.putString("type", "说说");
        enterActivity(bundle, ReportBasicsPageActivity.class);
    }

    /**
     * 点赞
     */
    private void onLikeExchange(String id, String type) {
        // type "1" records a like and "0" removes it. The response is ignored, so the toggled icon
        // and count stay as they are even if the request fails.
        mapParam.put("id", id);
        mapParam.put("type", type);

        requestPut("/task/likeExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 点击
     */
    private void onClickExchange(String id) {
        // Records a click on a post before its link or image screen opens; the response is
        // ignored.
        mapParam.put("id", id);
        requestPut("/task/clickExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Message sent to the CitySelector's handler in onCreate.
     */
    private static final int MSG_LOAD_DATA = 1;
    private boolean mIsLoaded = false;
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any messages still queued on the selector's handler, including MSG_LOAD_DATA, so
        // none run after the activity is gone.
        if (citySelector.mHandler != null) {
            citySelector.mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 删除发帖记录
     */
    private void onCollectDelete(String id) {
        // Deletes one of the user's own posts by id, then reloads the page.
        mapParam.put("id", id);
        requestGet("/task/deleteExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                // The server message is shown, and the list is cleared and reloaded whatever code
                // the response carries.
                BaseBean baseBean = JSON.parseObject(content, BaseBean.class);
                //提示
                ToastUtil.showToast(mContext, baseBean.getMsg());

                //刷新列表
                arrayList.clear();
                // The adapter is redrawn over the emptied list before the reload, so removed rows
                // disappear at once instead of waiting for the response.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                onListExchange();
            }

            @Override
            public void onError() {

            }
        });
    }


}
