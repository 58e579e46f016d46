/*
 * Shows the user's mailbox entries in a single-choice list. On confirm, it asks the server for the
 * chosen entry's attachment, extracts phone numbers from it, posts them over EventBus and closes.
 * onCreate binds views, wires pull-to-refresh and loads the list through getEmail, and each
 * successful load hands the list to showMailList, which builds a fresh adapter. The selected row
 * lives in checkIndex: the row click listener sets it, and the adapter's convert reads it to tick
 * one checkbox and show that title in the confirm bar. onMailAttach needs both the adapter and
 * that index, and it writes the entry id into the inherited mapParam that getEmail also sends.
 */
package com.quavoro.dxb.mode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.bean.MailListBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MailboxDocumentActivity extends BaseRecedeActivity implements View.OnClickListener {

  @BindView(R.id.rv_refresh_all)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout)
  SmartRefreshLayout swipeRefreshLayout;
  @BindView(R.id.tv_we_chat)
  TextView tvWeChat;
  @BindView(R.id.tv_select_confirm_name)
  TextView tvSelectConfirmName;
  @BindView(R.id.tv_select_confirm)
  TextView tvSelectConfirm;
  @BindView(R.id.rl_select_confirm)
  RelativeLayout rlSelectConfirm;

  private MyAdapter adapter;
  /**
   * Position of the selected row. It starts at 0, so the first entry is ticked as soon as a list
   * is shown, and it is not reset when the list is reloaded.
   */
  private int checkIndex;
  private String itemConfirm;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_wechat_document;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind fills the @BindView fields through the generated
    // MailboxDocumentActivity_ViewBinding, so it must run before tvSelectConfirm and
    // swipeRefreshLayout are used below.
    ButterKnife.bind(this);
    viewViewById(true);

    tvSelectConfirm.setOnClickListener(this);

    swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
    swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));


    //刷新监听
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        MailboxDocumentActivity.this.onRefreshTaskIndex();
        if (MailboxDocumentActivity.this.adapter != null) {
          MailboxDocumentActivity.this.adapter.notifyDataSetChanged();
        }
        // finishRefresh runs right after the request is started, so the spinner closes before the
        // new list arrives; the list changes later, when getEmail's callback calls showMailList.
        refreshLayout.finishRefresh();
      }
    });

    //加载更多
    swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
      }
    });
    getEmail();
  }

  private void onRefreshTaskIndex() {
    getEmail();
  }

  private void getEmail() {
    // A response code of 0 passes the data list to showMailList. Any other code shows the server's
    // msg as a toast and leaves the current list in place.
    requestGetMailbox("/task/MailList", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String result) {
        MailListBean mailListBean = JSON.parseObject(result, MailListBean.class);
        if (mailListBean.getCode() != 0) {
          ToastUtil.showToast(mContext, mailListBean.getMsg());
        } else {
          List<MailListBean.DataBean> data = mailListBean.getData();
          showMailList(data);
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

  private void showMailList(List<MailListBean.DataBean> datas) {
    // A new adapter replaces the old one on every successful load, so the adapter field always
    // refers to the list on screen, which is the list onMailAttach reads.
    adapter = new MyAdapter(R.layout.item_wechat_document, datas);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the index is stored and the whole list is redrawn, so convert can untick the
        // previously selected row and tick this one.
        checkIndex = position;
        adapter.notifyDataSetChanged();
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(adapter);
  }


  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.tv_select_confirm) {
      onMailAttach();
    }
  }

  private void onMailAttach() {
    // Nothing is sent before the first list arrives, or when checkIndex points past the current
    // list, for example index 5 after a reload returned only 3 entries.
    if (adapter == null || checkIndex >= adapter.getData().size()) {
      return;
    }
    mapParam.put("id", adapter.getData().get(checkIndex).getId());
    requestGet("/task/MailAttach", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String result) {
        // The code field is checked on a plain JSON object first, so an error response is reported
        // by its msg before any attempt to parse it as AgentRuleBean.
        JSONObject resultJson = JSON.parseObject(result);
        if (resultJson.getIntValue("code") != 0) {
          ToastUtil.showToast(mContext, resultJson.getString("msg"));
          return;
        }
        AgentRuleBean ruleBean = JSON.parseObject(result, AgentRuleBean.class);
        String uploadingPhone = ValidatorUtils.getUploadingPhone(ruleBean.getData());
        // The string's length divided by 12 with integer division must not exceed 10000. A string
        // of 120011 characters gives 10000 and passes; one of 120012 gives 10001 and is rejected
        // with a toast.
        if (uploadingPhone.length() / 12 > 10000) {
          ToastUtil.showToast(mContext, "文件过大导入失败，最多处理1万条号码，请分批处理!");
        } else {
          // An empty extraction result opens the failure dialog. Its button dismisses the dialog
          // and opens WebViewHtmlActivity with the same help page that the app bar's right button
          // opens.
          if (TextUtils.isEmpty(uploadingPhone)) {
            bottomDialogCenter.isFastDoubleClick("导入失败",
                "文件格式不正确", "我知道了", "查看帮助").setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                bottomDialogCenter.bottomDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("title", "邮箱导入失败");
                bundle.putString("urlAddress", UrlConstant.server("http://help.example/helpImg/yxdr.png"));
                enterActivity(bundle, WebViewHtmlActivity.class);
              }
            });
          } else {
            // Subscribers receive the extracted numbers under the event name given here, and this
            // screen then closes.
            EventBus.getDefault().post(new AnyEventType("号码导入", uploadingPhone));
            finish();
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

  @Override
  protected String getAppBarTitle() {
    return "邮箱导入";
  }

  @Override
  protected String getAppBarRight() {
    return "帮助";
  }

  @Override
  protected View.OnClickListener getClickBarRight() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "邮箱导入失败");
        bundle.putString("urlAddress", UrlConstant.server("http://help.example/helpImg/yxdr.png"));
        enterActivity(bundle, WebViewHtmlActivity.class);
      }
    };
  }

  /**
   * Binds each mail entry's title to its row and shows checkIndex in the row checkbox.
   */
  private class MyAdapter extends BaseQuickAdapter<MailListBean.DataBean, BaseViewHolder> {

    public MyAdapter(int layoutResId, List<MailListBean.DataBean> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailListBean.DataBean item) {
      TextView weChatTime = helper.getView(R.id.tv_we_chat_time);
      HookCheckBox boxWx = helper.getView(R.id.check_box_wx);
      weChatTime.setText(item.getTitle());

      // When the selected row is bound, its title is also written into the confirm bar's
      // tvSelectConfirmName, so the bar follows whichever selected row was bound last.
      if (checkIndex == helper.getAdapterPosition()) {
        boxWx.setCheck(true);
        tvSelectConfirmName.setText(item.getTitle());
        itemConfirm = item.getId();
      } else {
        boxWx.setCheck(false);
      }
    }
  }
}
