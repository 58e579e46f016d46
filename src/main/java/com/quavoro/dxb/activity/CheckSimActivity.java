/*
 * Shows a full-width bottom sheet with a title row, SIM 1, SIM 2 and Cancel, used to dial the
 * number passed under PHONE_NUMBER. initView builds the four rows, MyAdapter styles each by id,
 * and a tap on a SIM row closes the sheet and starts the call with that SIM's index; the title row
 * ignores taps and Cancel only closes.
 */
package com.quavoro.dxb.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseDialogActivity;
import com.quavoro.dxb.bean.SimItemBean;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CheckSimActivity extends BaseDialogActivity {
    @BindView(R.id.rv_bottom_dialog)
    RecyclerView mRecyclerView;
    private List<SimItemBean> mListDatasSim;
    private MyAdapter mAdapter;
    private String mPhone;
    public static final String PHONE_NUMBER = "phone_number";


    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        // A missing number becomes an empty string rather than null.
        mPhone = savedInstanceState.getString(PHONE_NUMBER, "");
    }

    @Override
    public int bindLayout() {
        return R.layout.aactivity_check_sim;
    }


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        initData();
    }


    @Override
    protected int width() {
        // Together with gravity and dim amount below, this turns the base dialog window into a
        // full-width sheet at the bottom with a light 0.2 dim.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        return 0.2f;
    }

    private void initSimDatas() {
        // Each row's id equals its position, 0 title, 1 and 2 SIMs, 3 cancel; the click handler
        // and convert both rely on that match.
        mListDatasSim = new ArrayList<>();
        mListDatasSim.add(new SimItemBean(0, getString(R.string.select_sim)));
        mListDatasSim.add(new SimItemBean(1, getString(R.string.sim_1)));
        mListDatasSim.add(new SimItemBean(2, getString(R.string.sim_2)));
        mListDatasSim.add(new SimItemBean(3, getString(R.string.cancel)));
    }

    private void initData() {
        initSimDatas();
        mAdapter = new MyAdapter(mListDatasSim);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title row is not selectable.
                if (position == 0) {
                    return;
                }
                // The sheet closes first; a SIM row then starts the call.
                finishSelf();
                if (position != 3) {
                    // Positions 1 and 2 become SIM indexes 0 and 1; tapping SIM 2 at position 2
                    // passes 1.
                    ActivityUtils.skipTelActivity(CheckSimActivity.this, mPhone, false, position - 1);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Divider of size 1 in color_cd, drawn after the last row too.
        HorizontalDividerItemDecoration decoration =
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_cd)
                        .size(1).showLastDivider().build();
        mRecyclerView.addItemDecoration(decoration);

    }


    /**
     * Uses item_list_dialog for every row and styles it from the row id.
     */
    private static class MyAdapter extends BaseQuickAdapter<SimItemBean, BaseViewHolder> {


        public MyAdapter(@Nullable List<SimItemBean> data) {
            super(R.layout.item_list_dialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimItemBean item) {
            TextView textView = (TextView) helper.getView(R.id.item_list_dialog_tv);
            int id = item.getId();
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // The text view is stretched to the full row width.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(layoutParams);
            textView.setText(item.getTitle());
            textView.setPadding(ScreenUtils.dp2px(20), 0, 0, 0);
            // Centered by default; the SIM rows below switch to left alignment with an icon.
            textView.setGravity(Gravity.CENTER);
            if (id == 0) {
                // Title row: 16sp text on a white background.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setBackgroundResource(R.color.color_white);
            } else if (id < 3) {
                textView.setGravity(Gravity.CENTER | Gravity.LEFT);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_sim, 0, 0, 0);
            } else {
                // Cancel row, any id from 3 up, in the primary color.
                textView.setTextColor(ContextCompat.getColor(BaseApplication.getInstance().getApplicationContext(), R.color.colorPrimary));
            }
        }
    }

}
