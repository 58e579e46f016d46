/*
 * Shows, in a bottom sheet two-thirds of the screen high, the users who viewed a post.
 * onViewCreated wires the sheet's views and then fetches the list. A GET request carries the post
 * id from mapParam and the stored token. On success, onSuccess parses the JSON and fills a
 * RecyclerView adapter or an empty-state view. mapParam is shared state: it holds the parameters
 * for the next request and is cleared when a response arrives. Tapping a viewer's avatar closes
 * the sheet and opens that user's forum page.
 */
package com.quavoro.dxb.forum.forumview.comment;

import com.quavoro.dxb.okgo.UrlConstant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.bean.MyAdviceFollowBean;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览量列表
 *
 */
//扩展 BottomSheetDialogFragment
public class ListBottomBrowseFragment extends BottomSheetDialogFragment {
    View view;

    /**
     * Parameters for the next request; requestGet sends only String and File values, so numbers
     * must be turned into strings first, as onCommentExchangeList does with the id.
     */
    protected Map<String, Object> mapParam = new HashMap<>();
    RecyclerView recyclerView;
    TextView tvVideoCommentSize;
    LinearLayout llEmptyData;
    private MyAdapter adapter;
    private int pageNum = 1;
    /**
     * Replaced by each successful response; the adapter holds this same list reference.
     */
    List<MyAdviceFollowBean.DataBean> dataBeanList = new ArrayList<>();
    private Boolean firstLoad = true;//是否是首次加载数据

    private ListExchangeBean.DataBean dataBean;

    public ListBottomBrowseFragment() {
    }

    /**
     * The only constructor that supplies the post; onViewCreated closes the sheet when it is
     * missing.
     */
    @SuppressLint("ValidFragment")
    public ListBottomBrowseFragment(ListExchangeBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Tapping outside cancels the sheet; with SOFT_INPUT_ADJUST_NOTHING the layout is not resized
     * when the keyboard opens.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //点击外部，弹窗消失
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //获取布局属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //软键盘弹出时不调整布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        //弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        return dialog;
    }

    /**
     * The inflated root gets the height from getScreenHeight, which fixes the sheet's size.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        //设置view 高度为屏幕高度的三分之二
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight()));
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Recreated by the system (after a rotation or a restore) through the empty constructor, the
        // sheet has no post to show: it closes.
        if (dataBean == null) {
            dismiss();
            return;
        }
        SmartRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setNestedScrollingEnabled(false);
        // Pull-to-refresh is off and a load-more finishes at once, because the whole list arrives
        // in one response.
        swipeRefreshLayout.setEnableRefresh(false);

        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());

        swipeRefreshLayout.setRefreshFooter(classicsFooter);
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        recyclerView = view.findViewById(R.id.rv_dialog);
        recyclerView.setNestedScrollingEnabled(true);
        tvVideoCommentSize = view.findViewById(R.id.tv_video_comment_size);
        llEmptyData = view.findViewById(R.id.ll_empty_data);

        TextView tvUnCollect = view.findViewById(R.id.tv_empty_data);
        ImageView ivUnCollect = view.findViewById(R.id.iv_empty_data);

        tvUnCollect.setText("暂无内容~");
        ivUnCollect.setImageResource(R.drawable.icon_empty_to_talk);
        // The shared list layout has a search bar that this sheet hides.
        view.findViewById(R.id.rl_collect_search).setVisibility(View.GONE);
        //关闭
        view.findViewById(R.id.iv_video_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListBottomBrowseFragment.this.dismiss();
            }
        });
        // Runs only after all view fields are set, because the response handler writes to them.
        onCommentExchangeList();
    }

    /**
     * 获取浏览列表
     */
    private void onCommentExchangeList() {
        // The id goes in as a string, since requestGet would skip a numeric value.
        mapParam.put("id", "" + dataBean.getId());
        // requestGet calls only onSuccess, so the other three callbacks never run.
        requestGet("/task/myAdviceFollow", new RequestCallbackData() {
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
            public void onSuccess(String data) {
                MyAdviceFollowBean myAdviceFollowBean = JSON.parseObject(data, MyAdviceFollowBean.class);
                // A nonzero code shows the empty view and the server's message, and the list is
                // left untouched.
                if (myAdviceFollowBean.getCode() != 0) {//0：成功
                    llEmptyData.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(getContext(), myAdviceFollowBean.getMsg());
                    return;
                }
                dataBeanList = myAdviceFollowBean.getData();
                // Shown as zero first, so an empty list still gets a count.
                tvVideoCommentSize.setText("0" + "条浏览");

                if (dataBeanList.size() == 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    return;
                }
                llEmptyData.setVisibility(View.GONE);
                tvVideoCommentSize.setText(dataBeanList.size() + "条浏览");
                // The first load creates the adapter and layout manager; later loads only swap the
                // data into the existing adapter.
                if (adapter == null) {
                    //RecyclerView的使用
                    adapter = new MyAdapter(R.layout.fragment_item_browse_dialog_item, dataBeanList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                } else {
                    firstLoad = false;
                    adapter.setNewData(dataBeanList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 给窗口设置高度
     *
     * @return 屏幕高度的三分之二
     */
    public int getScreenHeight() {
        // For example, 1920 pixels gives 1920 - 640 = 1280; with integer division, 2000 gives 2000
        // - 666 = 1334.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        return ((screenHeight - (screenHeight / 3)));
    }

    /**
     * Returns silently when the path is empty or the callback is null. The token header is read
     * from SPUtil with an empty default.
     */
    protected void requestGet(final String requestUrl, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        if (callback == null) {
            return;
        }
        GetRequest getRequest = OkGo.get(UrlConstant.server("http://api.example:8086/dxb2") + requestUrl);
        getRequest.headers("token", SPUtil.getData(getContext(), "token", ""));
        // A File value is sent as its string form and a String as is; any other type is dropped.
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                getRequest.params(key, String.valueOf(entry.getValue()));
            } else if (entry.getValue() instanceof String) {
                getRequest.params(key, (String) entry.getValue());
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
                // Clearing on both error and success means each request starts with an empty
                // parameter map.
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
                String dataBody = response.body();
                // A body containing an HTML doctype is treated as a failed connection, not data,
                // so the callback is skipped.
                if (dataBody.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * Same flow as requestGet, except that a File value is attached as a file instead of as its
     * string form.
     */
    protected void requestPut(final String requestUrl, final RequestCallbackData callback) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        if (callback == null) {
            return;
        }
        PutRequest putRequest = OkGo.put(UrlConstant.server("http://api.example:8086/dxb2") + requestUrl);
        putRequest.headers("token", SPUtil.getData(getContext(), "token", ""));
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                putRequest.params(key, (File) entry.getValue());
            } else if (entry.getValue() instanceof String) {
                putRequest.params(key, (String) entry.getValue());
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
                String dataBody = response.body();
                if (dataBody.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * requestGet and requestPut invoke only onSuccess, with the raw response body.
     */
    public interface RequestCallbackData {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(String data);
    }

    /**
     * 浏览列表Adapter
     */
    private class MyAdapter extends BaseQuickAdapter<MyAdviceFollowBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<MyAdviceFollowBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one viewer row: name, visit time and avatar.
         */
        @Override
        protected void convert(BaseViewHolder helper, final MyAdviceFollowBean.DataBean data) {
            //浏览者名称
            TextView tvName = helper.getView(R.id.tv_common_name);
            tvName.setText(data.getName());
            //浏览时间
            TextView tvContent = helper.getView(R.id.tv_common_content);
            // The time string becomes a timestamp and is reformatted; if a ParseException occurs,
            // the content text keeps whatever the recycled holder last showed.
            try {
                //转换格式
                long timestamp = Long.parseLong(FormatUtil.dateToStamp(data.getTime()));
                tvContent.setText("浏览了你的推广" + "    " + FormatUtil.formatTimeMdd(timestamp));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            CircleImageView civHeadProtrait = helper.getView(R.id.civ_head_portrait);

            // An empty head URL falls back to the default portrait drawable.
            if (!TextUtils.isEmpty(data.getHead())) {
                Glide.with(mContext).load(data.getHead()).into(civHeadProtrait);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civHeadProtrait);
            }

            civHeadProtrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the activity starts; the user id goes in as a
                    // string extra named userId.
                    ListBottomBrowseFragment.this.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", "" + data.getUserId());

                    Intent intent = new Intent(mContext, ForumPageActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }
    }

}
