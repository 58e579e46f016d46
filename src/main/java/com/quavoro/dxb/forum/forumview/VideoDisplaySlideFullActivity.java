/*
 * Shows a vertical, page-by-page feed of videos loaded from "/task/videoList" and plays whichever
 * player is fully on screen. Each list response is appended to arrayList and handed to the
 * adapter. Pull-to-refresh empties the list before reloading, while load-more adds to it. Each
 * page binds the author, report, like and comment controls. A like changes on screen at once, is
 * then sent to "/task/likeExchange", and undoLike rolls it back if the request fails or is
 * refused. The report screen gets its item through ParamConstant.dataBeanVideo and reportPosition,
 * and onRestart puts the item back when ParamConstant.ForumRefresh is "YES".
 */
package com.quavoro.dxb.forum.forumview;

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
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取全部视频
 *
 */
public class VideoDisplaySlideFullActivity extends BaseMapActivity implements View.OnClickListener {

    /**
     * Each instance of this activity has its own list and view.
     */
    public RecyclerView recyclerView;
    /**
     * Every list load appends here and then passes this list to the adapter; undoLike and
     * onRestart also edit the items held here.
     */
    public ArrayList<VideoListBean.DataBean> arrayList = new ArrayList<>();
    private  MyAdapter adapter;
    /**
     * Sent as the "id" parameter of the list request. It starts from the "id" extra and is reset
     * to "" before every refresh and load-more request.
     */
    private  String id = "";//当前视频的ID
    private int adPhone = 0;
    private int adsSize = 0;
    int positionADSize = 0;
    int lastVisibleItem, firstVisibleItem;
    int size = 0;
    /**
     * Adapter position of the item whose report screen was opened last; onRestart replaces the
     * item at this index.
     */
    int reportPosition = 0;

    /**
     * Static, so it holds the comment sheet opened most recently; onDestroy sets it back to null.
     */
    public static ListBottomSheetVideoDialogFragment bottomSheetDialogFragment;

    @BindView(R.id.iv_video_close)
    ImageView ivVideoClose;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_statistics_task);
        ButterKnife.bind(this);
        recyclerView = findViewById(R.id.rv_statistics_task);
        onTheFirstLayout("color00");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when the "id" extra is absent, and that null is then
            // what the first list request sends as "id".
            id = bundle.getString("id");
        }

        ivVideoClose.setOnClickListener(this);

        //下拉刷新
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(adapter == null){
                    id = "";
                    loadList();
                    refreshLayout.finishRefresh();
                    return;
                }
                // The list is emptied and shown empty before the reload. Until a first load has
                // created the adapter, refresh only reloads.
                arrayList.clear();
                id = "";
                adapter.setNewData(arrayList);
                adapter.notifyDataSetChanged();
                loadList();
                refreshLayout.finishRefresh();
            }
        });

        //上拉加载
        swipeRefreshLayout.setFooterHeight(0);
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Unlike refresh, load-more keeps arrayList, so the next response is appended
                // after the items already shown.
                id = "";
                onTaskVideoList();
                refreshLayout.finishLoadMore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle and dragging both re-check which player is fully on screen. Settling
                // happens during a fling or while the snap helper moves to the next page, and it
                // releases every player so that none plays mid-move.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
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
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        loadList();
    }

    /**
     * 加载视频列表
     */
    private void loadList() {
        if(adsSize > 5){
            onTaskVideoList();
        }else{
            onTaskVideoList();
        }
    }

    /**
     * 获取视频列表
     */
    private void onTaskVideoList() {
        // mapParam is inherited and is also written by onLikeExchange, which puts "id" and "type"
        // into it; this request sets only "id" before the GET.
        mapParam.put("id",id);
        requestGet("/task/videoList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {
                // onDestroy sets recyclerView to null, so a response that arrives after the
                // activity is gone is dropped here.
                if (recyclerView == null) {
                    return;
                }
                VideoListBean resultBean = JSON.parseObject(result, VideoListBean.class);
                // A nonzero code only shows the server message; the list stays as it was.
                if (resultBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, resultBean.getMsg());
                } else {
                    List<VideoListBean.DataBean> dataBeanList = resultBean.getData();
                    // An empty page returns before the analytics event and before the adapter is
                    // made. If the very first load is empty, the adapter stays null and a later
                    // refresh takes its no-adapter branch.
                    if(dataBeanList.size() == 0){
                        ToastUtil.showToast(mContext,"已经到底了!");
                        return;
                    }
                    MobclickAgent.onEvent(mContext, "10049");
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        VideoListBean.DataBean dataBean = dataBeanList.get(i);
                        // Every item from this request gets item type 0, which MyAdapter maps to
                        // the video player layout.
                        dataBean.setTestLayoutBean(new TestLayoutBean(0));
                        arrayList.add(dataBean);
                    }
                    positionADSize++;
                    // The first nonempty response sets up the adapter, a LinearLayoutManager and
                    // the snap helper, once only; later responses just hand the grown list back to
                    // the existing adapter.
                    if(adapter == null){
                        adapter = new MyAdapter(arrayList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                        // PagerSnapHelper makes every scroll settle on a single item, so one video
                        // fills the screen at a time.
                        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                        pagerSnapHelper.attachToRecyclerView(recyclerView);
                    }else{
                        adapter.setNewData(arrayList);
                        adapter.notifyDataSetChanged();
                    }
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

    /**
     * 自动播播放视频
     */
    private void autoPlayVideo(RecyclerView recyclerView){
        // Walks the items on screen and decides, from the player view inside each one, whether to
        // start it or release all players.
        if (recyclerView == null || recyclerView.getLayoutManager() == null){
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView != null){
                JZVideoPlayer jzvd = itemView.findViewById(R.id.jz_video_player);
                if (jzvd != null){
                    Rect rect = new Rect();
                    jzvd.getLocalVisibleRect(rect);
                    int indexHeight = jzvd.getHeight();
                    // getLocalVisibleRect gives the visible part in the player's own coordinates,
                    // so top is how much is cut off above and bottom is how far down it shows. For
                    // a 1000-pixel-high player, top 80 with bottom 1000 starts it, while top 0
                    // with bottom 700 releases all players instead.
                    if (rect.top <=100 && rect.bottom >= indexHeight){
                        //开始播放视频
                        if(jzvd.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL || jzvd.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE){
                            jzvd.startVideo();
                        }
                    }else {
                        //停止播放视频
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        }
    }

    //适配器
    private class MyAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {

        /**
         * Each item's layout is chosen from the type stored in its TestLayoutBean: 0 gives the
         * video page and 4 the ad view. Every item loaded by this activity is type 0.
         */
        public MyAdapter(List<VideoListBean.DataBean> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<VideoListBean.DataBean>() {
                @Override
                protected int getItemType(VideoListBean.DataBean dataBean) {
                    return dataBean.getTestLayoutBean().getItemType();
                }
            });

            // 绑定不同的视图类型
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.item_video_slide_player)
                    .registerItemType(4, R.layout.item_ad_video_view);

        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean.DataBean data) {
            // Type-4 items keep the ad layout as inflated, because every lookup below is for a
            // video-page view.
            if(helper.getItemViewType() == 4){
                return;
            }
            JZ jzVideoPlayerStandard = helper.getView(R.id.jz_video_player);
            //通过Description显示文本信息
            jzVideoPlayerStandard.setVideoContent(data.getContent());

            //头像
            CircleImageView circleImageView = helper.getView(R.id.civ_head_portrait);
            if (data.getHead() != null) {
                Glide.with(mContext).load(data.getHead()).into(circleImageView);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(circleImageView);
            }

            //头像进入用户主页
            circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The user id is turned into a string by appending "".
                    bundle.putString("userId", data.getUserId() + "");
                    enterActivity(bundle, ForumPageActivity.class);
                }
            });

            //视频作者
            TextView nameTextView = helper.getView(R.id.tv_video_name);
            nameTextView.setText(DataUtils.getRestrictText(data.getName(),6));

            //举报
            TextView textViewReport = helper.getView(R.id.tv_forum_report);
            // A reportFlag of 0 means the item has not been reported and gives the plain icon with
            // color666666 text. Any other value gives the "on" icon and the other text color, and
            // a click then only shows a notice.
            Drawable drawable = data.getReportFlag() == 0 ? mContext.getResources().getDrawable(R.drawable.icon_forum_report) : mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
            // A drawable passed to setCompoundDrawables must already have bounds, here its minimum
            // size, or it is not drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewReport.setCompoundDrawables(drawable, null, null, null);
            if(data.getReportFlag() == 0){
                textViewReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
            }else{
                textViewReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
            }
            textViewReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getReportFlag() == 0) {
                        // The position and the bean are kept for onRestart, which writes the bean
                        // edited by ReportBasicsVideoActivity back into this slot.
                        reportPosition = helper.getAdapterPosition();
                        ParamConstant.dataBeanVideo = data;
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "说说");
                        enterActivity(bundle, ReportBasicsVideoActivity.class);
                    } else {
                        ToastUtil.showToast(mContext, "该内容被举报，管理员正在审核此内容!");
                    }
                }
            });

            //点赞
            TextView likeTextView = helper.getView(R.id.tv_forum_like);
            // A one-element array lets the click listener below change the count. The count is
            // read from data again on every bind, which is why the listener stores the new value
            // with setLikeNum.
            final int[] number = {data.getLikeNum()};
            likeTextView.setText(number[0] + "");
            Drawable drawableLike;
            if (data.getLikeFlag() == 1) {
                drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
            } else {
                drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
            }
            drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
            likeTextView.setCompoundDrawables(drawableLike, null, null, null);
            likeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable drawableLikeNew;
                    // The icon, count and flag change at once. The server call sends "0" to unlike
                    // and "1" to like, and a failed or rejected call puts the flag and count back.
                    if (data.getLikeFlag() == 1) {
                        drawableLikeNew = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                        data.setLikeFlag(0);
                        number[0] = number[0] - 1;
                        likeTextView.setText(number[0] + "");
                        onLikeExchange(data.getId() + "", "0");
                    } else {
                        drawableLikeNew = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                        number[0] = number[0] + 1;
                        likeTextView.setText(number[0] + "");
                        data.setLikeFlag(1);
                        onLikeExchange(data.getId() + "", "1");
                    }
                    data.setLikeNum(number[0]);
                    drawableLikeNew.setBounds(0, 0, drawableLikeNew.getMinimumWidth(), drawableLikeNew.getMinimumHeight());
                    likeTextView.setCompoundDrawables(drawableLikeNew, null, null, null);
                }
            });

            //评论
            TextView commentTextView = helper.getView(R.id.tv_forum_comment);
            commentTextView.setText(data.getCommentNum() + "");
            commentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet receives this item and its comment count view, and the instance is
                    // also kept in the static field.
                    bottomSheetDialogFragment = new ListBottomSheetVideoDialogFragment(data,commentTextView);
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), "dialog");
                }
            });

            // These static player settings are set again on every bind: progress is not saved, and
            // fullscreen uses landscape.
            JZ.SAVE_PROGRESS = false;
            JZ.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // The player gets the address that the app's proxy returns for the video URL, not the
            // raw URL.
            String proxyUrl = App.getProxy(mContext).getProxyUrl(data.getVideo());
            jzVideoPlayerStandard.setMeasureAllChildren(false);
            jzVideoPlayerStandard.setUp(
                    proxyUrl
                    , JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            jzVideoPlayerStandard.requestFocus();

            // Of the player's own controls, only the current and total time stay visible; start,
            // fullscreen, back and both progress bars are hidden.
            jzVideoPlayerStandard.bottomProgressBar.setVisibility(View.GONE);
            jzVideoPlayerStandard.loadingProgressBar.setVisibility(View.GONE);
            jzVideoPlayerStandard.backButton.setVisibility(View.GONE);
            jzVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);
            jzVideoPlayerStandard.currentTimeTextView.setVisibility(View.VISIBLE);
            jzVideoPlayerStandard.totalTimeTextView.setVisibility(View.VISIBLE);
            jzVideoPlayerStandard.startButton.setVisibility(View.GONE);
            Glide.with(mContext).load(data.getVideoImg()).into(jzVideoPlayerStandard.thumbImageView);

            // autoPlayVideo runs only when the scroll state changes, so the first item is started
            // here when it is bound, before any scrolling.
            if(helper.getAdapterPosition() == 0){
                jzVideoPlayerStandard.startVideo();
            }

        }
    }

    /**
     * 点赞的接口
     */
    private void onLikeExchange(String beanId, String flag) {
        // Writes into the same shared mapParam as the list request; "type" is "1" to like and "0"
        // to unlike.
        mapParam.put("id",beanId);
        mapParam.put("type",flag);
        requestPut("/task/likeExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSON.parseObject(result);
                // A null parse result is ignored. A nonzero code shows the server message and
                // undoes the change already made on screen.
                if (json != null && json.getIntValue("code") != 0) {
                    ToastUtil.showToast(mContext, json.getString("msg"));
                    undoLike(beanId, flag);
                }
            }

            @Override
            public void onError() {
                // A failed request is rolled back the same way as a refused one.
                undoLike(beanId, flag);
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
     * Rolls back only items with this id whose flag still equals the value sent, so a later
     * opposite tap is not overwritten. Example: flag "1" was sent and the bean still has likeFlag
     * 1 and likeNum 8, so it becomes 0 and 7. If the user has already tapped again and the flag is
     * 0, nothing changes.
     */
    private void undoLike(String beanId, String flag) {
        boolean liked = "1".equals(flag);
        for (VideoListBean.DataBean bean : arrayList) {
            if (beanId.equals(bean.getId() + "") && bean.getLikeFlag() == (liked ? 1 : 0)) {
                bean.setLikeFlag(liked ? 0 : 1);
                bean.setLikeNum(bean.getLikeNum() + (liked ? -1 : 1));
            }
        }
        // Rebinding every item makes convert read the restored flag and count again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_video_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // With recyclerView null, pending list responses return early, and the static sheet
        // reference is dropped.
        super.onDestroy();
        arrayList.clear();
        recyclerView = null;
        bottomSheetDialogFragment = null;
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back press itself and returns true, the activity is
        // not closed.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current player while the activity is hidden; onRestart resumes it with
        // goOnPlayOnResume.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(ParamConstant.ForumRefresh.equals("YES")){
            // Writes the bean edited on the report screen back into the slot saved in reportPosition when
            // that screen was opened. This needs a prior successful load, so that adapter exists,
            // and reportPosition must still be a valid index into arrayList.
            arrayList.set(reportPosition,ParamConstant.dataBeanVideo);
            adapter.setNewData(arrayList);
        }
        // Resumes the player paused in onPause, whether or not an item was replaced above.
        JZVideoPlayer.goOnPlayOnResume();
    }
}
