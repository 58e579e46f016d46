/*
 * Shows the comment thread of one forum post in a bottom sheet two thirds of the screen tall. It
 * loads the top-level comments and their replies from the server, and lets the user post a
 * comment, reply to a comment or to a reply, like or dislike, delete their own entries and report
 * others. Posting is driven by EventBus events keyed by a string in dataA, which onEventMainThread
 * routes to the posting methods. Every request goes through requestGet or requestPut, which read
 * their parameters from the shared mapParam map. Callers fill that map just before the call, and
 * it is emptied when the response arrives. Posting or deleting changes the post's comment count
 * locally and reloads the whole list, while a new reply is appended to its parent's reply list
 * from the server's answer.
 */
package com.quavoro.dxb.forum.forumview.comment;

import com.quavoro.dxb.okgo.UrlConstant;

import android.annotation.SuppressLint;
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
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.bean.ReplyExchangeBean;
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
 * Must be built with the two-argument constructor to show anything. The no-argument one exists
 * only so the system can recreate the fragment, and onViewCreated then closes it. Registered on
 * the default EventBus from onCreate until onDestroy.
 */
public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Created lazily by onCommentExchangeList the first time the server returns a non-empty list.
     * It stays null while the list is empty, so the reply handlers assume a list has already been
     * shown.
     */
    private MyAdapter adapter;
    View view;

    LinearLayout llEmptyData;
    TextView tvVideoCommentSize;
    RecyclerView recyclerView;

    /**
     * The post whose comments are listed. Its id is sent with every list, comment and reply
     * request. Its commentNum is the count shown in both headers, and its userId marks the post
     * author's rows.
     */
    private ListExchangeBean.DataBean dataBean;
    /**
     * A counter view owned by the caller's screen. It is rewritten with the comment count after
     * every successful list load, so the caller sees new or deleted comments without reloading.
     */
    private TextView tvForumCommentTalk;

    /**
     * Request parameters shared by all calls. Each action puts its keys here and then calls
     * requestGet or requestPut, which send every String or File entry. The map is cleared only
     * inside the response callbacks, so it must not be relied on between a request and its answer.
     * Only String and File values are ever sent; ids are stored as strings for that reason.
     */
    protected Map<String, Object> mapParam = new HashMap<>();

    /**
     * Holds the comments of the last successful load. It is replaced wholesale on each reload, and
     * the reply handlers index into it by adapter position.
     */
    List<CommentExchangeListBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Callback used by requestGet and requestPut. Of its four methods only onSuccess is invoked by
     * the shown code, and only with a non-empty body that is not an HTML page. Network failures
     * and empty bodies are reported by a toast inside the request methods instead.
     */
    public interface RequestCallbackData {
        void onStart();

        void onFinish();

        void onSuccess(String body);

        void onError();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Registering here, before the view exists, means
        // events can arrive whenever the fragment is alive, not only while the sheet is visible.
        EventBus.getDefault().register(this);
    }

    public ListBottomSheetDialogFragment() {

    }

    /**
     * Keeps references, not copies. Count changes made here are written into the caller's dataBean
     * object and show up in its view.
     */
    public ListBottomSheetDialogFragment(ListExchangeBean.DataBean dataBean, TextView tvForumCommentTalk) {
        this.dataBean = dataBean;
        this.tvForumCommentTalk = tvForumCommentTalk;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping the dimmed area above the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // The soft keyboard must not resize or pan the sheet's window; the input dialogs it opens
        // are separate windows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // The height is fixed at the screen height minus a third; see getScreenHeight. The sheet
        // therefore opens at that size rather than wrapping its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Recreated by the system (after a rotation or a restore) through the empty constructor, the
        // sheet has no post to show: it closes.
        if (dataBean == null) {
            dismiss();
            return;
        }
        SmartRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setNestedScrollingEnabled(false);
        // Pull-to-refresh is off. The layout is used only for its load-more footer.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more completes at once without any request; no page parameter is ever sent, so the
        // list comes from the single commentExchangeList call.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });

        recyclerView = view.findViewById(R.id.rv_dialog);
        // Nested scrolling lets the list scroll inside the bottom sheet instead of the sheet's
        // drag handling taking every vertical gesture.
        recyclerView.setNestedScrollingEnabled(true);
        tvVideoCommentSize = view.findViewById(R.id.tv_video_comment_size);
        llEmptyData = view.findViewById(R.id.ll_empty_data);
        TextView tvEmptyData = view.findViewById(R.id.tv_empty_data);
        ImageView imgEmptyData = view.findViewById(R.id.iv_empty_data);
        tvEmptyData.setText("抢先评论~");
        tvEmptyData.setBackgroundResource(R.drawable.rim_text_task);
        imgEmptyData.setImageResource(R.drawable.icon_comment_pitera);
        // In the empty state, the prompt text itself opens the comment input dialog, just like the
        // search bar below.
        tvEmptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialogBottom dialogPictureBottom = new BottomDialogBottom(getContext());
                dialogPictureBottom.onInputDialog();
            }
        });

        // Must stay after the findViewById calls above, because its success callback writes to
        // tvVideoCommentSize, llEmptyData and recyclerView.
        onCommentExchangeList();

        view.findViewById(R.id.rl_collect_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialogBottom dialogBottom = new BottomDialogBottom(getContext());
                dialogBottom.onInputDialog();
            }
        });

        view.findViewById(R.id.iv_video_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Sends a like or dislike for one comment or reply; type is "1" for like and "0" for dislike.
     * The response is ignored. The adapters have already updated the counts and colours locally
     * before calling this, and they are not rolled back if the request fails.
     */
    private void onCommentLike(String commentId, String type) {
        mapParam.put("commentId", commentId);
        mapParam.put("type", type);
        requestGet("/task/commentLike", new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String body) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Posts a new top-level comment on the post. On a zero code it raises the local comment count
     * by one and reloads the list, so the new comment appears in server order. A non-zero code
     * only shows the server's message, and the count is left unchanged.
     */
    private void onCommentExchange(String content) {
        mapParam.put("id", "" + dataBean.getId());
        mapParam.put("content", content);
        // Logs an analytics event for the comment before the request is sent, whether or not it
        // later succeeds.
        MobclickAgent.onEvent(getContext(), "10025");
        requestPut("/task/commentExchange", new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String body) {
                BaseBean baseBean = JSON.parseObject(body, BaseBean.class);
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }
                // The count is kept on dataBean rather than read from the server. For example, 5
                // becomes 6 here, and the reload below then shows "6条评论" in the header.
                int commentNum = dataBean.getCommentNum();
                dataBean.setCommentNum(commentNum + 1);
                onCommentExchangeList();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Loads every comment of the post, replacing dataBeanList. Both headers show dataBean's count,
     * not the number of rows returned. An empty answer shows the empty-state view, and also clears
     * an existing adapter so deleted comments disappear. A non-empty answer hides it and either
     * builds the adapter on first use or swaps in the new list.
     */
    private void onCommentExchangeList() {
        // Stored as a String because the request methods send only String and File values; a bare
        // number would be skipped.
        mapParam.put("id", "" + dataBean.getId());
        requestGet("/task/commentExchangeList", new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String body) {
                CommentExchangeListBean commentExchangeListBean = JSON.parseObject(body, CommentExchangeListBean.class);
                if (commentExchangeListBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), commentExchangeListBean.getMsg());
                    return;
                }
                // The list is replaced, not merged. Any expanded or collapsed state held on the
                // old items is lost unless the server's data carries it.
                dataBeanList = commentExchangeListBean.getData();
                tvVideoCommentSize.setText(dataBean.getCommentNum() + "条评论");
                tvForumCommentTalk.setText(dataBean.getCommentNum() + "");
                if (dataBeanList.size() == 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    // With no comments and no adapter yet, the RecyclerView has nothing attached,
                    // and only the empty-state view shows.
                    if (adapter != null) {
                        adapter.setNewData(dataBeanList);
                    }
                } else {
                    llEmptyData.setVisibility(View.GONE);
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
        });
    }

    /**
     * Returns the screen height minus one third of it, using integer division. For example, 1920
     * px gives 1920 - 640 = 1280, and 1000 px gives 1000 - 333 = 667.
     */
    public int getScreenHeight() {
        int h;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        h = dm.heightPixels;
        return h - (h / 3);
    }

    /**
     * Builds a GET to the comment service at the given path. It adds the stored token as a header
     * and each mapParam entry as a query parameter, then runs it asynchronously. An empty url or a
     * null callback returns before anything is sent, and mapParam is not cleared in that case.
     */
    protected void requestGet(final String url, final RequestCallbackData requestCallbackData) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (requestCallbackData == null) {
            return;
        }

        GetRequest getRequest = OkGo.get(UrlConstant.server("http://comments.example:8086/api2") + url);
        // The token is read from shared preferences on every call; a missing token is sent as an
        // empty string.
        getRequest.headers("token", SPUtil.getData(getContext(), "token", ""));

        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            // A GET cannot carry a file, so a File value is sent as its path string. Values of any
            // other type than File or String are left out.
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                getRequest.params(key, String.valueOf(value));
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                getRequest.params(key, value);
            }
        }

        getRequest.execute(new StringCallback() {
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
                // Cleared on failure too, so the next action does not inherit these parameters.
                mapParam.clear();
                ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Cleared before any check, so every response path leaves mapParam empty for the
                // next request.
                mapParam.clear();
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                String content = response.body();
                // the server answered with an HTML error page instead of JSON
                if (content.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                requestCallbackData.onSuccess(response.body());
            }
        });
    }

    /**
     * Same flow as requestGet, but sends a PUT, which posting, replying and deleting use. Here a
     * File value is added as a file parameter rather than as its path.
     */
    protected void requestPut(final String url, final RequestCallbackData requestCallbackData) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (requestCallbackData == null) {
            return;
        }

        PutRequest putRequest = OkGo.put(UrlConstant.server("http://comments.example:8086/api2") + url);
        putRequest.headers("token", SPUtil.getData(getContext(), "token", ""));

        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File value = (File) entry.getValue();
                // Unlike the GET path, the File itself is attached here.
                putRequest.params(key, value);
            } else if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                putRequest.params(key, value);
            }
        }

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
                String content = response.body();
                // the server answered with an HTML error page instead of JSON
                if (content.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                requestCallbackData.onSuccess(response.body());
            }
        });
    }

    /**
     * Routes input events by the key in dataA. "评论说说" posts a top-level comment. "回复业界话题评论"
     * replies to a comment, with dataC as the comment id and intA as its list position. "评论回复"
     * replies to a reply, and adds dataD as the reply id. Empty content in dataB is dropped. The
     * keys are matched exactly, so the strings passed to onInputMyDialog in the adapters must stay
     * identical to these.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event != null) {
            if (event.getDataA().equals("评论说说")) {
                if (TextUtils.isEmpty(event.getDataB())) {
                    return;
                }
                onCommentExchange(event.getDataB());
            }
        }
        if (event != null) {
            if (event.getDataA().equals("回复业界话题评论")) {
                if (TextUtils.isEmpty(event.getDataB())) {
                    return;
                }
                onReplyExchangeComment(event.getDataB(),event.getDataC(),event.getIntA());
            }
        }
        if (event != null) {
            if (event.getDataA().equals("评论回复")) {
                if (TextUtils.isEmpty(event.getDataB())) {
                    return;
                }
                onReplyExchangeComment(event.getDataB(),event.getDataC(),event.getDataD(),event.getIntA());
            }
        }
    }

    /**
     * Replies to a top-level comment. On success it does not reload the list: it copies the
     * returned comment's fields into a new RepliesBean and appends it to the replies of the
     * comment at adapterPosition, then rebinds the adapter. The parent comment count on dataBean
     * is not changed. A non-zero code only shows the server's message.
     */
    private void onReplyExchangeComment(String content, String commentId,int adapterPosition) {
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
            public void onSuccess(String body) {
                ReplyExchangeBean replyExchangeBean = JSON.parseObject(body, ReplyExchangeBean.class);
                if (replyExchangeBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), replyExchangeBean.getMsg());
                    return;
                }
                // adapterPosition is the parent row's position captured when it was bound. It
                // matches an index in dataBeanList only if the list has not been reloaded or
                // reordered since the input dialog opened.
                List<CommentExchangeListBean.DataBean.RepliesBean> repliesBeanList=dataBeanList.get(adapterPosition).getReplies();
                ReplyExchangeBean.DataBean.CommentBean commentBean = replyExchangeBean.getData().getComment();
                CommentExchangeListBean.DataBean.RepliesBean repliesBean=new CommentExchangeListBean.DataBean.RepliesBean();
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
                // The list is mutated in place. setNewData then rebinds every row, and each rebind
                // gives the parent row a new nested adapter over this list, so the new reply shows
                // at the end of its thread.
                repliesBeanList.add(repliesBean);
                adapter.setNewData(dataBeanList);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Replies to a reply. It has the same flow as the three-argument form, but also sends replyId
     * so the server records whom the reply answers. The new entry is still appended to the
     * top-level comment's reply list, not nested under the reply.
     */
    private void onReplyExchangeComment(String content, String commentId, String replyId, int adapterPosition) {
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
            public void onSuccess(String body) {
                ReplyExchangeBean replyExchangeBean = JSON.parseObject(body, ReplyExchangeBean.class);
                if (replyExchangeBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), replyExchangeBean.getMsg());
                    return;
                }
                List<CommentExchangeListBean.DataBean.RepliesBean> repliesBeanList=dataBeanList.get(adapterPosition).getReplies();
                ReplyExchangeBean.DataBean.CommentBean commentBean = replyExchangeBean.getData().getComment();
                CommentExchangeListBean.DataBean.RepliesBean repliesBean=new CommentExchangeListBean.DataBean.RepliesBean();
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
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a reference to the fragment and keep
        // delivering input events to it after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a small popup under the row's menu icon for a top-level comment. The label is chosen
     * by isDelete, and the tap handler branches on that label: "删除" sends a delete for this
     * comment, while "举报" opens the report screen with the comment's id, avatar, name and content.
     */
    public void showPopupReportDelete(View v, boolean isDelete, CommentExchangeListBean.DataBean comment) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(view);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A transparent background, together with outside-touchable, lets a tap outside the popup
        // close it.
        mPopupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.color00000000));

        TextView tvReportDelete = view.findViewById(R.id.tv_report_delete);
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
                // The label text is the only state carried from isDelete into the handler, so the
                // strings set above and compared here must match.
                if (tvReportDelete.getText().equals("删除")) {
                    onDeleteExchangeComment(comment.getId()+"");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + comment.getId());
                    bundle.putString("head", comment.getHead());
                    bundle.putString("name", comment.getName());
                    bundle.putString("content", comment.getContent());
                    bundle.putString("type", "评论");
                    Intent intent = new Intent(getContext(), ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // The four-argument showAsDropDown exists only from API 19, so on older devices the popup
        // is never shown. The x offset places it 200 px to the left of the anchor icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int xpos = -200;
            mPopupWindow.showAsDropDown(v, xpos, 0, Gravity.BOTTOM);
        }

    }

    /**
     * The same popup for a reply. The delete goes through the same deleteExchangeComment request,
     * so deleting a reply also lowers the post's comment count by one and reloads the list.
     */
    public void showPopupReportDelete(View v, boolean isDelete, CommentExchangeListBean.DataBean.RepliesBean reply) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_report_delete_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(view);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.color00000000));

        TextView tvReportDelete = view.findViewById(R.id.tv_report_delete);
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
                    onDeleteExchangeComment(reply.getId()+"");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + reply.getId());
                    bundle.putString("head", reply.getHead());
                    bundle.putString("name", reply.getName());
                    bundle.putString("content", reply.getContent());
                    bundle.putString("type", "评论");
                    Intent intent = new Intent(getContext(), ReportBasicsCommentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int xpos = -200;
            mPopupWindow.showAsDropDown(v, xpos, 0, Gravity.BOTTOM);
        }

    }

    /**
     * Deletes a comment or a reply by id. On a zero code it lowers the local comment count by one
     * and reloads the list. For example, a count of 6 becomes 5, and both headers show 5 after the
     * reload. A non-zero code shows the server's message and changes nothing.
     */
    private void onDeleteExchangeComment(String commentId) {
        mapParam.put("commentId", commentId);
        requestPut("/task/deleteExchangeComment", new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String body) {
                ReplyExchangeBean baseBean = JSON.parseObject(body, ReplyExchangeBean.class);
                if (baseBean.getCode() != 0) {
                    ToastUtil.showToast(getContext(), baseBean.getMsg());
                    return;
                }
                int commentNum = dataBean.getCommentNum();
                dataBean.setCommentNum(commentNum - 1);
                onCommentExchangeList();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Binds one top-level comment row: badge, author tag, menu, reply expander with its nested
     * list, reply entry points, like and dislike controls, time and avatar. It reads and writes
     * the DataBean items in place, so local changes survive a setNewData with the same list.
     */
    private class MyAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<CommentExchangeListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentExchangeListBean.DataBean item) {
            LinearLayout llComment = helper.getView(R.id.ll_comment);
            TextView tvContent = helper.getView(R.id.tv_common_content);
            TextView tvName = helper.getView(R.id.tv_common_name);
            MyTextView tvNameStatus = helper.getView(R.id.tv_common_name_status);
            ImageView ivVip = helper.getView(R.id.iv_forum_vip);
            // Values "0" and "1" share the level-1 badge. Any other value loads nothing, so a
            // recycled row keeps whatever badge it showed before.
            switch (item.getUserVIP()) {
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
            }
            // Marks the post author's own comments. The post's userId is a String and the
            // comment's is numeric, so the comment's is turned into text to compare.
            if (dataBean.getUserId().equals(item.getUserId() + "")) {
                tvNameStatus.setVisibility(View.VISIBLE);
            } else {
                tvNameStatus.setVisibility(View.GONE);
            }
            ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id held in ParamConstant.userBean decides the menu: the delete entry for
                    // the user's own comments, the report entry for all others. It is read at tap
                    // time, not at bind time.
                    int id = ParamConstant.userBean.getUserConfig().getUserId();
                    showPopupReportDelete(ivReportDelete, id == item.getUserId(), item);
                }
            });
            TextView tvTime = helper.getView(R.id.tv_common_time);
            TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHead = helper.getView(R.id.civ_head_portrait);
            TextView tvComment = helper.getView(R.id.tv_common);
            RecyclerView rvUnfoldComment = helper.getView(R.id.rv_unfold_comment);
            TextView tvUnfold = helper.getView(R.id.tv_unfold);
            TextView tvUnfoldB = helper.getView(R.id.tv_unfold_b);
            List<CommentExchangeListBean.DataBean.RepliesBean> repliesBeanList = item.getReplies();
            // The reply area has three states. With no replies, all parts are hidden. With type 0,
            // only the "展开N条回复" link shows. With any other type, the list and the collapse link
            // show. Type is kept on the item, so a rebind with the same list restores the user's
            // choice.
            if (repliesBeanList.size() == 0) {
                tvUnfold.setVisibility(View.GONE);
                tvUnfoldB.setVisibility(View.GONE);
                rvUnfoldComment.setVisibility(View.GONE);
            } else if (item.getType() == 0) {
                tvUnfold.setVisibility(View.VISIBLE);
                tvUnfoldB.setVisibility(View.GONE);
                rvUnfoldComment.setVisibility(View.GONE);
            } else {
                tvUnfold.setVisibility(View.GONE);
                tvUnfoldB.setVisibility(View.VISIBLE);
                rvUnfoldComment.setVisibility(View.VISIBLE);
            }
            // Shows the reply count, for example "展开3条回复" for three replies. It is set even when
            // the link is hidden.
            tvUnfold.setText("展开" + repliesBeanList.size() + "条回复");
            // A new nested adapter is made on every bind. It is given the parent's id and position
            // so that replies to a reply can name the thread and the row to update.
            MyCommentAdapter myCommentAdapter = new MyCommentAdapter(R.layout.fragment_item_list_dialog_b_item, repliesBeanList, item.getId(), helper.getAdapterPosition());
            rvUnfoldComment.setLayoutManager(new LinearLayoutManager(mContext));
            rvUnfoldComment.setAdapter(myCommentAdapter);
            tvUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the expanded state on the item before changing visibility, so the
                    // next bind of this row keeps it open.
                    item.setType(1);
                    tvUnfoldB.setVisibility(View.VISIBLE);
                    tvUnfold.setVisibility(View.GONE);
                    rvUnfoldComment.setVisibility(View.VISIBLE);
                }
            });
            tvUnfoldB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setType(0);
                    tvUnfoldB.setVisibility(View.GONE);
                    tvUnfold.setVisibility(View.VISIBLE);
                    rvUnfoldComment.setVisibility(View.GONE);
                }
            });

            tvContent.setText(item.getContent());
            tvName.setText(DataUtils.getRestrictText(item.getName(), 6));
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom bottomDialogBottom = new BottomDialogBottom(mContext);
                    // Opens the input dialog with the key that onEventMainThread routes to the
                    // three-argument onReplyExchangeComment. The comment id and this row's current
                    // position are passed along for the reply's return trip.
                    bottomDialogBottom.onInputMyDialog("回复业界话题评论", item.getName(), item.getId() + "", helper.getAdapterPosition());
                }
            });
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom dialogBottom = new BottomDialogBottom(mContext);
                    dialogBottom.onInputMyDialog("回复业界话题评论", item.getName(), item.getId() + "", helper.getAdapterPosition());
                }
            });
            tvCommonLikeNum.setText("顶 " + item.getLikeNum());
            if (item.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            // A like is applied locally before the request. A second like is ignored. An active
            // dislike is undone first, its count lowered by one and its flag cleared. For example,
            // likes 3 and dislikes 2 with a dislike set become "顶 4" and "踩 1".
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
                    onCommentLike(item.getId() + "", "1");
                }
            });
            tvCommonUnlikeNum.setText("踩 " + item.getUnlikeNum());
            if (item.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            // The mirror of the like handler. An existing like is undone before the dislike is
            // counted, and the server receives type "0".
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
                    onCommentLike(item.getId() + "", "0");
                }
            });
            try {
                // The creation time string is turned into a timestamp and then into display text.
                // If parsing fails, the error is only printed and the time view keeps whatever
                // text it had.
                tvTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Authors without an avatar URL get the bundled default image.
            if (!TextUtils.isEmpty(item.getHead())) {
                Glide.with(mContext).load(item.getHead()).into(civHead);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHead);
            }
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the author's profile page opens, so returning from
                    // that page does not show the sheet again.
                    dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", item.getUserId() + "");
                    Intent i = new Intent(mContext, ForumPageActivity.class);
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            });

        }
    }

    /**
     * Binds the replies inside one comment row. It has the same like, dislike, menu, time and
     * avatar behaviour as MyAdapter, plus a second badge and author tag for the user being
     * answered.
     */
    private class MyCommentAdapter extends BaseQuickAdapter<CommentExchangeListBean.DataBean.RepliesBean, BaseViewHolder> {
        /**
         * The parent comment's id as text. It is sent as commentId when replying to one of these
         * replies.
         */
        public String commentId = "";
        /**
         * The parent row's position when this adapter was built. It is passed back through the
         * reply event so the handler can find the parent in dataBeanList.
         */
        public int adapterPosition = 0;

        public MyCommentAdapter(int layoutResId, @Nullable List<CommentExchangeListBean.DataBean.RepliesBean> data, int id, int adapterPosition) {
            super(layoutResId, data);
            commentId = id + "";
            this.adapterPosition = adapterPosition;
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentExchangeListBean.DataBean.RepliesBean item) {
            LinearLayout llComment = helper.getView(R.id.ll_comment);
            TextView tvContent = helper.getView(R.id.tv_common_content);
            TextView tvName = helper.getView(R.id.tv_common_name);
            TextView tvTime = helper.getView(R.id.tv_common_time);
            TextView tvCommonLikeNum = helper.getView(R.id.tv_common_likeNum);
            TextView tvCommonUnlikeNum = helper.getView(R.id.tv_common_unlikeNum);
            CircleImageView civHead = helper.getView(R.id.civ_head_portrait);
            TextView tvComment = helper.getView(R.id.tv_common);
            ImageView imgReply = helper.getView(R.id.iv_reply);
            TextView tvCommenter = helper.getView(R.id.tv_common_commenter);
            MyTextView tvNameStatusA = helper.getView(R.id.tv_common_name_status_a);
            // Tag A marks replies written by the post author. Tag B, below, marks replies
            // addressed to the post author.
            if (dataBean.getUserId().equals(item.getUserId() + "")) {
                tvNameStatusA.setVisibility(View.VISIBLE);
            } else {
                tvNameStatusA.setVisibility(View.GONE);
            }
            MyTextView tvNameStatusB = helper.getView(R.id.tv_common_name_status_b);
            if (dataBean.getUserId().equals(item.getCommenterId() + "")) {
                tvNameStatusB.setVisibility(View.VISIBLE);
            } else {
                tvNameStatusB.setVisibility(View.GONE);
            }
            ImageView ivVipA = helper.getView(R.id.iv_forum_vip_a);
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
            }
            ImageView ivVipB = helper.getView(R.id.iv_forum_vip_b);
            // Badge B belongs to the user being answered and follows the same mapping as badge A,
            // including the shared level-1 image for "0" and "1".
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
            }
            ImageView ivReportDelete = helper.getView(R.id.iv_report_delete);
            ivReportDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = ParamConstant.userBean.getUserConfig().getUserId();
                    showPopupReportDelete(ivReportDelete, id == item.getUserId(), item);
                }
            });
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom bottomDialogBottom = new BottomDialogBottom(mContext);
                    // The "评论回复" key routes to the four-argument onReplyExchangeComment. It
                    // carries the parent comment id, this reply's id and the parent row's
                    // position.
                    bottomDialogBottom.onInputMyDialog("评论回复", item.getName(), commentId, item.getId() + "", adapterPosition);
                }
            });
            tvContent.setText(item.getContent());
            tvName.setText(DataUtils.getRestrictText(item.getName(), 6));
            // A reply with no commenterName answers the comment itself rather than another reply,
            // so the arrow and the second badge are hidden.
            if (TextUtils.isEmpty(item.getCommenterName())) {
                imgReply.setVisibility(View.GONE);
                ivVipB.setVisibility(View.GONE);
            } else {
                tvCommenter.setText(item.getCommenterName());
                imgReply.setVisibility(View.VISIBLE);
                ivVipB.setVisibility(View.VISIBLE);
            }
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogBottom bottomDialogBottom = new BottomDialogBottom(mContext);
                    bottomDialogBottom.onInputMyDialog("评论回复", item.getName(), commentId, item.getId() + "", adapterPosition);
                }
            });
            tvCommonLikeNum.setText("顶 " + item.getLikeNum());
            if (item.getLikeFlag() == 1) {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color4298E2));
            } else {
                tvCommonLikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            // The same local-first like logic as the top-level rows, applied to the reply item.
            // The request goes to the same commentLike endpoint with the reply's id.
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
                    onCommentLike(item.getId() + "", "1");
                }
            });
            tvCommonUnlikeNum.setText("踩 " + item.getUnlikeNum());
            if (item.getUnlikeFlag() == 1) {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvCommonUnlikeNum.setTextColor(getResources().getColor(R.color.color666666));
            }
            // The same local-first dislike logic, sending type "0" for this reply's id.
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
                    onCommentLike(item.getId() + "", "0");
                }
            });
            try {
                // The same time formatting as the parent rows; a ParseException leaves the
                // previous text in place.
                tvTime.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(item.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(item.getHead())) {
                Glide.with(mContext).load(item.getHead()).into(civHead);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHead);
            }
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with top-level rows, the sheet is dismissed before the author's profile
                    // page starts.
                    dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", item.getUserId() + "");
                    Intent i = new Intent(mContext, ForumPageActivity.class);
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            });
        }
    }

}
