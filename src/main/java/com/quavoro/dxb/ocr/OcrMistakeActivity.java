/*
 * Shows guidance after a failed import, chosen by the "type" extra. "邮箱" shows the mailbox image
 * and reveals two text views whose HTML anchors are made clickable; any other value, such as the
 * "图片" sent by OcrActivity's failure prompt, shows only the picture image.
 */
package com.quavoro.dxb.ocr;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.listener.AfterInputTel;

public class OcrMistakeActivity extends AfterInputTel {
    private String viewState;

    @BindView(R.id.tv_mistake_a)
    TextView tvMistakeA;
    @BindView(R.id.tv_mistake_b)
    TextView tvMistakeB;
    @BindView(R.id.tv_mistake)
    TextView tvMistake;
    @BindView(R.id.iv_mistake)
    ImageView ivMistake;

    @Override
    public int bindLayout() {
        return R.layout.aactivity_orc_mistake;
    }



    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Views are bound here before the layout-dependent calls below use them.
        ButterKnife.bind(this);
        mTopView.setLeftString(getString(R.string.input_operation_particulars));
        Bundle extras = getIntent().getExtras();
        // The extra is required: the comparison below reads it directly.
        viewState = extras.getString("type");

        if (viewState.equals("邮箱")) {
            ivMistake.setImageResource(R.drawable.icon_particulars_mailbox);
            tvMistakeA.setVisibility(View.VISIBLE);
            tvMistakeB.setVisibility(View.VISIBLE);
            tvMistake.setVisibility(View.VISIBLE);
            //设置text所要显示的内容，并且指定超链接地址，这里我们也可以指定其他内容；
            tvMistakeA.setText(Html.fromHtml("<a href='https://www.bilibili.com/video/BV1j54y187uP?p=5' style='text-decoration:none; color:#0000FF'> QQ邮箱：" +
                    "<font color='#fqfff8'>https://www.bilibili.com/video/BV1j54y187uP?p=5" + "</a>"));
            //点击超链接时存在的一些问题，使用此方法；
            tvMistakeA.setMovementMethod(LinkMovementMethod.getInstance());

            tvMistakeB.setText(Html.fromHtml("<a href='https://www.bilibili.com/video/BV1j54y187uP?p=6' style='text-decoration:none; color:#0000FF'> 163邮箱：" +
                    "<font color='#fqfff8'>https://www.bilibili.com/video/BV1j54y187uP?p=6" + "</a>"));
            //点击超链接时存在的一些问题，使用此方法；
            tvMistakeB.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // In this branch the three text views are left with their layout visibility.
            ivMistake.setImageResource(R.drawable.icon_particulars_picture);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
