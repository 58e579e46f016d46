/*
 * Shows a vertically paged, full-screen list of the user's videos fetched from /task/myVideoList,
 * where each page plays one video and offers like and comment actions. onCreate wires
 * pull-to-refresh, load-more and a scroll listener, then calls loadList. Each successful response
 * appends to the static arrayList, and creates the adapter with a PagerSnapHelper on first use or
 * rebinds it later. Scroll state changes drive autoPlayVideo, and onPause and settling flings
 * release every player. A like tap changes the item at once and calls onLikeExchange, whose
 * failure paths call undoLike to reverse it.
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

import androidx.annotation.NonNull;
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
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.App;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.forum.forumview.comment.JZ;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetVideoDialogFragment;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoDisplaySlideFullMineActivity extends BaseMapActivity implements View.OnClickListener {
    /**
     * Static, so the list outlives any one instance; onDestroy clears it so a new launch does not
     * show the previous items, and undoLike searches it by id.
     */
    public static ArrayList<VideoListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Static and nulled in onDestroy; onSuccess checks it for null so a response arriving after
     * the screen is gone is dropped.
     */
    public static RecyclerView recyclerView;
    @BindView(R.id.iv_video_close)
    ImageView ivVideoClose;
    private MyAdapter adapter;

    /**
     * Holds the comment sheet opened from an item's comment count; cleared in onDestroy along with
     * the other static references.
     */
    public static ListBottomSheetVideoDialogFragment bottomSheetDialogFragment;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Both are refreshed on every scroll event; autoPlayVideo reads the layout manager directly
     * instead of these values.
     */
    int firstVisibleItem;
    int lastVisibleItem;

    /**
     * Sent as the "id" request parameter; starts as the extra passed in the launching intent and
     * is reset to empty on refresh and load-more.
     */
    private String id = "";
    private int adsSize = 0;
    int positionADSize = 0;
    int size = 0;
    public static int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_statistics_task);
        ButterKnife.bind(this);

        recyclerView = findViewById(R.id.rv_statistics_task);
        onTheFirstLayout("color00");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        ivVideoClose.setOnClickListener(this);

        // The footer is set but given zero height, so load-more triggers without showing a visible
        // footer.
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Until the first page has loaded the adapter is null, because it is created in
                // onSuccess, so refresh only reloads.
                if (VideoDisplaySlideFullMineActivity.this.adapter == null) {
                    id = "";
                    loadList();
                    refreshLayout.finishRefresh();
                    return;
                }
                // Clearing the shared list before reloading keeps refreshed items from being
                // appended after the old ones.
                arrayList.clear();
                id = "";
                adapter.setNewData(arrayList);
                adapter.notifyDataSetChanged();
                loadList();
                refreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setFooterHeight(0);
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                id = "";
                // Calls the request directly; finishLoadMore runs straight away, before the
                // response arrives.
                onTaskVideoList();
                refreshLayout.finishLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle and dragging both re-check which player is fully on screen, while a
                // settling fling stops all playback until the snap ends.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JZVideoPlayer.releaseAllVideos();
                        break;
                }
            }
        });
        loadList();
    }

    private void loadList() {
        if (adsSize > 5) {
            onTaskVideoList();
        } else {
            onTaskVideoList();
        }
    }

    private void onTaskVideoList() {
        // Writes into the inherited mapParam, which onLikeExchange also writes into.
        mapParam.put("id", id);
        requestGet("/task/myVideoList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onSuccess(String response) {
                if (recyclerView == null) {
                    return;
                }
                VideoListBean videoListBean = JSON.parseObject(response, VideoListBean.class);
                // A non-zero code means the server rejected the request; its message is shown and
                // the list is left unchanged.
                if (videoListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, videoListBean.getMsg());
                    return;
                }
                List<VideoListBean.DataBean> dataBeanList = videoListBean.getData();
                // An empty page is treated as the end of the list and only shows a toast.
                if (dataBeanList.size() == 0) {
                    ToastUtil.showToast(mContext, "已经到底了!");
                    return;
                }
                for (int i = 0; i < dataBeanList.size(); i++) {
                    VideoListBean.DataBean data = dataBeanList.get(i);
                    // Item type 0 selects the video player layout registered in MyAdapter, so
                    // every fetched item binds as a video.
                    data.setTestLayoutBean(new TestLayoutBean(0));
                    arrayList.add(data);
                }
                ++positionADSize;

                // The layout manager, adapter and snap helper are set up once; PagerSnapHelper
                // throws if attached to a RecyclerView that already has a fling listener, so later
                // pages only rebind.
                if (adapter == null) {
                    adapter = new MyAdapter(VideoDisplaySlideFullMineActivity.this.arrayList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(VideoDisplaySlideFullMineActivity.this.mContext));
                    recyclerView.setAdapter(adapter);
                    // Snapping to one item at a time makes each video fill a page, as in a
                    // full-screen feed.
                    new PagerSnapHelper().attachToRecyclerView(recyclerView);
                } else {
                    adapter.setNewData(arrayList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Starts the player whose view is fully visible apart from at most 100 px clipped off its top,
     * and releases all players when a visible one falls short. For example, a 1920 px tall player
     * with visible rect top 0 and bottom 1920 starts, while one with top 300 triggers
     * releaseAllVideos.
     */
    private void autoPlayVideo(RecyclerView view) {
        if (view == null || view.getLayoutManager() == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int startIndex = layoutManager.findFirstVisibleItemPosition();
        int endIndex = layoutManager.findLastVisibleItemPosition();
        for (int i = startIndex; i <= endIndex; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView == null) continue;
            JZVideoPlayer mp = itemView.findViewById(R.id.jz_video_player);
            if (mp == null) continue;
            Rect rect = new Rect();
            mp.getLocalVisibleRect(rect);
            int videoHeight = mp.getHeight();
            if (rect.top <= 100 && rect.bottom >= videoHeight) {
                // Only a player that is idle or paused is started, so a video already playing is
                // not restarted by repeated scroll events.
                if (mp.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL || mp.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
                    mp.startVideo();
                }
            } else {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        arrayList.clear();
        recyclerView = null;
        bottomSheetDialogFragment = null;
    }

    @Override
    public void onBackPressed() {
        // The player consumes the back press when it has something to undo, such as fullscreen;
        // only otherwise does the activity close.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the activity leaves the foreground, so audio does not continue
        // in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Binds fetched items to either the video player layout (type 0) or the ad layout (type 4);
     * only type 0 items get any data bound.
     */
    private class MyAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {

        public MyAdapter(List<VideoListBean.DataBean> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<VideoListBean.DataBean>() {
                @Override
                protected int getItemType(VideoListBean.DataBean data) {
                    // The type comes from the TestLayoutBean attached to each item in onSuccess.
                    return data.getTestLayoutBean().getItemType();
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.item_video_slide_player)
                    .registerItemType(4, R.layout.item_ad_video_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean.DataBean data) {
            if (helper.getItemViewType() != 4) {
                JZ mp = helper.getView(R.id.jz_video_player);
                mp.setVideoContent(data.getContent());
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
                ((TextView) helper.getView(R.id.tv_video_name)).setText(DataUtils.getRestrictText(data.getName(), 6));
                TextView tvForumLike = helper.getView(R.id.tv_forum_like);
                // A one-element array lets the click listener below change the count, because an
                // anonymous class can only capture effectively final locals.
                int[] likeNumber = {data.getLikeNum()};
                tvForumLike.setText("" + likeNumber[0]);
                Drawable drawable;
                if (data.getLikeFlag() == 1) {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon will not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvForumLike.setCompoundDrawables(drawable, null, null, null);
                tvForumLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Drawable drawableLike;
                        if (data.getLikeFlag() == 1) {
                            drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                            // The icon, count and flag change at once. A failed or rejected like
                            // request puts the flag and count back.
                            data.setLikeFlag(0);
                            tvForumLike.setText("" + (--likeNumber[0]));
                            onLikeExchange("" + data.getId(), "0");
                        } else {
                            drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                            tvForumLike.setText("" + (++likeNumber[0]));
                            data.setLikeFlag(1);
                            onLikeExchange("" + data.getId(), "1");
                        }
                        // Storing the new count on the item keeps it correct when the row is
                        // rebound after scrolling or undoLike.
                        data.setLikeNum(likeNumber[0]);
                        drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                        tvForumLike.setCompoundDrawables(drawableLike, null, null, null);
                    }
                });
                TextView tvForumComment = helper.getView(R.id.tv_forum_comment);
                tvForumComment.setText("" + data.getCommentNum());
                tvForumComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //任务评论
                        bottomSheetDialogFragment = new ListBottomSheetVideoDialogFragment(data, tvForumComment);
                        bottomSheetDialogFragment.show(getSupportFragmentManager(), "dialog");
                    }
                });

                // These are static player settings, so every bind sets them for all players:
                // progress is not saved and fullscreen uses landscape.
                JZVideoPlayer.SAVE_PROGRESS = false;
                JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                // The player is given the URL returned by the app's proxy for the item's video
                // rather than the raw address.
                String proxyUrl = App.getProxy(mContext).getProxyUrl(data.getVideo());
                mp.setMeasureAllChildren(false);
                mp.setUp(proxyUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                mp.requestFocus();


                // The player's own controls are hidden except the time labels, so playback is
                // driven by scrolling rather than buttons.
                mp.bottomProgressBar.setVisibility(View.GONE);
                mp.loadingProgressBar.setVisibility(View.GONE);
                mp.backButton.setVisibility(View.GONE);
                mp.fullscreenButton.setVisibility(View.GONE);
                mp.currentTimeTextView.setVisibility(View.VISIBLE);
                mp.totalTimeTextView.setVisibility(View.VISIBLE);
                mp.startButton.setVisibility(View.GONE);

                Glide.with(mContext).load(data.getVideoImg()).into(mp.thumbImageView);
                int currentPosition = helper.getAdapterPosition();
                // The first item starts playing on bind because no scroll event occurs before the
                // first page is shown.
                if (currentPosition == 0) {
                    mp.startVideo();
                }
            }
        }
    }

    /**
     * Type "1" requests a like and "0" an unlike, matching the flag the click listener has just
     * set on the item.
     */
    private void onLikeExchange(String id, String type) {
        mapParam.put("id", id);
        mapParam.put("type", type);
        requestPut("/task/likeExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {

            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                // A missing or unparsable body does nothing; only an explicit non-zero code shows
                // the message and reverses the change.
                if (json != null && json.getIntValue("code") != 0) {
                    ToastUtil.showToast(mContext, json.getString("msg"));
                    undoLike(id, type);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {
                undoLike(id, type);
            }
        });
    }

    /**
     * Reverses an optimistic like change only for items whose flag still matches the requested
     * state, so an item the user has toggled again since is left alone. For example, flag "1" on
     * an item with flag 1 and count 11 gives flag 0 and count 10.
     */
    private void undoLike(String beanId, String flag) {
        boolean liked = "1".equals(flag);
        for (VideoListBean.DataBean bean : arrayList) {
            if (beanId.equals(bean.getId() + "") && bean.getLikeFlag() == (liked ? 1 : 0)) {
                bean.setLikeFlag(liked ? 0 : 1);
                bean.setLikeNum(bean.getLikeNum() + (liked ? -1 : 1));
            }
        }
        // The adapter is null until the first page loads; rebinding refreshes the icons and counts
        // from the restored fields.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
