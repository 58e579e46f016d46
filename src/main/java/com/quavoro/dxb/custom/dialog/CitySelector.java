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
 * 省市选择：数据来自 assets/region.json（省、市及其代码）。选中后发送“设置地区”事件，
 * 附带省代码和市代码。
 */
public class CitySelector {

    private static final int MSG_LOAD_DATA = 1;

    private Context mContext;
    private JSONArray provinces;

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_DATA) {
                loadData();
            }
        }
    };

    public CitySelector(Context context) {
        mContext = context;
    }

    private void loadData() {
        if (provinces == null) {
            String json = new GetJsonDataUtil().getJson(mContext, "region.json");
            provinces = TextUtils.isEmpty(json) ? new JSONArray() : JSON.parseArray(json);
        }
    }

    /**
     * 弹出选择框：先选省，再选市。
     */
    public void showPickerView() {
        loadData();
        final String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.getJSONObject(i).getString("name");
        }
        new AlertDialog.Builder(mContext).setTitle("选择省份")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCityPicker(provinces.getJSONObject(which));
                    }
                }).show();
    }

    private void showCityPicker(final JSONObject province) {
        final JSONArray cities = province.getJSONArray("city");
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.getJSONObject(i).getString("name");
        }
        new AlertDialog.Builder(mContext).setTitle(province.getString("name"))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new AnyEventType("设置地区", province.getString("code"),
                                cities.getJSONObject(which).getString("code")));
                    }
                }).show();
    }

    /**
     * @return “省名,市名”，找不到的部分为空
     */
    public String getRegionNames(String provinceCode, String cityCode) {
        String[] names = findNames(provinceCode, cityCode);
        return names[0] + "," + names[1];
    }

    /**
     * @return 用于显示的地区，如“广东省 深圳市”；直辖市只显示省名；找不到省时为空串
     */
    public String getRegionLabel(String provinceCode, String cityCode) {
        String[] names = findNames(provinceCode, cityCode);
        if (TextUtils.isEmpty(names[1]) || names[1].equals("市辖区") || names[1].equals("县")) {
            return names[0];
        }
        return names[0] + " " + names[1];
    }

    private String[] findNames(String provinceCode, String cityCode) {
        loadData();
        String[] names = {"", ""};
        for (int i = 0; i < provinces.size(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            if (province.getString("code").equals(provinceCode)) {
                names[0] = province.getString("name");
                JSONArray cities = province.getJSONArray("city");
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.getJSONObject(j).getString("code").equals(cityCode)) {
                        names[1] = cities.getJSONObject(j).getString("name");
                    }
                }
            }
        }
        return names;
    }
}
