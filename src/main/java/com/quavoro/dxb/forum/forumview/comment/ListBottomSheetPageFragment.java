/*
 * Shows the comments under one forum post in a bottom sheet, sized to two thirds of the screen,
 * and lets the user post, reply to, like, report or delete them. Each server call follows the same
 * path: the action method puts its parameters into the shared mapParam, then calls requestGet or
 * requestPut, which sends them with the saved token, clears the map when the response arrives and
 * passes a usable body to the action's callback. Comment text typed into the BottomDialogBottom
 * input arrives back as an EventBus event, which onEventMainThread routes to the posting or reply
 * method. Two adapters render the rows: MyAdapter for top-level comments and a nested
 * MyCommentAdapter for each comment's replies.
 */
package com.quavoro.dxb.forum.forumview.comment;

import com.quavoro.dxb.okgo.UrlConstant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.quavoro.dxb.bean.YourExchangeBean;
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

/**
 * The post is supplied through the two-argument constructor. onViewCreated closes the sheet when
 * the post is missing, so the no-argument constructor only produces a sheet that dismisses itself.
 */
public class ListBottomSheetPageFragment extends BottomSheetDialogFragment {

    /**
     * Created on the first response whose list is not empty and reused afterwards. While it is
     * null the RecyclerView has no adapter, which is why the reply callbacks call setNewData on it
     * without a check: they can only run after a row was tapped, and rows exist only once the
     * adapter does.
     */
    private MyAdapter adapter;

    RecyclerView recyclerView;
    TextView tvVideoCommentSize;

    LinearLayout llEmptyData;

    /**
     * Request parameters shared by every server call in this class. An action method puts its keys
     * here right before calling requestGet or requestPut. Both send every String and File entry
     * and clear the map only when the response or error callback runs. Keys such as "id" and
     * "commentId" are reused across endpoints.
     */
    protected Map<String, Object> mapParam = new HashMap<>();
    /**
     * Replaced with the server's list on each successful fetch. Reply callbacks index into it by
     * adapter position, and the reply lists they append to are the same objects the nested
     * adapters display.
     */
    List<CommentExchangeListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * The post being commented on. Its id is sent as "id", its user id marks the poster's rows,
     * and its comment count is kept locally: +1 after posting, −1 after deleting. The header shows
     * this count, not the size of the list.
     */
    private YourExchangeBean.DataBean.ExchangeListBean dataBean;
    /**
     * A view owned by the caller, outside this sheet. Each fetch rewrites it with the current
     * comment count, so the caller's counter follows what happens in the sheet.
     */
    private TextView tvForumCommentTalk;

    /**
     * Both arguments are kept by reference. Count changes made here are visible through the
     * caller's post object and its text view.
     */
    public ListBottomSheetPageFragment(YourExchangeBean.DataBean.ExchangeListBean dataBean, TextView tvForumCommentTalk) {
        this.dataBean = dataBean;
        this.tvForumCommentTalk = tvForumCommentTalk;
    }

    public ListBottomSheetPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the sheet for the
        // fragment's whole lifetime, including while its view is being built.
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping the dimmed area above the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.getAttributes();
        // ADJUST_NOTHING stops the soft keyboard from resizing or panning this dialog's window
        // when an input dialog opens over it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        return dialog;
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // A fixed height of two thirds of the screen, from getScreenHeight, instead of wrapping
        // the list. This keeps the sheet the same size whether it holds zero comments or many.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getScreenHeight());
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Builds the sheet once the view exists: it turns off pull-to-refresh, makes the load-more
     * footer end at once, and wires the empty-state and input-bar taps to the comment input
     * dialog. Then it starts the first list fetch. Every later refresh comes from
     * onCommentExchangeList being called again after a post or a delete.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Recreated by the system (after a rotation or a restore) through the empty constructor, the
        // sheet has no post to show: it closes.
        if (dataBean == null) {
            dismiss();
            return;
        }
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Turning nested scrolling off on the refresh layout while leaving it on for the
        // RecyclerView lets the list, rather than its wrapper, take part in the bottom sheet's
        // drag-and-scroll handling.
        smartRefreshLayout.setNestedScrollingEnabled(false);
        smartRefreshLayout.setEnableRefresh(false);//禁用刷新
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//设置 Footer
        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The whole list comes back in one request and there is no paging parameter, so
                // load-more just ends the footer animation straight away.
                refreshLayout.finishLoadMore();
            }
        });

        recyclerView = view.findViewById(R.id.rv_dialog);
        recyclerView.setNestedScrollingEnabled(true);

        tvVideoCommentSize = view.findViewById(R.id.tv_video_comment_size);
        llEmptyData = view.findViewById(R.id.ll_empty_data);
        TextView tvEmptyData = view.findViewById(R.id.tv_empty_data);
        ImageView iv_empty_data = view.findViewById(R.id.iv_empty_data);
        tvEmptyData.setText("抢先评论~");
        tvEmptyData.setBackgroundResource(R.drawable.rim_text_task);
        iv_empty_data.setImageResource(R.drawable.icon_comment_pitera);
        // The empty-state label doubles as a button. It opens the same plain comment input as the
        // search-style bar below, whose text comes back under the "评论说说" event key.
        tvEmptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomDialogBottom(getContext()).onInputDialog();
            }
        });

        // Runs after the empty-state views are looked up because the response callback shows or
        // hides llEmptyData and writes tvVideoCommentSize.
        onCommentExchangeList();


        // Opens the input for a new top-level comment. Replies use onInputMyDialog from the
        // adapters instead, which carries the target comment's name, id and row position.
        view.findViewById(R.id.rl_collect_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomDialogBottom(getContext()).onInputDialog();
            }
        });


        // Closing the sheet leaves any request already sent running. Its callback still fires
        // later and uses this fragment's views.
        view.findViewById(R.id.iv_video_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * 评论点赞
     */
    private void onCommentLike(String commentId, String type) {
        // Sends a like or an unlike for one comment or reply. The adapters pass type "1" for like
        // and "0" for unlike after they have already updated the row on screen. The callback
        // ignores the result, so the optimistic counts stay even if the server refuses.
        mapParam.put("commentId", commentId);
        mapParam.put("type", type);

        requestGet("/task/commentLike", new ListBottomSheetPageFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {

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
     * 评论论坛
     */
    private void onCommentExchange(String content) {
        // The post id is sent as a string and the typed text as "content". Both come from the
        // event handler, which has already rejected empty text.
        mapParam.put("id", "" + dataBean.getId());
        mapParam.put("content", content);

        // 友盟统计--评论
        MobclickAgent.onEvent(getContext(), "10025");

        requestPut("/task/commentExchange", new ListBottomSheetPageFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // Only code and msg are read. Any non-zero code shows the server's message and
                // leaves the count and the list untouched.
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);

                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }

                // The local count goes up before the refetch so that the refetch's header and the
                // caller's counter already show the new total. For example, 5 becomes 6 and the
                // header reads "6条评论".
                dataBean.setCommentNum(dataBean.getCommentNum() + 1);

                // The whole list is fetched again rather than the new comment being inserted. The
                // server's ordering and ids are therefore kept.
                onCommentExchangeList();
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
     * 查询评论列表
     */
    private void onCommentExchangeList() {
        // Only the post id is needed. Anything still left in mapParam from an earlier call is sent
        // too until a response clears it.
        mapParam.put("id", "" + dataBean.getId());

        requestGet("/task/commentExchangeList", new ListBottomSheetPageFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                CommentExchangeListBean baseBean = JSON.parseObject(data, CommentExchangeListBean.class);

                // A non-zero code keeps the old list and counts on screen.
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }

                // The new list replaces the field outright. Reply callbacks that run later index
                // into this list, so row positions must match it.
                dataBeanList = baseBean.getData();

                // The header comes from the locally kept count on the post, not from
                // dataBeanList.size(). Replies are not part of either number.
                tvVideoCommentSize.setText(dataBean.getCommentNum() + "条评论");

                tvForumCommentTalk.setText("" + dataBean.getCommentNum());

                // With an empty list the empty-state view is shown. An existing adapter is given
                // the empty list so that old rows disappear. If no adapter exists yet, nothing is
                // attached at all.
                if (dataBeanList.size() == 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setNewData(dataBeanList);
                    }
                } else {
                    llEmptyData.setVisibility(View.GONE);

                    // The adapter and the layout manager are set up only once, on the first
                    // non-empty response. Later responses swap the data through setNewData, which
                    // redraws all rows.
                    if (adapter == null) {
                        adapter = new MyAdapter(R.layout.fragment_item_list_dialog_item, dataBeanList);

                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);

                    } else {
                        adapter.setNewData(dataBeanList);
                    }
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
     * 获取屏幕高度的三分之二
     */
    public int getScreenHeight() {
        // Returns two thirds of the screen height by removing a third rounded down. For a height
        // of 2400, 2400 / 3 = 800 and the result is 1600. For 2341, the third is 780 and the
        // result is 1561, which rounds up rather than down.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int oneThird = dm.heightPixels / 3;

        return dm.heightPixels - oneThird;
    }

    /**
     * 异步 GET 请求
     */
    protected void requestGet(String path, ListBottomSheetPageFragment.RequestCallbackData requestCallbackData) {

        // An empty path or a null callback returns before anything is sent. mapParam is not
        // cleared on this path.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (requestCallbackData == null) {
            return;
        }

        String url = UrlConstant.server("http://api.example:8086/v2") + path;
        GetRequest request = OkGo.get(url);

        // The token is read from SPUtil's saved data on every call, so a login that happens while
        // the sheet is open is picked up. It defaults to an empty string when none is stored.
        String token = SPUtil.getData(getContext(), "token", "");
        request.headers("token", token);

        // Only String and File values are sent. Callers turn ids into strings first (""+id) for
        // this reason, because an Integer value would be skipped silently.
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof File) {
                File file = (File) entry.getValue();
                // A GET request cannot carry a file body, so a File here is sent as its path
                // string.
                request.params(key, String.valueOf(file));
            } else if (value instanceof String) {
                String parameter = (String) entry.getValue();
                request.params(key, parameter);
            }
        }

        // The OkGo callbacks run on the main thread, so they can touch views and mapParam
        // directly. Their onStart and onFinish only pass through to the base class.
        request.execute(new StringCallback() {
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

                // The map is cleared here and in onSuccess, after the request has already taken
                // its copy of the parameters. The next action therefore starts from an empty map
                // once this request has answered.
                mapParam.clear();

                ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
            }

            @Override
            public void onSuccess(Response<String> response) {

                // Cleared before the body checks so that the map is emptied on every path the
                // response can take.
                mapParam.clear();

                // An empty body is treated like a lost connection and shows the same toast. The
                // caller's callback never runs.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }

                String body = response.body();
                // A body containing an HTML doctype is an HTML page, not the JSON the callers
                // parse, so it is reported as a network problem instead of reaching
                // JSON.parseObject.
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }

                // This is the only place a RequestCallbackData method is called. onStart, onError
                // and onFinish of the caller's callback are never invoked by requestGet or
                // requestPut, and failures are reported by the toasts above.
                requestCallbackData.onSuccess(response.body());
            }
        });
    }

    /**
     * 异步 PUT 请求
     */
    protected void requestPut(String path, ListBottomSheetPageFragment.RequestCallbackData requestCallbackData) {

        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (requestCallbackData == null) {
            return;
        }

        String url = UrlConstant.server("http://api.example:8086/v2") + path;
        PutRequest request = OkGo.put(url);

        String token = SPUtil.getData(getContext(), "token", "");
        request.headers("token", token);

        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof File) {
                File file = (File) entry.getValue();
                // Unlike requestGet, a File is passed as a real file parameter here, so a PUT can
                // upload it.
                request.params(key, file);
            } else if (value instanceof String) {
                String parameter = (String) entry.getValue();
                request.params(key, parameter);
            }
        }

        request.execute(new StringCallback() {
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

                mapParam.clear();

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
     * Result hooks for requestGet and requestPut. Every use in this class is an anonymous class
     * whose only meaningful method is onSuccess, which gets the raw response body to parse.
     */
    public interface RequestCallbackData {

        void onStart();

        void onSuccess(String data);

        void onError();

        void onFinish();
    }


    /**
     * 接收评论及回复事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        // Routes typed text by the event's dataA key. "评论说说" is a new top-level comment.
        // "回复业界话题评论" is a reply to a comment, where dataC is the comment id and intA is its row.
        // "评论回复" is a reply to a reply, which also carries dataD as the reply id. The last two
        // keys are the ones the adapters pass to onInputMyDialog.
        if (anyEventType != null && anyEventType.getDataA().equals("评论说说")) {

            // Empty text returns without a request, and it also skips the other two key checks for
            // this event.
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
     * 通过点击话题评论框，直接输入回复的内容，提交回复-MyAdapter中的回复
     */
    private void onReplyExchangeComment(String content, String commentId, int adapterPosition) {

        //友盟统计--回复业界话题评论
        MobclickAgent.onEvent(getContext(), "10027");

        // Sends the post id, the reply text and the id of the comment being answered. It differs
        // from the four-argument version only in sending no "replyId".
        mapParam.put("id", "" + dataBean.getId());
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);

        requestPut("/task/replyExchangeComment", new ListBottomSheetPageFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                ReplyExchangeBean baseBean = JSON.parseObject(data, ReplyExchangeBean.class);

                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }

                // adapterPosition is the row the reply was started from. It indexes the list as it
                // is now, so the value must still match that row when the response arrives.
                List<CommentExchangeListBean.DataBean.RepliesBean> repliesBeanList = dataBeanList.get(adapterPosition).getReplies();

                ReplyExchangeBean.DataBean.CommentBean commentBean = baseBean.getData().getComment();

                // The returned comment is copied field by field into the reply type the nested
                // adapter shows, so the new reply appears without fetching the list again.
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

                // Appending to the comment's own replies list also changes the data of that row's
                // nested adapter, which holds the same list. The post's comment count is not
                // changed for replies.
                repliesBeanList.add(repliesBean);

                // Rebinding all rows makes MyAdapter build a fresh nested adapter for each row, so
                // the new reply and the updated "展开N条回复" count are drawn. A row whose type was set
                // to 1 stays expanded.
                adapter.setNewData(dataBeanList);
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
     * 通过点击评论回复框，直接输入回复的内容，提交回复-MyCommentAdapter中的回复
     */
    private void onReplyExchangeComment(String content, String commentId, String replyId, int adapterPosition) {

        //友盟统计--回复业界话题评论
        MobclickAgent.onEvent(getContext(), "10027");

        mapParam.put("id", "" + dataBean.getId());
        mapParam.put("content", content);
        mapParam.put("commentId", commentId);
        // The extra "replyId" tells the server which reply is being answered. commentId is still
        // the top-level comment that owns the thread, and adapterPosition is that comment's row.
        mapParam.put("replyId", replyId);//评论回复id

        requestPut("/task/replyExchangeComment", new ListBottomSheetPageFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                ReplyExchangeBean baseBean = JSON.parseObject(data, ReplyExchangeBean.class);

                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }

                // Replies to replies are added to the same flat replies list of the top-level
                // comment, at its end.
                List<CommentExchangeListBean.DataBean.RepliesBean> repliesBeanList = dataBeanList.get(adapterPosition).getReplies();

                ReplyExchangeBean.DataBean.CommentBean commentBean = baseBean.getData().getComment();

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

                repliesBeanList.add(repliesBean);

                adapter.setNewData(dataBeanList);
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
        // Unregistered in onDestroy, matching the registration in onCreate. Events that arrive
        // between dismissal and destruction are still handled.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 适配器
     */
    private class MyAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean, BaseViewHolder> {

        /**
         * Binds top-level comments. Each row keeps its expanded or collapsed state in the item's
         * type field, so the state survives rebinding.
         */
        public MyAdapter(int layoutResId, @Nullable List<CommentExchangeListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentExchangeListBean.DataBean item) {

            LinearLayout llComment = helper.getView(R.id.ll_comment);//整体布局
            TextView tvContent = helper.getView(R.id.tv_common_content);//评论内容
            TextView tvName = helper.getView(R.id.tv_common_name);//评论人姓名
            MyTextView tvNameStatus = helper.getView(R.id.tv_common_name_status);//楼主
            ImageView ivVip = helper.getView(R.id.iv_forum_vip);

            //用户vip等级图标
            switch (item.getUserVIP()) {
                // VIP levels "0" and "1" share the level-1 icon. Any other value loads nothing,
                // and the icon view keeps whatever it last showed.
                case "0":
                case "1":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivVip);
                    break;
                case "2":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivVip);
                    break;
                case "3":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivVip);
                    break;
                case "4":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivVip);
                    break;
                case "5":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivVip);
                    break;
                default:
                    break;
            }

            // The post's user id is a String and the comment's is a number. The number is turned
            // into a string so that the two can be compared to mark the poster's own comments.
            if (dataBean.getUserId().equals("" + item.getUserId())) {
                tvNameStatus.setVisibility(View.VISIBLE);
            } else {
                tvNameStatus.setVisibility(View.GONE);
            }

            ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing the logged-in user with the comment's author picks the menu: their
                    // own comment offers delete, anyone else's offers report.
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();
                    if (userId == item.getUserId()) {
                        showPopupReportDelete(ivReportDelete, true, item);
                    } else {
                        showPopupReportDelete(ivReportDelete, false, item);
                    }
                }
            });

            TextView tvTime = helper.getView(R.id.tv_common_time);//评论时间
            TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);//点赞数
            TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);//踩数
            CircleImageView civHead = helper.getView(R.id.civ_head_portrait);//评论头像
            TextView tvComment = helper.getView(R.id.tv_common);//开始评论

            RecyclerView rvUnfoldComment = helper.getView(R.id.rv_unfold_comment);
            TextView tvUnfoldText = helper.getView(R.id.tv_unfold);
            TextView tvUnfoldB = helper.getView(R.id.tv_unfold_b);

            List<CommentExchangeListBean.DataBean.RepliesBean> repliesBeans = item.getReplies();//回复列表

            // Built from the reply count, for example 3 replies gives "展开3条回复". With no replies
            // the count link, the collapse link and the list are all hidden, whatever the type is.
            tvUnfoldText.setText("展开" + repliesBeans.size() + "条回复");
            if (repliesBeans.size() != 0) {
                // Type 0 is collapsed and any other value is expanded. The tap handlers below set
                // 0 or 1 on the item itself, so a later setNewData redraws the row in the same
                // state.
                if (item.getType() == 0) {
                    tvUnfoldText.setVisibility(View.VISIBLE);
                    tvUnfoldB.setVisibility(View.GONE);
                    rvUnfoldComment.setVisibility(View.GONE);
                } else {
                    tvUnfoldText.setVisibility(View.GONE);
                    tvUnfoldB.setVisibility(View.VISIBLE);
                    rvUnfoldComment.setVisibility(View.VISIBLE);
                }
            } else {
                tvUnfoldText.setVisibility(View.GONE);
                tvUnfoldB.setVisibility(View.GONE);
                rvUnfoldComment.setVisibility(View.GONE);
            }

            // A new nested adapter is made on every bind. It shares the item's replies list and
            // records the item id and the row position as they are now, for use in replies started
            // from inside it.
            MyCommentAdapter commentAdapter = new MyCommentAdapter(R.layout.fragment_item_list_dialog_b_item, repliesBeans, item.getId(), helper.getAdapterPosition());
            rvUnfoldComment.setLayoutManager(new LinearLayoutManager(mContext));
            rvUnfoldComment.setAdapter(commentAdapter);

            // Expanding only changes visibility and the item's type. The nested list was already
            // filled when the row was bound.
            tvUnfoldText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setType(1);
                    tvUnfoldB.setVisibility(View.VISIBLE);
                    tvUnfoldText.setVisibility(View.GONE);
                    rvUnfoldComment.setVisibility(View.VISIBLE);
                }
            });

            tvUnfoldB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setType(0);
                    tvUnfoldB.setVisibility(View.GONE);
                    tvUnfoldText.setVisibility(View.VISIBLE);
                    rvUnfoldComment.setVisibility(View.GONE);
                }
            });

            tvContent.setText(item.getContent());
            tvName.setText(DataUtils.getRestrictText(item.getName(), 6));

            // The position is read when the tap happens rather than when the row was bound. It
            // travels through the input dialog and the event back to onReplyExchangeComment, which
            // uses it to find this row in dataBeanList.
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("回复业界话题评论", item.getName(), "" + item.getId(), helper.getAdapterPosition());
                }
            });

            // Tapping anywhere on the row starts the same reply as the reply label.
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("回复业界话题评论", item.getName(), "" + item.getId(), helper.getAdapterPosition());
                }
            });

            // The count and colour come from the item's likeNum and likeFlag, which the tap
            // handlers below change directly. Rebinding therefore keeps an optimistic like until
            // the list is fetched again.
            tvCommonLikeNum.setText("顶 " + item.getLikeNum());
            if (item.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A like only goes on and never off: tapping an already-liked comment does
                    // nothing and sends no request.
                    if (item.getLikeFlag() == 1) {
                        return;
                    }

                    // Like and unlike exclude each other. An active unlike is undone first, for
                    // example unlike 2 becomes 1 and its flag becomes 0, and then the like count
                    // goes from 4 to 5 with flag 1.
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
                    // Sent after the row has changed on screen. onCommentLike ignores the answer,
                    // so a failed request leaves the new counts shown.
                    onCommentLike("" + item.getId(), "1");
                }
            });

            tvCommonUnlikeNum.setText("踩 " + item.getUnlikeNum());
            if (item.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonUnlikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This mirrors the like handler: an existing unlike makes the tap do nothing,
                    // and an active like is taken back before the unlike is added with type "0".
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
                    onCommentLike("" + item.getId(), "0");
                }
            });

            // The creation time is turned into a timestamp string, parsed as a long and formatted
            // for display. A ParseException is only logged, and the time text keeps whatever the
            // recycled view last showed.
            try {
                tvTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An empty avatar URL falls back to a bundled default image.
            if (!TextUtils.isEmpty(item.getHead())) {
                Glide.with(mContext).load(item.getHead()).into(civHead);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHead);
            }
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the profile screen starts, so the sheet is
                    // gone when the user comes back.
                    dismiss();

                    Bundle bundle = new Bundle();
                    bundle.putString("userId", "" + item.getUserId());
                    Intent intent = new Intent(mContext, ForumPageActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 回复评论
     */
    private class MyCommentAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean.RepliesBean, BaseViewHolder> {

        /**
         * The parent comment's id, stored as a string. Every reply started from this list is
         * attached to it under "commentId".
         */
        public String commentId = "";
        /**
         * The parent row's position, taken when the parent row was bound rather than when a reply
         * is tapped. It is passed on as the row that the new reply will be appended to.
         */
        public int adapterPosition = 0;

        public MyCommentAdapter(int layoutResId, @Nullable List<CommentExchangeListBean.DataBean.RepliesBean> data, int dataId, int adapterPosition) {
            super(layoutResId, data);
            this.commentId = "" + dataId;
            this.adapterPosition = adapterPosition;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentExchangeListBean.DataBean.RepliesBean item) {
            LinearLayout llComment = helper.getView(R.id.ll_comment);//整体布局
            TextView tvContent = helper.getView(R.id.tv_common_content);//评论内容
            TextView tvName = helper.getView(R.id.tv_common_name);//评论人姓名
            TextView tvTime = helper.getView(R.id.tv_common_time);//评论时间
            TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);//点赞数
            TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);//踩数
            CircleImageView civHead = helper.getView(R.id.civ_head_portrait);//评论头像
            TextView tvComment = helper.getView(R.id.tv_common);//回复

            ImageView ivReply = helper.getView(R.id.iv_reply);
            TextView tvCommenter = helper.getView(R.id.tv_common_commenter);
            MyTextView tvNameStatusA = helper.getView(R.id.tv_common_name_status_a);//楼主
            // Two poster badges: A marks a reply written by the poster, and B marks a reply
            // addressed to the poster. B is tested against the commenter id, which is the user
            // being answered.
            if(dataBean.getUserId().equals("" + item.getUserId())){
                tvNameStatusA.setVisibility(View.VISIBLE);
            }else {
                tvNameStatusA.setVisibility(View.GONE);
            }

            MyTextView tvNameStatusB = helper.getView(R.id.tv_common_name_status_b);//楼主
            if(dataBean.getUserId().equals("" + item.getCommenterId())){
                tvNameStatusB.setVisibility(View.VISIBLE);
            }else {
                tvNameStatusB.setVisibility(View.GONE);
            }

            //用户vip等级图标
            ImageView ivVipA = helper.getView(R.id.iv_forum_vip_a);
            // The same icon mapping as the top-level rows: "0" and "1" give level 1, and other
            // values leave the icon unchanged. It is applied once for the reply's author (A) and
            // once for the person being answered (B).
            switch (item.getUserVIP()) {
                case "0":
                case "1":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivVipA);
                    break;
                case "2":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivVipA);
                    break;
                case "3":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivVipA);
                    break;
                case "4":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivVipA);
                    break;
                case "5":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivVipA);
                    break;
                default:
                    break;
            }

            ImageView ivVipB = helper.getView(R.id.iv_forum_vip_b);
            switch (item.getCommenterVIP()) {
                case "0":
                case "1":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivVipB);
                    break;
                case "2":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivVipB);
                    break;
                case "3":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivVipB);
                    break;
                case "4":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivVipB);
                    break;
                case "5":
                    Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivVipB);
                    break;
                default:
                    break;
            }

            ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int userId = ParamConstant.userBean.getUserConfig().getUserId();
                    if (userId == item.getUserId()) {
                        showPopupReportDelete(ivReportDelete, true, item);
                    } else {
                        showPopupReportDelete(ivReportDelete, false, item);
                    }
                }
            });

            // A reply to a reply uses the "评论回复" key and passes both the parent comment id and
            // this reply's id. The answer is still added to the parent's list.
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("评论回复", item.getName(), commentId, "" + item.getId(), adapterPosition);
                }
            });

            tvContent.setText(item.getContent());
            tvName.setText(DataUtils.getRestrictText(item.getName(), 6));

            // With no commenter name this is a direct reply to the comment, so the arrow and the
            // second VIP icon are hidden. Only a non-empty name is written into tvCommenter.
            if(TextUtils.isEmpty(item.getCommenterName())){
                ivReply.setVisibility(View.GONE);
                ivVipB.setVisibility(View.GONE);
            }else {
                tvCommenter.setText(item.getCommenterName());
                ivReply.setVisibility(View.VISIBLE);
                ivVipB.setVisibility(View.VISIBLE);
            }

            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BottomDialogBottom(mContext).onInputMyDialog("评论回复", item.getName(), commentId, "" + item.getId(), adapterPosition);
                }
            });

            tvCommonLikeNum.setText("顶 " + item.getLikeNum());
            if (item.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            // The like and unlike handling matches the top-level rows and sends this reply's own
            // id, so replies are voted on through the same endpoint as comments.
            tvCommonLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    onCommentLike("" + item.getId(), "1");
                }
            });

            tvCommonUnlikeNum.setText("踩 " + item.getUnlikeNum());
            if (item.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            tvCommonUnlikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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
                    onCommentLike("" + item.getId(), "0");
                }
            });

            try {
                tvTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(item.getHead())) {
                Glide.with(mContext).load(item.getHead()).into(civHead);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHead);
            }
            // Opens the reply author's profile, not the profile of the user being answered.
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    Bundle bundle = new Bundle();
                    bundle.putString("userId", "" + item.getUserId());
                    Intent intent = new Intent(mContext, ForumPageActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows a one-item popup below the tapped icon for a top-level comment. isDelete only sets the
     * label and colour. The tap handler then chooses the action by comparing the label text, so
     * both must stay in step if either changes.
     */
    public void showPopupReportDelete(View view, boolean isDelete, CommentExchangeListBean.DataBean item) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_report_delete_window, null);
        // 创建PopupWindow对象
        PopupWindow mPopupWindow = new PopupWindow(contentView);
        // 设置宽高
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // 设置可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置点击空白关闭
        mPopupWindow.setOutsideTouchable(true);
        // 设置透明背景
        mPopupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.color00000000));

        final TextView tvReportDelete = contentView.findViewById(R.id.tv_report_delete);

        // Delete is shown in the colorFF4040 resource and report in colorFF. The label is the only
        // thing that records which mode was chosen.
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
                // Delete goes through onDeleteExchangeComment with the item id. Report opens the
                // report screen with the id, avatar, name and content, and the type label "评论"
                // whether the item is a comment or a reply.
                if (tvReportDelete.getText().equals("删除")) {
                    onDeleteExchangeComment("" + item.getId());

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + item.getId());
                    bundle.putString("head", item.getHead());
                    bundle.putString("name", item.getName());
                    bundle.putString("content", item.getContent());
                    bundle.putString("type", "评论");

                    //跳转到举报页面
                    Intent intent = new Intent(getContext(), ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //バージョン判定
            // showAsDropDown with a gravity argument exists only from API 19 (KITKAT), so on older
            // devices the popup is built but never shown. The −200 pixel x offset moves it left of
            // the anchor icon.
            mPopupWindow.showAsDropDown(view, -200, 0, Gravity.BOTTOM);
        }
    }

    /**
     * The same menu for a reply row. It differs from the overload above only in the item type it
     * reads the id, avatar, name and content from.
     */
    public void showPopupReportDelete(View view, boolean isDelete, CommentExchangeListBean.DataBean.RepliesBean item) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_report_delete_window, null);
        // 创建PopupWindow对象
        PopupWindow mPopupWindow = new PopupWindow(contentView);
        // 设置宽高
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // 设置可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置点击空白关闭
        mPopupWindow.setOutsideTouchable(true);
        // 设置透明背景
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
                    onDeleteExchangeComment("" + item.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + item.getId());
                    bundle.putString("head", item.getHead());
                    bundle.putString("name", item.getName());
                    bundle.putString("content", item.getContent());
                    bundle.putString("type", "评论");

                    //跳转到举报页面
                    Intent intent = new Intent(getContext(), ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //バージョン判定
            mPopupWindow.showAsDropDown(view, -200, 0, Gravity.BOTTOM);
        }
    }

    /**
     * Used for both comments and replies, because each sends only its own id as "commentId".
     */
    private void onDeleteExchangeComment(String commentId) {
        mapParam.put("commentId", commentId);

        requestPut("/task/deleteExchangeComment", new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // The response is parsed as ReplyExchangeBean only to read code and msg.
                ReplyExchangeBean baseBean = JSON.parseObject(data, ReplyExchangeBean.class);

                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }

                // The local count goes down before the refetch so that the header and the caller's
                // counter show the new total, for example 6 becomes 5. This also happens when the
                // deleted item was a reply, which was never counted when it was added.
                dataBean.setCommentNum(dataBean.getCommentNum() - 1);

                onCommentExchangeList();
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
