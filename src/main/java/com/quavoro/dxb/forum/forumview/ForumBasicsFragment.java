/*
 * Shows a paged, pull-to-refresh list of forum posts filtered by the type string given to the
 * constructor, and loads it lazily the first time the fragment is both created and visible.
 * onListExchange fetches a page from /task/listExchange, tags each item with a layout code,
 * appends it to arrayList and hands that list to MyAdapter, which binds one of several row
 * layouts. Row actions such as liking, reporting and opening promotions call small PUT endpoints
 * or start other activities, passing the chosen item through static fields in ParamConstant.
 * onResume reads ParamConstant.ForumRefresh to decide whether to reload everything or put a
 * reported item back.
 */
package com.quavoro.dxb.forum.forumview;

import android.annotation.SuppressLint;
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
import butterknife.Unbinder;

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
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.custom.DataUtils;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewPromotionImgActivity;
import com.quavoro.dxb.custom.WebViewPromotionUrlActivity;
import com.quavoro.dxb.custom.dialog.CitySelector;
import com.quavoro.dxb.custom.view.App;
import com.quavoro.dxb.custom.view.ExpandableTextView;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetDialogFragment;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsActivity;
import com.quavoro.dxb.forum.image.PhotosListShowActivity;
import com.quavoro.dxb.forum.sudoku.NineGridLayout;
import com.quavoro.dxb.forum.sudoku.RoundImageView;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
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
 * Hosts the list and handles its own top bar, where a tap on tvForumTop scrolls back to the first
 * row.
 */
public class ForumBasicsFragment extends ProgressBaseFragment implements View.OnClickListener {
    @BindView(R.id.rv_forum)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_forum_top)
    TextView tvForumTop;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_else_add)
    LinearLayout llEmptyData;

    private CitySelector citySelector;
    private boolean isViewCreated;  //控件初始化是否被完成
    private boolean isLoadDataCompleted;    //数据是否被加载
    /**
     * Backing list for the adapter. Each successful page is appended to it and it is cleared
     * before a reload, so adapter positions index straight into it.
     */
    private ArrayList<ListExchangeBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Page number sent with each list request, starting at 1. Page 1 turns on the progress dialog
     * and is the only page whose empty or failed result shows the empty-state view.
     */
    private int pageNum = 1;
    private ListExchangeBean listExchangeBean;
    private MyAdapter adapter;
    private Boolean showProgress = false;
    private Unbinder unbinder;
    private int adPhone = 0;
    private int adNativeNum = 0;
    private static final int MSG_LOAD_DATA = 0x01;
    /**
     * Adapter position of the row whose report button was last tapped, read back in onResume.
     */
    int reportPosition = 0;
    int positionAD = 0;
    private boolean mIsLoaded = false;
    private boolean mHasShowDownloadActive = false;
    /**
     * Sent as the "type" parameter of every list request; the value "同行" also requires the user's
     * industry to be set.
     */
    private String type;

    /**
     * Keeps the filter type for later requests; the lint suppression covers a fragment built
     * through a constructor with an argument.
     */
    @SuppressLint("ValidFragment")
    public ForumBasicsFragment(String type) {
        this.type = type;
    }

    /**
     * Inflates and binds the layout, prepares the empty-state view, installs the refresh,
     * load-more and scroll listeners, and marks the view as created so setUserVisibleHint may
     * start the first load.
     */
    @Override
    public View initView() {
        View contentView = View.inflate(mContext, R.layout.fragment_basics_forum, null);
        unbinder = ButterKnife.bind(this, contentView);
        tvForumTop.setOnClickListener(this);
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setText("暂无内容");
        citySelector = new CitySelector(mContext);
        // Posts MSG_LOAD_DATA to the selector's own handler; what happens with it is decided
        // inside CitySelector.
        citySelector.mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // setUserVisibleHint only loads once this is true; onActivityCreated covers the case where
        // the fragment is already visible.
        isViewCreated = true;
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Before the first successful load there is no adapter; the request below creates it.
                arrayList.clear();
                if (adapter != null) {
                    adapter.setNewData(arrayList);
                    adapter.notifyDataSetChanged();
                }
                // Resetting to page 1 makes the request show the progress dialog and lets an empty
                // result show the empty-state view.
                pageNum = 1;
                adNativeNum = 0;
                loadList();
                // The header is closed at once rather than when the request returns, so the rows
                // fill in after the spinner has gone.
                refreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request. An empty page is not
                // rolled back, so the next load-more asks for the page after it.
                pageNum++;
                onListExchange();
                // As with refresh, the footer is finished immediately, and new rows appear
                // whenever the request succeeds.
                refreshLayout.finishLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                // Every scroll state, whether dragging, settling or idle, releases all players, so
                // any playing video stops as soon as the list is touched and again when it
                // settles.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //用手托住往上滑。用户尝试开始滚动动作被调用时
                        JZVideoPlayer.releaseAllVideos();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //释放屏幕。开始平稳的手动滚动时调用
                        JZVideoPlayer.releaseAllVideos();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //空闲状态。完全静止时调用
                        JZVideoPlayer.releaseAllVideos();
                        break;
                }
            }
        });

        ScreenUtils.getScreenWidth();
        return contentView;
    }


    /**
     * Entry point for a first-page load: pull-to-refresh, onResume and both lazy-load paths go
     * through it, while load-more calls onListExchange directly.
     */
    private void loadList() {
        onListExchange();
    }

    /**
     * On return from another screen, ForumRefresh decides the action. "YES" clears the list and
     * reloads page 1, "举报" puts the possibly updated item back at its position, and any other
     * value changes nothing. Row handlers here set it to "NO" when they start other screens, and
     * each successful list load sets it to "NO" too.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ParamConstant.ForumRefresh.equals("YES")) {
            arrayList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            loadList();
        } else if (ParamConstant.ForumRefresh.equals("举报")) {
            if (adapter != null) {
                // reportPosition holds the adapter position recorded when the report button was tapped.
                // With no header added, that equals the index in arrayList.
                arrayList.set(reportPosition, ParamConstant.dataBean);
                adapter.setNewData(arrayList);

            }
        }

    }

    /**
     * Covers the case where the fragment is already visible when its activity is created. Setting
     * isLoadDataCompleted first stops setUserVisibleHint from loading a second time.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            isLoadDataCompleted = true;
            showDialog();
            loadList();
        }
    }

    /**
     * Lazy loading for pager tabs: the first load runs only when the tab becomes visible after its
     * view exists. It runs only once, since isLoadDataCompleted stays true afterwards, so later
     * visibility changes do not reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            showDialog();
            loadList();
        }
    }

    //交流列表
    private void onListExchange() {
        // Writes the paging and filter keys into the inherited mapParam before each request.
        mapParam.put("pageNum", pageNum + "");
        mapParam.put("pageSize", "10");
        mapParam.put("type", type);
        // For "同行" the request is skipped when the user's industry is empty. A toast and the
        // empty-state view take its place, and the progress dialog is dismissed.
        if (type.equals("同行")) {
            if (TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getIndustry())) {
                ToastUtil.showToast(mContext, "您还未设置行业");
                llEmptyData.setVisibility(View.VISIBLE);
                dismissDialog();
                return;
            }
        }
        // The progress dialog is shown only for the first page, so load-more stays silent behind
        // the footer.
        if (pageNum == 1) {
            showProgress = true;
        } else {
            showProgress = false;
        }
        // pageNum is read again inside the callbacks, so its value when the reply arrives decides
        // the page-1 handling.
        requestGet("/task/listExchange", mapParam, showProgress, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                // Any successful response clears a pending reload request, so the next onResume
                // does not reload again.
                ParamConstant.ForumRefresh = "NO";
                listExchangeBean = JSON.parseObject(json, ListExchangeBean.class);
                if (listExchangeBean.getCode() == 0) {
                    List<ListExchangeBean.DataBean> data = listExchangeBean.getData();
                    // An empty page 1 shows the empty-state view; an empty later page changes
                    // nothing and leaves the existing rows in place.
                    if (data.size() == 0) {
                        if (pageNum == 1) {
                            llEmptyData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llEmptyData.setVisibility(View.GONE);
                        // Each item gets a layout code for MyAdapter. A "说说" with a video gets 1
                        // when videoType is "横版" and 2 otherwise, a "说说" without a video gets 0,
                        // "甩单" gets 5, and any other non-empty type gets 3. Items with an empty
                        // type are dropped. For example, a "说说" whose video is set and whose
                        // videoType is not "横版" gets code 2, the vertical video row.
                        for (int i = 0; i < data.size(); i++) {
                            ListExchangeBean.DataBean dataBean = data.get(i);
                            if (!TextUtils.isEmpty(dataBean.getType())) {
                                if (dataBean.getType().equals("说说")) {
                                    if (!TextUtils.isEmpty(dataBean.getVideo())) {
                                        if (dataBean.getVideoType().equals("横版")) {
                                            dataBean.setTestLayoutBean(new TestLayoutBean(1));
                                        } else {
                                            dataBean.setTestLayoutBean(new TestLayoutBean(2));
                                        }
                                        arrayList.add(dataBean);
                                    } else {
                                        dataBean.setTestLayoutBean(new TestLayoutBean(0));
                                        arrayList.add(dataBean);
                                    }
                                } else if (dataBean.getType().equals("甩单")) {
                                    dataBean.setTestLayoutBean(new TestLayoutBean(5));
                                    arrayList.add(dataBean);
                                } else {
                                    dataBean.setTestLayoutBean(new TestLayoutBean(3));
                                    arrayList.add(dataBean);
                                }
                            }
                        }

                        // The adapter and layout manager are created on the first non-empty page
                        // only. After that, the same list instance is handed back so the appended
                        // rows appear.
                        if (adapter == null) {
                            adapter = new MyAdapter(arrayList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setNewData(arrayList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-zero code shows the server message, and only page 1 falls back to the
                    // empty-state view.
                    ToastUtil.showToast(mContext, listExchangeBean.getMsg());
                    if (pageNum == 1) {
                        llEmptyData.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError() {
                // A failed later page steps pageNum back, so the next load-more requests the same
                // page again. For example, a failed request for page 3 leaves pageNum at 2.
                if (pageNum == 1) {
                    llEmptyData.setVisibility(View.VISIBLE);
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Only the top bar is registered with this listener, in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forum_top:
                recyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    //点赞或取消
    private void onLikeExchange(String id, String type) {
        // Sends the like state for one post without a progress dialog and ignores the reply. The
        // row has already updated its count and icon before this call.
        mapParam.put("id", id);
        mapParam.put("type", type);  //0不点赞 1点赞
        requestPut("/task/likeExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });

    }

    //联系人
    private void onClickExchange(String id) {
        // Records a click on a post through /task/clickExchange with no progress dialog. It is
        // fire-and-forget, with every callback empty.
        mapParam.put("id", id);
        requestPut("/task/clickExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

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
     * Binds every row of the list, choosing a layout from the item's TestLayoutBean code set in
     * onListExchange.
     */
    private class MyAdapter extends BaseQuickAdapter<ListExchangeBean.DataBean, BaseViewHolder> {

        public MyAdapter(ArrayList<ListExchangeBean.DataBean> arrayList) {
            super(arrayList);

            // Layout choice reads the code stored on each item; onListExchange sets one on every
            // item it adds to the list.
            setMultiTypeDelegate(new MultiTypeDelegate<ListExchangeBean.DataBean>() {
                @Override
                protected int getItemType(ListExchangeBean.DataBean dataBean) {
                    return dataBean.getTestLayoutBean().getItemType();
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.item_forum_view)
                    .registerItemType(1, R.layout.item_forum_video_horizontal_view)
                    .registerItemType(2, R.layout.item_forum_video_vertical_view)
                    .registerItemType(3, R.layout.item_promotion_view)
                    .registerItemType(5, R.layout.item_throw_order_view)
                    .registerItemType(4, R.layout.item_ad_vertising_view);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ListExchangeBean.DataBean dataBean) {

            // Code-4 rows skip the shared header binding entirely.
            if (helper.getItemViewType() == 4) {

            } else {
                TextView tvForumName = helper.getView(R.id.tv_forum_name);
                String name = dataBean.getName();
                // Names longer than 8 characters are cut to their first 8 plus "...". For example,
                // a 10-character name shows 8 characters and the ellipsis.
                if (name.length() > 8) {
                    tvForumName.setText(name.substring(0, 8) + "...");
                } else {
                    tvForumName.setText(name);
                }
                ImageView ivForumVip = helper.getView(R.id.iv_forum_vip);

                // Levels "0" and "1" share the first badge, and any other value loads no image.
                switch (dataBean.getUserVIP()) {
                    case "0":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivForumVip);
                        break;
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
                }

                TextView tvForumLike = helper.getView(R.id.tv_forum_like);
                TextView tvForumCommentTalk = helper.getView(R.id.tv_forum_comment_talk);
                tvForumCommentTalk.setText(dataBean.getCommentNum() + "");

                TextView tvForumBrowse = helper.getView(R.id.tv_forum_browse);
                tvForumBrowse.setText(dataBean.getViewNum() + "");

                TextView tvForumDeliver = helper.getView(R.id.tv_forum_deliver);
                tvForumDeliver.setText(dataBean.getAdviceNum() + "");
                //出单
                TextView tvForumOperation = helper.getView(R.id.tv_forum_operation);
                tvForumOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A "甩单" post only shows a dialog whose button listener closes it. Other
                        // posts record the click, log an analytics event and open the promotion
                        // page, as the code-3 cover click does.
                        if (dataBean.getType().equals("甩单")) {
                            bottomDialogCenter.isFastDoubleClick("温馨提示",
                                    "查看广告之后即可获得联系方式", "放弃", "确定")
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                        }
                                    });

                        } else {
                            onClickExchange(dataBean.getId() + "");
                            MobclickAgent.onEvent(mContext, "10030");
                            ParamConstant.ForumRefresh = "NO";
                            // The item travels to the next screen through ParamConstant.dataBean.
                            // A non-empty adUrl picks the URL page; otherwise the image page
                            // opens.
                            ParamConstant.dataBean = dataBean;
                            if (!TextUtils.isEmpty(dataBean.getAdUrl())) {
                                enterActivity(WebViewPromotionUrlActivity.class);
                            } else {
                                enterActivity(WebViewPromotionImgActivity.class);
                            }
                        }
                    }
                });
                //评论
                tvForumCommentTalk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounced through Utils, so a tap within a second of the previous one
                        // opens no second sheet.
                        if (Utils.isClickAllowed()) {
                            ListBottomSheetDialogFragment fragment = new ListBottomSheetDialogFragment(dataBean, tvForumCommentTalk);
                            fragment.show(getFragmentManager(), "dialog");
                        }

                    }
                });
                //说说内容
                final ExpandableTextView tvForumContent = helper.getView(R.id.tv_forum_content);
                String content = dataBean.getContent();
                TextView tvForumType = helper.getView(R.id.tv_forum_type);
                tvForumType.setText(dataBean.getType());
                // A "说说" post gets one text colour and badge background, and every other type gets
                // another. Content, like and comment views are set the same way in both branches.
                if (dataBean.getType().equals("说说")) {
                    tvForumContent.setText(content);
                    tvForumType.setTextColor(mContext.getResources().getColor(R.color.colorEABB49));
                    tvForumType.setBackgroundResource(R.drawable.item_forum_type);
                    tvForumLike.setVisibility(View.VISIBLE);
                    tvForumCommentTalk.setVisibility(View.VISIBLE);
                } else {
                    tvForumContent.setText(content);
                    tvForumType.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
                    tvForumType.setBackgroundResource(R.drawable.item_scorecard_frame);
                    tvForumLike.setVisibility(View.VISIBLE);
                    tvForumCommentTalk.setVisibility(View.VISIBLE);
                }
                // 发布时间城市
                TextView tvForumTime = helper.getView(R.id.tv_forum_time);
                try {
                    // createTime is turned into a timestamp string by FormatUtil.dateToStamp,
                    // parsed to a long, and formatted by FormatUtil.format. A ParseException
                    // leaves the previous text in the view.
                    long dateLong = Long.parseLong(FormatUtil.dateToStamp(dataBean.getCreateTime()));
                    String city;
                    if (TextUtils.isEmpty(dataBean.getCity())) {
                        city = " ";
                    } else {
                        // The last character of the city name is dropped and "发布于" is put in front
                        // of it; for example, a three-character city shows its first two. An empty
                        // city shows a single space instead.
                        city = "  发布于" + dataBean.getCity().substring(0, dataBean.getCity().length() - 1);
                    }
                    tvForumTime.setText(FormatUtil.format(dateLong) + city);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //头像
                CircleImageView civForum = helper.getView(R.id.civ_forum);
                // A null head URL falls back to the default portrait image.
                if (dataBean.getHead() != null) {
                    Glide.with(mContext).load(dataBean.getHead()).into(civForum);
                } else {
                    Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civForum);

                }
                // 点击头像事件
                civForum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens the poster's page, keyed by userId passed as a string.
                        bundle.putString("userId", dataBean.getUserId() + "");
                        enterActivity(bundle, ForumPageActivity.class);
                    }
                });
                // A one-element array lets the click listener below change the count captured
                // during this bind.
                final int[] likeNum = {dataBean.getLikeNum()};
                tvForumLike.setText(likeNum[0] + "");
                Drawable drawable;
                if (dataBean.getLikeFlag() == 1) {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                }
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvForumLike.setCompoundDrawables(drawable, null, null, null);
                //点赞和取消点赞
                tvForumLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Drawable drawableLike;
                        // Toggles locally without waiting for a reply. A liked post with 5 likes
                        // becomes unliked with 4 and sends "0"; an unliked post with 5 becomes
                        // liked with 6 and sends "1".
                        if (dataBean.getLikeFlag() == 1) {
                            drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                            dataBean.setLikeFlag(0);
                            likeNum[0]--;
                            tvForumLike.setText(likeNum[0] + "");
                            onLikeExchange(dataBean.getId() + "",
                                    "0");
                        } else {
                            drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                            likeNum[0]++;
                            tvForumLike.setText(likeNum[0] + "");
                            dataBean.setLikeFlag(1);
                            onLikeExchange(dataBean.getId() + "",
                                    "1");
                        }
                        // Writing the count back to the item keeps the new value when the row is
                        // rebound after scrolling.
                        dataBean.setLikeNum(likeNum[0]);

                        drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                        tvForumLike.setCompoundDrawables(drawableLike, null, null, null);
                    }
                });
                Drawable reportDrawable;
                TextView tvForumReport = helper.getView(R.id.tv_forum_report);

                // reportFlag 0 shows the plain report label, and any other value shows the
                // reported state in red.
                if (dataBean.getReportFlag() == 0) {
                    reportDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report);
                    tvForumReport.setText("举报");
                    tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
                } else {
                    reportDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                    tvForumReport.setText("已举报");
                    tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
                }
                /// 这一步必须要做,否则不会显示.
                reportDrawable.setBounds(0, 0, reportDrawable.getMinimumWidth(), reportDrawable.getMinimumHeight());
                tvForumReport.setCompoundDrawables(reportDrawable, null, null, null);
                tvForumReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position and item are handed over through ParamConstant. onResume
                        // later writes ParamConstant.dataBean back at index reportPosition when
                        // ForumRefresh is "举报".
                        if (dataBean.getReportFlag() == 0) {
                            // getAdapterPosition is read at tap time, so it gives the row's
                            // position at that moment, not its position when it was bound.
                            reportPosition = helper.getAdapterPosition();
                            ParamConstant.dataBean = dataBean;
                            Bundle bundle = new Bundle();
                            // The report screen always receives the type "说说", whatever the post's
                            // own type.
                            bundle.putString("type", "说说");
                            enterActivity(bundle, ReportBasicsActivity.class);
                        } else {
                            ToastUtil.showToast(mContext, "该内容被举报，管理员正在审核此内容!");

                        }

                    }
                });
            }
            // Layout-specific binding, keyed by the code chosen in onListExchange.
            switch (helper.getItemViewType()) {
                case 0:
                    NineGridLayout nineGridView = helper.getView(R.id.nine_grid_view);
                    RoundImageView rivGridView = helper.getView(R.id.riv_grid_view);

                    // Thumbnails (imgs) and large images (imgl) are comma-separated lists matched
                    // by index. If either list is null, both image views are hidden.
                    if (dataBean.getImgs() != null && dataBean.getImgl() != null) {
                        final List<String> thumbUrls = Arrays.asList(dataBean.getImgs().split(","));
                        final List<String> largeUrls = Arrays.asList(dataBean.getImgl().split(","));
                        // Exactly one thumbnail uses the single rounded view, and two or more use
                        // the nine-grid.
                        if (thumbUrls.size() == 1) {
                            nineGridView.setVisibility(View.GONE);
                            rivGridView.setVisibility(View.VISIBLE);

                            Glide.with(mContext).load(thumbUrls.get(0)).into(rivGridView);
                            rivGridView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataBean.getType().equals("说说")) {
                                        // The viewer reads its start index and large URLs from
                                        // ParamConstant, so both are set before the activity
                                        // starts.
                                        ParamConstant.pictureSubscript = 0;
                                        ParamConstant.arrayListAll = largeUrls;
                                        enterActivity(PhotosListShowActivity.class);
                                        ParamConstant.ForumRefresh = "NO";
                                    } else {
                                        ToastUtil.showToast(mContext, "推广");
                                    }

                                }
                            });

                        } else {
                            nineGridView.setVisibility(View.VISIBLE);
                            rivGridView.setVisibility(View.GONE);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.bottom_collect_screen_on)
                                    .error(R.drawable.bottom_collect_screen_not);
                            // setImageLoader is called on the class, so the loader is shared by
                            // every NineGridLayout. It is replaced on each bind with one using the
                            // same placeholder and error images.
                            NineGridLayout.setImageLoader(((context, imageView, imageUrl) -> {
                                Glide.with(context).load(imageUrl).apply(options).into(imageView);
                            }));
                            nineGridView.setImagesData(thumbUrls);
                            nineGridView.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener() {
                                @Override
                                public void onImageItemClick(Context context, NineGridLayout nineGridView, int index, List<String> urlList) {
                                    if (dataBean.getType().equals("说说")) {
                                        // The tapped thumbnail's index selects the matching large
                                        // image; for example, tapping the third thumbnail sets
                                        // pictureSubscript to 2.
                                        ParamConstant.pictureSubscript = index;
                                        ParamConstant.arrayListAll = largeUrls;
                                        enterActivity(PhotosListShowActivity.class);
                                        ParamConstant.ForumRefresh = "NO";
                                    } else {
                                        ToastUtil.showToast(mContext, "推广");
                                    }
                                }
                            });
                            nineGridView.notifyDataSetChanged();
                        }

                    } else {
                        nineGridView.setVisibility(View.GONE);
                        rivGridView.setVisibility(View.GONE);

                    }
                    break;
                case 1:
                    JZVideoPlayerStandard jzPlayerPublish = helper.getView(R.id.jz_player_publish);
                    // SAVE_PROGRESS is a static flag on the player class, so it applies to all
                    // players and not only to this row.
                    JZVideoPlayerStandard.SAVE_PROGRESS = true;
                    HttpProxyCacheServer proxy = App.getProxy(mContext);
                    Glide.with(mContext).load(dataBean.getVideoImg()).into(jzPlayerPublish.thumbImageView);
                    // Playback goes through the cache proxy, which returns a local URL that
                    // streams the video through its cache.
                    String proxyUrl = proxy.getProxyUrl(dataBean.getVideo());
                    jzPlayerPublish.setMeasureAllChildren(false);
                    jzPlayerPublish.setUp(proxyUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    jzPlayerPublish.requestFocus();
                    jzPlayerPublish.backButton.setVisibility(View.GONE);
                    break;
                case 2:
                    ImageView rivPlayerPublish = helper.getView(R.id.riv_player_publish);
                    // The cover is loaded only when present. A tap opens the full-screen player
                    // with the post id and "竖向" as direction, and does nothing when the video URL
                    // is null.
                    if (dataBean.getVideoImg() != null) {
                        Glide.with(mContext).load(dataBean.getVideoImg()).into(rivPlayerPublish);
                    }
                    rivPlayerPublish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataBean.getVideo() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", dataBean.getId() + "");
                                bundle.putString("direction", "竖向");
                                enterActivity(bundle, VideoDisplaySlideFullActivity.class);
                                ParamConstant.ForumRefresh = "NO";
                            }

                        }
                    });
                    break;
                case 3: {
                    RoundImageView roundImageView = helper.getView(R.id.riv_grid_view);

                    // With no cover, the image and click listener are cleared, but the row keeps
                    // its recycled top badge, because the return skips it.
                    if (dataBean.getAdCover() == null) {
                        Glide.with(mContext).clear(roundImageView);
                        roundImageView.setOnClickListener(null);
                        return;
                    }
                    // Only the first comma-separated cover is shown; for example, "a,b" shows a.
                    List<String> coverUrls = Arrays.asList(dataBean.getAdCover().split(","));
                    Glide.with(mContext).load(coverUrls.get(0)).into(roundImageView);

                    TextView tvStickSign = helper.getView(R.id.tv_stick_sign);

                    // A topFlag of "1" shows the top badge, and any other value hides it.
                    if (dataBean.getTopFlag().equals("1")) {
                        tvStickSign.setVisibility(View.VISIBLE);
                    } else {
                        tvStickSign.setVisibility(View.GONE);
                    }
                    roundImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickExchange(dataBean.getId() + "");
                            MobclickAgent.onEvent(mContext, "10030");
                            ParamConstant.ForumRefresh = "NO";
                            ParamConstant.dataBean = dataBean;
                            if (!TextUtils.isEmpty(dataBean.getAdUrl())) {
                                enterActivity(WebViewPromotionUrlActivity.class);
                            } else {
                                enterActivity(WebViewPromotionImgActivity.class);
                            }
                        }
                    });
                }
                break;
                case 5:
                    TextView tvThrowOrderName = helper.getView(R.id.tv_throw_order_name);
                    tvThrowOrderName.setText(dataBean.getSdName());
                    TextView tvThrowOrderContent = helper.getView(R.id.tv_throw_order_content);
                    tvThrowOrderContent.setText(dataBean.getContent());

                    TextView tvryThrowOrderPhone = helper.getView(R.id.tv_throw_order_phone);
                    // The phone number is passed through DataUtils.getSafeCallNumber before
                    // display rather than shown as received.
                    tvryThrowOrderPhone.setText(DataUtils.getSafeCallNumber(dataBean.getSdPhone()));
                    break;
            }

        }
    }

    /**
     * Tap throttle shared across the whole process through a static timestamp.
     */
    public static class Utils {
        private static long lastClickTime;
        private final static int MIN_CLICK_DELAY_TIME = 1000;

        /**
         * Returns true when at least 1000 ms have passed since the previous call, and records the
         * time of every call, allowed or not. For taps at 0, 600 and 1200 ms after a long pause,
         * the first passes and the second fails. The third fails as well, because its 600 ms gap
         * is measured from the second tap and not from the first.
         */
        public static boolean isClickAllowed() {
            boolean flag = false;
            long currentClickTime = System.currentTimeMillis();
            if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                flag = true;
            }
            lastClickTime = currentClickTime;
            return flag;
        }
    }

}
