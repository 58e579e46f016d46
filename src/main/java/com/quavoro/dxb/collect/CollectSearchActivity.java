/*
 * Lists the user's collected entries and filters them live as the search box changes. onCreate
 * binds the views, wires the listeners and loads the full list. Each text change stores the
 * trimmed keyword in search and then calls either the plain list request or the keyword query.
 * Both requests parse into collectListBean and feed one lazily created adapter, which highlights
 * the keyword in each row. The "more" button reads whatever collectListBean last held, so its
 * guards depend on the most recent response.
 */
package com.quavoro.dxb.collect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.quavoro.dxb.bean.CollectListBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.StarRatingView;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.DrawableCenterTextView;
import com.quavoro.dxb.custom.view.MyTextView;

import java.util.List;

/**
 * The activity itself is the click listener, text watcher and editor-action listener for the views
 * bound below.
 */
public class CollectSearchActivity extends BaseMapActivity implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.iv_collect_search_return)
    ImageView ivCollectSearchReturn;
    @BindView(R.id.tv_collect_size)
    TextView tvCollectSize;
    @BindView(R.id.et_collect_search)
    EditText etCollectSearch;
    @BindView(R.id.tv_collect_more)
    DrawableCenterTextView tvCollectMore;
    @BindView(R.id.recycle_view_search)
    RecyclerView recyclerView;

    /**
     * Holds the last parsed response, even when its code was an error. The "more" button checks it
     * before opening the popup.
     */
    private CollectListBean collectListBean;
    /**
     * Stays null until the first successful response; after that it is reused, and only its data
     * is replaced.
     */
    private MyAdapter adapter;

    /**
     * Updated in afterTextChanged before any request is sent, so rows bound after that point are
     * highlighted with the new keyword.
     */
    private String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_search);
        ButterKnife.bind(this);

        // Runs after super.onCreate has already applied the "white" style, so this transparent,
        // layout-fullscreen status bar replaces it.
        onTheFirstLayout("activity");
        etCollectSearch.addTextChangedListener(this);
        etCollectSearch.setOnEditorActionListener(this);
        ivCollectSearchReturn.setOnClickListener(this);
        tvCollectMore.setOnClickListener(this);

        // Fills the list once on entry; later reloads come only from afterTextChanged.
        onCollectList();
    }

    //列表
    private void onCollectList() {
        // Sends the inherited mapParam to the list endpoint; the parsed body drives both the
        // adapter and the "more" button.
        requestGet("/collect/List", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String response) {
                collectListBean = JSON.parseObject(response, CollectListBean.class);
                // On a non-zero code the message is shown and the adapter keeps its old rows, but
                // collectListBean already holds the failed response.
                if (collectListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext,collectListBean.getMsg());
                    return;
                }

                List<CollectListBean.DataBean> data = collectListBean.getData();
                // The first success sets the layout manager and adapter; later successes swap the
                // data through setNewData.
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.adapter_collect_search, data);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    //查询
    private void onCollectSearch() {
        // Adds the keyword to the shared inherited parameter map that is sent with the query
        // request.
        mapParam.put("keyWord", search);
        requestGet("/collect/query", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onSuccess(String response) {
                collectListBean = JSON.parseObject(response, CollectListBean.class);
                if (collectListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext,collectListBean.getMsg());
                    return;
                }

                List<CollectListBean.DataBean> data = collectListBean.getData();
                if (adapter == null) {
                    adapter = new MyAdapter(R.layout.adapter_collect_search, data);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collect_search_return:             //返回
                finish();
                break;
            case R.id.tv_collect_more:                      //更多
                // Both a missing response and an error code show the same "no collections" toast.
                if (collectListBean == null || collectListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext,"暂无收藏，不可操作~");
                    return;
                }

                // A successful response with an empty data list is refused the same way.
                if (collectListBean.getData().size() == 0) {            //getData中的集合大小
                    ToastUtil.showToast(mContext,"暂无收藏，不可操作~");
                    return;
                }
                // Anchors the popup to the "more" button and passes it the full data list from the
                // last response.
                popupWindowTool.showPopupWindowAddCollect(tvCollectMore, collectListBean.getData());
                break;
        }
    }

    //适配器
    private class MyAdapter extends BaseQuickAdapter<CollectListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<CollectListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectListBean.DataBean item) {
            MyTextView tvCollectName = helper.getView(R.id.tv_collect_name);
            // Colors any occurrence of the current keyword inside the name.
            tvCollectName.setSpecifiedTextsColor(item.getName(),search);            //设置特殊颜色

            //主要用于设置电话号码的特殊颜色
            MyTextView tvCollectPhone = helper.getView(R.id.tv_collect_phone);
            // Wraps the phone number in parentheses before highlighting, so a digit search still
            // matches inside it.
            tvCollectPhone.setSpecifiedTextsColor("(" + item.getPhone() + ")", search);

            //主要用于设置备注的特殊颜色
            MyTextView myTextViewRemark = helper.getView(R.id.tv_collect_remark);
            // A null remark shows a fixed "none" text after the label instead of the string
            // "null".
            if (item.getLastRemark() == null) {
                myTextViewRemark.setSpecifiedTextsColor("备注：无", search);
            } else {
                myTextViewRemark.setSpecifiedTextsColor("备注：" + item.getLastRemark(), search);
            }

            MyTextView tvCollectStatus = helper.getView(R.id.tv_collect_status);
            // Only the exact status "新加入" gets the new style; every other status is shown as "跟进中"
            // with the follow-up colors.
            if (item.getStatus().equals("新加入")) {
                tvCollectStatus.setText("新加入");
                tvCollectStatus.setTextColor(mContext.getResources().getColor(R.color.color419BA6));
                tvCollectStatus.setBackgroundResource(R.drawable.button_backdrop_collect_add_newly);
            } else {
                    tvCollectStatus.setText("跟进中");
                    tvCollectStatus.setTextColor(mContext.getResources().getColor(R.color.color8872C7));
                    tvCollectStatus.setBackgroundResource(R.drawable.button_backdrop_collect_trail);
            }

            StarRatingView tvCollectCompileSrv = helper.getView(R.id.tv_collect_compile_srv);       //星级评分
            // The grade arrives as a string; Float.parseFloat turns "3.5" into 3.5f and throws
            // NumberFormatException on text that is not a number.
            tvCollectCompileSrv.setStarRating(Float.parseFloat(item.getGrade()));
            ImageView ivCollectStatus = helper.getView(R.id.iv_collect_status);         //拨打电话的控件
            ivCollectStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mContext,"打电话");
                }
            });
            LinearLayout ll_collect_item = helper.getView(R.id.ll_collect_item);        //item的点击事件
            ll_collect_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Sends the id as a string under "collectID", then finishes this screen so it
                    // is removed from the back stack.
                    bundle.putString("collectID", (item.getId() + ""));
                    enterActivity(bundle, CollectDetailsActivity.class);
                    finish();
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming makes a whitespace-only entry count as empty, which reloads the full list
        // instead of sending a query.
        search = etCollectSearch.getText().toString().trim();
        if (search.equals(""))
            onCollectList();
        else
            onCollectSearch();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes every keyboard action, because searching already happens on each
        // text change.
        return true;
    }
}
