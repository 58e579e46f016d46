/*
 * Shows a customer-service list and acts on taps. Row id 0 opens the helpdesk chat, logging in
 * first if needed. Row id 2 opens a dialog that offers a phone call, the company site and WeChat.
 * A message listener, added in onResume and removed in onStop, turns each message from the service
 * IM number into event 34. receiveEvent stores that event's flag in private preferences, and
 * resetOpinion copies it onto the first row. initData must run before resetOpinion, because
 * resetOpinion needs the adapter.
 */
package com.quavoro.dxb.group.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.customer.activity.MyChatActivity;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.AppUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.PermissionUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class GroupMyCustomerServiceActivity extends BaseCommenActivity {
    private static final String WXGZH = "微信公众号";
    private static final String GSWZ = "公司网址";
    /**
     * The trailing space separates this label from the phone number that initData appends to it.
     */
    private static final String KFDH = "客服电话 ";
    private List<ItemBean> mDatas;
    /**
     * Option order matters: the dialog's click handler switches on position, with 0 as phone, 1 as
     * website and 2 as WeChat.
     */
    private List<String> mLdDatas;
    private MyAdapter mAdapter;
    /**
     * Read from a string resource; used both in the dialog label and as the number dialed.
     */
    private String mPhone;

    @BindView(R.id.my_cs_srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_cs_rv)
    RecyclerView mRv;
    /**
     * Held in a field so that onStop removes the same instance that onResume added.
     */
    private ChatManager.MessageListener mMessageListener;

    @Override
    public int bindLayout() {
        return R.layout.activity_group_my_customer_service;
    }

    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        mTopView.setLeftString("我的客服");
        mMessageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> list) {
                // Each message in a batch is routed on its own, so a single batch can both raise
                // the tip and notify.
                for (Message message : list) {
                    String from = message.from();
                    // A null sender or any other sender goes to the notifier; only the service IM
                    // number raises event 34.
                    if (from != null && from.equals("YOUR_KEFU_IM_SERVICE_NUMBER")) {
                        // Event 34 with true is consumed by receiveEvent below, which persists the
                        // flag and refreshes row 0.
                        EventBusHelper.sendEvent(
                            new EventBean<Boolean>(34, true));
                    } else {
                        UIProvider.getInstance().getNotifier().onNewMsg(message);
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> list) {

            }

            @Override
            public void onMessageSent() {

            }

            @Override
            public void onMessageStatusUpdate() {

            }
        };
        // resetOpinion does nothing while mAdapter is null, so it must come after initData.
        initData();
        resetOpinion();
    }

    private void initData() {
        mPhone = getString(R.string.kefu_phone);
        mLdDatas = new ArrayList<>();
        String phone = KFDH + mPhone;
        // For example, a resource value of 400 gives the first option "客服电话 400".
        mLdDatas.add(phone);
        mLdDatas.add(GSWZ);
        mLdDatas.add(WXGZH);

        // This fills mDatas, which the adapter constructor on the next line needs.
        getAdapterDatas();
        // 初始化adapter
        mAdapter = new MyAdapter(mDatas);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemBean bean = (ItemBean) adapter.getItem(position);
            // The switch is on the row's id, not its position; rows with any other id do nothing
            // when tapped.
            switch (bean.getId()) {
                case 0:
                    goHxCustomerService(view);
                    break;
                case 2:
                    mDialogFragment = new ListDialog<String>();
                    ((ListDialog<String>) mDialogFragment)
                        .init(mLdDatas, new ListDialog.ViewListener<String>() {
                            @Override
                            public void onClick(BaseQuickAdapter adapter, View view,
                                int position) {
                                // position indexes mLdDatas, so inserting an option there shifts
                                // every case below.
                                switch (position) {
                                    case 0:
                                        // The phone is dialed only in onGranted; a refusal shows a
                                        // notice toast instead.
                                        PermissionUtils
                                            .requestPermissionCallPhone(mActivity,
                                                new PermissionUtils.RequestPermissionCallBack() {
                                                    @Override
                                                    public void onGranted(
                                                        List<String> permissionsGranted) {
                                                        // 拨打电话
                                                        ActivityUtils
                                                            .skipTelActivity(mActivity, mPhone);
                                                    }

                                                    @Override
                                                    public void onDenied(
                                                        List<String> permissionsDeniedForever) {
                                                        ToastUtils
                                                            .showShort(mStringConstonsEnum.getNoticPhone());
                                                    }
                                                });
                                        break;
                                    case 1:
                                        // The company site address is passed through
                                        // UrlConstant.server before the page is opened.
                                        ActivityUtils
                                            .skipViewActivity(mActivity, UrlConstant.server("http://www.official-site.example"));
                                        break;
                                    case 2:
                                        // Opens WeChat, passing the app name.
                                        CommenUtils.openWeiXin(mContext, getString(R.string.app_name));
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void convert(TextView textView, String data) {
                                textView.setText(data);
                            }
                        }).show(getSupportFragmentManager());
                    break;
            }
        });
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        // Draws 1-unit dividers in color_dc between the rows.
        mRv.addItemDecoration(new HorizontalDividerItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .size(1)
            .colorResId(R.color.color_dc)));
    }

    private void goHxCustomerService(View view) {
        // A client that has logged in before skips the login step and opens the chat at once.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            // 登录过后,可以直接进会话界面
            goMyChatActivity();
        } else {// 未登录过
            showProgressDialog("正在登陆客服平台，请稍后");
            // The row stays disabled during login to block repeat taps; both onSuccess and onError
            // enable it again.
            view.setEnabled(false);
            CommenUtils.loginToHx(mTag, mUserBean, new Callback() {
                @Override
                public void onSuccess() {
                    // Each result's UI work (hiding the dialog, enabling the row, navigating or
                    // toasting) is posted to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            view.setEnabled(true);
                            goMyChatActivity();
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            view.setEnabled(true);
                            ToastUtils.showShort(getString(R.string.login_user_noti));
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    private void goMyChatActivity() {
        openChatActivity();
    }

    private void openChatActivity() {
        // Visitor info comes from mUserBean, with the nickname used as both name and nickName. For
        // version name 1.2 and code 12, the description is "版本：\n1.2\n12\n".
        startActivity(new IntentBuilder(this).setTitleName("电销宝客服")
            // 设置IM service的号码
            .setServiceIMNumber("YOUR_KEFU_IM_SERVICE_NUMBER")
            .setTargetClass(MyChatActivity.class)
            .setVisitorInfo(ContentFactory.createVisitorInfo(null)
                .email(mUserBean.getEmailAccount())
                .name(mUserBean.getNickName())
                .nickName(mUserBean.getNickName())
                .description("版本：\n" + AppUtils.getAppVersionName() + "\n"
                    + AppUtils.getAppVersionCode()
                    + "\n")
                .phone(mUserBean.getMobile()))
            .build());
    }

    /**
     * 获取适配器数据源
     */
    private void getAdapterDatas() {
        ItemBean bean0 = new ItemBean();
        // The id, not the list position, decides what a tap does.
        bean0.setId(0);
        bean0.setTitle("在线客服");

        ItemBean bean1 = new ItemBean();
        bean1.setId(1);
        bean1.setTitle("我的留言");

        ItemBean bean2 = new ItemBean();
        bean2.setId(2);
        bean2.setTitle("联系我们");

        // Only bean0 and bean2 go into the list, so position 0 is the online row and position 1 is
        // the contact row.
        mDatas = new ArrayList<>();
        mDatas.add(bean0);
        mDatas.add(bean2);
    }

    /**
     * 重置数据
     */
    private void resetOpinion() {
        // This flag persists across launches, so a tip raised earlier shows again when the
        // activity is recreated.
        boolean isReceivedMessage =
            mSPUtils.getBooleanPrivate("is_received_cs_new_message");
        if (mAdapter != null) {
            // Row 0 is the online-service row that carries the tip.
            ItemBean bean = mAdapter.getItem(0);
            if (bean != null) {
                // mHasNewMessage carries the received-new-message flag; convert passes
                // it to setGone for tip_iv.
                bean.setHasNewMessage(isReceivedMessage);
                // setData replaces the item at index 0 and notifies that row, which rebinds it
                // through convert.
                mAdapter.setData(0, bean);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is active only from onResume to onStop; messages outside that span don't
        // reach it.
        ChatClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    @Override
    protected void receiveEvent(EventBean msg) {
        super.receiveEvent(msg);
        // super has already seen the event; codes other than 34 stop here.
        if (msg.getCode() != 34) {
            return;
        }
        // Only event 34 is handled here. Events from onMessage carry true.
        mSPUtils.putPrivate("is_received_cs_new_message", (boolean) msg.getData());
        resetOpinion();
    }

    /**
     * Binds each row's title to item_tv and its tip flag to tip_iv.
     */
    private static class MyAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<ItemBean> data) {
            super(R.layout.activity_group_cs_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemBean item) {
            helper.setText(R.id.item_tv, item.getTitle());
            helper.setGone(R.id.tip_iv, item.hasNewMessage());
        }
    }

    /**
     * One list row: id decides the tap action, title is displayed, and the flag drives the tip
     * icon.
     */
    private static class ItemBean {
        private String mTitle;
        private boolean mHasNewMessage;
        private int mId;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        public boolean hasNewMessage() {
            return mHasNewMessage;
        }

        public void setHasNewMessage(boolean hasNewMessage) {
            mHasNewMessage = hasNewMessage;
        }
    }
}
