/*
 * Shows a two-column grid of service entries fetched from the server, with pull-to-refresh to
 * reload them. onCreate binds views, sets up the empty-state image and text, wires the refresh
 * layout and makes the first request through onServiceManageList. Each successful response either
 * creates the adapter or replaces its data, then installs a click listener tied to that response's
 * list. A click reports the view through onViewServiceManage and opens WebViewHtmlServeActivity
 * with the entry's title, content and target URL. Both requests share the inherited mapParam, into
 * which the view report writes the entry id.
 */
package com.quavoro.dxb.mode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ServiceManageBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewHtmlServeActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MineServeListActivity extends BaseRecedeActivity {

  @BindView(R.id.iv_empty_data)
  ImageView ivEmptyData;
  @BindView(R.id.tv_empty_data)
  TextView tvEmptyData;
  @BindView(R.id.ll_else_add)
  LinearLayout llEmptyData;
  @BindView(R.id.tv_forum_top)
  TextView tvForumTop;
  @BindView(R.id.rv_forum)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout)
  SmartRefreshLayout swipeRefreshLayout;

  private boolean isViewCreated;
  private boolean isLoadDataCompleted;
  private Unbinder unbinder;
  private MyAdapter adapter;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_basics_video;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    // Sets the placeholder image, the white background, the grey text colour and the text of the
    // empty-state views.
    ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
    tvEmptyData.setBackgroundResource(R.color.colorFF);
    tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
    tvEmptyData.setText("暂无内容");

    isViewCreated = true;

    swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));


    //刷新监听
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner closes before the reload starts; the grid changes only later, when the
        // request's callback succeeds.
        refreshLayout.finishRefresh();
        onServiceManageList();
      }
    });

    //加载更多
    swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
      }
    });

    onServiceManageList();
  }

  private void onServiceManageList() {
    requestGet("/task/serviceManageList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String result) {
        ServiceManageBean serviceManageBean = JSON.parseObject(result, ServiceManageBean.class);
        // A non-zero code shows the server's msg as a toast and leaves the grid unchanged.
        if (serviceManageBean.getCode() != 0) {
          ToastUtil.showToast(mContext, serviceManageBean.getMsg());
        } else {
          List<ServiceManageBean.DataBean> serviceManageBeanData = serviceManageBean.getData();
          // The adapter, the grid layout manager and the spacing decoration are set up only on the
          // first success. Adding the decoration on every refresh would stack the spacing, so
          // later responses only swap the data with setNewData.
          if (adapter == null) {
            adapter = new MyAdapter(R.layout.adapter_serve_article, serviceManageBeanData);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SpaceItemDecoration(15, 15));
          } else {
            adapter.setNewData(serviceManageBeanData);
            adapter.notifyDataSetChanged();
          }

          // The listener is registered again on each success so that it captures this response's
          // list; a click at position 2 then reads item 2 of the list now shown, not of an older
          // response.
          adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // Concatenating with an empty string turns the id into the String that
              // onViewServiceManage takes.
              onViewServiceManage(serviceManageBeanData.get(position).getId() + "");
              Bundle bundle = new Bundle();
              bundle.putString("title", serviceManageBeanData.get(position).getTitle());
              bundle.putString("content", serviceManageBeanData.get(position).getContent());
              bundle.putString("urlAddress", serviceManageBeanData.get(position).getTargetUrl());
              enterActivity(bundle, WebViewHtmlServeActivity.class);
            }
          });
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
   * 通知服务端该服务条目已被查看
   */
  private void onViewServiceManage(String id) {
    // The id goes into the same mapParam that onServiceManageList also sends.
    mapParam.put("id", id);
    // All four callbacks are empty, so the report's result is neither shown nor awaited, and the
    // click listener opens the detail screen right after this call.
    requestGet("/task/viewServiceManage", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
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

  @Override
  protected String getAppBarTitle() {
    return "服务站";
  }

  @Override
  protected String getAppBarRight() {
    return null;
  }

  @Override
  protected View.OnClickListener getClickBarRight() {
    return null;
  }

  private class MyAdapter extends BaseQuickAdapter<ServiceManageBean.DataBean, BaseViewHolder> {

    public MyAdapter(int layoutResId, List<ServiceManageBean.DataBean> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceManageBean.DataBean item) {
      TextView serviceTitle = helper.getView(R.id.tv_service_title);
      TextView serviceContent = helper.getView(R.id.tv_service_content);
      TextView serviceContact = helper.getView(R.id.tv_service_contact);
      serviceTitle.setText(item.getTitle());
      serviceContent.setText(item.getContent());
      // The contact figure is shown with the 人 suffix appended.
      serviceContact.setText(item.getContact() + "人");
    }
  }
}
