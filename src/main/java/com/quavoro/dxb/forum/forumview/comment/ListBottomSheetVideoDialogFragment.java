/*
 * Shows the comments and nested replies of one video item in a bottom sheet, and lets the user
 * post, reply, like, dislike, report and delete them. It also keeps a comment counter on the
 * opening screen up to date. Every network call goes through requestGet or requestPut, which read
 * the shared mapParam: an action puts its parameters into the map, calls the helper, and the
 * helper copies them into the request and clears the map. The sheet is registered with EventBus
 * while it exists, and onEventMainThread routes tagged text to the post and reply methods; the
 * reply tags are the same strings the adapters pass to BottomDialogBottom.onInputMyDialog. Posting
 * and deleting change the item's local comment count and then reload the whole list, while a new
 * reply is appended in place to the cached dataBeanList and the list is rebound. Likes and
 * dislikes change the bound bean and its views first, and only then send the request.
 */
package com.quavoro.dxb.forum.forumview.comment;

import com.quavoro.dxb.okgo.UrlConstant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.CommentExchangeListBean;
import com.quavoro.dxb.bean.ReplyExchangeBean;
import com.quavoro.dxb.bean.VideoListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BottomDialogBottom;
import com.quavoro.dxb.custom.DataUtils;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.MyTextView;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsCommentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListBottomSheetVideoDialogFragment extends BottomSheetDialogFragment {
    /**
     * Request parameters for the next requestGet or requestPut call. Those helpers copy only
     * String and File values into the request and clear the map before sending. Each caller
     * therefore puts its values as strings, with ids turned into text by "" + id, right before the
     * call.
     */
    protected Map<String, Object> mapParam = new HashMap<>();
    RecyclerView recyclerView;
    LinearLayout llEmptyData;
    /**
     * Comments of the current item. Each successful list load replaces it with the server list,
     * and the adapter is bound to that same list. The reply callbacks read it by row position, so
     * it has to stay the list the adapter shows.
     */
    List<CommentExchangeListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Created on the first non-empty list load and reused after that through setNewData.
     */
    private MyAdapter adapter;
    /**
     * The item whose comments are listed. Its id goes with each list, post and reply request. Its
     * user id decides the author badges, and its comment count is the number shown in both
     * counters.
     */
    private VideoListBean.DataBean dataBean;
    /**
     * Counter view that belongs to the screen that opened the sheet; every successful list load
     * writes the item's comment count into it.
     */
    private TextView tvForumCommentTalk;
    TextView tvVideoCommentSize;
    View view;

    /**
     * Used when the system recreates the fragment; this leaves dataBean null.
     */
    public ListBottomSheetVideoDialogFragment() {

    }

    /**
     * The item and the outside counter are kept only in these fields, not in fragment arguments,
     * so they exist only for an instance built with this constructor.
     */
    public ListBottomSheetVideoDialogFragment(VideoListBean.DataBean dataBean, TextView tvForumCommentTalk) {
        this.dataBean = dataBean;
        this.tvForumCommentTalk = tvForumCommentTalk;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so comment and reply events reach this
        // sheet only between those two callbacks.
        EventBus.getDefault().register(this);
    }

    /**
     * Tapping outside the sheet closes it. SOFT_INPUT_ADJUST_NOTHING stops the window from being
     * resized or panned when a soft keyboard opens, and the style sets the show and hide
     * animation.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // Fixes the root view's height to two thirds of the screen, from getScreenHeight, instead
        // of letting it follow the content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Recreated by the system (after a rotation or a restore) through the empty constructor, the
        // sheet has no post to show: it closes.
        if (dataBean == null) {
            dismiss();
            return;
        }
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh is off and load-more finishes at once. The footer can appear, but the
        // whole list always comes from one commentExchangeList request.
        smartRefreshLayout.setNestedScrollingEnabled(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        recyclerView = view.findViewById(R.id.rv_dialog);
        recyclerView.setNestedScrollingEnabled(true);
        tvVideoCommentSize = view.findViewById(R.id.tv_video_comment_size);
        llEmptyData = view.findViewById(R.id.ll_empty_data);
        TextView tvEmptyData = view.findViewById(R.id.tv_empty_data);
        ImageView ivEmptyData = view.findViewById(R.id.iv_empty_data);
        // The empty view asks for the first comment, and tapping its text opens the same input
        // dialog as the search bar below.
        tvEmptyData.setText("抢先评论~");
        tvEmptyData.setBackgroundResource(R.drawable.rim_text_task);
        ivEmptyData.setImageResource(R.drawable.icon_comment_pitera);
        tvEmptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomDialogBottom(getContext()).onInputDialog();
            }
        });
        // The first list load starts as soon as the views are found; later loads follow a
        // successful post or delete.
        onCommentExchangeList();
        view.findViewById(R.id.rl_collect_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomDialogBottom(getContext()).onInputDialog();
            }
        });
        // The close icon only dismisses the sheet; no request is made.
        view.findViewById(R.id.iv_video_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 点赞踩
     */
    private void onCommentLike(String commentId, String likeFlag) {
        // Puts the comment id and the vote type ("1" from the like buttons, "0" from the dislike
        // buttons) and sends them. The response is not read, so the counts and colours stay as the
        // adapter already set them locally.
        mapParam.put("commentId", commentId);
        mapParam.put("type", likeFlag);
        requestGet("/task/commentLike", new RequestCallbackData() {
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

            }
        });
    }

    /**
     * 发布评论
     */
    private void onCommentExchange(String content) {
        // Posts a new top-level comment on the item with the typed content.
        mapParam.put("id", "" + dataBean.getId());
        mapParam.put("content", content);
        MobclickAgent.onEvent(getContext(), "10025");
        requestPut("/task/commentExchange", new RequestCallbackData() {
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
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // A non-zero code shows the server's message and leaves both the list and the
                // count unchanged.
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }
                // The shown count is kept locally, so a successful post raises it by one before
                // the reload. For example, 5 becomes 6 and the header then reads 6条评论.
                dataBean.setCommentNum(dataBean.getCommentNum() + 1);
                onCommentExchangeList();
            }
        });
    }


    /**
     * 业界话题评论列表：CommentExchangeListBean
     */
    private void onCommentExchangeList() {
        // Fetches every comment of the item and rebinds the list. Both counters are written from
        // dataBean's count, not from the size of the returned list.
        mapParam.put("id", "" + dataBean.getId());
        requestGet("/task/commentExchangeList", new RequestCallbackData() {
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
                CommentExchangeListBean commentExchangeListBean = JSON.parseObject(response, CommentExchangeListBean.class);
                if (commentExchangeListBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), commentExchangeListBean.getMsg());
                    return;
                }
                // Later reply callbacks index into this new list, because the adapter is given
                // this same reference below.
                dataBeanList = commentExchangeListBean.getData();
                tvVideoCommentSize.setText(dataBean.getCommentNum() + "条评论");
                tvForumCommentTalk.setText(dataBean.getCommentNum() + "");
                // An empty result shows the empty view. If an adapter already exists, it is handed
                // the empty list so old rows disappear, for example after deleting the last
                // comment.
                if (dataBeanList.size() == 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setNewData(dataBeanList);
                    }
                    return;
                }
                llEmptyData.setVisibility(View.GONE);

                // The layout manager and adapter are set only once; every later load just swaps
                // the data.
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.fragment_item_list_dialog_item, dataBeanList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(dataBeanList);
                }
            }
        });
    }

    /**
     * Binds one top-level comment row: level icon, author badge, menu button, expandable replies,
     * votes, time and avatar.
     */
    private class MyAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<CommentExchangeListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentExchangeListBean.DataBean data) {
            LinearLayout llCommonComment = helper.getView(R.id.ll_comment);
            final TextView tvCommonContent = helper.getView(R.id.tv_common_content);
            TextView tvCommonName = helper.getView(R.id.tv_common_name);

            MyTextView tvCommonNameStatusA = helper.getView(R.id.tv_common_name_status);
            ImageView ivForumVip = helper.getView(R.id.iv_forum_vip);
            // Level strings "0" and "1" share the level-1 icon; any other value matches no case,
            // and no icon is loaded for it.
            switch (data.getUserVIP()) {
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
            // Badge shown when the commenter's user id equals the user id of the item the sheet
            // was opened for.
            if (dataBean.getUserId() == data.getUserId()) {
                tvCommonNameStatusA.setVisibility(View.VISIBLE);
            } else {
                tvCommonNameStatusA.setVisibility(View.GONE);
            }
            final ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the logged-in user's id with the comment's user id: on one's own
                    // comment the popup offers delete, on anyone else's it offers report.
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();
                    showPopupReportDelete(ivReportDelete, userId == data.getUserId(), data);
                }
            });
            TextView tvCommonTime = helper.getView(R.id.tv_common_time);
            final TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            final TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHeadPortrait = helper.getView(R.id.civ_head_portrait);
            TextView tvCommon = helper.getView(R.id.tv_common);
            final RecyclerView rvUnfoldComment = helper.getView(R.id.rv_unfold_comment);
            final TextView tvUnfold = helper.getView(R.id.tv_unfold);
            final TextView tvUnfoldB = helper.getView(R.id.tv_unfold_b);

            // Reply list state. No replies hides all three views. A type of 1 on the bean means
            // expanded, which shows the list and the collapse text. Anything else shows only the
            // expand text, for example 展开3条回复 for three replies.
            List<CommentExchangeListBean.DataBean.RepliesBean> replies = data.getReplies();
            tvUnfold.setText("展开" + replies.size() + "条回复");
            if (replies.size() == 0) {
                tvUnfold.setVisibility(View.GONE);
                tvUnfoldB.setVisibility(View.GONE);
                rvUnfoldComment.setVisibility(View.GONE);
            } else if (data.getType() == 1) {
                tvUnfold.setVisibility(View.GONE);
                tvUnfoldB.setVisibility(View.VISIBLE);
                rvUnfoldComment.setVisibility(View.VISIBLE);
            } else {
                tvUnfold.setVisibility(View.VISIBLE);
                tvUnfoldB.setVisibility(View.GONE);
                rvUnfoldComment.setVisibility(View.GONE);
            }
            // A new nested adapter is built on every bind. It carries this comment's id and this
            // row's position, which the reply dialogs opened from it send back as commentId and
            // adapterPosition.
            MyCommentAdapter commentAdapter = new MyCommentAdapter(R.layout.fragment_item_list_dialog_b_item, replies, data.getId(), helper.getAdapterPosition());
            rvUnfoldComment.setLayoutManager(new LinearLayoutManager(mContext));
            rvUnfoldComment.setAdapter(commentAdapter);
            tvUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded flag is stored on the bean, so the row keeps its state when
                    // setNewData rebinds it, as it does after a reply is added.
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
            tvCommonName.setText(DataUtils.getRestrictText(data.getName(), 6));

            // Tapping the reply text opens a reply input with the tag "回复业界话题评论", the commenter's
            // name, the comment id and this row's position. onEventMainThread routes that tag to
            // the three-argument onReplyExchangeComment.
            tvCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("回复业界话题评论", data.getName(), data.getId() + "", helper.getAdapterPosition());
                }
            });

            // Tapping anywhere on the row opens the same reply input as the reply text.
            llCommonComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("回复业界话题评论", data.getName(), data.getId() + "", helper.getAdapterPosition());
                }
            });
            tvCommonLikeNum.setText("顶 " + data.getLikeNum());
            // An active like is shown in the highlight colour, otherwise in grey; the dislike
            // count below follows the same rule with the theme colour.
            if (data.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            // Like only moves one way, since an active like returns at once and sends nothing.
            // Otherwise an active dislike is withdrawn first, then the like is added and sent.
            // Example: with 3 likes and 2 dislikes, dislike active, the row shows 踩 1 and 顶 4
            // before the request with type "1".
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getLikeFlag() == 1) {
                        return;
                    }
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
            // Mirror of the like handler, sent with type "0": an active like is taken back first
            // and an active dislike returns at once.
            tvCommonUnlikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getUnlikeFlag() == 1) {
                        return;
                    }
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
            // createTime is turned into a timestamp string, parsed as a long and formatted. On a
            // ParseException the time view keeps whatever text it already had.
            try {
                tvCommonTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(data.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The avatar is loaded only when a head URL is present.
            if (!TextUtils.isEmpty(data.getHead())) {
                Glide.with(mContext).load(data.getHead()).into(civHeadPortrait);
            }
            // Opening a user's page first closes the sheet, then passes that user's id as a string
            // extra named userId.
            civHeadPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListBottomSheetVideoDialogFragment.this.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", data.getUserId() + "");
                    Intent intent = new Intent(mContext, ForumPageActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds the replies under one top-level comment. It keeps the parent comment id and the parent
     * row position for the reply dialogs it opens.
     */
    private class MyCommentAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean.RepliesBean, BaseViewHolder> {
        /**
         * Parent comment id as text, sent as commentId when replying to one of these replies.
         */
        public String commentId = "";
        /**
         * Position of the parent row in the outer list; the reply callback uses it to find the
         * parent in dataBeanList.
         */
        public int adapterPosition = 0;

        public MyCommentAdapter(int layoutResId, @Nullable List<CommentExchangeListBean.DataBean.RepliesBean> data, int id, int adapterPosition) {
            super(layoutResId, data);
            commentId = id + "";
            this.adapterPosition = adapterPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentExchangeListBean.DataBean.RepliesBean data) {
            final LinearLayout llCommonComment = helper.getView(R.id.ll_comment);
            final TextView tvCommonContent = helper.getView(R.id.tv_common_content);
            final TextView tvCommonName = helper.getView(R.id.tv_common_name);
            final TextView tvCommonTime = helper.getView(R.id.tv_common_time);
            final TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            final TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHeadPortrait = helper.getView(R.id.civ_head_portrait);
            TextView tvCommon = helper.getView(R.id.tv_common);
            ImageView ivReply = helper.getView(R.id.iv_reply);
            TextView tvCommonCommenter = helper.getView(R.id.tv_common_commenter);

            MyTextView tvCommonNameStatusA = helper.getView(R.id.tv_common_name_status_a);
            // Badge A marks a reply written by the item's owner; badge B, below, marks a reply
            // addressed to the owner.
            if (dataBean.getUserId() == data.getUserId()) {
                tvCommonNameStatusA.setVisibility(View.VISIBLE);
            } else {
                tvCommonNameStatusA.setVisibility(View.GONE);
            }
            MyTextView tvCommonNameStatusB = helper.getView(R.id.tv_common_name_status_b);
            // An empty commenter id counts as 0; a non-numeric one makes Integer.parseInt throw.
            int commenterID = TextUtils.isEmpty(data.getCommenterId()) ? 0 : Integer.parseInt(data.getCommenterId());
            if (dataBean.getUserId() == commenterID) {
                tvCommonNameStatusB.setVisibility(View.VISIBLE);
            } else {
                tvCommonNameStatusB.setVisibility(View.GONE);
            }
            ImageView ivForumVipA = helper.getView(R.id.iv_forum_vip_a);
            switch (data.getUserVIP()) {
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
            // The addressee's level icon uses the same mapping as the author's, with "0" and "1"
            // sharing the first icon.
            switch (data.getCommenterVIP()) {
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
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();
                    // Same rule as the top-level rows: the current user gets delete on their own
                    // reply and report on others.
                    showPopupReportDelete(ivReportDelete, userId == data.getUserId(), data);
                }
            });
            llCommonComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replying to a reply sends the tag "评论回复" with the parent comment id, this
                    // reply's id and the parent row position. onEventMainThread routes that tag to
                    // the four-argument onReplyExchangeComment.
                    new BottomDialogBottom(mContext).onInputMyDialog("评论回复", data.getName(), commentId, data.getId() + "", adapterPosition);
                }
            });
            tvCommonContent.setText(data.getContent());
            tvCommonName.setText(DataUtils.getRestrictText(data.getName(), 6));
            // The reply arrow and the addressee's level icon appear only when the reply names an
            // addressee.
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
            // Same one-way like and dislike logic as the top-level rows, sent with this reply's
            // own id.
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getLikeFlag() == 1) {
                        return;
                    }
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
                    if (data.getUnlikeFlag() == 1) {
                        return;
                    }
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
            // Same time conversion as the top-level rows; a ParseException leaves the time text as
            // it was.
            try {
                tvCommonTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(data.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(data.getHead())) {
                Glide.with(mContext).load(data.getHead()).into(civHeadPortrait);
            }
            // As with comments, opening the author's page closes the sheet first.
            civHeadPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListBottomSheetVideoDialogFragment.this.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", data.getUserId() + "");
                    Intent intent = new Intent(mContext, ForumPageActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Two thirds of the screen height using integer division. For example, 1920 gives 1920 - 640 =
     * 1280, and 2000 gives 2000 - 666 = 1334.
     */
    public int getScreenHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        return screenHeight - screenHeight / 3;
    }

    /**
     * Result hooks for requestGet and requestPut. Those helpers call only onSuccess, and only with
     * a non-empty body that holds no DOCTYPE html.
     */
    public interface RequestCallbackData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String response);
    }

    /**
     * Sends a GET with the stored token header and the parameters from mapParam. An empty path or
     * a null callback returns without sending and without clearing mapParam.
     */
    protected void requestGet(String interFace, final RequestCallbackData requestCallbackData) {
        if (TextUtils.isEmpty(interFace)) {
            return;
        }
        if (requestCallbackData == null) {
            return;
        }
        GetRequest getRequest = OkGo.get(UrlConstant.server("http://api.example:8086/api") + interFace);
        getRequest.headers("token", SPUtil.getData(getContext(), "token", ""));
        // Only File and String values become parameters: a File is sent as its String.valueOf
        // text, and values of any other type are skipped.
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                getRequest.params(key, String.valueOf(entry.getValue()));
            } else if (entry.getValue() instanceof String) {
                getRequest.params(key, (String) entry.getValue());
            }
        }
        // The map is emptied before execute, so the next action starts with no leftover parameters
        // even while this request is still running.
        mapParam.clear();
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // A failed request only shows a network toast; the caller's callback is not told.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
            }

            @Override
            public void onSuccess(Response<String> response) {
                mapParam.clear();
                // An empty body, or one containing DOCTYPE html (a web page rather than JSON),
                // gets the same network toast, and the callback is not called.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                requestCallbackData.onSuccess(response.body());
            }
        });
    }

    /**
     * Same flow as requestGet but built as a PUT, used for posting, replying and deleting.
     */
    protected void requestPut(String interFace, final RequestCallbackData requestCallbackData) {
        if (TextUtils.isEmpty(interFace)) {
            return;
        }
        if (requestCallbackData == null) {
            return;
        }
        PutRequest putRequest = OkGo.put(UrlConstant.server("http://api.example:8086/api") + interFace);
        putRequest.headers("token", SPUtil.getData(getContext(), "token", ""));
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                putRequest.params(key, String.valueOf(entry.getValue()));
            } else if (entry.getValue() instanceof String) {
                putRequest.params(key, (String) entry.getValue());
            }
        }
        mapParam.clear();
        putRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
            }

            @Override
            public void onSuccess(Response<String> response) {
                mapParam.clear();
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                requestCallbackData.onSuccess(response.body());
            }
        });
    }

    /**
     * Runs on the main thread. An event with non-empty text in dataB starts one write: a new
     * comment, a reply to a comment (dataC comment id, intA row), or a reply to a reply (dataC
     * comment id, dataD reply id, intA row). Empty text returns before any later tag is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        if (anyEventType != null && anyEventType.getDataA().equals("评论说说")) {
            if (TextUtils.isEmpty(anyEventType.getDataB())) {
                return;
            }
            onCommentExchange(anyEventType.getDataB());
        }
        if (anyEventType != null && anyEventType.getDataA().equals("回复业界话题评论")) {
            if (TextUtils.isEmpty(anyEventType.getDataB())) {
                return;
            }
            onReplyExchangeComment(anyEventType.getDataB(), anyEventType.getDataC(), anyEventType.getIntA());
        }
        if (anyEventType != null && anyEventType.getDataA().equals("评论回复")) {
            if (TextUtils.isEmpty(anyEventType.getDataB())) {
                return;
            }
            onReplyExchangeComment(anyEventType.getDataB(), anyEventType.getDataC(), anyEventType.getDataD(), anyEventType.getIntA());
        }
    }

    /**
     * 回复业界话题评论
     */
    private void onReplyExchangeComment(String content, String commentId, final int adapterPosition) {
        // Sends a reply to a top-level comment. On success it appends the returned reply to that
        // comment's cached replies instead of reloading the list.
        MobclickAgent.onEvent(getContext(), "10027");
        mapParam.put("id", "" + dataBean.getId());
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);
        requestPut("/task/replyExchangeComment", new RequestCallbackData() {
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
                ReplyExchangeBean replyExchangeBean = JSON.parseObject(response, ReplyExchangeBean.class);
                // A non-zero code shows the server's message and leaves the cached replies as they
                // were.
                if (replyExchangeBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), replyExchangeBean.getMsg());
                    return;
                }
                // adapterPosition is the row index that was recorded when the parent row was
                // bound, and it is used here as an index into dataBeanList.
                List<CommentExchangeListBean.DataBean.RepliesBean> replies = dataBeanList.get(adapterPosition).getReplies();
                ReplyExchangeBean.DataBean.CommentBean commentBean = replyExchangeBean.getData().getComment();
                // Each field of the returned reply is copied into the list's reply type so the
                // nested adapter can bind it like the server-loaded replies.
                CommentExchangeListBean.DataBean.RepliesBean repliesBean = new CommentExchangeListBean.DataBean.RepliesBean();
                repliesBean.setHead(commentBean.getHead());
                repliesBean.setUnlikeFlag(commentBean.getUnlikeFlag());
                repliesBean.setCommenterHead(commentBean.getCommenterHead());
                repliesBean.setCreateTime(commentBean.getCreateTime());
                repliesBean.setLikeFlag(commentBean.getLikeFlag());
                repliesBean.setCommenterName(commentBean.getCommenterName());
                repliesBean.setName(commentBean.getName());
                repliesBean.setId(commentBean.getId());
                repliesBean.setContent(commentBean.getContent());
                repliesBean.setUnlikeNum(commentBean.getUnlikeNum());
                repliesBean.setLikeNum(commentBean.getLikeNum());
                repliesBean.setUserId(commentBean.getUserId());
                repliesBean.setCommenterId(commentBean.getCommenterId());
                repliesBean.setUserVIP(commentBean.getUserVIP());
                repliesBean.setCommenterVIP(commentBean.getCommenterVIP());
                replies.add(repliesBean);
                // Rebinding the list redraws the parent row and rebuilds its nested adapter with
                // the longer list; the item's comment count is not changed by a reply.
                adapter.setNewData(dataBeanList);
            }
        });
    }

    /**
     * 评论回复
     */
    private void onReplyExchangeComment(String content, String commentId, String replyId, final int adapterPosition) {
        // Same as the three-argument reply, plus replyId naming the reply being answered; the new
        // reply is appended under the same parent comment.
        MobclickAgent.onEvent(getContext(), "10027");
        mapParam.put("id", "" + dataBean.getId());
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);
        mapParam.put("replyId", replyId);
        requestPut("/task/replyExchangeComment", new RequestCallbackData() {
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
                ReplyExchangeBean replyExchangeBean = JSON.parseObject(response, ReplyExchangeBean.class);
                if (replyExchangeBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), replyExchangeBean.getMsg());
                    return;
                }
                List<CommentExchangeListBean.DataBean.RepliesBean> replies = dataBeanList.get(adapterPosition).getReplies();
                ReplyExchangeBean.DataBean.CommentBean commentBean = replyExchangeBean.getData().getComment();
                CommentExchangeListBean.DataBean.RepliesBean repliesBean = new CommentExchangeListBean.DataBean.RepliesBean();
                repliesBean.setHead(commentBean.getHead());
                repliesBean.setUnlikeFlag(commentBean.getUnlikeFlag());
                repliesBean.setCommenterHead(commentBean.getCommenterHead());
                repliesBean.setCreateTime(commentBean.getCreateTime());
                repliesBean.setLikeFlag(commentBean.getLikeFlag());
                repliesBean.setCommenterName(commentBean.getCommenterName());
                repliesBean.setName(commentBean.getName());
                repliesBean.setId(commentBean.getId());
                repliesBean.setContent(commentBean.getContent());
                repliesBean.setUnlikeNum(commentBean.getUnlikeNum());
                repliesBean.setLikeNum(commentBean.getLikeNum());
                repliesBean.setUserId(commentBean.getUserId());
                repliesBean.setCommenterId(commentBean.getCommenterId());
                repliesBean.setUserVIP(commentBean.getUserVIP());
                repliesBean.setCommenterVIP(commentBean.getCommenterVIP());
                replies.add(repliesBean);
                adapter.setNewData(dataBeanList);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Popup under a top-level comment's menu button: it offers delete when isDelete is true and
     * report otherwise.
     */
    public void showPopupReportDelete(View v, boolean isDelete, final CommentExchangeListBean.DataBean data) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so tapping outside it or pressing
        // back closes the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.color00000000));
        final TextView tvReportDelete = contentView.findViewById(R.id.tv_report_delete);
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
                // The action is chosen by comparing the label text, so the label set above also
                // acts as the switch between delete and report.
                if (tvReportDelete.getText().equals("删除")) {
                    onDeleteExchangeComment(data.getId() + "");
                } else {
                    // Reporting opens the report screen with the comment's id, avatar, name and
                    // content, and type 评论.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId() + "");
                    bundle.putString("head", data.getHead());
                    bundle.putString("name", data.getName());
                    bundle.putString("content", data.getContent());
                    bundle.putString("type", "评论");
                    Intent intent = new Intent(getContext(), ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // The showAsDropDown overload with gravity exists from API 19, so below that the popup is
        // never shown. The -200 x offset moves it left of the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(v, -200, 0, Gravity.BOTTOM);
        }
    }

    /**
     * Same popup for a reply. Delete sends the reply's own id to the same endpoint used for
     * top-level comments.
     */
    public void showPopupReportDelete(View v, boolean isDelete, final CommentExchangeListBean.DataBean.RepliesBean data) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.color00000000));
        final TextView tvReportDelete = contentView.findViewById(R.id.tv_report_delete);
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
                    onDeleteExchangeComment(data.getId() + "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId() + "");
                    bundle.putString("head", data.getHead());
                    bundle.putString("name", data.getName());
                    bundle.putString("content", data.getContent());
                    bundle.putString("type", "评论");
                    Intent intent = new Intent(getContext(), ReportBasicsCommentActivity.class);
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
     * 删除业界话题评论
     */
    private void onDeleteExchangeComment(String commentId) {
        // Deletes a comment or reply by id. On success it lowers the local count by one and
        // reloads the list; for example, 6 becomes 5 and the header reads 5条评论.
        mapParam.put("commentId", commentId);
        requestPut("/task/deleteExchangeComment", new RequestCallbackData() {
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
                ReplyExchangeBean replyExchangeBean = JSON.parseObject(response, ReplyExchangeBean.class);
                if (replyExchangeBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), replyExchangeBean.getMsg());
                    return;
                }
                dataBean.setCommentNum(dataBean.getCommentNum() - 1);
                onCommentExchangeList();
            }
        });
    }
}
