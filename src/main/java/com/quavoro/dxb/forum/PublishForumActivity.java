package com.quavoro.dxb.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.ToastUtil;

/**
 * 发布说说：一段文字，POST 到 /task/addExchange
 */
public class PublishForumActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.et_publish_forum)
    EditText etPublishForum;
    @BindView(R.id.tv_publish_forum)
    TextView tvPublishForum;
    private String content;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_forum;
    }

    @Override
    protected String getAppBarTitle() {
        return "发布说说";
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
        ButterKnife.bind(this);
        tvPublishForum.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        content = etPublishForum.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, "请输入当前内容~");
            return;
        }
        if (content.equals(ParamConstant.publishContent)) {
            ToastUtil.showToast(mContext, "您已发布过相似内容!");
            return;
        }
        mapParam.put("content", content);
        mapParam.put("type", "说说");
        requestPostToken("/task/addExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                ToastUtil.showToast(mContext, baseBean.getMsg());
                if (baseBean.getCode() == 0) {
                    ParamConstant.publishContent = content;
                    finish();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
