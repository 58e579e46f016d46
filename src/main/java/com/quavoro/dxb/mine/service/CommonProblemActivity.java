/*
 * Shows a list of help topics fetched from the server and opens a web page for the one tapped.
 * onCreate binds the RecyclerView, creates the shared Bundle and issues a GET to
 * "/setCenter/commonProblem". On a zero code the callback builds MyAdapter over the returned list
 * and attaches it; on any other code it shows the server message as a toast. MyAdapter shows each
 * row's name and sends a click to WebViewHtmlActivity through enterActivity.
 */
package com.quavoro.dxb.mine.service;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CommonProblemBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlActivity;

import java.util.List;

public class CommonProblemActivity extends BaseRecedeActivity {

    @BindView(R.id.rv_problem_list)
    RecyclerView recyclerView;

    private MyAdapter adapter;
    /**
     * A single Bundle serves every row click; each click overwrites its "title" and "urlAddress"
     * keys before handing it to enterActivity.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up under the window's decor view, so this must follow
        // super.onCreate; recyclerView stays null until it runs.
        ButterKnife.bind(this);
        viewViewById(true);

        bundle=new Bundle();

        // The list stays empty until the request succeeds, because the layout manager and adapter
        // are only attached in onSuccess.
        onUserCourse();

    }

    private void onUserCourse() {
        requestGet("/setCenter/commonProblem", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String result) {
                CommonProblemBean bean= JSON.parseObject(result,CommonProblemBean.class);
                // Only a code of 0 counts as success; any other value, for example 1, shows
                // getMsg() and leaves the list as it was.
                if (bean.getCode()!=0){
                    ToastUtil.showToast(mContext,bean.getMsg());
                }else{
                    List<CommonProblemBean.DataBean> data = bean.getData();
                    adapter=new MyAdapter(R.layout.item_problem_list,data);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private class MyAdapter extends BaseQuickAdapter<CommonProblemBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<CommonProblemBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonProblemBean.DataBean item) {
            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows.
            LinearLayout llWeChatDocument = helper.getView(R.id.ll_we_chat_document);
            TextView textView=helper.getView(R.id.tv_left);
            textView.setText(item.getName());
            llWeChatDocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putString("title", item.getName());
                    bundle.putString("urlAddress", item.getTargetURL());
                    enterActivity(bundle, WebViewHtmlActivity.class);
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected String getAppBarTitle() {
        return "使用教程";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }
}
