/*
 * Lets the user report one comment whose id, author head, author name, text and report type arrive
 * as intent extras. initView shows the author and the comment, then the submit text view checks
 * the typed reason and calls onReportExchange, which PUTs id, content and type to
 * /task/reportExchange. A zero response code sets ParamConstant.ForumRefresh to "YES" and closes
 * the screen; any other code only shows the server message.
 */
package com.quavoro.dxb.forum.forumview.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ReportBasicsCommentActivity extends BaseRecedeActivity {
    @BindView(R.id.civ_head_portrait)
    CircleImageView circleImageView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.et_report_basics)
    EditText etReportBasics;
    @BindView(R.id.tv_report_basics)
    TextView tvReportBasics;
    @BindView(R.id.tv_report_basics_name)
    TextView tvReportBasicsName;

    private ArrayList<ListExchangeBean.DataBean> arrayList = new ArrayList<>();
    private String type;
    private String id;
    private String head;
    private String name;
    private String comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without extras every field stays null: the header shows the default portrait and an
        // empty name, and id and type go into the request as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            head = bundle.getString("head");
            name = bundle.getString("name");
            comment = bundle.getString("content");
            type = bundle.getString("type");
        }
        // TextUtils.isEmpty covers both null and "", so an empty head string also falls back to
        // the default portrait here.
        if (TextUtils.isEmpty(head)) {
            Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(circleImageView);
        } else {
            Glide.with(mContext).load(head).into(circleImageView);
        }
        tvReportBasicsName.setText(name);
        tvComment.setText(comment);
        tvReportBasics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etReportBasics.getText().toString();
                // Empty input stops with a toast before any request or analytics event.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请输入举报详情");
                    return;
                }
                onReportExchange(content);

            }
        });
    }


    /**
     * 评论举报接口
     */
    private void onReportExchange(String content) {
        // The event and endpoint match the post report; only the id and type values tell this
        // request apart from it.
        MobclickAgent.onEvent(mContext, "10026");
        // mapParam is inherited shared state; these three keys replace any earlier values on each
        // submit.
        mapParam.put("id", id);
        mapParam.put("content", content);
        mapParam.put("type", type);
        requestPut("/task/reportExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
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
            public void onSuccess(String response) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                switch (baseBean.getCode()) {
                    case 0: {
                        // No shared bean is marked here; only the ForumRefresh flag is set, and it
                        // is set before finish() closes the screen.
                        ParamConstant.ForumRefresh = "YES";
                        finish();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected String getAppBarTitle() {
        return "举报";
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
    protected int getLayoutResId() {
        // This layout must hold the five ids bound above, or the required lookup fails during
        // binding.
        return R.layout.activity_report_basics_comment;
    }
}
