/*
 * Shows the consultations (name and phone) tied to one exchange post in a bottom sheet two-thirds
 * of the screen tall. Each row has a button that opens the dialer. After the view is created,
 * onCommentExchangeList puts the post id into mapParam and calls requestGet. requestGet sends each
 * String or File entry of that map with a stored token header, clears the map and passes a usable
 * body to the callback. The callback parses the JSON, sets the count label, and either shows the
 * empty view or feeds the list to MyAdapter.
 */
package com.quavoro.dxb.forum.forumview.comment;

import com.quavoro.dxb.okgo.UrlConstant;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.bean.MyAdviceBean;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListBottomDeliverFragment extends BottomSheetDialogFragment {
    RecyclerView recyclerView;
    TextView tvVideoCommentSize;
    LinearLayout llEmptyData;
    View view;
    /**
     * The post whose consultations are listed. Only the one-argument constructor sets it, so it
     * stays null when the system recreates the fragment through the empty constructor.
     */
    private ListExchangeBean.DataBean dataBean;
    private MyAdapter adapter;
    /**
     * Parameters shared between the code that fills them and requestGet or requestPut. Those
     * methods read the map and then clear it on success or on error. Values that are neither
     * String nor File are never sent.
     */
    protected Map<String, Object> mapParam = new HashMap<>();
    private int pageNum = 1;
    /**
     * Replaced, not appended to, by each successful response; the same list object is handed to
     * the adapter.
     */
    List<MyAdviceBean.DataBean> dataBeanList = new ArrayList<>();

    public ListBottomDeliverFragment(ListExchangeBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Needed so the system can recreate the fragment; dataBean is then null.
     */
    public ListBottomDeliverFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // The sheet keeps its size and position when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // Fixes the root height to the value from getScreenHeight, so the sheet does not wrap its
        // content.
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
        // Pull-to-refresh is off. Pulling up shows the load-more footer, and the listener closes
        // it at once without requesting another page.
        swipeRefreshLayout.setNestedScrollingEnabled(false);
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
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
        TextView tvEmptyData = view.findViewById(R.id.tv_empty_data);
        ImageView ivEmptyData = view.findViewById(R.id.iv_empty_data);
        tvEmptyData.setText("暂无内容~");
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        View rlCollectSearch = view.findViewById(R.id.rl_collect_search);
        // The search row of this layout is hidden for this list.
        rlCollectSearch.setVisibility(View.GONE);
        View ivVideoCommentClose = view.findViewById(R.id.iv_video_comment_close);
        ivVideoCommentClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The list is loaded once each time the view is created.
        onCommentExchangeList();
    }

    private void onCommentExchangeList() {
        // The id is turned into a String because requestGet skips values that are neither String
        // nor File.
        mapParam.put("id", dataBean.getId() + "");
        requestGet("/task/myAdvice", new RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                MyAdviceBean myAdviceBean = JSON.parseObject(response, MyAdviceBean.class);
                // A non-zero code counts as failure: the empty view is shown and the server's
                // message is toasted.
                if (myAdviceBean.getCode() != 0) {
                    llEmptyData.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(getContext(), myAdviceBean.getMsg());
                } else {
                    dataBeanList = myAdviceBean.getData();
                    // Set first so an empty list reads as zero; a non-empty list overwrites it,
                    // e.g. 3 items give "3条咨询".
                    tvVideoCommentSize.setText( "0条咨询");
                    if (dataBeanList.size() == 0) {
                        llEmptyData.setVisibility(View.VISIBLE);
                    } else {
                        llEmptyData.setVisibility(View.GONE);
                        tvVideoCommentSize.setText(dataBeanList.size() + "条咨询");
                        // The first non-empty response builds the adapter and layout manager;
                        // later responses only swap the data.
                        if (adapter == null) {
                            adapter = new MyAdapter(R.layout.fragment_item_deliver_dialog_item, dataBeanList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setNewData(dataBeanList);
                        }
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

    // 得到对话框的高度：屏幕高度的三分之二
    public int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels; // 屏幕高度（像素）
        // Integer division rounds the removed third down: 1000 px gives 1000 - 333 = 667, and 1920
        // px gives 1920 - 640 = 1280.
        return screenHeight - (screenHeight / 3);
    }

    /**
     * Binds one consultation per row: a numbered name, the phone and a call button.
     */
    private class MyAdapter extends BaseQuickAdapter<MyAdviceBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<MyAdviceBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MyAdviceBean.DataBean item) {
            TextView tvDeliverName = helper.getView(R.id.tv_deliver_name);
            // Numbers are 1-based and padded to two digits below 10: position 0 shows "01. name"
            // and position 9 shows "10. name".
            if (helper.getAdapterPosition() + 1 < 10) {
                tvDeliverName.setText("0" + (helper.getAdapterPosition() + 1) + ". " + item.getName());
            } else {
                tvDeliverName.setText((helper.getAdapterPosition() + 1) + ". " + item.getName());
            }
            TextView tvDeliverPhone = helper.getView(R.id.tv_deliver_phone);
            tvDeliverPhone.setText(item.getPhone());
            TextView tvDeliverCall = helper.getView(R.id.tv_deliver_call);
            tvDeliverCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the sheet, then opens the dialer prefilled with the item's phone;
                    // ACTION_DIAL does not place the call itself.
                    dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + item.getPhone()));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * @param url      接口路径，如 /task/myAdvice
     * @param function custom function
     */
    protected void requestGet(String url, RequestCallbackData function) {
        // An empty url or a null callback ends the call silently. No request is sent and mapParam
        // is left as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (function == null) {
            return;
        }
        // The address is the configured server base plus url. The token saved in preferences goes
        // in a header and is empty when none is stored.
        GetRequest getRequest = OkGo.get(UrlConstant.server("http://server.example:8086/api") + url);
        getRequest.headers("token", SPUtil.getData(getContext(), "token", ""));
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            // A File is sent as its path text.
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                getRequest.params(key, String.valueOf(file));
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
                // Clearing on error as well as on success keeps these parameters out of the next
                // request.
                mapParam.clear();
                ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
            }

            @Override
            public void onSuccess(Response<String> response) {
                //清理参数
                mapParam.clear();
                // An empty body, or a body containing an HTML doctype, is reported as a network
                // problem and never reaches the callback. The callback's onSuccess is the only
                // method of it that this code calls.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                String body = response.body();
                if (body.contains("DOCTYPE html")) {
                    ToastUtil.showToast(getContext(), "网络连接异常，请检查网络是否开启");
                    return;
                }
                function.onSuccess(response.body());
            }
        });
    }

    /**
     * Follows the same flow as requestGet but sends a PUT. Parameter handling, the token header,
     * the clearing of mapParam and the body checks are the same.
     */
    protected void requestPut(String url, RequestCallbackData function) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (function == null) {
            return;
        }
        PutRequest putRequest = OkGo.put(UrlConstant.server("http://server.example:8086/api") + url);
        putRequest.headers("token", SPUtil.getData(getContext(), "token", ""));
        for (Map.Entry<String, Object> entry : mapParam.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                putRequest.params(key, String.valueOf(file));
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
                //清理参数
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
                function.onSuccess(response.body());
            }
        });
    }

    //实现网络请求返回监听的接口
    public interface RequestCallbackData {

        /**
         * Of these four methods, requestGet and requestPut call only onSuccess.
         */
        void onStart();

        /**
         * Receives the raw body once it is non-empty and is not an HTML page.
         */
        void onSuccess(String response);

        void onError();

        void onFinish();
    }
}
