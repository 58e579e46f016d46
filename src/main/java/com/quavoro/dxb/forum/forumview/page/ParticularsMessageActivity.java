/*
 * Shows the detail screen for one forum post (an "exchange") and its comment thread, using the id
 * passed in the intent extras. onCreate loads the post, and the post callback then loads the
 * comments. That order lets the comment rows compare authors against the loaded post. Replying,
 * liking, deleting and reporting all send requests through the inherited request helpers. Replies
 * typed in the bottom input dialog come back as EventBus events and are added to the in-memory
 * comment list, while a deletion reloads the whole list. MyExchangeDetailAdapter draws the post,
 * MyAdapter draws top-level comments, and MyCommentAdapter draws the nested replies under each
 * comment.
 */
package com.quavoro.dxb.forum.forumview.page;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.quavoro.dxb.bean.CommentExchangeListBean;
import com.quavoro.dxb.bean.ExchangeDetailBean;
import com.quavoro.dxb.bean.ReplyExchangeBean;
import com.quavoro.dxb.bean.ReplyTopicBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.BottomDialogBottom;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.ExpandableTextView;
import com.quavoro.dxb.custom.view.MyTextView;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsCommentActivity;
import com.quavoro.dxb.forum.sudoku.NineGridLayout;
import com.quavoro.dxb.forum.sudoku.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情
 */

public class ParticularsMessageActivity extends BaseRecedeActivity implements View.OnClickListener {

    /**
     * Holds the single post row; its adapter is created on the first successful detail load.
     */
    @BindView(R.id.rv_report_basics)
    RecyclerView recyclerView;
    /**
     * Holds the top-level comments; each row embeds its own RecyclerView for replies.
     */
    @BindView(R.id.rv_topic_particulars)
    RecyclerView recyclerViewComment;
    /**
     * Empty-state container; it is made visible only when the detail request returns a non-zero
     * code.
     */
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    /**
     * Tapping this bar opens the bottom input dialog for a new top-level comment (see onClick).
     */
    @BindView(R.id.rl_collect_search)
    RelativeLayout rlCollectSearch;
    /**
     * Post id read from the intent extras; it is sent as "id" by the detail, comment-list and
     * reply requests, so it must be set before any of them run.
     */
    private String id;
    MyExchangeDetailAdapter adapterExchangeDetail;
    private MyAdapter adapter;
    /**
     * The loaded post, assigned in the detail callback before the comment list is requested; both
     * comment adapters read its user id on every bind, so they rely on it being non-null by then.
     */
    ExchangeDetailBean.DataBean.ExchangeBean exchange;
    /**
     * Backing list for the post adapter; after a successful load it holds at most the one post.
     */
    private ArrayList<ExchangeDetailBean.DataBean.ExchangeBean> arrayList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_particulars_message;
    }

    @Override
    protected String getAppBarTitle() {
        return "详情";
    }

    /*右边按钮设置***********************/
    @Override
    protected String getAppBarRight() {
        return "";
    }

    /**
     * Returns a listener that does nothing, so taps on the app bar's right button have no effect.
     */
    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * Binds the views, prepares the empty-state text and icon, and starts loading only when extras
     * exist; without extras, id stays null and no request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Set up front so the empty view already shows the right text and icon if the detail
        // request later reports a non-zero code.
        tvEmptyData.setText("该发布内容已删除");
        ivEmptyData.setImageResource(R.drawable.icon_comment_pitera);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            onTaskExchangeDetail();
        }
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        rlCollectSearch.setOnClickListener(this);
    }

    /*业界话题详情查询*/
    private void onTaskExchangeDetail() {
        // Every request method writes into the inherited mapParam map that the request methods
        // here share; "id" is written again by several calls with the same post id.
        mapParam.put("id", id);
        requestGet("/task/exchangeDetail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String response) {
                // Code 0 means success; any other code shows the empty view and skips both the
                // post rendering and the comment request.
                ExchangeDetailBean exchangeDetailBean = JSON.parseObject(response, ExchangeDetailBean.class);
                if (exchangeDetailBean.getCode() != 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    return;
                }
                ExchangeDetailBean.DataBean data = exchangeDetailBean.getData();
                exchange = data.getExchange();
                // Requested only after exchange is assigned, because MyAdapter and
                // MyCommentAdapter read exchange.getUserId() for each row they bind.
                onTopicCommentList();
                // Picks the row layout from the post type: a plain post gets 0 without a video, 1
                // with a horizontal video, 2 with any other video type; an unlisted type gets 3.
                if (exchange.getType().equals("说说")) {
                    if (!TextUtils.isEmpty(exchange.getVideo())) {
                        if (exchange.getVideoType().equals("横版")) {
                            exchange.setTestLayoutBean(new TestLayoutBean(1));
                        } else {
                            exchange.setTestLayoutBean(new TestLayoutBean(2));
                        }
                        arrayList.add(exchange);
                    } else {
                        exchange.setTestLayoutBean(new TestLayoutBean(0));
                        arrayList.add(exchange);
                    }
                } else if (exchange.getType().equals("甩单")) {
                    // This type is tagged 5 but, unlike the other branches, is not added to
                    // arrayList, so the post list gets no row for it.
                    exchange.setTestLayoutBean(new TestLayoutBean(5));
                } else {
                    exchange.setTestLayoutBean(new TestLayoutBean(3));
                    arrayList.add(exchange);
                }
                // The adapter is built on the first load and refreshed with setNewData after that,
                // so the RecyclerView keeps one adapter instance.
                if (adapterExchangeDetail == null) {
                    adapterExchangeDetail = new MyExchangeDetailAdapter(arrayList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapterExchangeDetail);
                } else {
                    adapterExchangeDetail.setNewData(arrayList);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /*话题评论列表查询*/
    List<CommentExchangeListBean.DataBean> topicBeanData = new ArrayList<>();

    /**
     * Loads the comments for the current post and binds them to recyclerViewComment, replacing
     * topicBeanData wholesale; it runs after the detail load and again after each deletion.
     */
    private void onTopicCommentList() {
        mapParam.put("id", id);
        requestGet("/task/commentExchangeList", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String response) {
                CommentExchangeListBean commentExchangeListBean = JSON.parseObject(response, CommentExchangeListBean.class);
                // A non-zero code shows the server message and keeps the previous list on screen.
                if (commentExchangeListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, commentExchangeListBean.getMsg());
                    return;
                }
                // topicBeanData is the list that reply callbacks index by adapter position, so it
                // must be the same list the comment adapter is showing.
                topicBeanData = commentExchangeListBean.getData();
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.fragment_item_list_dialog_item, topicBeanData);
                    recyclerViewComment.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerViewComment.setAdapter(adapter);
                } else {
                    adapter.setNewData(topicBeanData);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /*话题评论顶和踩接口*/
    private void onCommentLike(String commentId, String type) {
        // Sends a like or dislike for one comment or reply; type is "1" for a like and "0" for a
        // dislike, as the click handlers pass them. The response is ignored, because the counts
        // were already updated locally.
        mapParam.put("commentId", commentId);
        mapParam.put("type", type);
        requestGet("/task/commentLike", new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the comment bar is handled; the dialog is opened with the tag for a top-level
        // comment.
        switch (view.getId()) {
            case R.id.rl_collect_search:
                new BottomDialogBottom(mContext).onInputDialog("话题评论");
                break;
        }
    }

    /**
     * Receives the text typed in the bottom input dialog on the main thread and sends it as a
     * reply, depending on the tag in getDataA.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // Tag for replying to a top-level comment: dataB is the text, dataC the comment id and
        // intA the comment's list position. Empty text is dropped without a request.
        if (event != null && event.getDataA().equals("回复业界话题评论")) {
            if (TextUtils.isEmpty(event.getDataB())) {
                return;
            }
            onReplyExchangeComment(event.getDataB(), event.getDataC(), event.getIntA());
        }

        // Tag for replying to a reply: it has the same fields plus dataD, the id of the reply
        // being answered, which picks the four-argument overload.
        if (event != null && event.getDataA().equals("评论回复")) {
            if (TextUtils.isEmpty(event.getDataB())) {
                return;
            }
            onReplyExchangeComment(event.getDataB(), event.getDataC(), event.getDataD(), event.getIntA());
        }
    }

    /*业界话题回复*/
    private void onReplyExchangeComment(String content, String commentId, int adapterPosition) {
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);
        requestPut("/task/replyExchangeComment", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String response) {
                ReplyTopicBean replyTopicBean = JSON.parseObject(response, ReplyTopicBean.class);
                if (replyTopicBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, replyTopicBean.getMsg());
                    return;
                }
                // adapterPosition indexes topicBeanData directly; no header view is added to the
                // comment adapter here, so the row position equals the list index.
                List<CommentExchangeListBean.DataBean.RepliesBean> replies = topicBeanData.get(adapterPosition).getReplies();
                ReplyTopicBean.DataBean.CommentBean comment = replyTopicBean.getData().getComment();
                // Copies each field of the returned comment into a RepliesBean, because the reply
                // list holds RepliesBean items, not the response type.
                CommentExchangeListBean.DataBean.RepliesBean repliesBean = new CommentExchangeListBean.DataBean.RepliesBean();
                repliesBean.setHead(comment.getHead());
                repliesBean.setUnlikeFlag(comment.getUnlikeFlag());
                repliesBean.setCommenterHead(comment.getCommenterHead());
                repliesBean.setCreateTime(comment.getCreateTime());
                repliesBean.setLikeFlag(comment.getLikeFlag());
                repliesBean.setCommenterName(comment.getCommenterName());
                repliesBean.setName(comment.getName());
                repliesBean.setId(comment.getId());
                repliesBean.setContent(comment.getContent());
                repliesBean.setUnlikeNum(comment.getUnlikeNum());
                repliesBean.setLikeNum(comment.getLikeNum());
                repliesBean.setUserId(comment.getUserId());
                repliesBean.setCommenterId(comment.getCommenterId());
                repliesBean.setUserVIP(comment.getUserVIP());
                repliesBean.setCommenterVIP(comment.getCommenterVIP());
                // Adding to the replies list changes the DataBean in place; setNewData then
                // rebinds every row, and the stored expand state (type) keeps the thread open or
                // closed as before.
                replies.add(repliesBean);
                adapter.setNewData(topicBeanData);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /*评论回复*/
    private void onReplyExchangeComment(String content, String commentId, String replyId, int adapterPosition) {
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);
        mapParam.put("replyId", replyId);
        requestPut("/task/replyExchangeComment", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String response) {
                ReplyTopicBean replyTopicBean = JSON.parseObject(response, ReplyTopicBean.class);
                if (replyTopicBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, replyTopicBean.getMsg());
                    return;
                }
                // The position is the parent comment's row, taken by MyCommentAdapter when the
                // reply list was bound, so the reply goes under the same top-level comment.
                List<CommentExchangeListBean.DataBean.RepliesBean> replies = topicBeanData.get(adapterPosition).getReplies();
                ReplyTopicBean.DataBean.CommentBean comment = replyTopicBean.getData().getComment();
                CommentExchangeListBean.DataBean.RepliesBean repliesBean = new CommentExchangeListBean.DataBean.RepliesBean();
                repliesBean.setHead(comment.getHead());
                repliesBean.setUnlikeFlag(comment.getUnlikeFlag());
                repliesBean.setCommenterHead(comment.getCommenterHead());
                repliesBean.setCreateTime(comment.getCreateTime());
                repliesBean.setLikeFlag(comment.getLikeFlag());
                repliesBean.setCommenterName(comment.getCommenterName());
                repliesBean.setName(comment.getName());
                repliesBean.setId(comment.getId());
                repliesBean.setContent(comment.getContent());
                repliesBean.setUnlikeNum(comment.getUnlikeNum());
                repliesBean.setLikeNum(comment.getLikeNum());
                repliesBean.setUserId(comment.getUserId());
                repliesBean.setCommenterId(comment.getCommenterId());
                repliesBean.setUserVIP(comment.getUserVIP());
                repliesBean.setCommenterVIP(comment.getCommenterVIP());
                replies.add(repliesBean);
                adapter.setNewData(topicBeanData);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        super.onDestroy();
        //取消订阅事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a one-item popup under a comment's menu icon, reading "删除" (red) for the author's own
     * comment and "举报" otherwise. Tapping it deletes the comment or opens the report screen with
     * that comment's id, head, name and content.
     */
    public void showPopupReportDelete(View v, boolean isDelete, CommentExchangeListBean.DataBean data) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.color00000000));
        TextView tvReportDelete = contentView.findViewById(R.id.tv_report_delete);
        if (isDelete) {
            tvReportDelete.setText("删除");
            tvReportDelete.setTextColor(getResources().getColor(R.color.colorFF4040));
        } else {
            tvReportDelete.setText("举报");
            tvReportDelete.setTextColor(getResources().getColor(R.color.colorFF));
        }
        tvReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The action is chosen from the label set above, so the label and the isDelete
                // flag always agree.
                if (tvReportDelete.getText().equals("删除")) {
                    onDeleteExchangeComment("" + data.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + data.getId());
                    bundle.putString("head", data.getHead());
                    bundle.putString("name", data.getName());
                    bundle.putString("content", data.getContent());
                    bundle.putString("type", "评论");
                    Intent intent = new Intent(mContext, ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // showAsDropDown with a gravity argument exists only from API 19, so on older devices the
        // popup is built but never shown; -200 shifts it left of the anchor by that many pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(v, -200, 0, Gravity.BOTTOM);
        }
    }

    /**
     * Overload for a nested reply: it uses the same popup and actions as the DataBean version,
     * reading the id, head, name and content from the reply.
     */
    public void showPopupReportDelete(View v, boolean isDelete, CommentExchangeListBean.DataBean.RepliesBean data) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.color00000000));
        TextView tvReportDelete = contentView.findViewById(R.id.tv_report_delete);
        if (isDelete) {
            tvReportDelete.setText("删除");
            tvReportDelete.setTextColor(getResources().getColor(R.color.colorFF4040));
        } else {
            tvReportDelete.setText("举报");
            tvReportDelete.setTextColor(getResources().getColor(R.color.colorFF));
        }
        tvReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (tvReportDelete.getText().equals("删除")) {
                    onDeleteExchangeComment("" + data.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + data.getId());
                    bundle.putString("head", data.getHead());
                    bundle.putString("name", data.getName());
                    bundle.putString("content", data.getContent());
                    bundle.putString("type", "评论");
                    Intent intent = new Intent(mContext, ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(v, -200, 0, Gravity.BOTTOM);
        }
    }


    /**
     * Binds top-level comments: author badge, VIP icon, expandable reply thread, reply dialog,
     * like and dislike counters, time and avatar.
     */
    private class MyAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<CommentExchangeListBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * Each tap handler captures this row's data and views, and changes to counters or expand
         * state go straight into the DataBean so a later rebind shows them.
         */
        @Override
        protected void convert(BaseViewHolder helper, CommentExchangeListBean.DataBean data) {
            LinearLayout llComment = helper.getView(R.id.ll_comment);
            TextView tvCommonContent = helper.getView(R.id.tv_common_content);
            TextView tvCommonName = helper.getView(R.id.tv_common_name);
            TextView tvCommonTime = helper.getView(R.id.tv_common_time);
            TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHeadPortrait = helper.getView(R.id.civ_head_portrait);
            TextView tvCommon = helper.getView(R.id.tv_common);
            MyTextView tvCommonNameStatus = helper.getView(R.id.tv_common_name_status);
            // The badge appears when the commenter's user id equals the post author's id; this
            // needs exchange to be loaded already.
            if (exchange.getUserId() == data.getUserId()) {
                tvCommonNameStatus.setVisibility(View.VISIBLE);
            } else {
                tvCommonNameStatus.setVisibility(View.GONE);
            }
            ImageView ivForumVip = helper.getView(R.id.iv_forum_vip);
            // Both "0" and "1" load the level-1 icon; any other value loads nothing, so the view
            // keeps whatever image it already had.
            switch (data.getUserVIP()) {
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
            ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View  v) {
                    // The signed-in user's id decides the popup label: equal to the comment
                    // author's id means delete, otherwise report.
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();
                    showPopupReportDelete(ivReportDelete, userId == data.getUserId(), data);
                }
            });
            RecyclerView rvUnfoldComment = helper.getView(R.id.rv_unfold_comment);
            TextView tvUnfold = helper.getView(R.id.tv_unfold);
            TextView tvUnfoldB = helper.getView(R.id.tv_unfold_b);
            // The label counts all loaded replies, for example "展开3条回复" for three; with none, the
            // toggles and the nested list are all hidden.
            List<CommentExchangeListBean.DataBean.RepliesBean> replies = data.getReplies();
            tvUnfold.setText("展开" + replies.size() + "条回复");
            if (replies.size() == 0) {
                tvUnfold.setVisibility(View.GONE);
                tvUnfoldB.setVisibility(View.GONE);
                rvUnfoldComment.setVisibility(View.GONE);
            } else {
                // The comment's type field holds the expand state: 0 shows only the "expand"
                // label, any other value shows the nested list and the collapse label.
                if (data.getType() == 0) {
                    tvUnfold.setVisibility(View.VISIBLE);
                    tvUnfoldB.setVisibility(View.GONE);
                    rvUnfoldComment.setVisibility(View.GONE);
                } else {
                    tvUnfold.setVisibility(View.GONE);
                    tvUnfoldB.setVisibility(View.VISIBLE);
                    rvUnfoldComment.setVisibility(View.VISIBLE);
                }
            }
            // A new nested adapter is created on every bind; it receives the parent comment id and
            // this row's position so replies typed inside it land under this comment.
            MyCommentAdapter commentAdapter = new MyCommentAdapter(R.layout.fragment_item_list_dialog_b_item, replies, data.getId(), helper.getAdapterPosition());
            rvUnfoldComment.setLayoutManager(new LinearLayoutManager(mContext));
            rvUnfoldComment.setAdapter(commentAdapter);
            tvUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the state in the bean, not only in the views, keeps the thread
                    // expanded when setNewData rebinds the row after a new reply.
                    data.setType(1);
                    tvUnfoldB.setVisibility(View.VISIBLE);
                    tvUnfold.setVisibility(View.GONE);
                    rvUnfoldComment.setVisibility(View.VISIBLE);
                }
            });
            tvUnfoldB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setType(0);
                    tvUnfoldB.setVisibility(View.GONE);
                    tvUnfold.setVisibility(View.VISIBLE);
                    rvUnfoldComment.setVisibility(View.GONE);
                }
            });
            tvCommonContent.setText(data.getContent());
            tvCommonName.setText(data.getName());
            tvCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag, comment id and row position given here come back in the "回复业界话题评论"
                    // event that onEventMainThread handles.
                    new BottomDialogBottom(mContext).onInputMyDialog("回复业界话题评论", data.getName(), data.getId() + "", helper.getAdapterPosition());
                }
            });
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("回复业界话题评论", data.getName(), data.getId() + "", helper.getAdapterPosition());
                }
            });
            // Like counter: shows "顶 N" in blue when the current user has liked it.
            tvCommonLikeNum.setText("顶 " + data.getLikeNum());
            if (data.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second like is ignored. If the user had disliked it, the dislike is undone
                    // first: with likeNum 3, unlikeNum 2 and unlikeFlag 1, one tap shows "踩 1" and
                    // "顶 4" and sets likeFlag 1, unlikeFlag 0.
                    if (data.getLikeFlag() == 1) return;
                    if (data.getUnlikeFlag() == 1) {
                        tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonUnlikeNum.setText("踩 " + (data.getUnlikeNum() - 1));
                        data.setUnlikeNum(data.getUnlikeNum() - 1);
                        data.setUnlikeFlag(0);
                    }
                    tvCommonLikeNum.setText("顶 " + (data.getLikeNum() + 1));
                    tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
                    data.setLikeFlag(1);
                    data.setLikeNum(data.getLikeNum() + 1);
                    // Only the like is sent; the server is not told separately about the undone
                    // dislike.
                    onCommentLike(data.getId() + "", "1");
                }
            });
            // Dislike counter: it mirrors the like handler, clearing an existing like first and
            // sending type "0".
            tvCommonUnlikeNum.setText("踩 " + data.getUnlikeNum());
            if (data.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonUnlikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With likeNum 5 and likeFlag 1, a dislike tap shows "顶 4", sets likeFlag 0,
                    // raises unlikeNum by one and sets unlikeFlag 1.
                    if (data.getUnlikeFlag() == 1) return;
                    if (data.getLikeFlag() == 1) {
                        tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonLikeNum.setText("顶 " + (data.getLikeNum() - 1));
                        data.setLikeNum(data.getLikeNum() - 1);
                        data.setLikeFlag(0);
                    }
                    tvCommonUnlikeNum.setText("踩 " + (data.getUnlikeNum() + 1));
                    tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
                    data.setUnlikeFlag(1);
                    data.setUnlikeNum(data.getUnlikeNum() + 1);
                    onCommentLike(data.getId() + "", "0");
                }
            });
            // createTime is turned into a timestamp string, parsed as a long and formatted for
            // display; a ParseException only logs, so the time view keeps its earlier text.
            try {
                tvCommonTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(data.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The avatar is loaded only for a non-empty URL; otherwise the default avatar is
            // shown.
            if (!TextUtils.isEmpty(data.getHead())) {
                Glide.with(mContext).load(data.getHead()).into(civHeadPortrait);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHeadPortrait);
            }
            // Opens the commenter's forum page, passing the user id as a string under "userId".
            civHeadPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", data.getUserId() + "");
                    enterActivity(bundle, ForumPageActivity.class);
                }
            });
        }
    }


    /**
     * Binds the replies under one top-level comment; the same layout also shows whom a reply
     * answers, with VIP icons for both the reply's author and the person it answers.
     */
    private class MyCommentAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean.RepliesBean, BaseViewHolder> {
        /**
         * Parent comment id as a string, sent with every reply typed in this thread.
         */
        public String commentId = "";
        /**
         * Row position of the parent comment in MyAdapter, captured at bind time and used to find
         * the parent in topicBeanData when a reply comes back.
         */
        public int adapterPosition = 0;

        /**
         * The int id is turned into a string once here, because the dialog and the reply request
         * take string ids.
         */
        public MyCommentAdapter(int layoutResId, List<CommentExchangeListBean.DataBean.RepliesBean> data, int id, int adapterPosition) {
            super(layoutResId, data);
            this.commentId = id + "";
            this.adapterPosition = adapterPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentExchangeListBean.DataBean.RepliesBean data) {
            LinearLayout llComment = helper.getView(R.id.ll_comment);
            TextView tvCommonContent = helper.getView(R.id.tv_common_content);
            TextView tvCommonName = helper.getView(R.id.tv_common_name);
            TextView tvCommonTime = helper.getView(R.id.tv_common_time);
            TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHeadPortrait = helper.getView(R.id.civ_head_portrait);
            TextView tvCommon = helper.getView(R.id.tv_common);
            ImageView ivReply = helper.getView(R.id.iv_reply);
            TextView tvCommonCommenter = helper.getView(R.id.tv_common_commenter);

            MyTextView tvCommonNameStatusA = helper.getView(R.id.tv_common_name_status_a);
            // Badge A marks the reply's author as the post author, compared as ints.
            if (exchange.getUserId() == data.getUserId()) {
                tvCommonNameStatusA.setVisibility(View.VISIBLE);
            } else {
                tvCommonNameStatusA.setVisibility(View.GONE);
            }
            MyTextView tvCommonNameStatusB = helper.getView(R.id.tv_common_name_status_b);
            // getCommenterId is compared as a string, so the post author's int id is turned into a
            // string first; badge B then marks the answered user as the post author.
            if ((exchange.getUserId() + "").equals(data.getCommenterId())) {
                tvCommonNameStatusB.setVisibility(View.VISIBLE);
            } else {
                tvCommonNameStatusB.setVisibility(View.GONE);
            }
            ImageView ivForumVipA = helper.getView(R.id.iv_forum_vip_a);
            // Same mapping as for comments: "0" and "1" give the level-1 icon, and unknown values
            // leave the view unchanged.
            switch (data.getUserVIP()) {
                case "0":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivForumVipA);
                    break;
                case "1":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivForumVipA);
                    break;
                case "2":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivForumVipA);
                    break;
                case "3":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivForumVipA);
                    break;
                case "4":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivForumVipA);
                    break;
                case "5":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivForumVipA);
                    break;
            }
            ImageView ivForumVipB = helper.getView(R.id.iv_forum_vip_b);
            // The same mapping, applied to the VIP level of the person being answered.
            switch (data.getCommenterVIP()) {
                case "0":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivForumVipB);
                    break;
                case "1":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivForumVipB);
                    break;
                case "2":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivForumVipB);
                    break;
                case "3":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivForumVipB);
                    break;
                case "4":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivForumVipB);
                    break;
                case "5":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivForumVipB);
                    break;
            }

            ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete/report choice works as for comments, but it is the RepliesBean
                    // overload of showPopupReportDelete that is called.
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();
                    showPopupReportDelete(ivReportDelete, userId == data.getUserId(), data);
                }
            });
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "评论回复" tag, with the parent comment id, this reply's id and the parent
                    // position, returns through the event handled by the four-argument
                    // onReplyExchangeComment.
                    new BottomDialogBottom(mContext).onInputMyDialog("评论回复", data.getName(), commentId, data.getId() + "", adapterPosition);
                }
            });
            tvCommonContent.setText(data.getContent());
            tvCommonName.setText(data.getName());
            // A reply with no commenter name answers the comment itself, so the reply arrow and
            // second VIP icon are hidden. tvCommonCommenter is not cleared in that case.
            if (TextUtils.isEmpty(data.getCommenterName())) {
                ivReply.setVisibility(View.GONE);
                ivForumVipB.setVisibility(View.GONE);
            } else {
                tvCommonCommenter.setText(data.getCommenterName());
                ivReply.setVisibility(View.VISIBLE);
                ivForumVipB.setVisibility(View.VISIBLE);
            }
            tvCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("评论回复", data.getName(), commentId, data.getId() + "", adapterPosition);
                }
            });
            tvCommonLikeNum.setText("顶 " + data.getLikeNum());
            if (data.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same like and dislike rules as for top-level comments, sent with this
                    // reply's own id.
                    if (data.getLikeFlag() == 1) return;
                    if (data.getUnlikeFlag() == 1) {
                        tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonUnlikeNum.setText("踩 " + (data.getUnlikeNum() - 1));
                        data.setUnlikeNum(data.getUnlikeNum() - 1);
                        data.setUnlikeFlag(0);
                    }
                    tvCommonLikeNum.setText("顶 " + (data.getLikeNum() + 1));
                    tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
                    data.setLikeFlag(1);
                    data.setLikeNum(data.getLikeNum() + 1);
                    onCommentLike(data.getId() + "", "1");
                }
            });
            tvCommonUnlikeNum.setText("踩 " + data.getUnlikeNum());
            if (data.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonUnlikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getUnlikeFlag() == 1) return;
                    if (data.getLikeFlag() == 1) {
                        tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonLikeNum.setText("顶 " + (data.getLikeNum() - 1));
                        data.setLikeNum(data.getLikeNum() - 1);
                        data.setLikeFlag(0);
                    }
                    tvCommonUnlikeNum.setText("踩 " + (data.getUnlikeNum() + 1));
                    tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
                    data.setUnlikeFlag(1);
                    data.setUnlikeNum(data.getUnlikeNum() + 1);
                    onCommentLike(data.getId() + "", "0");
                }
            });
            // Same time formatting as for comments; a parse failure only logs.
            try {
                tvCommonTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(data.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(data.getHead())) {
                Glide.with(mContext).load(data.getHead()).into(civHeadPortrait);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHeadPortrait);
            }
            civHeadPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", data.getUserId() + "");
                    enterActivity(bundle, ForumPageActivity.class);
                }
            });
        }
    }

    /*业界话题评论删除接口*/
    private void onDeleteExchangeComment(String commentId) {
        mapParam.put("commentId", commentId);
        requestPut("/task/deleteExchangeComment", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String response) {
                ReplyExchangeBean replyExchangeBean = JSON.parseObject(response, ReplyExchangeBean.class);
                if (replyExchangeBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, replyExchangeBean.getMsg());
                    return;
                }
                // The reload keeps the same adapter and calls setNewData, so expand states reset
                // to whatever the server returns.
                onTopicCommentList();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Draws the post with one of four layouts chosen by the item type tag set in the detail
     * callback: 0 plain, 1 horizontal video, 2 vertical video, 3 the fallback layout.
     */
    private class MyExchangeDetailAdapter extends BaseQuickAdapter<ExchangeDetailBean.DataBean.ExchangeBean, BaseViewHolder> {
        public MyExchangeDetailAdapter(ArrayList<ExchangeDetailBean.DataBean.ExchangeBean> arrayList) {
            super(arrayList);
            // The delegate reads the type from the TestLayoutBean attached in
            // onTaskExchangeDetail, so every item must have one before it reaches this adapter.
            setMultiTypeDelegate(new MultiTypeDelegate<ExchangeDetailBean.DataBean.ExchangeBean>() {
                @Override
                protected int getItemType(ExchangeDetailBean.DataBean.ExchangeBean bean) {
                    return bean.getTestLayoutBean().getItemType();
                }
            });
            //根据返回的itemType类型，对应不同的布局
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.item_forum_view)
                    .registerItemType(1, R.layout.item_forum_video_horizontal_view)
                    .registerItemType(2, R.layout.item_forum_video_vertical_view)
                    .registerItemType(3, R.layout.item_promotion_view);
        }

        /**
         * Fills the fields every layout shares (name, VIP icon, content, time with city, avatar),
         * then the parts that depend on the type.
         */
        @Override
        protected void convert(BaseViewHolder helper, ExchangeDetailBean.DataBean.ExchangeBean item) {
            TextView tvForumReport = helper.getView(R.id.tv_forum_report);
            // The report and type labels are hidden on this detail screen.
            tvForumReport.setVisibility(View.GONE);
            TextView tvForumName = helper.getView(R.id.tv_forum_name);
            String nameStr = item.getName();
            // Names longer than eight characters are cut: a ten-character name shows its first
            // eight followed by "...".
            if (nameStr.length() > 8) {
                String substring = nameStr.substring(0, 8);
                tvForumName.setText(substring + "...");
            } else {
                tvForumName.setText(nameStr);
            }
            ImageView ivForumVip = helper.getView(R.id.iv_forum_vip);
            // Same VIP mapping as in the comment rows.
            switch (item.getUserVIP()) {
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
            ExpandableTextView tvForumContent = helper.getView(R.id.tv_forum_content);
            tvForumContent.setText(item.getContent());
            TextView tvForumType = helper.getView(R.id.tv_forum_type);
            tvForumType.setVisibility(View.GONE);
            TextView tvForumTime = helper.getView(R.id.tv_forum_time);
            // The city string loses its last character before being shown: a four-character value
            // shows its first three after "  发布于". An empty city shows a single space.
            try {
                long timeStamp = Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()));
                String cityName;
                if (TextUtils.isEmpty(item.getCity())) {
                    cityName = " ";
                } else {
                    cityName = "  发布于" + item.getCity().substring(0, item.getCity().length() - 1);
                }
                tvForumTime.setText(FormatUtil.format(timeStamp) + cityName);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            CircleImageView civForum = helper.getView(R.id.civ_forum);
            // Only null falls back to the default avatar here; an empty string is still handed to
            // Glide.
            if (item.getHead() != null) {
                Glide.with(mContext).load(item.getHead()).into(civForum);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civForum);
            }
            // The switch uses the view type the delegate registered, so each case only looks up
            // views present in that layout.
            switch (helper.getItemViewType()) {
                case 0:
                    NineGridLayout nineGridView = helper.getView(R.id.nine_grid_view);
                    RoundImageView rivGridView = helper.getView(R.id.riv_grid_view);
                    // Both the small and large image lists must be present; otherwise both image
                    // views are hidden.
                    if (item.getImgs() == null || item.getImgl() == null) {
                        nineGridView.setVisibility(View.GONE);
                        rivGridView.setVisibility(View.GONE);
                    } else {
                        // Both strings are comma-separated URL lists; only the small list drives
                        // what is shown.
                        List<String> imageUrls = Arrays.asList(item.getImgs().split(","));
                        List<String> imageBigUrls = Arrays.asList(item.getImgl().split(","));
                        // One URL shows the single rounded image; two or more fill the nine-grid
                        // view instead.
                        if (imageUrls.size() == 1) {
                            nineGridView.setVisibility(View.GONE);
                            rivGridView.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(imageUrls.get(0)).into(rivGridView);
                        } else {
                            nineGridView.setVisibility(View.VISIBLE);
                            rivGridView.setVisibility(View.GONE);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.bottom_collect_screen_on)
                                    .error(R.drawable.bottom_collect_screen_not);
                            // The loader is set on NineGridLayout itself, not on this view, so it
                            // applies to every nine-grid view using it, with these placeholder and
                            // error images.
                            NineGridLayout.setImageLoader((context, imageView, url) ->
                                    Glide.with(context)
                                            .load(url)
                                            .apply(options)
                                            .into(imageView));
                            nineGridView.setImagesData(imageUrls);
                            nineGridView.notifyDataSetChanged();
                        }
                    }
                    break;
                case 1:
                    JZVideoPlayerStandard jzPlayerPublish = helper.getView(R.id.jz_player_publish);
                    // A static flag on the player class, so it turns on saving playback progress
                    // for every player, not just this one.
                    JZVideoPlayerStandard.SAVE_PROGRESS = true;
                    jzPlayerPublish.setUp(item.getVideo(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                    Glide.with(mContext).load(item.getVideoImg()).into(jzPlayerPublish.thumbImageView);
                    jzPlayerPublish.backButton.setVisibility(View.GONE);
                    break;
                case 2:
                    ImageView rivPlayerPublish = helper.getView(R.id.riv_player_publish);
                    // The vertical layout shows only the cover image, and only when one is
                    // present.
                    if (item.getVideoImg() != null) {
                        Glide.with(mContext).load(item.getVideoImg()).into(rivPlayerPublish);
                    }
                    break;
                case 3:
                    RoundImageView rivAdCover = helper.getView(R.id.riv_grid_view);
                    // Without a cover the method returns at once, so the top-flag badge is not
                    // updated for this row; otherwise the first comma-separated cover URL is
                    // loaded.
                    if (item.getAdCover() == null) return;
                    List<String> adCoverUrls = Arrays.asList(item.getAdCover().split(","));
                    Glide.with(mContext).load(adCoverUrls.get(0)).into(rivAdCover);
                    TextView tvStickSign = helper.getView(R.id.tv_stick_sign);
                    // topFlag "1" shows the pinned badge; any other value hides it.
                    if (item.getTopFlag().equals("1")) {
                        tvStickSign.setVisibility(View.VISIBLE);
                    } else {
                        tvStickSign.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
