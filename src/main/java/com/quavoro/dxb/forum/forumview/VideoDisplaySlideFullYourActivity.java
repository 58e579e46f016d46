/*
 * Shows one user's videos as a full-height vertical pager. Each GET to /task/yourVideoList appends
 * its beans to the instance list. The first non-empty reply builds the adapter and a
 * PagerSnapHelper, and later replies rebind the whole list. Scroll-state changes start the fully
 * shown JZ player or release every player. Pull-down clears the list and reloads from the first
 * page, and pull-up asks for another page. A like tap changes the bean and the row at once, then
 * sends a PUT to /task/likeExchange. undoLike reverts that change when the request fails or the
 * reply code is nonzero. The static recyclerView and arrayList are pointed at this instance in
 * onCreate and onResume.
 */
package com.quavoro.dxb.forum.forumview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.VideoListBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.DataUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.App;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.forum.forumview.comment.JZ;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetVideoDialogFragment;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsVideoActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Members used below but not declared here, such as mContext, mapParam, requestGet, requestPut,
 * enterActivity and onTheFirstLayout, come from BaseMapActivity or its ancestors.
 */
public class VideoDisplaySlideFullYourActivity extends BaseMapActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, and null again after unbind; a click on it finishes
     * the activity.
     */
    @BindView(R.id.iv_video_close)
    ImageView ivVideoClose;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Null until the first successful non-empty page arrives; the refresh listener and undoLike
     * check for null before using it.
     */
    private MyAdapter adapter;
    /**
     * Sent as the id parameter. It starts from the intent extra and is reset to empty before each
     * refresh or load-more, so only requests made before the first pull carry the extra's value.
     */
    private String id = "";
    /**
     * Read once from the extras and sent with every list request; it stays empty when the activity
     * has no extras.
     */
    private String userId = "";
    /**
     * Backing list handed to the adapter: replies append to it, refresh clears it, undoLike
     * searches it and onDestroy empties it.
     */
    private final ArrayList<VideoListBean.DataBean> items = new ArrayList<>();

    /**
     * Reassigned in onCreate and onResume to the list view of the activity that ran them last.
     */
    public static RecyclerView recyclerView;
    /**
     * Static, points at the list of the instance most recently created or resumed; each instance
     * keeps its own list and clears it in onDestroy.
     */
    public static ArrayList<VideoListBean.DataBean> arrayList = new ArrayList<>();
    public static int position;
    /**
     * Replaced by a new sheet on each comment tap, so it refers to the sheet opened most recently
     * on any instance.
     */
    public static ListBottomSheetVideoDialogFragment bottomSheetDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_statistics_task);
        ButterKnife.bind(this);
        recyclerView = findViewById(R.id.rv_statistics_task);
        arrayList = items;

        onTheFirstLayout("color00");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so an absent extra makes id or
            // userId null rather than empty.
            id = bundle.getString("id");
            userId = bundle.getString("userId");
        }
        ivVideoClose.setOnClickListener(this);

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Until the first non-empty page has arrived the adapter is null, so a pull only
                // reloads from the first page.
                if (adapter == null) {
                    id = "";
                    loadList();
                    refreshLayout.finishRefresh();
                    return;
                }
                // Clearing items and pushing the empty list first removes the old pages at once;
                // the reply then appends the first page to the empty list.
                items.clear();
                id = "";

                adapter.setNewData(items);
                adapter.notifyDataSetChanged();
                loadList();
                refreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setFooterHeight(0);
        // Each pull-up clears id and requests again; an empty reply only shows the end-of-list
        // toast.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                id = "";
                onTaskVideoList();
                refreshLayout.finishLoadMore();
            }
        });
        // Idle and dragging both run autoPlayVideo. Settling is the snap animation, and it
        // releases every video so none plays while the page moves.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JZVideoPlayer.releaseAllVideos();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These fields track the visible range on every scroll, while autoPlayVideo
                // computes its own local copies instead of reading them.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        // The first request uses the id and userId taken from the extras.
        loadList();
    }

    int firstVisibleItem;
    int lastVisibleItem;

    private int adsSize = 0;
    /**
     * Incremented once per successful non-empty page.
     */
    int positionADSize = 0;
    int size = 0;

    private void loadList() {
        if (adsSize > 5) {
            onTaskVideoList();
        } else {
            onTaskVideoList();
        }
    }

    /**
     * Writes id and userId into the inherited mapParam, which onLikeExchange also writes into,
     * then issues the GET. All the work happens in onSuccess; the other callbacks are empty, so a
     * failed request changes nothing on screen.
     */
    private void onTaskVideoList() {
        mapParam.put("id", id);
        mapParam.put("userId", userId);

        requestGet("/task/yourVideoList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String response) {
                // A code of 0 means success; any other code shows the server's msg and leaves the
                // list unchanged.
                VideoListBean ideoListBean = JSON.parseObject(response, VideoListBean.class);
                if (ideoListBean.getCode() == 0) {
                    List<VideoListBean.DataBean> dataList = ideoListBean.getData();
                    // An empty page shows a toast saying the end has been reached and returns
                    // before the adapter is touched.
                    if (dataList.size() == 0) {
                        ToastUtil.showToast(mContext, "已经到底了!");
                        return;
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        VideoListBean.DataBean dataBean = dataList.get(i);
                        // Every bean gets item type 0 and so uses the item_video_slide_player
                        // layout; type 4 is registered in the adapter, but no bean is given it
                        // here.
                        dataBean.setTestLayoutBean(new TestLayoutBean(0));
                        items.add(dataBean);
                    }
                    positionADSize++;
                    if (adapter == null) {
                        // The adapter, a vertical LinearLayoutManager and a PagerSnapHelper are
                        // created once, so each fling settles on exactly one video.
                        adapter = new MyAdapter(items);
                        RecyclerView list = findViewById(R.id.rv_statistics_task);
                        list.setLayoutManager(new LinearLayoutManager(mContext));
                        list.setAdapter(adapter);

                        PagerSnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(list);
                    } else {
                        // Passing the same items list again and notifying rebinds every visible
                        // row, which reruns convert, including the autoplay at position 0.
                        adapter.setNewData(items);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(mContext, ideoListBean.getMsg());
                }
            }

            @Override
            public void onError() {

            }

        });
    }

    /**
     * 判断是否当前Video的Top和Bottom都刚好显示在RecyclerView里。
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        // The layout manager is set only when the first page arrives, so scroll events before then
        // end here.
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        // Each visible row with a player is checked in order; rows without a player view are
        // skipped.
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View itemView = linearLayoutManager.findViewByPosition(i);
            if (itemView == null) {
                continue;
            }

            JZVideoPlayer videoPlayer = itemView.findViewById(R.id.jz_video_player);
            if (videoPlayer == null) {
                continue;
            }

            final Rect rect = new Rect();
            // Worked example: for a 1000 px player whose top 80 px are scrolled off, rect.top is
            // 80 and rect.bottom is 1000, so the player starts. If its bottom 300 px were off
            // instead, rect.bottom would be 700, which is below 1000, so all players are released.
            videoPlayer.getLocalVisibleRect(rect);
            int videoHeight = videoPlayer.getHeight();
            // 视频顶部离可见区域不超过100像素且底部完整显示
            if (rect.top <= 100 && rect.bottom >= videoHeight) {
                // Only a player that is in the normal or paused state is started, so one that is
                // already playing is not restarted.
                if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL
                        || videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
                    videoPlayer.startVideo();
                }
            } else {
                // releaseAllVideos is global, so a partly visible row later in the loop also stops
                // a player started earlier in the same pass.
                JZVideoPlayer.releaseAllVideos();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_close:
                finish();
                break;
        }
    }

    /**
     * The delegate reads each bean's TestLayoutBean item type: type 0 maps to the video page and
     * type 4 maps to the ad layout.
     */
    private class MyAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {
        public MyAdapter(List<VideoListBean.DataBean> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<VideoListBean.DataBean>() {
                @Override
                protected int getItemType(VideoListBean.DataBean entity) {
                    // Every bean needs a TestLayoutBean; onSuccess gives one to each bean before
                    // it is added.
                    return entity.getTestLayoutBean().getItemType();
                }
            });
            getMultiTypeDelegate().registerItemType(0, R.layout.item_video_slide_player)
                    .registerItemType(4, R.layout.item_ad_video_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean.DataBean data) {
            // Type 4 rows bind nothing; every other type binds a full video page.
            switch (helper.getItemViewType()) {
                case 4:
                    break;
                default:
                    // Row views are recycled, so each bind resets every text, drawable and
                    // listener below from the current bean.
                    final JZ jzVideoPlayer = helper.getView(R.id.jz_video_player);
                    jzVideoPlayer.setVideoContent(data.getContent());
                    CircleImageView civHeadPortrait = helper.getView(R.id.civ_head_portrait);
                    if (data.getHead() != null) {
                        Glide.with(mContext).load(data.getHead()).into(civHeadPortrait);
                    } else {
                        Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHeadPortrait);
                    }
                    civHeadPortrait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", "" + data.getUserId());
                            enterActivity(bundle, ForumPageActivity.class);
                        }
                    });
                    helper.setText(R.id.tv_video_name, DataUtils.getRestrictText(data.getName(), 6));

                    final TextView tvForumLike = helper.getView(R.id.tv_forum_like);
                    // The one-element array lets the click listener change the count it captured.
                    // Worked example: a count of 5 with flag 0 becomes 6 with flag 1 after a tap,
                    // and a PUT is sent with type "1".
                    final int[] likeNum = {data.getLikeNum()};
                    tvForumLike.setText(likeNum[0] + "");
                    final Drawable drawablePoint;
                    if (data.getLikeFlag() == 1) {
                        drawablePoint = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                    } else {
                        drawablePoint = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                    }
                    drawablePoint.setBounds(0, 0, drawablePoint.getMinimumWidth(), drawablePoint.getMinimumHeight());
                    tvForumLike.setCompoundDrawables(drawablePoint, null, null, null);
                    tvForumLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Drawable drawablePoint;
                            // The icon, flag and count change at once; a failed or rejected
                            // onLikeExchange puts the flag and count back.
                            if (data.getLikeFlag() == 1) {
                                drawablePoint = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                                data.setLikeFlag(0);
                                tvForumLike.setText((--likeNum[0]) + "");
                                onLikeExchange("" + data.getId(), "0");
                            } else {
                                drawablePoint = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                                tvForumLike.setText((++likeNum[0]) + "");
                                data.setLikeFlag(1);
                                onLikeExchange("" + data.getId(), "1");
                            }
                            // Storing the count back in the bean keeps it across rebinds; undoLike
                            // later adjusts this same field.
                            data.setLikeNum(likeNum[0]);
                            drawablePoint.setBounds(0, 0, drawablePoint.getMinimumWidth(), drawablePoint.getMinimumHeight());
                            tvForumLike.setCompoundDrawables(drawablePoint, null, null, null);
                        }
                    });
                    TextView tvForumComment = helper.getView(R.id.tv_forum_comment);
                    tvForumComment.setText("" + data.getCommentNum());
                    tvForumComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new sheet receives the bean and the comment count view, and the
                            // static field keeps a reference to it.
                            bottomSheetDialogFragment = new ListBottomSheetVideoDialogFragment(data, tvForumComment);
                            bottomSheetDialogFragment.show(getSupportFragmentManager(), "dialog");
                        }
                    });
                    TextView tvForumReport = helper.getView(R.id.tv_forum_report);
                    Drawable drawableReport;
                    // A report flag of 0 shows the plain grey report icon; any other value shows
                    // the red reported icon.
                    if (data.getReportFlag() == 0) {
                        drawableReport = mContext.getResources().getDrawable(R.drawable.icon_forum_report);
                        tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    } else {
                        drawableReport = mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                        tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
                    }
                    drawableReport.setBounds(0, 0, drawableReport.getMinimumWidth(), drawableReport.getMinimumHeight());
                    tvForumReport.setCompoundDrawables(drawableReport, null, null, null);
                    tvForumReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only unreported content opens the report screen. The bean travels in
                            // the static ParamConstant.dataBeanVideo and the type goes in the
                            // bundle; already reported content only gets a toast saying it is
                            // under review.
                            if (data.getReportFlag() == 0) {
                                ParamConstant.dataBeanVideo = data;
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "说说");
                                enterActivity(bundle, ReportBasicsVideoActivity.class);
                            } else {
                                ToastUtil.showToast(mContext, "该内容被举报，管理员正在审核此内容!");
                            }
                        }
                    });
                    jzVideoPlayer.SAVE_PROGRESS = false;
                    // FULLSCREEN_ORIENTATION is static, so setting it on each bind applies
                    // landscape fullscreen to every JZ player.
                    JZ.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                    // The player is given the URL returned by the app's proxy for the bean's
                    // video, not the bean's own URL.
                    String proxyUrl = App.getProxy(mContext).getProxyUrl(data.getVideo());
                    jzVideoPlayer.setMeasureAllChildren(false);
                    jzVideoPlayer.setUp(proxyUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

                    jzVideoPlayer.requestFocus();
                    // Hides the player's own controls and keeps only the current-time and
                    // total-time labels.
                    jzVideoPlayer.bottomProgressBar.setVisibility(View.GONE);
                    jzVideoPlayer.loadingProgressBar.setVisibility(View.GONE);
                    jzVideoPlayer.backButton.setVisibility(View.GONE);
                    jzVideoPlayer.fullscreenButton.setVisibility(View.GONE);
                    jzVideoPlayer.currentTimeTextView.setVisibility(View.VISIBLE);
                    jzVideoPlayer.totalTimeTextView.setVisibility(View.VISIBLE);
                    jzVideoPlayer.startButton.setVisibility(View.GONE);

                    Glide.with(mContext).load(data.getVideoImg()).into(jzVideoPlayer.thumbImageView);

                    /**
                     * 默认播放第一个视频
                     */
                    if (helper.getAdapterPosition() == 0) {
                        // This runs whenever position 0 is bound, including rebinds after a
                        // refresh or a new page.
                        jzVideoPlayer.startVideo();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears this instance's list; instance fields like adapter go with the activity.
        items.clear();
        // Clears the static field only while it still refers to this activity's view, so another
        // instance that set it in onCreate or onResume keeps its own.
        if (recyclerView == findViewById(R.id.rv_statistics_task)) {
            recyclerView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave fullscreen; the activity goes
        // back only when the player does not handle it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback does not resume in onResume; it starts again only through autoPlayVideo or a
        // bind of position 0.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static fields back at this instance, since another instance may have taken
        // them while this one was in the background.
        recyclerView = findViewById(R.id.rv_statistics_task);
        arrayList = items;
    }

    /**
     * 喜欢 | 交流
     */
    private void onLikeExchange(String id, String type) {
        // Uses the same inherited mapParam as onTaskVideoList, so whichever request runs next
        // overwrites id.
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
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                // A null parse result is ignored. A nonzero code shows msg and reverts the change
                // made on tap.
                if (json != null && json.getIntValue("code") != 0) {
                    ToastUtil.showToast(mContext, json.getString("msg"));
                    undoLike(id, type);
                }
            }

            @Override
            public void onError() {
                // A network failure also reverts the tap.
                undoLike(id, type);
            }

        });
    }

    /**
     * A bean is changed only if it matches by id text and still has the flag that the failed
     * request set, so a bean toggled again since then is left alone. Worked example: flag "1"
     * finds a bean with likeFlag 1 and count 6, and sets them to 0 and 5. The adapter refresh then
     * rebinds rows so the icons match.
     */
    private void undoLike(String beanId, String flag) {
        boolean liked = "1".equals(flag);
        for (VideoListBean.DataBean bean : items) {
            if (beanId.equals(bean.getId() + "") && bean.getLikeFlag() == (liked ? 1 : 0)) {
                bean.setLikeFlag(liked ? 0 : 1);
                bean.setLikeNum(bean.getLikeNum() + (liked ? -1 : 1));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
