/*
 * Shows a fixed list of five question-and-answer entries that expand and collapse when tapped.
 * onCreate fills dataBeans from literals, with no request, and attaches MyAdapter. A row click
 * flips its item's type between "1" and "0" and redraws the list, and convert then shows or hides
 * the answer and swaps the arrow icon according to that type. It reuses the
 * activity_common_problem layout, so it binds the same rv_problem_list id as
 * CommonProblemActivity.
 */
package com.quavoro.dxb.mine.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.UploadParticularsBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;

import java.util.ArrayList;
import java.util.List;

public class TariffDescriptionActivity extends BaseRecedeActivity {

    @BindView(R.id.rv_problem_list)
    RecyclerView recyclerView;

    private MyAdapter adapter;

    /**
     * The adapter holds these same objects, so a toggle changes the entry itself. The list is
     * rebuilt from the literals on every onCreate, so toggled states are not kept across a new
     * instance.
     */
    private List<UploadParticularsBean> dataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);

        dataBeans.add(new UploadParticularsBean("1.使用电销宝打电话是否会扣手机话费?", "会，电销宝作为通讯辅助软件不会改变您原来的通讯方式，电话还是用自己的手机卡打出去的，所以通话费用还是手机卡来支付。", "1"));
        dataBeans.add(new UploadParticularsBean("2.使用电销宝打电话能否避免封号?", "不会，用电销宝打电话和用自己手机直接拨打在通讯方式上市一样的，所有也同样要服从运营商的监管，但您可以通过交替拨打等方式降低封号概率。", "1"));
        dataBeans.add(new UploadParticularsBean("3.为什么清除非实号码后仍然有空号停机号码?", "(1).清除非实号码属于手机在网状态的实时情况，时间不同在网状态也有些许差异。\n" +
                "(2).清除非实号码本身也无法达到百分之百准确。\n" +
                "(3).目前市面上类似手机管家等软件可自行设置回铃状态，即使是正常号码，你打过去也回铃也可能是空号。", "1"));
        dataBeans.add(new UploadParticularsBean("4.为什么有电销宝软件在有的手机上能后台运行而有的就不能?", "电销宝软件能否后台运行，取决因素在于手机，不在软件层面，电销宝作为第三方软件必须在硬件方（手机）规则下运行，硬件方允许在后台运行，电销宝则可后台运行。", "1"));
        dataBeans.add(new UploadParticularsBean("5.关于电销宝软件免费使用问题", "电销宝软件虽是一款付费使用的软件，但新用户注册会有5天的免费体验期，也可通过邀请好友注册、业界交流发布说说、应用市场五星好评赚取的积分兑换免费使用时长。", "1"));

        // The adapter is built only after all five entries are added, and it is assigned before
        // any row can be clicked.
        adapter=new MyAdapter(R.layout.item_special_suggestion,dataBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

    }



    private class MyAdapter extends BaseQuickAdapter<UploadParticularsBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<UploadParticularsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UploadParticularsBean item) {
            RelativeLayout rlDocument = helper.getView(R.id.rl_document);
            // The listener is set again on every bind, so it always toggles the item the row
            // currently shows, even after recycling.
            rlDocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle expanded ("1") / collapsed ("0") state
                    if (item.getType().equals("1")){
                        item.setType("0");
                    }else{
                        item.setType("1");
                    }
                    // Passing the same list back and notifying redraws every row. For example, a
                    // tapped row of type "1" becomes "0", and its next convert hides tv_content
                    // and shows icon_arrows_on.
                    if (adapter!=null){
                        adapter.setNewData(dataBeans);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            TextView textView=helper.getView(R.id.tv_left);
            textView.setText(item.getTitle());

            TextView tvContent=helper.getView(R.id.tv_content);
            tvContent.setText(item.getName());

            ImageView ivRight=helper.getView(R.id.iv_right);

            // getType() must not be null for any entry, because equals is called on it directly,
            // here and in the click handler.
            if (item.getType().equals("1")){
                tvContent.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.drawable.icon_arrows_off);
            }else{
                tvContent.setVisibility(View.GONE);
                ivRight.setImageResource(R.drawable.icon_arrows_on);
            }



        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected String getAppBarTitle() {
        return "特别提示";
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
