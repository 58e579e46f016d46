/*
 * Shows one forum topic: the "id" extra drives a detail request that fills the header, and only if
 * that request succeeds is the comment list fetched into a RecyclerView. Each comment row holds a
 * nested list of its replies. Text typed in BottomDialogBottom comes back as EventBus events on
 * the main thread and is routed by tag string to PUT requests. New top-level comments and
 * deletions refetch the whole list, while new replies are appended to the shared topicBeanData and
 * redrawn. Like and dislike taps change the item and its labels at once, then send commentLike.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.quavoro.dxb.forum;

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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ReplyExchangeBean;
import com.quavoro.dxb.bean.ReplyTopicBean;
import com.quavoro.dxb.bean.TopicCommentBean;
import com.quavoro.dxb.bean.TopicDetailBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.BottomDialogBottom;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsCommentActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情
 */
public class TopicParticularsActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.rl_collect_search)
    RelativeLayout rlCollectSearch;
    @BindView(R.id.rv_topic_particulars)
    RecyclerView recyclerView;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_contact)
    TextView tvHeaderContact;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;

    /**
     * Topic id read from the "id" extra. The detail, comment-list, comment and reply requests all
     * send it, so it stays null if the activity starts without extras.
     */
    private String id;
    /**
     * Current comment list. Each list response replaces it, and the adapter is given this same
     * list. The reply handlers index into it by adapter position and append to a comment's replies
     * in place.
     */
    List<TopicCommentBean.DataBean> topicBeanData = new ArrayList<>();
    /**
     * Created on the first successful list response. Later responses only swap its data.
     */
    private MyAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_particulars;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The detail request only runs when extras are present. Without them the screen stays
        // blank and no empty-state view is shown.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Empty-state text and icon are set up front. onTaskTopicDetail only toggles their
        // container's visibility when the topic cannot be loaded.
        tvEmptyData.setText("该发布内容已删除");
        ivEmptyData.setImageResource(R.drawable.icon_comment_pitera);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");

            onTaskTopicDetail();
        }

        // Registration is what lets onEventMainThread receive the dialog results; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getAppBarTitle() {
        return "话题";
    }

    @Override
    protected String getAppBarRight() {
        // No right-side action: the title is empty and the click listener below does nothing.
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    /**
     * 话题详情
     */
    private void onTaskTopicDetail() {
        // mapParam is the inherited map these requests reuse; each method writes its keys into it
        // just before sending.
        mapParam.put("id", id);
        requestGet("/task/topicDetail", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                final TopicDetailBean detailBean = JSON.parseObject(response, TopicDetailBean.class);

                // Any non-zero code is treated as a deleted or missing topic. The method shows the
                // empty-state layout and returns before the comment list is requested or the
                // header is filled.
                if (detailBean.getCode() != 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    return;
                }
                // Comments are only fetched once the topic itself is known to exist.
                onTopicCommentList();

                TopicDetailBean.DataBean dataBean = detailBean.getData();

                tvHeaderTitle.setText(dataBean.getTitle());
                // The participant count is shown as "<contact>人参与", e.g. a contact of 12 gives
                // "12人参与".
                tvHeaderContact.setText(dataBean.getContact() + "人参与");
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
    protected void initView() {
        super.initView();

        // Tapping this bar opens the topic-comment input through onClick.
        rlCollectSearch.setOnClickListener(this);
    }

    /**
     * 话题评论
     */
    private void onTopicCommentList() {
        // Called after the detail loads, and again after a new comment or a deletion succeeds, so
        // it always reflects the server's current list.
        mapParam.put("id", id);
        requestGet("/task/topicCommentList", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                TopicCommentBean commentBean = JSON.parseObject(response, TopicCommentBean.class);

                // On a non-zero code the old list and adapter are left untouched and only the
                // server message is toasted.
                if (commentBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, commentBean.getMsg());
                    return;
                }

                // The field is replaced rather than filled, so later reply handlers work against
                // this new list object.
                topicBeanData = commentBean.getData();

                // The first response builds the adapter and layout manager. Later ones reuse the
                // adapter so the RecyclerView is not reattached on each refresh.
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.fragment_item_list_dialog_item,topicBeanData);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(topicBeanData);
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

    /**
     * 话题评论赞or踩
     */
    private void onCommentLike(String commentId, String like) {
        // type "1" is sent when the top button is tapped and "0" when the down button is tapped.
        // The counts on screen were already changed locally before this call.
        mapParam.put("commentId",commentId);
        mapParam.put("type",like);
        // The response is not read, so a failed request leaves the optimistic count in place.
        requestGet("/task/commentLike", new RequestCallbackData() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            // The tag "话题评论" given to the dialog is the same string onEventMainThread matches to
            // post a new top-level comment.
            case R.id.rl_collect_search: //输入评论
                BottomDialogBottom bottomDialog = new BottomDialogBottom(mContext);
                bottomDialog.onInputDialog("话题评论");
                break;
        }
    }

    /**
     * Dialog results arrive here on the main thread. dataA is the tag and dataB is the typed text,
     * and an empty text is ignored. The three tags are different literals, so one event runs at
     * most one branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        if (anyEventType != null && anyEventType.getDataA().equals("话题评论")) {
            if (TextUtils.isEmpty(anyEventType.getDataB())) {
                return;
            }
            onCommentTopic(anyEventType.getDataB());
        }
        // Sent from a comment row. dataC is the parent comment id and intA is that row's adapter
        // position.
        if (anyEventType != null && anyEventType.getDataA().equals("回复话题评论")) {
            if (TextUtils.isEmpty(anyEventType.getDataB())) {
                return;
            }
            onReplyTopicComment(anyEventType.getDataB(), anyEventType.getDataC(), anyEventType.getIntA());
        }
        // Sent from a reply row. dataD additionally carries the id of the reply being answered.
        if (anyEventType != null && anyEventType.getDataA().equals("评论回复")) {
            if (TextUtils.isEmpty(anyEventType.getDataB())) {
                return;
            }
            onReplyTopicComment(anyEventType.getDataB(), anyEventType.getDataC(), anyEventType.getDataD(),anyEventType.getIntA());
        }
    }

    /**
     * 评论话题
     */
    private void onCommentTopic(String inputContent) {
        mapParam.put("id", id);
        mapParam.put("content", inputContent);
        // A new top-level comment is not inserted locally. A successful response triggers a full
        // reload of the comment list instead.
        requestPut("/task/commentTopic", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                    return;
                }
                onTopicCommentList();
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
     * 评论回复
     *
     * @param content
     * @param commentId
     * @param adapterPosition 数据下标
     */
    private void onReplyTopicComment(String content, String commentId, int adapterPosition) {
        // Reply to a top-level comment. adapterPosition must be the index of that comment in the
        // current topicBeanData, because the success handler appends there.
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);
        requestPut("/task/replyTopicComment", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ReplyTopicBean topicBean = JSON.parseObject(response, ReplyTopicBean.class);

                if (topicBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, topicBean.getMsg());
                    return;
                }
                // The returned reply is added to the replies list of the comment at
                // adapterPosition. That list is the same object the row's nested adapter was built
                // with.
                List<TopicCommentBean.DataBean.RepliesBean> replies = topicBeanData.get(adapterPosition).getReplies();

                // The server echoes the created reply; its fields are copied one by one into the
                // list's RepliesBean type.
                ReplyTopicBean.DataBean.CommentBean bean = topicBean.getData().getComment();

                TopicCommentBean.DataBean.RepliesBean repliesBean = new TopicCommentBean.DataBean.RepliesBean();
                repliesBean.setHead(bean.getHead());
                repliesBean.setUnlikeFlag(bean.getUnlikeFlag());
                repliesBean.setCommenterHead(bean.getCommenterHead());
                repliesBean.setCreateTime(bean.getCreateTime());
                repliesBean.setLikeFlag(bean.getLikeFlag());
                repliesBean.setCommenterName(bean.getCommenterName());
                repliesBean.setName(bean.getName());
                repliesBean.setId(bean.getId());
                repliesBean.setContent(bean.getContent());
                repliesBean.setUnlikeNum(bean.getUnlikeNum());
                repliesBean.setLikeNum(bean.getLikeNum());
                repliesBean.setUserId(bean.getUserId());
                repliesBean.setCommenterId(bean.getCommenterId());
                repliesBean.setUserVIP(bean.getUserVIP());
                repliesBean.setCommenterVIP(bean.getCommenterVIP());
                // The new reply goes to the end of the list, matching the order a fresh load would
                // give only if the server also sorts it last.
                replies.add(repliesBean);

                // Rebinding rebuilds each comment row and its nested reply adapter, so the new
                // reply and the updated "展开N条回复" count appear without a network reload.
                adapter.setNewData(topicBeanData);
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
     * 评论回复
     * 对回复点的回复
     * @param content
     * @param commentId
     * @param replyId
     * @param adapterPosition 数据下标
     */
    private void onReplyTopicComment(String content, String commentId, String replyId, int adapterPosition) {
        // Reply to a reply: the same endpoint as the three-argument version, plus replyId naming
        // the reply being answered.
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);
        mapParam.put("replyId", replyId);
        requestPut("/task/replyTopicComment", mapParam, true, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ReplyTopicBean topicBean = JSON.parseObject(response, ReplyTopicBean.class);

                if (topicBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, topicBean.getMsg());
                    return;
                }

                // The new reply is appended under the parent comment at adapterPosition, not
                // nested under the reply it answers; the reply list is flat.
                List<TopicCommentBean.DataBean.RepliesBean> replies = topicBeanData.get(adapterPosition).getReplies();

                ReplyTopicBean.DataBean.CommentBean bean = topicBean.getData().getComment();

                TopicCommentBean.DataBean.RepliesBean repliesBean = new TopicCommentBean.DataBean.RepliesBean();
                repliesBean.setHead(bean.getHead());
                repliesBean.setUnlikeFlag(bean.getUnlikeFlag());
                repliesBean.setCommenterHead(bean.getCommenterHead());
                repliesBean.setCreateTime(bean.getCreateTime());
                repliesBean.setLikeFlag(bean.getLikeFlag());
                repliesBean.setCommenterName(bean.getCommenterName());
                repliesBean.setName(bean.getName());
                repliesBean.setId(bean.getId());
                repliesBean.setContent(bean.getContent());
                repliesBean.setUnlikeNum(bean.getUnlikeNum());
                repliesBean.setLikeNum(bean.getLikeNum());
                repliesBean.setUserId(bean.getUserId());
                repliesBean.setCommenterId(bean.getCommenterId());
                repliesBean.setUserVIP(bean.getUserVIP());
                repliesBean.setCommenterVIP(bean.getCommenterVIP());
                replies.add(repliesBean);
                // Redraws from topicBeanData so the appended reply shows immediately.
                adapter.setNewData(topicBeanData);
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
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 自己的评论,显示删除
     * 不是自己的评论,显示举报
     * 评论
     *
     * @param view
     * @param isDelete
     */
    public void showPopupReportDelete(View view, boolean isDelete, final TopicCommentBean.DataBean contentBean) {
        // Popup for a top-level comment. isDelete is true when the current user wrote it, turning
        // the single action into red "删除". Otherwise it reads "举报".
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a transparent background lets a tap outside the
        // popup dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.color00000000));
        final TextView tvReportDelete = (TextView) contentView.findViewById(R.id.tv_report_delete);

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

                // The branch is chosen from the label text set above, so the two labels must stay
                // in sync with this comparison.
                if (tvReportDelete.getText().equals("删除")) {
                    // Deletion refetches the whole list on success rather than removing the row
                    // locally.
                    onDeleteExchangeComment(contentBean.getId() + "");
                } else {
                    // The report screen gets the comment's id, avatar, name and content, with type
                    // "评论" marking it as a top-level comment.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", contentBean.getId() + "");
                    bundle.putString("head", contentBean.getHead());
                    bundle.putString("name", contentBean.getName());
                    bundle.putString("content", contentBean.getContent());
                    bundle.putString("type", "评论");

                    Intent intent = new Intent(mContext, ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        // The showAsDropDown overload taking a gravity exists only from API 19, so older devices
        // never see this popup. The -200 x offset moves it left of the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, -200, 0, Gravity.BOTTOM);
        }
    }


    /**
     * 回复
     *
     * @param view
     * @param isDelete
     */
    public void showPopupReportDelete(View view, boolean isDelete, final TopicCommentBean.DataBean.RepliesBean bean) {
        // Same popup for a reply row. Deletion uses the same comment-delete endpoint with the
        // reply's id, and a report is tagged "话题" instead of "评论".
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.color00000000));
        final TextView tvReportDelete = (TextView) contentView.findViewById(R.id.tv_report_delete);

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
                    onDeleteExchangeComment(bean.getId() + "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId() + "");
                    bundle.putString("head", bean.getHead());
                    bundle.putString("name", bean.getName());
                    bundle.putString("content", bean.getContent());
                    bundle.putString("type", "话题");

                    Intent intent = new Intent(mContext, ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, -200, 0, Gravity.BOTTOM);
        }
    }

    /**
     * 删除评论
     */
    private void onDeleteExchangeComment(String commentId) {
        mapParam.put("commentId", commentId);
        // Used for both comments and replies; only commentId is sent.
        requestPut("/task/deleteTopicComment", mapParam, false, new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                ReplyExchangeBean exchangeBean = JSON.parseObject(response, ReplyExchangeBean.class);

                if (exchangeBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, exchangeBean.getMsg());
                    return;
                }

                // A successful delete reloads the list, which also rebuilds every nested reply
                // adapter.
                onTopicCommentList();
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
     * Binds one top-level comment row. It also builds that row's nested reply list and wires
     * reply, report, like, dislike and profile taps to the activity's methods.
     */
    private class MyAdapter extends BaseQuickAdapter<TopicCommentBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<TopicCommentBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TopicCommentBean.DataBean item) {
            LinearLayout llComment = helper.getView(R.id.ll_comment);
            TextView tvCommonContent = helper.getView(R.id.tv_common_content);
            TextView tvCommonName = helper.getView(R.id.tv_common_name);
            TextView tvCommonTime = helper.getView(R.id.tv_common_time);
            final TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            final TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHeadPortrait = helper.getView(R.id.civ_head_portrait);
            TextView tvCommon = helper.getView(R.id.tv_common);
            ImageView ivForumVip = helper.getView(R.id.iv_forum_vip);
            // "0" and "1" share the level-1 badge, and values "2" to "5" load their own icon. Any
            // other value loads nothing into the badge.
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
            }
            final ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current user's id comes from ParamConstant.userBean and is compared with
                    // the comment author's id. Equal ids offer deletion, others offer reporting.
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();

                    showPopupReportDelete(ivReportDelete, userId == item.getUserId(), item);
                }
            });

            final RecyclerView rvUnfoldComment = helper.getView(R.id.rv_unfold_comment);
            final TextView tvUnfoldView = helper.getView(R.id.tv_unfold);
            final TextView tvUnfoldB = helper.getView(R.id.tv_unfold_b);
            // This list object is shared with topicBeanData, so replies appended by
            // onReplyTopicComment show up here on the next bind.
            List<TopicCommentBean.DataBean.RepliesBean> replies = item.getReplies();

            // Label text includes the count, e.g. 3 replies give "展开3条回复". With zero replies both
            // toggle labels are hidden.
            tvUnfoldView.setText("展开" + replies.size() + "条回复");
            if (replies.size() == 0) {
                tvUnfoldView.setVisibility(View.GONE);
                tvUnfoldB.setVisibility(View.GONE);
            } else {
                // type on the item records the expansion state: 1 after expanding, 0 after
                // collapsing. The labels and reply list are set from it on every bind.
                if (item.getType() == 0) {
                    tvUnfoldView.setVisibility(View.VISIBLE);
                    tvUnfoldB.setVisibility(View.GONE);
                    rvUnfoldComment.setVisibility(View.GONE);
                } else {
                    tvUnfoldView.setVisibility(View.GONE);
                    tvUnfoldB.setVisibility(View.VISIBLE);
                    rvUnfoldComment.setVisibility(View.VISIBLE);
                }
            }
            // A fresh nested adapter is created on every bind. It carries the parent comment id
            // and this row's position so reply dialogs opened from it can report both back.
            MyCommentAdapter commentAdapter = new MyCommentAdapter(R.layout.fragment_item_list_dialog_b_item, replies, item.getId(), helper.getAdapterPosition());
            rvUnfoldComment.setLayoutManager(new LinearLayoutManager(mContext));
            rvUnfoldComment.setAdapter(commentAdapter);

            tvUnfoldView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding stores 1 in the item's type, so a later rebind keeps the replies
                    // open.
                    item.setType(1);
                    tvUnfoldB.setVisibility(View.VISIBLE);
                    tvUnfoldView.setVisibility(View.GONE);
                    rvUnfoldComment.setVisibility(View.VISIBLE);
                }
            });

            tvUnfoldB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing stores 0, so a rebind shows the "展开" label again.
                    item.setType(0);
                    tvUnfoldB.setVisibility(View.GONE);
                    tvUnfoldView.setVisibility(View.VISIBLE);
                    rvUnfoldComment.setVisibility(View.GONE);
                }
            });

            tvCommonContent.setText(item.getContent());
            tvCommonName.setText(item.getName());
            // Tapping either the reply label or the whole row opens the same dialog tagged
            // "回复话题评论", routed to the three-argument onReplyTopicComment. The position is read at
            // tap time.
            tvCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom dialogBottom = new BottomDialogBottom(mContext);
                    dialogBottom.onInputParticularsDialog("回复话题评论", item.getName(), item.getId() + "", helper.getAdapterPosition());
                }
            });
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom dialogBottom = new BottomDialogBottom(mContext);
                    dialogBottom.onInputParticularsDialog("回复话题评论", item.getName(), item.getId() + "", helper.getAdapterPosition());
                }
            });
            // A likeFlag of 1 means the user already upvoted; it is drawn in the highlight colour.
            tvCommonLikeNum.setText("顶 " + item.getLikeNum());
            if (item.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A second tap on an active upvote does nothing; votes cannot be withdrawn
                    // from here.
                    if (item.getLikeFlag() == 1) {
                        return;
                    }

                    // Switching from a downvote clears it first. Example: likes 3, unlikes 5 with
                    // unlikeFlag 1; tapping top shows "踩 4" and "顶 4" and sets likeFlag 1.
                    if (item.getUnlikeFlag() == 1) {
                        tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonUnlikeNum.setText("踩 " + (item.getUnlikeNum() - 1));
                        item.setUnlikeNum(item.getUnlikeNum() - 1);
                        item.setUnlikeFlag(0);
                    }

                    // The new count is written both to the label and to the item, so a rebind
                    // shows the same number before the server answers.
                    tvCommonLikeNum.setText("顶 " + (item.getLikeNum() + 1));
                    tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
                    item.setLikeFlag(1);
                    item.setLikeNum(item.getLikeNum() + 1);

                    onCommentLike(item.getId() + "", "1");
                }
            });
            // A unlikeFlag of 1 means the user already downvoted; it uses the theme colour.
            tvCommonUnlikeNum.setText("踩 " + item.getUnlikeNum());

            if (item.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonUnlikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A second tap on an active downvote does nothing.
                    if (item.getUnlikeFlag() == 1) {
                        return;
                    }

                    // Mirror of the upvote case: an active upvote is removed and its count lowered
                    // by one before the downvote is added.
                    if (item.getLikeFlag() == 1) {
                        tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonLikeNum.setText("顶 " + (item.getLikeNum() - 1));
                        item.setLikeNum(item.getLikeNum() - 1);
                        item.setLikeFlag(0);
                    }

                    tvCommonUnlikeNum.setText("踩 " + (item.getUnlikeNum() + 1));
                    tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
                    item.setUnlikeFlag(1);
                    item.setUnlikeNum(item.getUnlikeNum() + 1);

                    // type "0" tells the server this is a downvote.
                    onCommentLike(item.getId() + "", "0");
                }
            });

            try {
                // createTime is converted by dateToStamp to a numeric string, then formatted for
                // display. If parsing fails the time label keeps its previous text.
                tvCommonTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An empty avatar URL falls back to the bundled default portrait.
            if (!TextUtils.isEmpty(item.getHead())) {
                Glide.with(mContext).load(item.getHead()).into(civHeadPortrait);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHeadPortrait);
            }

            // Tapping the avatar opens that author's forum page, identified by userId.
            civHeadPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", item.getUserId() + "");
                    enterActivity(bundle, ForumPageActivity.class);
                }
            });
        }
    }


    /**
     * Binds the replies under one comment. Each reply can itself be answered, reported or deleted,
     * and voted on with the same rules as top-level comments.
     */
    private class MyCommentAdapter extends BaseQuickAdapter<TopicCommentBean.DataBean.RepliesBean, BaseViewHolder> {

        /**
         * Parent comment id as a string, passed to reply dialogs so the event carries it back as
         * dataC.
         */
        public String commentId = "";
        /**
         * Index of the parent comment in topicBeanData, captured at bind time and passed back as
         * intA so the new reply is appended under the right comment.
         */
        public int adapterPosition = 0;

        public MyCommentAdapter(int layoutResId, List<TopicCommentBean.DataBean.RepliesBean> data, int commentId, int adapterPosition) {
            super(layoutResId, data);
            this.commentId = commentId + "";
            this.adapterPosition = adapterPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, final TopicCommentBean.DataBean.RepliesBean item) {

            LinearLayout llComment = helper.getView(R.id.ll_comment);
            TextView tvCommonContent = helper.getView(R.id.tv_common_content);
            TextView tvCommonName = helper.getView(R.id.tv_common_name);
            TextView tvCommonTime = helper.getView(R.id.tv_common_time);
            final TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            final TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHeadPortrait = helper.getView(R.id.civ_head_portrait);
            TextView tvCommon = helper.getView(R.id.tv_common);
            ImageView ivReply = helper.getView(R.id.iv_reply);
            TextView tvCommonCommenter = helper.getView(R.id.tv_common_commenter);

            ImageView ivForumVipA = helper.getView(R.id.iv_forum_vip_a);
            // Badge A shows the reply author's level from userVIP. It uses the same mapping as the
            // comment row: "0" and "1" share the level-1 icon.
            switch (item.getUserVIP()) {
                case "0":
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
            // Badge B shows the level of the person being answered, taken from commenterVIP.
            switch (item.getCommenterVIP()) {
                case "0":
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
            final ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ownership check as in comment rows: the reply's author id against the
                    // current user's id decides between deletion and reporting.
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();

                    showPopupReportDelete(ivReportDelete, userId == item.getUserId(), item);
                }
            });
            // The row and the reply label both open a dialog tagged "评论回复" carrying the parent
            // comment id and this reply's id. It is routed to the four-argument
            // onReplyTopicComment.
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom dialogBottom = new BottomDialogBottom(mContext);
                    dialogBottom.onInputMyDialog("评论回复", item.getName(), commentId, item.getId() + "", adapterPosition);
                }
            });
            tvCommonContent.setText(item.getContent());
            tvCommonName.setText(item.getName());

            // An empty commenterName means the reply answers the comment itself, so the reply
            // arrow and second badge are hidden. Otherwise the answered person's name is shown.
            if (TextUtils.isEmpty(item.getCommenterName())) {
                ivReply.setVisibility(View.GONE);
                ivForumVipB.setVisibility(View.GONE);
            } else {
                tvCommonCommenter.setText(item.getCommenterName());
                ivReply.setVisibility(View.VISIBLE);
                ivForumVipB.setVisibility(View.VISIBLE);
            }
            tvCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom dialogBottom = new BottomDialogBottom(mContext);
                    dialogBottom.onInputMyDialog("评论回复", item.getName(), commentId, item.getId() + "", adapterPosition);
                }
            });
            // Vote display and tap handling follow the same rules as the comment row, acting on
            // the reply's own counts and id.
            tvCommonLikeNum.setText("顶 " + item.getLikeNum());
            if (item.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An active upvote ignores further taps.
                    if (item.getLikeFlag() == 1) {
                        return;
                    }

                    if (item.getUnlikeFlag() == 1) {
                        tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonUnlikeNum.setText("踩 " + (item.getUnlikeNum() - 1));
                        item.setUnlikeNum(item.getUnlikeNum() - 1);
                        item.setUnlikeFlag(0);
                    }

                    tvCommonLikeNum.setText("顶 " + (item.getLikeNum() + 1));
                    tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
                    item.setLikeFlag(1);
                    item.setLikeNum(item.getLikeNum() + 1);

                    onCommentLike(item.getId() + "", "1");
                }
            });
            // Downvote count and colour come from the reply's own fields.
            tvCommonUnlikeNum.setText("踩 " + item.getUnlikeNum());
            if (item.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonUnlikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An active downvote ignores further taps; otherwise any upvote is undone
                    // first.
                    if (item.getUnlikeFlag() == 1) {
                        return;
                    }

                    if (item.getLikeFlag() == 1) {
                        tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
                        tvCommonLikeNum.setText("顶 " + (item.getLikeNum() - 1));
                        item.setLikeNum(item.getLikeNum() - 1);
                        item.setLikeFlag(0);
                    }

                    tvCommonUnlikeNum.setText("踩 " + (item.getUnlikeNum() + 1));
                    tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
                    item.setUnlikeFlag(1);
                    item.setUnlikeNum(item.getUnlikeNum() + 1);

                    onCommentLike(item.getId() + "", "0");
                }
            });
            // Same time conversion as comment rows; a ParseException leaves the label unchanged.
            try {
                tvCommonTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Unlike comment rows, an empty avatar URL loads no default image here.
            if (!TextUtils.isEmpty(item.getHead())) {
                Glide.with(mContext).load(item.getHead()).into(civHeadPortrait);
            }
            // Opens the reply author's forum page by userId.
            civHeadPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", item.getUserId() + "");
                    enterActivity(bundle, ForumPageActivity.class);
                }
            });
        }
    }
}
