package com.quavoro.dxb.custom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavoro.dxb.bean.GetJsonDataUtil;
import com.quavoro.dxb.custom.AnyEventType;

import org.greenrobot.eventbus.EventBus;

/**
 * 行业选择：数据来自 assets/industry.json（行业及其细分）。选中后发送“设置行业”事件，
 * 附带行业和细分名称。
 */
public class IndustrySelector {

    private static final int MSG_LOAD_DATA = 1;

    private Context mContext;
    private JSONArray industries;

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_DATA) {
                loadData();
            }
        }
    };

    public IndustrySelector(Context context) {
        mContext = context;
    }

    private void loadData() {
        if (industries == null) {
            String json = new GetJsonDataUtil().getJson(mContext, "industry.json");
            industries = TextUtils.isEmpty(json) ? new JSONArray() : JSON.parseArray(json);
        }
    }

    /**
     * 弹出选择框：先选行业，再选细分。
     */
    public void showPickerView() {
        loadData();
        String[] names = new String[industries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = industries.getJSONObject(i).getString("name");
        }
        new AlertDialog.Builder(mContext).setTitle("选择行业")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSubPicker(industries.getJSONObject(which));
                    }
                }).show();
    }

    private void showSubPicker(final JSONObject industry) {
        final JSONArray subs = industry.getJSONArray("sub");
        String[] names = subs.toArray(new String[subs.size()]);
        new AlertDialog.Builder(mContext).setTitle(industry.getString("name"))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new AnyEventType("设置行业", industry.getString("name"), subs.getString(which)));
                    }
                }).show();
    }
}
