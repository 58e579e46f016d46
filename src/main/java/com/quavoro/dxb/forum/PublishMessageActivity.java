/*
 * Shows a list of messages fetched from /task/messageList and lets the user open what each message
 * points to, or the sender's forum page. initView sets up the pull-to-refresh layout, then sends
 * the list request and a /task/checkMessage request. The list callback parses the JSON into
 * MessageBean. It builds the adapter on the first non-empty result, and later results only swap
 * its data. MyAdapter.convert fills one row from one ListBean, picking the text, praise icon and
 * preview from the message type.
 */
package com.quavoro.dxb.forum;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.MessageBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.quavoro.dxb.forum.forumview.page.ParticularsMessageActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 发布消息
 */
public class PublishMessageActivity extends BaseRecedeActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_else_add_list)
    RecyclerView recyclerView;
    /**
     * Created only by the first list response that has at least one entry, so it stays null after
     * an error, a non-zero code or an empty list; a null value is what decides between building
     * the list and refreshing it.
     */
    MyAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_else_add;
    }

    @Override
    protected String getAppBarTitle() {
        return "消息";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's view tree.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both gestures just close their indicator; no request is made from these listeners.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        onTaskMessageList();
        onTaskCheckMessage();
    }

    private void onTaskCheckMessage() {
        requestGet("/task/checkMessage", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //消息列表
    private void onTaskMessageList() {
        requestGet("/task/messageList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                MessageBean bean = JSON.parseObject(json, MessageBean.class);
                // A non-zero code counts as failure and shows the server's msg; only code 0 goes
                // on to read the list.
                if (bean.getCode() != 0) {
                    ToastUtil.showToast(mContext, bean.getMsg());
                } else {
                    final List<MessageBean.DataBean.ListBean> lists = bean.getData().getList();
                    // A null or empty list returns early, so rows from an earlier load stay on
                    // screen.
                    if (lists == null) return;
                    if (lists.size() == 0) return;
                    // On the first load, the layout manager, adapter and click listener are
                    // attached once; later loads reuse them through setNewData.
                    if (adapter == null) {
                        adapter = new MyAdapter(R.layout.item_publish_message, lists);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Rows with an empty toType, and types 3 and 4, do nothing on tap.
                                // Otherwise toId goes in as a string under "id". A toType equal to
                                // 话题 opens TopicParticularsActivity and any other value opens
                                // ParticularsMessageActivity; for example, toId 57 with another
                                // toType opens ParticularsMessageActivity with id "57".
                                MessageBean.DataBean.ListBean mListBean = lists.get(position);
                                String toType = mListBean.getToType();
                                if (TextUtils.isEmpty(toType)) return;
                                if (mListBean.getType() == 3 || mListBean.getType() == 4) return;
                                Bundle bundle = new Bundle();
                                bundle.putString("id", mListBean.getToId() + "");
                                if (toType.equals("话题")) {
                                    enterActivity(bundle, TopicParticularsActivity.class);
                                } else {
                                    enterActivity(bundle, ParticularsMessageActivity.class);
                                }
                            }
                        });
                    } else {
                        adapter.setNewData(lists);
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
     * Binds one ListBean per row into item_publish_message; convert runs on every bind, including
     * recycled rows, so each row sets its views again.
     */
    private class MyAdapter extends BaseQuickAdapter<MessageBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<MessageBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageBean.DataBean.ListBean dataBean) {
            CircleImageView civ = helper.getView(R.id.civ_forum);
            // Uses a bundled placeholder drawable when the sender has no avatar URL.
            if (TextUtils.isEmpty(dataBean.getFromUserHead())) {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civ);
            } else {
                Glide.with(mContext).load(dataBean.getFromUserHead()).into(civ);
            }
            final TextView tv_message_time = helper.getView(R.id.tv_publish_message_time);
            try {
                // createTime is turned into a timestamp string by dateToStamp, parsed to a long
                // and formatted again for display; on ParseException the view keeps whatever text
                // it had.
                tv_message_time.setText(FormatUtil.format(Long.parseLong(FormatUtil.dateToStamp(dataBean.getCreateTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            TextView tv_message_content = helper.getView(R.id.tv_publish_message_content);
            String content = "";
            // Types 1 and 2 wrap content in a coloured font tag for Html.fromHtml, type 4 gets a
            // fixed gift sentence, and type 3 or any other value leaves content empty. For type 1
            // with content "hi", the markup is 评论了<font color='#47688A'>hi</font>.
            switch (dataBean.getType()) {
                case 1://用户评论
                    content = "评论了<font color='#47688A'>" + dataBean.getContent() + "</font>";
                    break;
                case 2://用户回复
                    content = "回复了<font color='#47688A'>" + dataBean.getContent() + "</font>";
                    break;
                case 3:
                    break;
                case 4://赠送积分
                    content = "赠送了你积分";
                    break;
            }
            ImageView iv_message_praise = helper.getView(R.id.iv_publish_message_praise);
            TextView tv_message_name = helper.getView(R.id.tv_publish_message_name);
            // Empty content (type 3 or an unknown type) shows the praise icon, clears the content
            // view and shows only the sender's name.
            if (TextUtils.isEmpty(content)) {
                iv_message_praise.setVisibility(View.VISIBLE);
                tv_message_content.setText("");
                tv_message_name.setText(dataBean.getFromUserName());
            } else {
                // A gift row puts the whole sentence into the name view and clears the content
                // view.
                if (content.equals("赠送了你积分")) {
                    tv_message_content.setText("");
                    iv_message_praise.setVisibility(View.GONE);
                    // A name longer than 10 characters is cut to its first 10 plus "...". For
                    // example, the 12-character ABCDEFGHIJKL becomes ABCDEFGHIJ... followed by the
                    // gift sentence.
                    if (dataBean.getFromUserName().length() > 10) {
                        String substring = dataBean.getFromUserName().substring(0, 10) + "...";
                        tv_message_name.setText(substring + "赠送了你积分");
                    } else {
                        tv_message_name.setText(dataBean.getFromUserName() + "赠送了你积分");
                    }
                } else {
                    iv_message_praise.setVisibility(View.GONE);
                    // Html.fromHtml renders the font tag, so the quoted text appears in that
                    // colour after the plain prefix.
                    tv_message_content.setText(Html.fromHtml(content));
                    tv_message_name.setText(dataBean.getFromUserName());
                }

            }


            RoundedImageView im_message_icon = helper.getView(R.id.iv_publish_message_image);
            TextView tv_message_icon = helper.getView(R.id.tv_publish_message_image);
            // Without a target image, the target's text is shown instead, except for type 4, whose
            // text view is hidden and not set. With an image, the text view is hidden and Glide
            // loads the URL.
            if (TextUtils.isEmpty(dataBean.getToImage())) {//没有图有内容
                im_message_icon.setVisibility(View.GONE);
                tv_message_icon.setVisibility(dataBean.getType() == 4 ? View.GONE : View.VISIBLE);
                if (dataBean.getType() != 4) {//赠送积分的没有内容
                    tv_message_icon.setText(dataBean.getToContent());
                }
            } else {
                im_message_icon.setVisibility(View.VISIBLE);
                tv_message_icon.setVisibility(View.GONE);
                Glide.with(mContext).load(dataBean.getToImage()).into(im_message_icon);
            }
            // Tapping the avatar opens ForumPageActivity with the sender's id as a string under
            // "userId"; the listener is set again on each bind, so it uses that bind's row.
            civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", dataBean.getFromUserId() + "");
                    enterActivity(bundle, ForumPageActivity.class);
                }
            });

        }
    }

}
