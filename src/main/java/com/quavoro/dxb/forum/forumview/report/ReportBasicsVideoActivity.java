/*
 * Shows a report form for one video post, taken from the static ParamConstant.dataBeanVideo. The
 * post is drawn as a single vertical-video row above a text box, together with the poster's avatar
 * and name. All setup happens in onCreate after ButterKnife binding, and initView adds nothing
 * beyond the base call. Submitting non-empty text sends the id, the text and the "type" extra to
 * the /task/reportExchange PUT endpoint through onReportExchange. On response code 0 it marks the
 * shared video bean as reported, sets ParamConstant.ForumRefresh to "YES" and closes.
 */
package com.quavoro.dxb.forum.forumview.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.VideoListBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

//举报基类视频页面
public class ReportBasicsVideoActivity extends BaseRecedeActivity {

    @BindView(R.id.civ_head_portrait)
    CircleImageView circleImageView;
    @BindView(R.id.rv_report_basics)
    RecyclerView recyclerView;
    @BindView(R.id.et_report_basics)
    EditText etReportBasics;
    @BindView(R.id.tv_report_basics)
    TextView tvReportBasics;
    @BindView(R.id.tv_report_basics_name)
    TextView tvReportBasicsName;
    private ArrayList<VideoListBean.DataBean> arrayList = new ArrayList<>();
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Setup runs here after ButterKnife.bind, so every view field is already bound when it is
        // used below.
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            type = extras.getString("type");
        }
        // The launching screen must set ParamConstant.dataBeanVideo before starting this activity.
        // That object is shown in the list, drives the header and supplies the report id.
        final VideoListBean.DataBean dataBean = ParamConstant.dataBeanVideo;
        arrayList.add(ParamConstant.dataBeanVideo);
        // The single item uses one fixed layout, the vertical video row, with no view-type switch
        // as in the image report screen.
        MyAdapter adapter = new MyAdapter(R.layout.item_forum_video_vertical_view, arrayList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        if (dataBean.getHead() != null) {
            Glide.with(mContext).load(dataBean.getHead())
                    .into(circleImageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_collect_head_portraits)
                    .into(circleImageView);
        }
        tvReportBasicsName.setText(dataBean.getName());
        //提交
        tvReportBasics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etReportBasics.getText().toString();
                // Empty input only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToast(mContext,"请输入举报详情");
                    return;
                }
                onReportExchange(dataBean.getId()+"",content);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();

    }
    //提交
    private void onReportExchange(String id,String content) {
        MobclickAgent.onEvent(mContext,"10026");
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("type", type);
        // Only onSuccess acts on the result. The other callbacks are empty, so a failed request
        // leaves the form open with no message.
        requestPut("/task/reportExchange", mapParam, false, new RequestCallbackData() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    // Sets reportFlag to 1 on the shared bean itself, so any screen holding the
                    // same object sees it as reported. ForumRefresh is then set before finishing.
                    ParamConstant.dataBeanVideo.setReportFlag(1);//是否被举报过
                    ParamConstant.ForumRefresh = "YES";
                    finish();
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
    protected String getAppBarTitle() {
        return "举报";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_basics;
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    private class MyAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<VideoListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoListBean.DataBean dataBean) {
            //举报
            TextView tvReport = holder.getView(R.id.tv_forum_report);
            tvReport.setVisibility(View.GONE);

            //名字
            TextView tvTitle = holder.getView(R.id.tv_forum_name);
            String name = dataBean.getName();

            // Names over 8 characters become the first 8 plus "...". For example, a 12-character
            // name shows 8 characters and the ellipsis.
            if (name.length() > 8) {
                String substring = name.substring(0, 8);
                tvTitle.setText(substring + "...");
            } else {
                tvTitle.setText(name);
            }
            //VIP
            ImageView ivVip = holder.getView(R.id.iv_forum_vip);
            //文描
            ExpandableTextView describe = holder.getView(R.id.tv_forum_content);
            String content = dataBean.getContent();
            TextView tvType = holder.getView(R.id.tv_forum_type);
            tvType.setText(dataBean.getType());
            if (dataBean.getType().equals("说说")) {
                describe.setText(content);
                tvType.setTextColor(mContext.getResources().getColor(R.color.colorEABB49));
                tvType.setBackgroundResource(R.drawable.item_forum_type);
            } else {
                describe.setText(content);
                tvType.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
                tvType.setBackgroundResource(R.drawable.item_scorecard_frame);
            }
            //时间
            TextView time = holder.getView(R.id.tv_forum_time);
            try {
                // A ParseException from dateToStamp leaves the time text unchanged.
                String stamp = FormatUtil.dateToStamp(dataBean.getCreateTime());
                long msL = Long.parseLong(stamp);
                String formatTime = FormatUtil.format(msL);
                String cityTime;

                if (TextUtils.isEmpty(dataBean.getCity())) {
                    cityTime = " ";
                } else {
                    // The city loses its last character, so a 3-character city shows 2. An empty
                    // city yields a single space instead.
                    cityTime = "  发布于" + dataBean.getCity().substring(0, dataBean.getCity().length() - 1);
                }
                time.setText(formatTime + cityTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //头像
            CircleImageView headPortrait = holder.getView(R.id.civ_forum);
            if (dataBean.getHead() != null) {
                Glide.with(mContext).load(dataBean.getHead()).into(headPortrait);
            } else {
                Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(headPortrait);
            }

            //视频
            ImageView playerPublish = holder.getView(R.id.riv_player_publish);
            // A null cover URL leaves the preview image untouched.
            if (dataBean.getVideoImg() != null) {
                Glide.with(mContext).load(dataBean.getVideoImg()).into(playerPublish);
            }

        }

    }
}
