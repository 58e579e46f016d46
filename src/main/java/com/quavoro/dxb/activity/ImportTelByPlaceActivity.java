/*
 * An Android screen lets the user choose a batch of 1000, 2000, 3000 or 5000 phone numbers from a
 * two-column grid and import that batch for a city. getInitData reads the city's known total, its
 * city code and a starting ID from the launch bundle. init shows the user's area name and how many
 * numbers remain. The button asks the server for the city's current ID through getCityDetail. On
 * success, a background task loads the matching range from the local table store and passes the
 * numbers and their start ID to afterTelInput.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.CityBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TableStoreDao;
import com.quavoro.dxb.listener.AfterInputTel;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.SVGUtils;
import com.quavoro.dxb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportTelByPlaceActivity extends AfterInputTel {

    @BindView(R.id.tv_input_place)
    TextView mTvInputPlace;
    @BindView(R.id.btn_input_by_place)
    Button mBtnInputByPlace;
    @BindView(R.id.rv_input_num)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_num_tv)
    TextView mTotalNumTV;
    private TableStoreDao tableStoreDBI;
    /**
     * The current ID the server returns for the city. It is set on each successful response and is
     * the upper end of the ID range loaded from the local store.
     */
    private long currentId;
    private AreaModel areaModel;
    /**
     * Remaining count for the city. It is -1 when the bundle has no value, which makes
     * get_place_tel_num show nothing. It shrinks by however far the server's current ID has moved
     * past currentIdY.
     */
    private long totalNum;
    private List<String> dataTels;
    /**
     * The city's current ID as passed in the bundle, which is the baseline that totalNum was
     * counted from.
     */
    private long currentIdY;
    private String cityCode;
    private String totalnumS;
    private MyAdapter adapter;
    /**
     * 当前选中项索引
     */
    private int checkIndex;
    /**
     * The batch size that is sent and loaded. Its default of 1000 matches the first grid item,
     * which is selected because checkIndex starts at 0.
     */
    private int user_input_num = 1000;
    private MyAsyncTask mGetTelTask;

    @Override
    public void getInitData(Bundle bundle) {
        // A missing extra falls back to -1 for both the total and the starting ID.
        totalNum = bundle.getLong("city_total_num", -1);
        cityCode = bundle.getString("citycode");

        currentIdY = bundle.getLong("city_cuttent_id", -1);

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.import_by_place));
        init();
        init_grid();
    }

    public void init_grid() {

        List<String> strings = new ArrayList<>();
        strings.add("1000条");
        strings.add("2000条");
        strings.add("3000条");
        strings.add("5000条");
//        创建Adapter
        adapter = new MyAdapter(R.layout.iterm_input_place, strings);
        // Labels and sizes are matched by position, so a new grid entry needs a value at the same
        // index here.
        int[] input_num = {1000, 2000, 3000, 5000};

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkIndex = position;
                user_input_num = input_num[position];
                // A full refresh re-runs convert for every cell, which moves the highlight from
                // the old selection to the new one.
                adapter.notifyDataSetChanged();

            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(ImportTelByPlaceActivity.this, 2));
        mRecyclerView.setAdapter(adapter);

    }


    public void init() {
        tableStoreDBI = DaoUtils.getTableStoreDao();
        String areaName = mUserBean.getAreaName();
        String areaCode = mUserBean.getAreaCode();
        //判断地区号码是否为空


        if (!TextUtils.isEmpty(areaCode)) {
            // This runs only when the user has an area code. Otherwise areaModel stays null and
            // neither the place label nor the count is filled in.
            get_place_tel_num(totalNum);

            areaModel = new AreaModel();
            areaModel.setName(areaName);
            areaModel.setCode(areaCode);

            mTvInputPlace.setText(areaName);


        }

    }

    @OnClick(R.id.btn_input_by_place)
    public void onItemClick(View view) {

//     根据   cityCode ,追加起始号码加入数据库

//从服务器获取最新起始ID 和数据

        if (totalNum < user_input_num) {
            // This is reached when the known total is below the chosen batch. For example, a
            // totalNum of 1500 with 2000 selected stops here, and so does a totalNum of -1 left by
            // a missing bundle extra.
            ToastUtils.showShort("此地区号码不足");
            return;
        } else {
//            超过9999条，进行明确提示
            if (user_input_num > 9999) {
                user_input_num = 9999;
                ToastUtils.showShort("最多导入9999条数据");
            }

            getCityCurrentId(cityCode, user_input_num);
        }


    }


    public void get_place_tel_num(long total) {
        // -1 is the "unknown total" marker from getInitData, so the count line is left as it is.
        if (total == -1) {
            return;
        }
        totalnumS = getResources().getString(R.string.place_num_ti_shi);

        // The total is scaled by 10000 through CommenUtils.div and formatted into the
        // place_num_ti_shi template.
        totalnumS = String.format(totalnumS, CommenUtils.div(total, 10000, 1));

        SpannableString spannableString = new SpannableString(totalnumS);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        // The span runs from a fixed offset up to, but not including, the final character of the
        // formatted text.
        spannableString.setSpan(foregroundColorSpan, 9, totalnumS.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mTotalNumTV.setText(spannableString);

    }


//    人群属性

    public void getCityCurrentId(String cityCode, final int num) {
        // The button stays disabled while the request runs. The failure and no-data branches
        // re-enable it, but the success path leaves it disabled.
        loadingShow();
        mBtnInputByPlace.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("citycode", ImportTelByPlaceActivity.this.cityCode);
        map.put("addNum", num + "");
        map.put("userId", mUserBean.getId());
//        当前地区起始ID

        mHelper.getCityDetail(mTag, map, new HttpCallBack<NetBean<CityBean, CityBean>>() {
            @Override
            public void onSuccess(NetBean<CityBean, CityBean> bean) {

                // The response can arrive after the screen is gone, so it returns before touching
                // any views.
                if (isDestroyed()) return;

                if (bean.isOk()) {
                    final CityBean data = bean.getData();
//                    获取到城市的当前ID
                    if (data != null && data.getCurrentId() >= 0) {
//                        获取到服务器返回的当前ID，根据   数量条件  加载本地数据的条数
//                      现在通过返回的条数判断
                        final long rmaining = data.getRmaining();
                        currentId = data.getCurrentId();
//                        本地 地区号码总数  - ( currentId - currentIdY)
                        totalNum = totalNum - (currentId - currentIdY);

                        get_place_tel_num(totalNum);

                        mGetTelTask = new MyAsyncTask();
                        mGetTelTask.init(ImportTelByPlaceActivity.this)
                                .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

                                    @Override
                                    public void onPreExecute() {
                                        showProgressDialog("数据加载中...");
                                    }

                                    @Override
                                    public Object doInBackground(Object[] params) {
                                        try {


                                            // A positive rmaining is used as the count in place of
                                            // the chosen batch size. In both cases the range ends
                                            // at currentId: with currentId 5000 and a batch of
                                            // 2000, IDs start at 3000.
                                            if (rmaining <= 0) {

                                                dataTels = tableStoreDBI.loadCityNum(currentId-user_input_num, cityCode, user_input_num);
                                            } else {
                                                dataTels = tableStoreDBI.loadCityNum(currentId-rmaining, cityCode, (int) rmaining);
                                            }

                                            // dataTels is written on the background thread and
                                            // read in onPostExecute. The boolean result tells that
                                            // step whether the load threw an exception.
                                            return true;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return false;
                                        }
                                    }

                                    @Override
                                    public void onPostExecute(Object result) {
                                        hideProgressDialog();
                                        if ((boolean) result) {
                                            // An empty result is handed on as null rather than as
                                            // an empty list.
                                            if (DataUtils.isEmpty(dataTels)){
                                                dataTels = null;
                                            }
                                            // The start ID is the ID the numbers were loaded from.
                                            TelDataBean telDataBean = new TelDataBean(dataTels, currentId - (rmaining <= 0 ? user_input_num : rmaining));
                                            afterTelInput(telDataBean);

                                        } else {
                                            ToastUtils.showShort("数据导入失败");
                                        }
                                    }

                                    @Override
                                    public void onProgressUpdate(Object[] values) {

                                    }
                                })
                                .execute();


                    } else {
                        // This covers a missing payload or a negative current ID. The button is
                        // re-enabled so the user can try again.
                        ToastUtils.showShort("该地区资源不足");
                        mBtnInputByPlace.setEnabled(true);
                    }

                } else {
                    mBtnInputByPlace.setEnabled(true);
//                    api错误 回调
                    ToastUtils.showShort(bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) return;
                super.onError(e);
                // After a network error the button is re-enabled. The loading indicator is hidden
                // in onFinish.
                mBtnInputByPlace.setEnabled(true);
            }

            @Override
            public void onFinish() {
                if (isDestroyed()) return;
                super.onFinish();
                loadingHide();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGetTelTask is still null if no import was started on this screen.
        cancleTask(mGetTelTask);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_import_by_place;
    }

    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.iterm_tv_input_num);
            textView.setText(item);

            // The cell at checkIndex gets the primary colour and the selected background, and
            // every other cell is reset. Resetting matters because recycled views would otherwise
            // keep the old styling.
            if (checkIndex == helper.getAdapterPosition()) {
//                文字变成主题色

                textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                textView.setBackground(SVGUtils.getVectorDrawableCompat(R.drawable.ic_amount_select));
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                textView.setBackgroundResource(R.drawable.ic_amount_nor);

            }

        }

    }
}
