/*
 * Shows a closing screen whose back arrow and close text both simply finish the activity; views
 * are bound from the layout before their click listeners are set.
 */
package com.quavoro.dxb.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseMapActivity;

public class GiveFeedbackCloseActivity extends BaseMapActivity implements View.OnClickListener {
    @BindView(R.id.iv_login_reset_return)
    ImageView ivLoginResetReturn;
    @BindView(R.id.tv_give_feedback_close)
    TextView tvGiveFeedbackClose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_close);
        // Must follow setContentView, since binding looks the views up in the inflated layout and
        // the fields stay null until then.
        ButterKnife.bind(this);
        onTheFirstLayout("activity");
        ivLoginResetReturn.setOnClickListener(this);
        tvGiveFeedbackClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        //返回
        case R.id.iv_login_reset_return:
        // Falls through so both views share the same finish call.
        case R.id.tv_give_feedback_close:
            finish();
            break;
        }
    }
}
