/*
 * Loads the signed-in user's own forum entries page by page from "/task/myExchange" and shows them
 * in a RecyclerView whose row layout depends on the entry kind. onListExchange tags each returned
 * entry with a layout number and appends it to arrayList, which the adapter shares and renders.
 * Pull-to-refresh, onResume and a successful delete all clear that list and reload from page 1,
 * while load-more asks for the next page. MyAdapter.convert first fills the header and footer
 * views every layout has, then the views of that layout, and it starts like and delete requests
 * back in this fragment. The static ParamConstant.ForumRefresh flag is set to "NO" before opening
 * image, video or promotion screens, and onResume reloads only when it reads "YES".
 */
package com.quavoro.dxb.forum.forumview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewPromotionImgActivity;
import com.quavoro.dxb.custom.WebViewPromotionUrlActivity;
import com.quavoro.dxb.custom.view.App;
import com.quavoro.dxb.custom.view.ExpandableTextView;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.forum.forumview.comment.ListBottomBrowseFragment;
import com.quavoro.dxb.forum.forumview.comment.ListBottomDeliverFragment;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetDialogFragment;
import com.quavoro.dxb.forum.image.PhotosListShowActivity;
import com.quavoro.dxb.forum.sudoku.NineGridLayout;
import com.quavoro.dxb.forum.sudoku.RoundImageView;
import com.quavoro.dxb.mine.VideoDisplayFullActivity;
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
 * 论坛我的 - 发言、视频、推广、甩单
 */

public class ForumBasicsMineFragment extends ProgressBaseFragment implements View.OnClickListener {


    /**
     * Gets its layout manager and adapter on the first successful load in onListExchange, not in
     * initView.
     */
    @BindView(R.id.rv_forum)
    RecyclerView recyclerView;

    //空数据
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    /**
     * Empty-state container; it is shown when page 1 comes back empty or with a non-zero code, and
     * hidden again once any page returns rows.
     */
    @BindView(R.id.ll_else_add)
    LinearLayout llEmptyData;

    //顶部
    @BindView(R.id.tv_forum_top)
    TextView tvForumTop;

    //视频 - 刷新
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;


    /**
     * Set only by the one-argument constructor and left null by the no-argument one.
     */
    private String type;
    private Unbinder unbinder;

    /**
     * Android recreates fragments through a public no-argument constructor, and on that path type
     * stays null.
     */
    public ForumBasicsMineFragment() {
    }

    public ForumBasicsMineFragment(String type) {
        this.type = type;
    }


    /**
     * Rows from every page loaded so far, in order. The adapter is built on this same list object,
     * so clearing it here also empties what the adapter holds until the next response comes in.
     */
    private ArrayList<ListExchangeBean.DataBean> arrayList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * 1-based page index sent with each request; refresh, onResume and delete reset it to 1 and
     * load-more increments it.
     */
    private int pageNum = 1;
    /**
     * Last parsed list response, replaced on every successful request.
     */
    private ListExchangeBean listExchangeBean;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_basics_forum, null);
        // The unbinder is kept so the ButterKnife bindings can be released later.
        unbinder = ButterKnife.bind(this, view);

        // Tapping the top bar scrolls the list back to its first row.
        tvForumTop.setOnClickListener(this);


        // 空数据
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setText("暂无内容");

        // 视频 - 刷新
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // A refresh drops every loaded row and asks for page 1 again. finishRefresh is called
        // right after the request is issued, not from the request callbacks.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                arrayList.clear();
                pageNum = 1;
                onListExchange();
                refreshLayout.finishRefresh();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request; if it fails, onError steps it
                // back. For example, loading page 4 from page 3 sets pageNum to 4, and an error
                // returns it to 3 so the next load-more asks for page 4 again.
                pageNum++;
                onListExchange();
                refreshLayout.finishLoadMore();
            }
        });

        // First load, page 1, as soon as the view is built.
        onListExchange();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detail screens opened from this list set ForumRefresh to "NO", so coming back from them
        // does not reload; any other screen that sets it to "YES" makes this fragment reload from
        // page 1 when it resumes.
        if (ParamConstant.ForumRefresh.equals("YES")) {
            arrayList.clear();
            pageNum = 1;
            onListExchange();
        }
    }

    /**
     * 我的 - 列表
     */
    private void onListExchange() {
        // Both paging values go into mapParam as strings, 10 rows per page; onCollectDelete and
        // onLikeExchange write their own keys into the same map.
        mapParam.put("pageNum", pageNum + "");
        mapParam.put("pageSize", "10");

        requestGet("/task/myExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A code of 0 means the page was served; any other code only affects the empty
                // state.
                listExchangeBean = JSON.parseObject(result, ListExchangeBean.class);
                if (listExchangeBean.getCode() == 0) {
                    List<ListExchangeBean.DataBean> list = listExchangeBean.getData();
                    // An empty page on page 1 shows the empty state and refreshes the adapter,
                    // because arrayList was already cleared before the request. An empty later
                    // page returns and leaves the rows already shown in place.
                    if (list.size() == 0) {
                        if (pageNum == 1) {
                            llEmptyData.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        return;
                    }
                    // At least one row arrived, so the empty state is hidden.
                    llEmptyData.setVisibility(View.GONE);
                    for (int i = 0; i < list.size(); i++) {
                        ListExchangeBean.DataBean dataBean = list.get(i);

                        // Entries with an empty type get no layout number and are left out of the
                        // list altogether.
                        if (!TextUtils.isEmpty(dataBean.getType())) {
                            // A "说说" entry with a video uses layout 1 when its videoType is "横版"
                            // and layout 2 for any other value; without a video it uses the plain
                            // post layout 0.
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

                    // The first successful response creates the adapter around arrayList and
                    // attaches the layout manager. Later responses pass the same list back through
                    // setNewData and redraw.
                    if (adapter == null) {
                        adapter = new MyAdapter(arrayList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(arrayList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // With a non-zero code, only the first page shows the empty state; later pages
                    // keep their rows.
                    if (pageNum == 1) {
                        llEmptyData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError() {
                // Undoes the increment made by load-more, but never goes below page 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The only view registered with this listener is the top bar.
            case R.id.tv_forum_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Multi-layout adapter. The view type of each row is the number onListExchange stored in its
     * TestLayoutBean, so every number assigned there must be registered here.
     */
    private class MyAdapter extends BaseQuickAdapter<ListExchangeBean.DataBean, BaseViewHolder> {

        public MyAdapter(ArrayList<ListExchangeBean.DataBean> arrayList) {
            super(arrayList);
            // Reads the layout number that onListExchange attached to each entry.
            setMultiTypeDelegate(new MultiTypeDelegate<ListExchangeBean.DataBean>() {
                @Override
                protected int getItemType(ListExchangeBean.DataBean dataBean) {
                    return dataBean.getTestLayoutBean().getItemType();
                }
            });

            // Maps each layout number to its row layout; 0, 1, 2, 3 and 5 are the numbers
            // onListExchange assigns.
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.item_forum_view)// 帖子
                    .registerItemType(1, R.layout.item_forum_video_horizontal_view)// 横版视频
                    .registerItemType(2, R.layout.item_forum_video_vertical_view)// 竖版视频

                    .registerItemType(5, R.layout.item_throw_order_view)// 甩单

                    .registerItemType(3, R.layout.item_promotion_view);// 推广
        }

        /**
         * Binds the views every row layout shares (name, VIP badge, counts, status line, avatar,
         * like and delete), then the views specific to the row's type.
         */
        @Override
        protected void convert(BaseViewHolder helper, ListExchangeBean.DataBean item) {

            //名字
            TextView tvForumName = helper.getView(R.id.tv_forum_name);
            // Names longer than 8 characters are cut and get "..." added, so "abcdefghij" becomes
            // "abcdefgh...", while an 8-character name is shown whole.
            String name = item.getName();
            if (name.length() > 8) {
                tvForumName.setText(name.substring(0, 8) + "...");
            } else {
                tvForumName.setText(name);
            }

            //会员等级
            ImageView ivForumVip = helper.getView(R.id.iv_forum_vip);
            // "0" and "1" share the level-1 badge. Any other value loads nothing, so a recycled
            // row keeps the badge it showed before.
            String vipLevel = item.getUserVIP();
            switch (vipLevel) {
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
            }

            //点赞  时间
            TextView tvForumLike = helper.getView(R.id.tv_forum_like);
            TextView tvForumTime = helper.getView(R.id.tv_forum_time);

            List<String> arrayList = new ArrayList<>();
            arrayList.add(item.getContent());

            //评论
            TextView tvForumCommentTalk = helper.getView(R.id.tv_forum_comment_talk);
            // Comment count; it is shown on both type branches below.
            tvForumCommentTalk.setText(item.getCommentNum() + "");

            // Comments open only for entries whose area is "1"; any other status shows a toast.
            // The dialog receives the count view as well as the item.
            tvForumCommentTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getArea().equals("1")) {
                        ToastUtil.showToast(mContext, "未发布成功");
                    } else {
                        //打开弹框动态
                        ListBottomSheetDialogFragment listBottom = new ListBottomSheetDialogFragment(item, tvForumCommentTalk);
                        listBottom.show(getFragmentManager(), "dialog");
                    }

                }
            });

            //内容
            ExpandableTextView tvForumContent = helper.getView(R.id.tv_forum_content);
            String forumContent = item.getContent();


            //浏览
            TextView tvForumBrowse = helper.getView(R.id.tv_forum_browse);
            // Browse count; tapping opens the browse dialog, again only when area is "1".
            tvForumBrowse.setText("浏览" + "  " + item.getViewNum());
            tvForumBrowse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getArea().equals("1")) {
                        ToastUtil.showToast(mContext, "未发布成功");
                    } else {
                        //打开弹框动态
                        ListBottomBrowseFragment listBottom = new ListBottomBrowseFragment(item);
                        listBottom.show(getFragmentManager(), "dialog");
                    }

                }
            });

            //咨询
            TextView tvForumDeliver = helper.getView(R.id.tv_forum_deliver);
            // Advice count; the icon is removed from this view before the click handler is set.
            tvForumDeliver.setText("咨询" + "  " + item.getAdviceNum());
            tvForumDeliver.setCompoundDrawables(null, null, null, null);
            tvForumDeliver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getArea().equals("1")) {
                        ToastUtil.showToast(mContext, "未发布成功");
                    } else {
                        //打开弹框动态
                        ListBottomDeliverFragment listBottom = new ListBottomDeliverFragment(item);
                        listBottom.show(getFragmentManager(), "dialog");
                    }

                }
            });

            //类型
            TextView tvForumType = helper.getView(R.id.tv_forum_type);
            tvForumType.setText(item.getType());
            // Only the type label's colour and background differ between "说说" and other types;
            // both branches set the content text and show the like and comment views.
            if (item.getType().equals("说说")) {
                //设置内容
                tvForumContent.setText(forumContent);//发言

                tvForumType.setTextColor(mContext.getResources().getColor(R.color.colorEABB49));
                tvForumType.setBackgroundResource(R.drawable.item_forum_type);

                tvForumLike.setVisibility(View.VISIBLE);
                tvForumCommentTalk.setVisibility(View.VISIBLE);
            } else {
                //设置内容
                tvForumContent.setText(forumContent);//推广

                tvForumType.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
                tvForumType.setBackgroundResource(R.drawable.item_scorecard_frame);

                tvForumLike.setVisibility(View.VISIBLE);
                tvForumCommentTalk.setVisibility(View.VISIBLE);
            }

            //状态 区域
            if (item.getArea().equals("0")) { //0审核中，1已审核，其他审核失败
                tvForumTime.setText("审核中");
                tvForumTime.setTextColor(mContext.getResources().getColor(R.color.colorF5B039));
            } else if (item.getArea().equals("1")) {
                try {
                    // createTime is turned into a millisecond timestamp string by
                    // FormatUtil.dateToStamp and then formatted for display. If it cannot be
                    // parsed, the ParseException is only printed and the time text and colour are
                    // not set for this row.
                    long beginTime = Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()));
                    String city;
                    if (TextUtils.isEmpty(item.getCity())) {
                        city = " ";
                    } else {
                        // The last character of the city is dropped, so "杭州市" is shown as "
                        // 发布于杭州"; an empty city leaves a single space after the time.
                        city = "  发布于" + item.getCity().substring(0, item.getCity().length() - 1);
                    }
                    tvForumTime.setTextColor(mContext.getResources().getColor(R.color.color999));
                    tvForumTime.setText(FormatUtil.format(beginTime) + city);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Rejected entries show the server's remark after the failure label when there is
                // one.
                if (TextUtils.isEmpty(item.getRemark())) {
                    tvForumTime.setText("审核失败");
                } else {
                    tvForumTime.setText("审核失败" + "：" + item.getRemark());
                }
                tvForumTime.setTextColor(mContext.getResources().getColor(R.color.colorB83636));
            }

            //头像
            CircleImageView civForum = helper.getView(R.id.civ_forum);
            // A null avatar URL falls back to the bundled default picture.
            if (item.getHead() != null) {
                Glide.with(mContext).load(item.getHead()).into(civForum);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civForum);
            }

            //点赞
            int[] like = {item.getLikeNum()};
            tvForumLike.setText(like[0] + "");
            Drawable[] drawables = new Drawable[1];
            if (item.getLikeFlag() == 1) {
                drawables[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
            } else {
                drawables[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawables[0].setBounds(0, 0, drawables[0].getMinimumWidth(), drawables[0].getMinimumHeight());
            tvForumLike.setCompoundDrawables(drawables[0], null, null, null);
            // Like toggle, for approved entries only. With likeNum 5 and likeFlag 0, a tap shows
            // 6, sets the flag to 1 and sends type "1"; a second tap shows 5, sets the flag to 0
            // and sends type "0". The screen changes before the request is sent.
            tvForumLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getArea().equals("1")) {
                        ToastUtil.showToast(mContext, "未发布成功");
                    } else {
                        if (item.getLikeFlag() == 1) {//点赞过，取消点赞
                            drawables[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                            item.setLikeFlag(0);
                            like[0]--;
                            tvForumLike.setText(like[0] + "");

                            //取消点赞
                            onLikeExchange(item.getId() + "", "0");
                        } else {
                            drawables[0] = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                            like[0]++;
                            tvForumLike.setText(like[0] + "");
                            item.setLikeFlag(1);

                            //点赞
                            onLikeExchange(item.getId() + "", "1");
                        }
                        // The new count is written back to the item so the row shows it again
                        // after it is recycled and rebound.
                        item.setLikeNum(like[0]);
                        drawables[0].setBounds(0, 0, drawables[0].getMinimumWidth(), drawables[0].getMinimumHeight());
                        tvForumLike.setCompoundDrawables(drawables[0], null, null, null);
                    }


                }
            });

            // 这里替换成删除
            // In this list the report view is reused as a delete button, with its own text, colour
            // and icon.
            TextView tvForumReport = helper.getView(R.id.tv_forum_report);
            // The delete icon needs its bounds set before setCompoundDrawables for the same reason
            // as the like icon.
            Drawable deleteDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_delete);
            tvForumReport.setText("删除");
            tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
            deleteDrawable.setBounds(0, 0, deleteDrawable.getMinimumWidth(), deleteDrawable.getMinimumHeight());
            tvForumReport.setCompoundDrawables(deleteDrawable, null, null, null);
            tvForumReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹框删除
                    bottomDialogCenter.isFastDoubleClick("温馨提示", "是否删除此内容",
                            "取消", "删除").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            onCollectDelete(item.getId() + "");
                        }
                    });
                }
            });

            // Type-specific binding, keyed by the layout number registered in the constructor.
            switch (helper.getItemViewType()) {
                case 0://帖子
                    NineGridLayout nineGridView = helper.getView(R.id.nine_grid_view);
                    RoundImageView rivGridView = helper.getView(R.id.riv_grid_view);
                    // If either the thumbnail or the large-image string is null, both image views
                    // are hidden.
                    if (item.getImgs() == null || item.getImgl() == null) {
                        nineGridView.setVisibility(View.GONE);
                        rivGridView.setVisibility(View.GONE);
                    } else {
                        //缩略图
                        List<String> dataStringList = Arrays.asList(item.getImgs().split(","));
                        //大图
                        List<String> stringImgLList = Arrays.asList(item.getImgl().split(","));
                        // A single thumbnail goes into the rounded image view; two or more use the
                        // nine-grid layout.
                        if (dataStringList.size() == 1) {
                            nineGridView.setVisibility(View.GONE);
                            rivGridView.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(dataStringList.get(0)).into(rivGridView);
                            rivGridView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (item.getType().equals("说说")) {
                                        //我的发帖全部跳转到该页面
                                        ParamConstant.pictureSubscript = 0;
                                        ParamConstant.arrayListAll = stringImgLList;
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
                                    .placeholder(R.drawable.bottom_collect_screen_on)//设置占位符
                                    .error(R.drawable.bottom_collect_screen_not); // 请求错误的占位符

                            // The image loader is set through the class rather than this grid
                            // instance, and it is set again on every bind with a placeholder and
                            // an error image.
                            NineGridLayout.setImageLoader((context, imageView, url) -> Glide.with(context)
                                    .load(url)
                                    .apply(options)
                                    .into(imageView));
                            nineGridView.setImagesData(dataStringList);
                            nineGridView.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener() {
                                @Override
                                public void onImageItemClick(Context context, NineGridLayout nineGrideLayout, int index, List<String> urlList) {
                                    if (item.getType().equals("说说")) {
                                        // The tapped grid index becomes the viewer's start
                                        // position within the large-image list.
                                        ParamConstant.pictureSubscript = index;
                                        ParamConstant.arrayListAll = stringImgLList;

                                        enterActivity(PhotosListShowActivity.class);
                                        ParamConstant.ForumRefresh = "NO";
                                    } else {
                                        ToastUtil.showToast(mContext, "推广");
                                    }
                                }
                            });
                            // Redraws the grid after its images and click listener are set.
                            nineGridView.notifyDataSetChanged();
                        }
                    }


                    break;
                case 1://视频 - 横版
                    JZVideoPlayerStandard videoPlayerStandard = helper.getView(R.id.jz_player_publish);//视频

                    // A static JZ player setting, set here on every bind of a horizontal video.
                    JZVideoPlayerStandard.SAVE_PROGRESS = true;
                    // The player gets a local proxy URL from the HttpProxyCacheServer, so the
                    // video is cached while it streams.
                    HttpProxyCacheServer proxy = App.getProxy(mContext);
                    Glide.with(mContext).load(item.getVideoImg()).into(videoPlayerStandard.thumbImageView);
                    String proxyUrl = proxy.getProxyUrl(item.getVideo());
                    videoPlayerStandard.setMeasureAllChildren(false);

                    videoPlayerStandard.setUp(proxyUrl
                            , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    videoPlayerStandard.requestFocus();

                    // The back button is hidden for inline playback inside the list.
                    videoPlayerStandard.backButton.setVisibility(View.GONE);
                    break;
                case 2://视频 - 竖版

                    // Vertical videos show only a cover image in the list; playback opens full
                    // screen.
                    ImageView ivPlayerPublish = helper.getView(R.id.riv_player_publish);//视频
                    if (item.getVideoImg() != null) {
                        Glide.with(mContext).load(item.getVideoImg()).into(ivPlayerPublish);
                    }
                    ivPlayerPublish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ParamConstant.ForumRefresh = "NO";
                            // An entry under review opens the plain full-screen player with its
                            // raw video URL. Any other status opens the sliding player by entry
                            // id, and only when a video URL exists.
                            if (item.getArea().equals("0")) {//审核中
                                Bundle bundle = new Bundle();
                                bundle.putString("url", item.getVideo());
                                bundle.putString("direction", "竖向");
                                enterActivity(bundle, VideoDisplayFullActivity.class);
                            } else {
                                if (item.getVideo() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", item.getId() + "");
                                    bundle.putString("direction", "竖向");
                                    enterActivity(bundle, VideoDisplaySlideFullMineActivity.class);
                                }
                            }
                        }
                    });
                    break;
                case 3://推广

                    // The promotion layout reuses the riv_grid_view id for its cover image.
                    RoundImageView rivAdCover = helper.getView(R.id.riv_grid_view);

                    // With no cover, the row's image, pin label and click listener are cleared so
                    // a recycled row does not keep the previous entry's.
                    if (item.getAdCover() == null) {
                        Glide.with(mContext).clear(rivAdCover);
                        helper.getView(R.id.tv_stick_sign).setVisibility(View.GONE);
                        rivAdCover.setOnClickListener(null);
                    } else {
                        //缩略图
                        List<String> dataStringList = Arrays.asList(item.getAdCover().split(","));

                        // Only the first of the comma-separated cover URLs is shown.
                        Glide.with(mContext).load(dataStringList.get(0))
                                .into(rivAdCover);
                        //置顶标示
                        TextView tvStickSign = helper.getView(R.id.tv_stick_sign);
                        // The pin label is shown only when topFlag is "1".
                        if (item.getTopFlag().equals("1")) {
                            tvStickSign.setVisibility(View.VISIBLE);
                        } else {
                            tvStickSign.setVisibility(View.GONE);
                        }

                        rivAdCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //友盟点击量
                                MobclickAgent.onEvent(mContext, "10030");

                                ParamConstant.ForumRefresh = "NO";

                                // The tapped entry is passed to the next screen through
                                // ParamConstant.dataBean. A non-empty adUrl opens the URL web
                                // view, otherwise the image web view opens.
                                ParamConstant.dataBean = item;
                                if (!TextUtils.isEmpty(item.getAdUrl())) {
                                    enterActivity(WebViewPromotionUrlActivity.class);
                                } else {
                                    enterActivity(WebViewPromotionImgActivity.class);
                                }
                            }
                        });


                    }

                    break;
                // "甩单" rows show only their name and content.
                case 5:
                    TextView tvThrowOrderName = helper.getView(R.id.tv_throw_order_name);
                    tvThrowOrderName.setText(item.getSdName());

                    TextView tvThrowOrderContent = helper.getView(R.id.tv_throw_order_content);
                    tvThrowOrderContent.setText(item.getContent());

                    break;
            }

        }
    }

    /**
     * 删除
     *
     * @param id
     */
    private void onCollectDelete(String id) {
        // Sends the entry id to the delete endpoint through the shared mapParam.
        mapParam.put("id", id);
        requestGet("/task/deleteExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The server message is shown and the list is reloaded from page 1 whatever code
                // came back; a failed request does nothing and leaves the row in place.
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                //删除后刷新页面
                arrayList.clear();
                pageNum = 1;
                onListExchange();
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
     * 0：取消点赞，1：点赞
     *
     * @param id
     */
    private void onLikeExchange(String id, String type) {
        // Nothing is done with the response or with an error, so the like state already changed in
        // the row stays as it is either way.
        mapParam.put("id", id);
        mapParam.put("type", type);

        requestPut("/task/likeExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }


}
