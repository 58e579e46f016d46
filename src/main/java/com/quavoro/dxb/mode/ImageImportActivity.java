package com.quavoro.dxb.mode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;

/**
 * 图片导入页：显示图片识别号码的操作说明，识别出的号码粘贴到文本导入
 */
public class ImageImportActivity extends BaseRecedeActivity implements View.OnClickListener {
    @BindView(R.id.web_view)
    ImageView imageView;
    @BindView(R.id.tv_web_button_a)
    TextView tvWebButtonA;
    @BindView(R.id.tv_web_button_b)
    TextView tvWebButtonB;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_import;
    }

    @Override
    protected String getAppBarTitle() {
        return "图片导入";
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
        tvWebButtonB.setText("粘贴号码导入");
        tvWebButtonA.setVisibility(View.GONE);
        tvWebButtonB.setVisibility(View.VISIBLE);
        tvWebButtonB.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("title"))) setAppBarTitle(bundle.getString("title"));
            String urlAddress = bundle.getString("urlAddress");
            if (TextUtils.isEmpty(urlAddress)) return;
            Glide.with(mContext).load(urlAddress).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_web_button_b) {
            enterActivity(TextImportActivity.class);
            finish();
        }
    }
}
