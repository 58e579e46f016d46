/*
 * Shows forum videos in a two-column grid loaded from "/task/videoList", with pull-to-refresh,
 * load-more, a jump-to-top button and per-item like toggling. initView binds the views and wires
 * the listeners. The first fetch is started once, by onActivityCreated or setUserVisibleHint, and
 * isViewCreated and isLoadDataCompleted guard it. Each non-empty response is appended to
 * arrayList, the list the adapter also holds, so the grid grows with every fetch until a
 * pull-to-refresh clears it. Tapping an item opens the full-screen player and sets
 * ParamConstant.ForumRefresh to "NO"; onResume refetches only while that flag reads "YES".
 */
package com.quavoro.dxb.forum.forumview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.VideoListBean;
import com.quavoro.dxb.custom.DataUtils;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.forum.sudoku.RoundImageView;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumVideoFragment extends ProgressBaseFragment implements View.OnClickListener {
    @BindView(R.id.rv_forum)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.ll_else_add)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_forum_top)
    TextView tvForumTop;
    /**
     * Created on the first non-empty response and null before that, which is why the refresh
     * handler checks it before notifying.
     */
    private MyAdapter adapter;
    /**
     * Set at the end of view setup; setUserVisibleHint can arrive before the view exists, and it
     * loads only once this is true.
     */
    private boolean isViewCreated;
    /**
     * Marks that the first load has been started, so onActivityCreated and setUserVisibleHint
     * together trigger it at most once.
     */
    private boolean isLoadDataCompleted;
    private Unbinder unbinder;

    /**
     * Backing list handed to MyAdapter; every successful fetch appends to it and pull-to-refresh
     * empties it.
     */
    public ArrayList<VideoListBean.DataBean> arrayList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_basics_video, null);
        // The @BindView fields are usable only after this call fills them; the returned Unbinder
        // is what later releases them.
        unbinder = ButterKnife.bind(this, view);
        tvForumTop.setOnClickListener(this);

        // Configures the empty-state placeholder image and text.
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        tvEmptyData.setBackgroundResource(R.color.colorFF);//设置背景颜色
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));//设置字体颜色
        tvEmptyData.setText("暂无内容");//设置文字内容
        isViewCreated = true;
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed before the request is sent, so it does not wait for the
                // network; the list is emptied and redrawn first, so the grid shows only what the
                // new response brings.
                refreshLayout.finishRefresh();
                arrayList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                onTaskVideoList();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the same request with the current mapParam; onSuccess appends whatever
                // comes back to the existing items.
                refreshLayout.finishLoadMore();
                onTaskVideoList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle, dragging and settling all fall through to one call, so every video player
                // is released whenever the list moves or comes to rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JZVideoPlayer.releaseAllVideos();
                }
            }
        });
        return view;
    }

    private void loadList() {
        onTaskVideoList();
    }

    private void onTaskVideoList() {
        // Uses the mapParam map inherited from the base fragment as query parameters.
        requestGet("/task/videoList", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                VideoListBean videoListBean = JSON.parseObject(response, VideoListBean.class);
                // A non-zero code shows the server's message and leaves the list unchanged.
                if (videoListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, videoListBean.getMsg());
                    return;
                }
                List<VideoListBean.DataBean> data = videoListBean.getData();
                // An empty page means nothing more to load; the user is told the end is reached
                // and nothing is redrawn.
                if (data.size() == 0) {
                    ToastUtil.showToast(mContext, "已经到底了!");
                    return;
                }
                ForumVideoFragment.this.arrayList.addAll(data);
                // The first non-empty response builds the grid; the spacing decoration is added
                // only here, so later loads do not stack extra spacing.
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.adapter_video_article, ForumVideoFragment.this.arrayList);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView.setAdapter(adapter);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(10, 10));
                } else {
                    // Later responses pass the same growing list back to the adapter and redraw
                    // it.
                    adapter.setNewData(arrayList);
                    adapter.notifyDataSetChanged();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forum_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    private void onLikeExchange(String id, String type) {
        // Writes the id and type into mapParam, the same map the list request reads.
        mapParam.put("id", id);
        mapParam.put("type", type);
        // The response is not used; the like icon and count were already changed locally before
        // this call.
        requestPut("/task/likeExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment refetches while the flag is "YES"; results are appended to the
        // items already shown.
        if (ParamConstant.ForumRefresh.equals("YES")) {
            onTaskVideoList();
        }
    }

    /**
     * Binds each DataBean to one grid cell: cover, avatar, text, truncated name and a like toggle.
     */
    private class MyAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<VideoListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean.DataBean data) {
            LinearLayout linearLayout = helper.getView(R.id.ll_collect_item);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only items with a video open the player; the id goes as a string and the
                    // direction as "竖向" (vertical).
                    if (data.getVideo() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId() + "");
                        bundle.putString("direction", "竖向");
                        enterActivity(bundle, VideoDisplaySlideFullActivity.class);
                        // Cleared after launching the player so that on return onResume skips the
                        // refetch.
                        ParamConstant.ForumRefresh = "NO";
                    }
                }
            });
            RoundImageView imageView = helper.getView(R.id.riv_grid_view);
            Glide.with(mContext).load(data.getVideoImg()).into(imageView);

            CircleImageView civ = helper.getView(R.id.civ_head_portrait);
            // A missing avatar URL falls back to the bundled default portrait.
            if (data.getHead() != null) {
                Glide.with(mContext).load(data.getHead()).into(civ);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civ);
            }

            TextView tvVideoContent = helper.getView(R.id.tv_video_content);
            tvVideoContent.setText(data.getContent());

            TextView tvVideoName = helper.getView(R.id.tv_video_name);
            // The name is passed through DataUtils.getRestrictText with a limit of 6.
            tvVideoName.setText(DataUtils.getRestrictText(data.getName(), 6));

            TextView tvForumLike = helper.getView(R.id.tv_forum_like);
            // A one-element array lets the click listener change the count it captured. Example: 5
            // likes and flag 0; a tap shows 6, sets the flag to 1 and sends "1", and a second tap
            // shows 5 again and sends "0".
            final int[] likeNum = {data.getLikeNum()};
            tvForumLike.setText(likeNum[0] + "");
            Drawable drawable = null;
            if (data.getLikeFlag() == 1) {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvForumLike.setCompoundDrawables(drawable, null, null, null);
            tvForumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable drawable = null;
                    if (data.getLikeFlag() == 1) {
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                        data.setLikeFlag(0);
                        tvForumLike.setText((--likeNum[0]) + "");
                        //取消点赞
                        onLikeExchange(data.getId() + "", "0");
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                        data.setLikeFlag(1);
                        tvForumLike.setText((++likeNum[0]) + "");
                        //点赞
                        onLikeExchange(data.getId() + "", "1");
                    }
                    // Writes the new count back into the bean so a rebound cell shows the toggled
                    // value.
                    data.setLikeNum(likeNum[0]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvForumLike.setCompoundDrawables(drawable, null, null, null);
                }
            });


        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load if the fragment is already visible when its activity is created.
        if (getUserVisibleHint()) {
            isLoadDataCompleted = true;
            onTaskVideoList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers fragments that become visible later: loads once, and only after the view exists.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadList();
        }
    }

}
