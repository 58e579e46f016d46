package com.quavoro.dxb.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.adapter.DialAddCollectAdapter;
import com.quavoro.dxb.adapter.DialogRemarkAdapter;
import com.quavoro.dxb.adapter.DialogRemarkCallAdapter;
import com.quavoro.dxb.bean.CollectListBean;
import com.quavoro.dxb.custom.view.DrawableCenterTextView;
import com.quavoro.dxb.wxapi.pay.OptimizePhoneActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 锚定在按钮下方的操作菜单。
 */
public class PopupWindowTool {

    private Context mContext;

    public PopupWindowTool(Context context) {
        mContext = context;
    }

    private PopupWindow createPopupWindow(View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView, (int) (120 * mContext.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    private RecyclerView createList() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        return recyclerView;
    }

    /**
     * 号码行的菜单。state 为 "remark"（待拨号码）或 "callRecords"（通话记录）。
     */
    public void showPopupWindowRight(ImageView view, String state, String id) {
        RecyclerView recyclerView = createList();
        PopupWindow popupWindow = createPopupWindow(recyclerView);
        ArrayList<String> items = state.equals("remark")
                ? new ArrayList<>(Arrays.asList("复制", "置底", "删除"))
                : new ArrayList<>(Arrays.asList("删除", "分享"));
        recyclerView.setAdapter(new DialogRemarkAdapter(mContext, items, popupWindow, id, ParamConstant.userBean, state));
        popupWindow.showAsDropDown(view);
    }

    /**
     * 通话记录中单个号码的菜单。
     */
    public void showPopupWindowCallRight(ImageView view, String phone) {
        RecyclerView recyclerView = createList();
        PopupWindow popupWindow = createPopupWindow(recyclerView);
        recyclerView.setAdapter(new DialogRemarkCallAdapter(mContext, new ArrayList<>(Arrays.asList("复制")), popupWindow, phone));
        popupWindow.showAsDropDown(view);
    }

    /**
     * 收藏列表的“更多”菜单。
     */
    public void showPopupWindowAddCollect(DrawableCenterTextView view, List<CollectListBean.DataBean> dataBeans) {
        RecyclerView recyclerView = createList();
        PopupWindow popupWindow = createPopupWindow(recyclerView);
        recyclerView.setAdapter(new DialAddCollectAdapter(mContext, new ArrayList<>(Arrays.asList("导入待拨", "清空客户")), popupWindow, dataBeans));
        popupWindow.showAsDropDown(view);
    }

    /**
     * 待拨号码的“更多”菜单，size 为待拨号码个数。
     */
    public void showPopupWindow(DrawableCenterTextView view, final int size, final BottomDialogBottom bottomDialogBottom) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popupWindow = createPopupWindow(layout);
        String[] items = {"号码乱序", "号码优化", "号码备份", "号码导出", "号码清空"};
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView textView = new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(0xFF333333);
            textView.setText(items[i]);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    switch (position) {
                        case 0:
                            EventBus.getDefault().post(new AnyEventType("号码乱序"));
                            break;
                        case 1:
                            Intent intent = new Intent(mContext, OptimizePhoneActivity.class);
                            intent.putExtra("size", size);
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            EventBus.getDefault().post(new AnyEventType("号码备份"));
                            break;
                        case 3:
                            bottomDialogBottom.onNumberDerived();
                            break;
                        default:
                            EventBus.getDefault().post(new AnyEventType("号码清空"));
                            break;
                    }
                }
            });
            layout.addView(textView);
        }
        popupWindow.showAsDropDown(view);
    }
}
