package com.quavoro.dxb.mode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.NumberListBean;
import com.quavoro.dxb.custom.AgentRuleBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.SpaceItemDecoration;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.dialog.CitySelector;
import com.quavoro.dxb.dao.MyAsyncTask;
import com.quavoro.dxb.dao.beandao.Area;
import com.quavoro.dxb.dao.operation.DatabaseHelper;
import com.quavoro.dxb.dao.utility.AreaDao;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click listener for tv_place and btn_input_by_place, which onInstantiation
 * wires to it.
 */
public class DistrictImportDataActivity extends BaseRecedeActivity implements View.OnClickListener {

    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.btn_input_by_place)
    Button btnInputByPlace;
    @BindView(R.id.rv_input_num)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_area_code_operator)
    RadioButton rbAreaCodeOperator;
    @BindView(R.id.rb_area_code_amount)
    RadioButton rbAreaCodeAmount;
    @BindView(R.id.rg_course_order)
    RadioGroup rgCourseOrder;
    @BindView(R.id.ll_area_code_operator)
    LinearLayout llAreaCodeOperator;
    @BindView(R.id.ll_area_code_amount)
    LinearLayout llAreaCodeAmount;
    @BindView(R.id.rv_input_operator)
    RecyclerView rvInputOperator;
    @BindView(R.id.tv_quantity_introduce)
    TextView tvQuantityIntroduce;
    @BindView(R.id.tv_quantity_amount)
    TextView tvQuantityAmount;
    @BindView(R.id.rb_select_type_all)
    RadioButton rbSelectTypeAll;
    @BindView(R.id.rb_select_type_aaa)
    RadioButton rbSelectTypeAAA;
    @BindView(R.id.rb_select_type_abc)
    RadioButton rbSelectTypeABC;
    @BindView(R.id.rb_select_type_aaaa)
    RadioButton rbSelectTypeAAAA;
    @BindView(R.id.rb_select_type_abcd)
    RadioButton rbSelectTypeABCD;
    @BindView(R.id.rb_select_type_abab)
    RadioButton rbSelectTypeABAB;
    @BindView(R.id.rb_select_type_aabb)
    RadioButton rbSelectTypeAABB;
    @BindView(R.id.rg_number_select)
    RadioGroup rgNumberSelect;

    /**
     * Adapter for the four fixed quantity choices; which item it highlights follows checkIndex.
     */
    private MyAdapter adapter;
    /**
     * Number of numbers to import. It starts at 1000 to match the first grid item, which
     * checkIndex 0 highlights. The grid changes it, and it is lowered to selectTypeSize when the
     * user accepts a shortfall in the confirm dialog.
     */
    private int user_input_num = 1000;
    /**
     * Region picker, created in onInstantiation and dereferenced in onClick and onDestroy.
     */
    private CitySelector citySelector;
    /**
     * Position of the highlighted quantity item; 0 by default, so the 1000 item starts
     * highlighted.
     */
    private int checkIndex;
    /**
     * Message sent to citySelector.mHandler to start loading its city data.
     */
    private static final int MSG_LOAD_DATA = 1;
    /**
     * Created on the first successful segment-list response; later responses refill it in place.
     */
    private CityNumberSegmentAdapter segmentAdapter;
    /**
     * True while rb_area_code_amount is checked; onClick uses it to choose between the
     * single-segment import and the pattern import.
     */
    private Boolean segmentTabActive = false;
    /**
     * Current region codes, loaded from the saved user and replaced after a successful area set.
     * An empty areaCity makes the import button open the picker instead.
     */
    private String provinceCode;
    private String areaCity;
    /**
     * Segment chosen in the segment list; it stays empty until a row is checked and bound.
     */
    private String checkedSegment;
    /**
     * Segments cached in the local Area table for the current region, reloaded by
     * onRegionPhoneSize and read by the background generator.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Label of the chosen number pattern. The same literal strings are compared in onClick,
     * onRandomNumber and onRegionPhoneSize, so changing one means changing all of them.
     */
    private String selectType = "该地区全部号码";
    /**
     * How many numbers the chosen pattern can yield from the cached segments; 0 means no segments
     * are cached.
     */
    private int selectTypeSize = 0;

    /**
     * Per-pattern capacities set by onRegionPhoneSize as segment count times what one segment
     * yields: 10000, 100, 70, 10, 7, 90 and 90 in the order declared.
     */
    int typeIntAll = 0;
    int typeIntAAA = 0;
    int typeIntABC = 0;
    int typeIntAAAA = 0;
    int typeIntABCD = 0;
    int typeIntABAB = 0;
    int typeIntAABB = 0;

    /**
     * True when the segment list must be fetched on the next switch to the segment tab; onSetArea
     * sets it again after each successful region change.
     */
    private Boolean segmentListPending = true;
    private String areaReminder;
    ArrayList<String> usedSegmentIndices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views and subscribes to EventBus for region events, then wires both radio
        // groups and the quantity grid. onDestroy undoes the EventBus registration.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        viewViewById(true);
        EventBus.getDefault().register(this);
        initViewRadioGroup();
        initViewRadioGroupSelectType();
        initGrid();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_district_import;
    }

    @Override
    protected String getAppBarTitle() {
        return "地区导入";
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    private void onNumberList(final String state) {
        // Shares mapParam with the other requests, so cityCode is written into it right before the
        // call.
        mapParam.put("cityCode", areaCity);
        requestGet("/task/areaList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(String data) {
                // A non-zero code means the region has no segments. The list is hidden and the
                // counts are rebuilt from the local table, which onSetArea empties before calling
                // here.
                NumberListBean numberListBean = JSON.parseObject(data, NumberListBean.class);
                if (numberListBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, "该地区暂无号段~");
                    rvInputOperator.setVisibility(View.GONE);
                    onRegionPhoneSize();
                    dismissDialog();
                    return;
                }

                rvInputOperator.setVisibility(View.VISIBLE);
                // The first response builds the adapter and a two-column grid; later responses
                // swap the lists in the existing adapter and redraw it.
                if (segmentAdapter == null) {
                    segmentAdapter = new CityNumberSegmentAdapter(numberListBean.getData().getNumList(), numberListBean.getData().getDownList(), mContext);
                    rvInputOperator.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rvInputOperator.setAdapter(segmentAdapter);
                    tvQuantityIntroduce.setText(Html.fromHtml("<font color='#D42B2B'>*</font>  " + "提示：号段来源于运营商公布的号段数据，括号内的红色数字表示已被下载次数。"));
                } else {
                    segmentAdapter.arrayList = numberListBean.getData().getNumList();
                    segmentAdapter.downList = numberListBean.getData().getDownList();
                    segmentAdapter.notifyDataSetChanged();
                }

                // "areaSet" comes only from onSetArea, and the tab switch passes an empty state.
                // So only a region change rewrites the cache and the counts.
                if (state.equals("areaSet")) {
                    // Auto-commit is turned off on a connection to the writable database around
                    // the bulk insert, then the work is committed and auto-commit is restored.
                    AndroidDatabaseConnection conn = new AndroidDatabaseConnection(DatabaseHelper.getInstance(mContext).getWritableDatabase(), true);
                    Dao<Area, String> areaDao = null;
                    try {
                        areaDao = DatabaseHelper.getInstance(mContext).getDao(Area.class);
                        areaDao.setAutoCommit(conn, false);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    AreaDao localAreaDao = new AreaDao(mContext);
                    // Old rows go before the new ones are added, so the table holds just the
                    // current region's segments.
                    localAreaDao.deleteAll();

                    for (int i = 0; i < numberListBean.getData().getNumList().size(); i++) {
                        // Each segment string from numList becomes one Area row.
                        localAreaDao.insert(new Area("", numberListBean.getData().getNumList().get(i)));
                    }
                    try {
                        areaDao.commit(conn);
                        areaDao.setAutoCommit(conn, true);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Recomputes areaList and the pattern counts from the rows just stored.
                    onRegionPhoneSize();
                }
                // Closes the progress dialog opened by the tab switch or by onSetArea.
                dismissDialog();

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_place:
                citySelector.showPickerView();
                break;
            case R.id.btn_input_by_place:
                // Without a region nothing can be imported, so the picker opens instead.
                if (TextUtils.isEmpty(areaCity)) {
                    citySelector.showPickerView();
                    return;
                }
                // segmentTabActive is true while the segment tab is shown. In that tab the import
                // expands the single checkedSegment instead of using a pattern.
                if (segmentTabActive) {
                    if (TextUtils.isEmpty(checkedSegment)) {
                        ToastUtil.showToast(mContext, "请选择号段");
                        return;
                    }
                    ToastUtil.showToast(mContext, "号码生成中，请勿操作");
                    getCityNumberSegment();
                } else {
                    // Every pattern choice except the all-numbers one is generated locally; the
                    // all-numbers choice is fetched from the server by getAreaRandomNumber.
                    if (!selectType.equals("该地区全部号码")) {
                        // A capacity of 0 means no segments are cached for the region.
                        if (selectTypeSize == 0) {
                            ToastUtil.showToast(mContext, "该地区号段获取失败，请重新选择地区!");
                            return;
                        }
                        // Example: three cached segments with AAAA selected give a capacity of 30.
                        // Asking for 1000 opens this dialog. Accepting lowers user_input_num to 30
                        // and generates in order, so each segment yields its 10 numbers.
                        if (selectTypeSize < user_input_num) {

                            String receive = "号码数量不足" + user_input_num + "条，仅有<font color='#359ED5'>" + selectTypeSize + "</font>条 是否继续导入”";
                            bottomDialogCenter.autoRepair("温馨提示", Html.fromHtml(receive), "否", "是").setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    user_input_num = selectTypeSize;
                                    ToastUtil.showToast(mContext, "号码生成中，请勿操作");
                                    // Type "2" walks the segments in list order.
                                    onRandomNumber("2");
                                }
                            });
                        } else {
                            ToastUtil.showToast(mContext, "号码生成中，请勿操作");
                            // Type "1" picks segments at random. It is used only when the capacity
                            // is at least user_input_num.
                            onRandomNumber("1");
                        }
                    } else {
                        getAreaRandomNumber();
                    }
                }
                break;
        }
    }

    /**
     * 按所选号码形式生成号码
     */
    @SuppressLint("StaticFieldLeak")
    private void onRandomNumber(String type) {
        // The background task returns one string of numbers, each followed by a comma. It returns
        // empty text when no segment is usable, and onPostExecute reports that as a segment error.
        // Each pass of the outer loop takes one segment, and the matching pattern branch appends
        // that segment's numbers. It counts every number in i across segments until user_input_num
        // is reached.
        new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                showDialog();
            }

            @Override
            public Object doInBackground(Object[] params) {
                Random random = new Random();
                //获取随机导入的手机号码
                if (areaList == null) {
                    return "";
                }
                if (areaList.size() == 0) {
                    return "";
                }

                // String.join needs API 26, so older devices build the same text by string
                // concatenation in the else branch.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    List<String> arrayList = new ArrayList<>();

                    //type 1：随机      2：顺序
                    for (int i = 0, a = 0; i < user_input_num; ) {
                        Area area = null;
                        //只有一个号段。就那一个
                        if (areaList.size() == 1) {
                            area = areaList.get(0);
                        } else {
                            //若是顺序的话，就不需要每一个都不同。
                            if (type.equals("1")) {
                                a = random.nextInt(areaList.size());
                                // The usedSegmentIndices field records the used segment indices
                                // as strings so that random mode takes each segment at most once.
                                if (usedSegmentIndices.contains(a + "")) {
                                    continue;
                                }
                            }
                            area = areaList.get(a);
                            // Sequential mode moves a forward after taking a segment, so the next
                            // pass takes the following one.
                            if (type.equals("2")) {
                                a++;
                            }
                            // The index is recorded in both modes, but the list is checked only in
                            // random mode.
                            usedSegmentIndices.add(a + "");
                        }
                        if (area == null) {
                            return "";
                        }

                        String areaName = area.getNum();

                        // Suffix c,d,d,d with c and d from 0 to 9. For segment S this gives S0000,
                        // S0111, … S0999, S1000, … S9999, which is 100 numbers.
                        if (selectType.equals("后三位为AAA形式")) {
                            for (int j = 0, c = 0, d = 0; j < 100; j++) {
                                arrayList.add(areaName + c + d + d + d + ",");
                                d++;
                                if (d > 9) {
                                    c++;
                                    d = 0;
                                }
                                i++;
                                // i counts numbers over all segments, so a request can end partway
                                // through a segment. For example, 250 AAA numbers take two full
                                // segments and 50 from a third.
                                if (i == user_input_num) {
                                    return String.join("", arrayList);
                                }
                            }
                        } else if (selectType.equals("后三位为ABC形式")) {
                            // Suffix x,w,y,z, where w,y,z is an ascending run of 012, 123 and so
                            // on up to 789. After 789 the run resets and x goes up, giving 8 per
                            // x. The 70-item limit stops at x=8 after its sixth run, so S0012,
                            // S0123, … S8567.
                            for (int j = 0, x = 0, w = 0, y = 1, z = 2; j < 70; j++) {
                                arrayList.add(areaName + x + w + y + z + ",");
                                w++;
                                y++;
                                z++;
                                if (z > 9) {
                                    x++;
                                    w = 0;
                                    y = 1;
                                    z = 2;
                                }
                                i++;
                                if (i == user_input_num) {
                                    return String.join("", arrayList);
                                }
                            }
                        } else if (selectType.equals("后四位为AAAA形式")) {
                            // Four equal digits: S0000, S1111, … S9999.
                            for (int j = 0, c = 0; j < 10; j++) {
                                arrayList.add(areaName + c + c + c + c + ",");
                                c++;
                                i++;
                                if (i == user_input_num) {
                                    return String.join("", arrayList);
                                }
                            }
                        } else if (selectType.equals("后四位为ABCD形式")) {
                            // Four ascending digits: S0123, S1234, … S6789.
                            for (int j = 0, x = 0, y = 1, z = 2, p = 3; j < 7; j++) {
                                arrayList.add(areaName + x + y + z + p + ",");
                                x++;
                                y++;
                                z++;
                                p++;
                                i++;
                                if (i == user_input_num) {
                                    return String.join("", arrayList);
                                }
                            }
                        } else if (selectType.equals("后四位为ABAB形式")) {
                            // x,y run over every digit pair from 01 and skip equal pairs: S0101, …
                            // S0909, S1010, S1212, … S9898, which is 90 numbers. j and i advance
                            // only when a number is added.
                            for (int j = 0, x = 0, y = 1; j < 90; ) {
                                if (x != y) {
                                    arrayList.add(areaName + x + y + x + y + ",");
                                    j++;
                                    i++;
                                }
                                y++;
                                if (y > 9) {
                                    x++;
                                    y = 0;
                                }
                                if (i == user_input_num) {
                                    return String.join("", arrayList);
                                }
                            }
                        } else if (selectType.equals("后四位为AABB形式")) {
                            // Same pair walk as ABAB, but digits are doubled: S0011, … S0099,
                            // S1100, S1122, … S9988.
                            for (int j = 0, c = 0, d = 1; j < 90; ) {
                                if (c != d) {
                                    arrayList.add(areaName + c + c + d + d + ",");
                                    j++;
                                    i++;
                                }
                                d++;
                                if (d > 9) {
                                    c++;
                                    d = 0;
                                }
                                if (i == user_input_num) {
                                    return String.join("", arrayList);
                                }
                            }
                        }
                    }
                    // Reached when the outer loop ends without an early return from a pattern
                    // branch.
                    return String.join("", arrayList);
                } else {
                    // Same segment selection and patterns as above, built by string concatenation.
                    String rq = "";
                    for (int i = 0, a = 0; i < user_input_num; ) {
                        Area area = null;
                        if (areaList.size() == 1) {
                            area = areaList.get(0);
                        } else {
                            if (type.equals("1")) {
                                a = random.nextInt(areaList.size());
                                if (usedSegmentIndices.contains(a + "")) {
                                    continue;
                                }
                            }
                            area = areaList.get(a);
                            if (type.equals("2")) {
                                a++;
                            }
                            usedSegmentIndices.add(a + "");

                        }
                        if (area == null) {
                            return rq;
                        }

                        String areaName = area.getNum();

                        if (selectType.equals("后三位为AAA形式")) {
                            for (int j = 0, c = 0, d = 0; j < 100; j++) {
                                rq = rq + areaName + c + d + d + d + ",";
                                d++;
                                if (d > 9) {
                                    c++;
                                    d = 0;
                                }
                                i++;
                                if (i == user_input_num) {
                                    return rq;
                                }
                            }
                        } else if (selectType.equals("后三位为ABC形式")) {
                            for (int j = 0, x = 0, w = 0, y = 1, z = 2; j < 70; j++) {
                                rq = rq + areaName + x + w + y + z + ",";
                                w++;
                                y++;
                                z++;
                                if (z > 9) {
                                    x++;
                                    w = 0;
                                    y = 1;
                                    z = 2;
                                }
                                i++;
                                if (i == user_input_num) {
                                    return rq;
                                }
                            }
                        } else if (selectType.equals("后四位为AAAA形式")) {
                            for (int j = 0, c = 0; j < 10; j++) {
                                rq = rq + areaName + c + c + c + c + ",";
                                c++;
                                i++;
                                if (i == user_input_num) {
                                    return rq;
                                }
                            }
                        } else if (selectType.equals("后四位为ABCD形式")) {
                            for (int j = 0, x = 0, y = 1, z = 2, p = 3; j < 7; j++) {
                                rq = rq + areaName + x + y + z + p + ",";
                                x++;
                                y++;
                                z++;
                                p++;
                                i++;
                                if (i == user_input_num) {
                                    return rq;
                                }
                            }
                        } else if (selectType.equals("后四位为ABAB形式")) {
                            for (int j = 0, x = 0, y = 1; j < 90; ) {
                                if (x != y) {
                                    rq = rq + areaName + x + y + x + y + ",";
                                    j++;
                                    i++;
                                }
                                y++;
                                if (y > 9) {
                                    x++;
                                    y = 0;
                                }
                                if (i == user_input_num) {
                                    return rq;
                                }
                            }
                        } else if (selectType.equals("后四位为AABB形式")) {
                            for (int j = 0, c = 0, d = 1; j < 90; ) {
                                if (c != d) {
                                    rq = rq + areaName + c + c + d + d + ",";
                                    j++;
                                    i++;
                                }
                                d++;
                                if (d > 9) {
                                    c++;
                                    d = 0;
                                }
                                if (i == user_input_num) {
                                    return rq;
                                }
                            }
                        }

                    }
                    return rq;
                }
            }

            @Override
            public void onPostExecute(Object o) {
                // Only the empty case closes the dialog here; on success the numbers are posted
                // and the activity finishes.
                String numbers = (String) o;
                if (TextUtils.isEmpty(numbers)) {
                    dismissDialog();
                    ToastUtil.showToast(mContext, "号段存在异常，请选择其他号段");
                    return;
                }

                // Subscribers receive "号码导入" with the comma-separated numbers as the second value.
                EventBus.getDefault().post(new AnyEventType("号码导入", numbers));
                finish();
            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }
        }).execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void getCityNumberSegment() {
        // Expands checkedSegment into all 10000 four-digit suffixes, from S0000 through S9999. It
        // first posts the import to /task/areaImport from the background thread.
        new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {

            @Override
            public void onPreExecute() {
                showDialog();
            }


            @Override
            public Object doInBackground(Object[] params) {
                // mapParam is shared with the other requests, so num is written just before the
                // post.
                mapParam.put("num", checkedSegment);
                requestPostUpImportLog("/task/areaImport", mapParam, false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    List<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < 10000; i++) {
                        // %04d pads the counter to four digits; for example, 7 becomes 0007.
                        arrayList.add(checkedSegment + String.format("%04d", i) + ",");
                    }
                    return String.join("", arrayList);
                } else {
                    String rq = "";
                    for (int i = 0; i < 10000; i++) {
                        rq = rq + checkedSegment + String.format("%04d", i) + ",";
                    }
                    return rq;
                }
            }

            @Override
            public void onPostExecute(Object o) {
                String numbers = (String) o;
                // The toast on empty text does not stop the post and finish that follow.
                if (TextUtils.isEmpty(numbers)) {
                    ToastUtil.showToast(mContext, "号段存在异常，请选择其他号段");
                }
                EventBus.getDefault().post(new AnyEventType("号码导入", numbers));
                finish();
            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }


        }).execute();
    }

    /**
     * 输入地区地区号码
     */
    private void getAreaRandomNumber() {
        // Asks the server for user_input_num numbers from areaCity. The response's data string is
        // posted as is, and the activity closes.
        mapParam.put("cityCode", areaCity);
        mapParam.put("num", user_input_num + "");
        requestGet("/task/AreaRandomNumber", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                AgentRuleBean agentRuleBean = JSON.parseObject(data, AgentRuleBean.class);

                // A non-zero code shows the server's message and keeps the screen open.
                if (agentRuleBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, agentRuleBean.getMsg());
                    return;
                }
                // An empty data string means the server had no numbers for the region.
                if (TextUtils.isEmpty(agentRuleBean.getData())) {
                    ToastUtil.showToast(mContext, "该地区暂无号码!");
                    return;
                }
                EventBus.getDefault().post(new AnyEventType("号码导入", agentRuleBean.getData()));
                finish();

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // Only events tagged "设置地区" are handled; dataB is passed as the province code and dataC as
        // the city code.
        if (event != null) {
            String dataA = event.getDataA();
            if (dataA.equals("设置地区")) {
                String dataB = event.getDataB();
                String dataC = event.getDataC();

                onSetArea(dataB, dataC);
            }
        }
    }

    /**
     * 编辑地区
     */
    private void onSetArea(final String code, final String cityCode) {
        // Saves the new region to the server. On success it clears the cached segments, updates
        // the label and the saved login user, then reloads the segment list with state "areaSet"
        // to refill the cache. The dialog shown in onSuccess is closed by onNumberList or by the
        // else branch below.
        mapParam.put("provinceCode", code);
        mapParam.put("cityCode", cityCode);
        requestPut("/setCenter/areaSet", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                showDialog();
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    AreaDao areaDao = new AreaDao(mContext);
                    areaDao.deleteAll();
                    // Forces a fresh segment fetch the next time the segment tab is opened.
                    segmentListPending = true;
                    String s = citySelector.getRegionLabel(code, cityCode);
                    tvPlace.setText(s);
                    areaReminder = s;
                    provinceCode = code;
                    areaCity = cityCode;
                    ParamConstant.userBean.getUserInfo().setAreaProvinceCode(code);
                    ParamConstant.userBean.getUserInfo().setAreaCityCode(cityCode);
                    // The updated user bean is written to preferences under "loginBean" and then
                    // read back through getLoginUser.
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                    ParamConstant.userBean = getLoginUser();

                    onNumberList("areaSet");

                } else {
                    dismissDialog();
                    ToastUtil.showToast(mContext, baseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match onCreate and drops any pending messages of the city
        // loader.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (citySelector.mHandler != null) {
            citySelector.mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected void initViewRadioGroup() {
        rgCourseOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // rb_area_code_amount shows the segment layout llAreaCodeOperator; any other id
                // shows llAreaCodeAmount.
                switch (checkId) {
                    case R.id.rb_area_code_amount:
                        llAreaCodeAmount.setVisibility(View.GONE);
                        llAreaCodeOperator.setVisibility(View.VISIBLE);

                        segmentTabActive = true;
                        // segmentListPending makes sure the segment list is requested only once per
                        // area. It is cleared before the request so that quick re-selection does
                        // not fire a second one.
                        if (segmentListPending) {
                            showDialog();
                            segmentListPending = false;
                            onNumberList("");
                        }
                        break;
                    default:
                        llAreaCodeAmount.setVisibility(View.VISIBLE);
                        llAreaCodeOperator.setVisibility(View.GONE);
                        segmentTabActive = false;
                        break;
                }
            }
        });
        // Checking rb_area_code_operator fires the listener's default branch. The screen therefore
        // starts with llAreaCodeAmount shown and segmentTabActive false.
        rgCourseOrder.check(R.id.rb_area_code_operator);
    }

    private void initViewRadioGroupSelectType() {
        rgNumberSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // Each case sets the label string compared in onClick and onRandomNumber, and
                // copies the matching capacity into selectTypeSize.
                switch (checkId) {
                    case R.id.rb_select_type_all:
                        selectType = "该地区全部号码";
                        selectTypeSize = typeIntAll;
                        break;
                    case R.id.rb_select_type_aaa:
                        selectType = "后三位为AAA形式";
                        selectTypeSize = typeIntAAA;
                        break;
                    case R.id.rb_select_type_abc:
                        selectType = "后三位为ABC形式";
                        selectTypeSize = typeIntABC;
                        break;
                    case R.id.rb_select_type_aaaa:
                        selectType = "后四位为AAAA形式";
                        selectTypeSize = typeIntAAAA;
                        break;
                    case R.id.rb_select_type_abcd:
                        selectType = "后四位为ABCD形式";
                        selectTypeSize = typeIntABCD;
                        break;
                    case R.id.rb_select_type_abab:
                        selectType = "后四位为ABAB形式";
                        selectTypeSize = typeIntABAB;
                        break;
                    case R.id.rb_select_type_aabb:
                        selectType = "后四位为AABB形式";
                        selectTypeSize = typeIntAABB;
                        break;
                }
            }
        });
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();

        // Wires the clicks and creates the picker, then reads the stored region. It either asks
        // the user to choose a region or shows the region's label and counts from the cached
        // segments.
        tvPlace.setOnClickListener(this);
        btnInputByPlace.setOnClickListener(this);
        citySelector = new CitySelector(mContext);
        // Starts loading the city data in CitySelector. That data is needed before getRegionLabel
        // can turn codes into a place name.
        citySelector.mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        areaCity = ParamConstant.userBean.getUserInfo().getAreaCityCode();
        provinceCode = ParamConstant.userBean.getUserInfo().getAreaProvinceCode();
        tvQuantityAmount.setText(Html.fromHtml("<font color='#D42B2B'>*</font>  " + "提示：号码根据您的需求随机生成，无特定指向性，号码数量不足时将按照软件内可生成的数量导入。"));


        // 判断用户是否设置了地区
        if (TextUtils.isEmpty(areaCity) || TextUtils.isEmpty(provinceCode)) {
            tvPlace.setText("暂无设置");
            areaReminder = "";
            String prompt = "请先选择需要导入的地区";
            // The dialog button dismisses the prompt and opens the picker.
            bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(prompt), "立即设置").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialogCenter.bottomDialog.dismiss();
                    citySelector.showPickerView();
                }
            });
        } else {
            String s = citySelector.getRegionLabel(ParamConstant.userBean.getUserInfo().getAreaProvinceCode(), ParamConstant.userBean.getUserInfo().getAreaCityCode());
            tvPlace.setText(s);
            areaReminder = s;
            // Counts come from segments cached by an earlier area set; the segment list itself is
            // fetched only when the segment tab is opened.
            onRegionPhoneSize();
        }
    }

    private void onRegionPhoneSize() {
        // Reloads areaList and sets each capacity to the segment count times that pattern's
        // per-segment yield. If the query gives null, areaList becomes null and the old counts
        // stay; onRandomNumber treats a null areaList as no segments.
        AreaDao localAreaDao = new AreaDao(mContext);
        areaList = localAreaDao.queryAll();
        if (areaList == null) {
            return;
        }

        // Example: 3 segments give 30000 for all numbers, 300 AAA, 210 ABC, 30 AAAA, 21 ABCD, 270
        // ABAB and 270 AABB.
        typeIntAll = areaList.size() * 10000;
        String strAll = "该地区全部号码" + "<font color='#D31111'>" + "(" + typeIntAll + "条)" + "</font>";
        rbSelectTypeAll.setText(Html.fromHtml(strAll));

        selectTypeSize = typeIntAll;

        typeIntAAA = areaList.size() * 100;
        String strAAA = "后三位为AAA形式" + "  " + "<font color='#D31111'>" + "(" + typeIntAAA + "条)" + "</font>";
        rbSelectTypeAAA.setText(Html.fromHtml(strAAA));

        typeIntABC = areaList.size() * 70;
        String strABC = "后三位为ABC形式" + "  " + "<font color='#D31111'>" + "(" + typeIntABC + "条)" + "</font>";
        rbSelectTypeABC.setText(Html.fromHtml(strABC));

        typeIntAAAA = areaList.size() * 10;
        String strAAAA = "后四位为AAAA形式" + "  " + "<font color='#D31111'>" + "(" + typeIntAAAA + "条)" + "</font>";
        rbSelectTypeAAAA.setText(Html.fromHtml(strAAAA));

        typeIntABCD = areaList.size() * 7;
        String strABCD = "后四位为ABCD形式" + "  " + "<font color='#D31111'>" + "(" + typeIntABCD + "条)" + "</font>";
        rbSelectTypeABCD.setText(Html.fromHtml(strABCD));

        typeIntABAB = areaList.size() * 90;
        String strABAB = "后四位为ABAB形式" + "  " + "<font color='#D31111'>" + "(" + typeIntABAB + "条)" + "</font>";
        rbSelectTypeABAB.setText(Html.fromHtml(strABAB));

        typeIntAABB = areaList.size() * 90;
        String strAABB = "后四位为AABB形式" + "  " + "<font color='#D31111'>" + "(" + typeIntAABB + "条)" + "</font>";
        rbSelectTypeAABB.setText(Html.fromHtml(strAABB));


        // Set directly because RadioGroup.check does not fire the listener when rb_select_type_all
        // is already checked. When another pattern is checked, the call also resets it to all
        // numbers.
        selectType = "该地区全部号码";
        selectTypeSize = typeIntAll;
        rgNumberSelect.check(R.id.rb_select_type_all);
    }

    private void initGrid() {
        // The labels here and the counts in input_num share positions, so both must change
        // together.
        List<String> list = new ArrayList<>();
        list.add("1000条");
        list.add("2000条");
        list.add("3000条");
        list.add("5000条");

        int[] input_num = new int[]{1000, 2000, 3000, 5000};
        adapter = new MyAdapter(R.layout.iterm_input_place, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap records the position for the highlight and the matching count, then
                // redraws every item.
                checkIndex = position;
                user_input_num = input_num[position];
                adapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30, 0));
    }

    /**
     * Highlights the item whose position equals checkIndex and shows the other items in the normal
     * style.
     */
    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvTagItem = helper.getView(R.id.iterm_tv_input_num);
            tvTagItem.setText(item);

            if (checkIndex == helper.getAdapterPosition()) {
                tvTagItem.setTextColor(ContextCompat.getColor(mContext, R.color.color359ED5));
                tvTagItem.setBackgroundResource(R.drawable.ic_amount_select);
            } else {
                tvTagItem.setTextColor(ContextCompat.getColor(mContext, R.color.color333));
                tvTagItem.setBackgroundResource(R.drawable.ic_amount_nor);
            }
        }
    }

    /**
     * Shows segments with their download counts as a single-choice list. arrayList and downList
     * are read at the same position, so downList needs at least as many entries as arrayList.
     */
    public class CityNumberSegmentAdapter extends RecyclerView.Adapter<CityNumberSegmentAdapter.MyViewHolder> {
        private List<String> arrayList;
        private List<Integer> downList;
        private Context mContext;
        //记录选中的checkBox
        private int checkedPosition = -1;

        public CityNumberSegmentAdapter(List<String> arrayList, List<Integer> downList, Context mContext) {
            this.arrayList = arrayList;
            this.downList = downList;
            this.mContext = mContext;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final CityNumberSegmentAdapter.MyViewHolder holder = new CityNumberSegmentAdapter.MyViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.activity_city_number_segment, parent, false));
            // A tap stores the tapped position and rebinds every row, so only that row ends up
            // checked; -1 means no row is checked.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(CityNumberSegmentAdapter.MyViewHolder holder, int position) {
            holder.tvPhoneSegment.setText(arrayList.get(position));

            // Counts of 100 or more are shown as (99+).
            if (downList.get(position) < 100) {
                holder.tvDownloadSegment.setText("(" + String.valueOf(downList.get(position)) + ")");
            } else {
                holder.tvDownloadSegment.setText("(" + "99+" + ")");
            }

            if (position == checkedPosition) {
                // checkedSegment is set while binding, so it holds the checked segment once that row has
                // been bound.
                checkedSegment = arrayList.get(position);
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows arrayList alone.
            return arrayList.size();
        }

        /**
         * Holds the checkbox and the two text views of one segment row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvPhoneSegment;
            private TextView tvDownloadSegment;

            private CheckBox checkBox;

            public MyViewHolder(View view) {
                super(view);
                checkBox = view.findViewById(R.id.ck_segment);
                tvPhoneSegment = view.findViewById(R.id.tv_phone_segment);
                tvDownloadSegment = view.findViewById(R.id.tv_download_segment);

            }
        }
    }
}
