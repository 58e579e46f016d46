/*
 * Shows a paged feed of forum posts from "/task/listExchange" for the post category passed to the
 * constructor, filtered by the user's city when that category is "本地". The first page loads
 * lazily, on the first call where the fragment is visible and its view exists; pull-to-refresh,
 * onResume, the "设置地区" event and onSetArea all reset pageNum to 1 and reload, and load-more
 * fetches the next page. Every page is appended to arrayList, which MyAdapter shares, after each
 * item gets a TestLayoutBean view type that picks one of the registered row layouts. Row clicks
 * record clicks and likes on the server and pass the tapped item to other screens through
 * ParamConstant.dataBean. ParamConstant.ForumRefresh tells onResume whether to reload the feed or
 * to patch in a reported item.
 */
package com.quavoro.dxb.forum.forumview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.danikula.videocache.HttpProxyCacheServer;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BaseBean;
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.DataUtils;
import com.quavoro.dxb.custom.FormatUtil;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.WebViewPromotionImgActivity;
import com.quavoro.dxb.custom.WebViewPromotionUrlActivity;
import com.quavoro.dxb.custom.dialog.CitySelector;
import com.quavoro.dxb.custom.view.App;
import com.quavoro.dxb.custom.view.ExpandableTextView;
import com.quavoro.dxb.custom.view.TestLayoutBean;
import com.quavoro.dxb.dao.utility.AreaDao;
import com.quavoro.dxb.forum.forumview.comment.ListBottomSheetDialogFragment;
import com.quavoro.dxb.forum.forumview.page.ForumPageActivity;
import com.quavoro.dxb.forum.forumview.report.ReportBasicsActivity;
import com.quavoro.dxb.forum.image.PhotosListShowActivity;
import com.quavoro.dxb.forum.sudoku.NineGridLayout;
import com.quavoro.dxb.forum.sudoku.RoundImageView;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*  本地 UI
* */
public class ForumBasicsCityFragment extends ProgressBaseFragment implements View.OnClickListener {

    /**
     * Sent once to the CitySelector's handler in initView; every message still queued on that
     * handler is removed in onDestroy.
     */
    private static final int MSG_LOAD_DATA = 0x0001;

    private MyAdapter adapter;
    /**
     * The one list that all pages are appended to. The adapter is built with it and later given it
     * again through setNewData, so clearing this list also empties what the adapter shows on its
     * next notify.
     */
    private ArrayList<ListExchangeBean.DataBean> arrayList = new ArrayList<>();
    /**
     * 1-based page index sent as "pageNum". Load-more raises it before the request is made, and
     * onError lowers it again when it is above 1, so a failed page can be requested again.
     */
    private int pageNum = 1;
    /**
     * Holds the most recently parsed response and is overwritten on each successful request.
     */
    private ListExchangeBean listExchangeBean;
    /**
     * True only for page 1. It is passed to requestGet to choose whether a progress indicator
     * appears for the request.
     */
    private Boolean showProgress = false;
    private int adPhone = 0;
    private int adNativeNum = 0;
    /**
     * Set when the first load starts, so setUserVisibleHint and onActivityCreated between them
     * start the initial load at most once.
     */
    private boolean isLoadDataCompleted;
    /**
     * Set at the end of view setup in initView. setUserVisibleHint reads it because that method
     * can be called before the view exists.
     */
    private boolean isViewCreated;
    /**
     * Adapter position of the row whose report button was tapped. onResume writes the updated item
     * back at this index.
     */
    int reportPosition = 0;
    int positionAD = 0;
    private boolean mIsLoaded = false;
    private boolean mHasShowDownloadActive = false;
    /**
     * Sent as the "type" request parameter. The value "本地" also adds a "city" parameter taken from
     * the user's saved area codes.
     */
    private String type;

    @BindView(R.id.rv_forum)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_forum_top)
    TextView tvForumTop;
    @BindView(R.id.ll_else_add)
    LinearLayout llEmptyData;
    @BindView(R.id.iv_empty_data)
    ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;

    /**
     * Created in initView. onListExchange uses it to open the region picker and to turn area codes
     * into region names.
     */
    private CitySelector citySelector;

    private Unbinder unbinder;

    /**
     * Takes the post category as an argument, so this fragment is built with new and this
     * constructor rather than by a no-argument constructor.
     */
    public ForumBasicsCityFragment(String type) {
        this.type = type;
    }

    @Override
    public View initView() {
        // Binds the ButterKnife fields to the inflated layout. The Unbinder is kept in a field.
        View view = View.inflate(mContext, R.layout.fragment_basics_forum, null);
        unbinder = ButterKnife.bind(this, view);

        // The isRegistered check stops a second register call if initView runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        tvForumTop.setOnClickListener(this);

        // The empty-state view is only styled here. It stays hidden or shown according to the load
        // results in onListExchange.
        ivEmptyData.setImageResource(R.drawable.icon_empty_to_talk);
        tvEmptyData.setBackgroundResource(R.color.colorFF);
        tvEmptyData.setTextColor(mContext.getResources().getColor(R.color.color999));
        tvEmptyData.setText("暂无内容");

        // The CitySelector must exist before any load, because the "本地" path in onListExchange
        // calls it.
        citySelector = new CitySelector(mContext);
        citySelector.mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        isViewCreated = true;

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Both branches clear the list, reset the page and the counter, and reload. Only the
        // second branch tells the existing adapter about the empty list first, so stale rows
        // disappear before the new page arrives.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No adapter means no page has shown yet, so only the reload runs.
                if (adapter == null) {
                    arrayList.clear();
                    pageNum = 1;
                    adNativeNum = 0;
                    loadList();
                    // The refresh header finishes as soon as the request is started, not when the
                    // response arrives.
                    refreshLayout.finishRefresh();
                    return;
                }
                arrayList.clear();
                adapter.setNewData(arrayList);
                adapter.notifyDataSetChanged();

                pageNum = 1;
                adNativeNum = 0;
                loadList();
                refreshLayout.finishRefresh();
            }
        });
        // Load-more skips loadList and calls onListExchange directly after moving to the next
        // page. The footer is finished at once, just as the header is on refresh.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                onListExchange();
                refreshLayout.finishLoadMore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // All three scroll states fall through to the same release, so any change in
                // scroll state, including the return to idle, stops every playing video in the
                // list.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //释放视频
                        JZVideoPlayer.releaseAllVideos();
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Single entry point for a reload. It simply requests the current pageNum.
     */
    private void loadList() {
        onListExchange();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            isLoadDataCompleted = true;
            showDialog();

            loadList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            showDialog();

            loadList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ForumRefresh is a shared flag. "YES" reloads from page 1. "举报" puts
        // ParamConstant.dataBean back at the position saved in reportPosition when the report button was
        // tapped. Screens opened from this list set it to "NO", and so does a successful list
        // load, so coming back does not reload.
        if (ParamConstant.ForumRefresh.equals("YES")) {
            // The list is cleared and the adapter notified before the request, so the old rows are
            // gone while page 1 loads.
            arrayList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            loadList();
        } else if (ParamConstant.ForumRefresh.equals("举报")) {
            if (adapter == null) {
                return;
            }
            // reportPosition holds an adapter position taken at tap time, so it is only right while the
            // list has not been cleared or reloaded since.
            arrayList.set(reportPosition, ParamConstant.dataBean);
            adapter.setNewData(arrayList);
        }
    }

    private void onListExchange() {
        // pageNum and the page size are sent as strings, and "type" is the category given to the
        // constructor.
        mapParam.put("pageNum", pageNum + "");
        mapParam.put("pageSize", "10");
        mapParam.put("type", type);
        // For "本地" the request needs both the province code and the city code from the logged-in
        // user. If either is empty, no request is made: a toast appears, the region picker opens,
        // the empty view shows and the dialog is dismissed.
        if (type.equals("本地")) {//本地
            if (TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getAreaProvinceCode())) {
                ToastUtil.showToast(mContext, "您还未设置地区");
                citySelector.showPickerView();
                llEmptyData.setVisibility(View.VISIBLE);
                dismissDialog();
                return;
            }
            if (TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getAreaCityCode())) {
                ToastUtil.showToast(mContext, "您还未设置地区");
                citySelector.showPickerView();
                llEmptyData.setVisibility(View.VISIBLE);
                dismissDialog();
                return;
            }
            // getRegionNames returns the names for the two codes joined by commas, and the split
            // makes them a list. The province name is at index 0 and the city name at index 1.
            String area = citySelector.getRegionNames(ParamConstant.userBean.getUserInfo().getAreaProvinceCode(), ParamConstant.userBean.getUserInfo().getAreaCityCode());
            List<String> list = Arrays.asList(area.split(","));
            // When the second name is "市辖区", the first name is sent as the city instead. For
            // example, "A,市辖区" sends "A" and "P,C" sends "C".
            if (list.get(1).equals("市辖区")) {
                mapParam.put("city", list.get(0));
            } else {
                mapParam.put("city", list.get(1));
            }
        }
        if (pageNum == 1) {
            showProgress = true;
        } else {
            showProgress = false;
        }
        // GET to "/task/listExchange" with the shared mapParam. Only onSuccess and onError do any
        // work.
        requestGet("/task/listExchange", mapParam, showProgress, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // A successful response resets the shared refresh flag even if the server code is
                // not 0, so returning to this screen later does not reload again.
                ParamConstant.ForumRefresh = "NO";
                listExchangeBean = JSON.parseObject(response, ListExchangeBean.class);
                if (listExchangeBean.getCode() == 0) {
                    List<ListExchangeBean.DataBean> listExchange = listExchangeBean.getData();
                    // An empty page 1 shows the empty view. An empty later page returns without
                    // touching the list, the adapter or the empty view, so the rows already loaded
                    // stay as they are.
                    if (listExchange.size() == 0) {
                        if (pageNum == 1) {
                            llEmptyData.setVisibility(View.VISIBLE);
                        } else {
                            return;
                        }
                    } else {
                        llEmptyData.setVisibility(View.GONE);
                        // Each item gets a view type: "说说" with a video gets 1 when its videoType
                        // is "横版" and 2 otherwise, "说说" without a video gets 0, "甩单" gets 5, and
                        // any other non-empty type gets 3.
                        for (int i = 0; i < listExchange.size(); i++) {
                            ListExchangeBean.DataBean item = listExchange.get(i);
                            // Items whose type is empty are not added, so the list can grow by
                            // fewer rows than the page returned.
                            if (!TextUtils.isEmpty(item.getType())) {
                                if (item.getType().equals("说说")) {
                                    if (!TextUtils.isEmpty(item.getVideo())) {
                                        if (item.getVideoType().equals("横版")) {
                                            item.setTestLayoutBean(new TestLayoutBean(1));
                                        } else {
                                            item.setTestLayoutBean(new TestLayoutBean(2));
                                        }
                                        arrayList.add(item);
                                    } else {
                                        item.setTestLayoutBean(new TestLayoutBean(0));
                                        arrayList.add(item);
                                    }
                                } else if (item.getType().equals("甩单")) {
                                    item.setTestLayoutBean(new TestLayoutBean(5));
                                    arrayList.add(item);
                                } else {
                                    item.setTestLayoutBean(new TestLayoutBean(3));
                                    arrayList.add(item);
                                }
                            }
                        }
                        // The first page with items creates the adapter and layout manager. Later
                        // pages pass the same grown list back with setNewData and a full notify.
                        if (adapter == null) {
                            adapter = new MyAdapter(arrayList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setNewData(arrayList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-zero server code shows the server message. On page 1 it also shows the
                    // empty view, and on later pages nothing else changes.
                    ToastUtil.showToast(mContext, listExchangeBean.getMsg());
                    if (pageNum == 1) {
                        llEmptyData.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                }
            }

            @Override
            public void onError() {
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The top bar jumps the list back to its first row without reloading.
        switch (v.getId()) {
            case R.id.tv_forum_top:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Click throttle shared by every caller through the static lastClickTime, which is updated on
     * every call, including calls that are refused.
     */
    public static class Utils {
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private static long lastClickTime;

        public static boolean isClickAllowed() {
            boolean flag = false;
            long curClickTime = System.currentTimeMillis();
            // With a last click at t=0, a call at t=600 is refused and stores 600. A call at
            // t=1500 is then also refused, because 1500−600=900 is under 1000. A call at t=2600 is
            // allowed.
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                flag = true;
            }
            lastClickTime = curClickTime;
            return flag;
        }
    }

    /**
     * 点击
     *
     * @param id
     */
    private void onClickExchange(String id) {
        // PUT to "/task/clickExchange" with the post id. The result is ignored, because every
        // callback is empty.
        mapParam.put("id", id);
        requestPut("/task/clickExchange", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {


            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 点赞
     *
     * @param id
     * @param type
     */
    private void onLikeExchange(String id, String type) {
        // PUT to "/task/likeExchange". type "1" adds a like and "0" removes it. The result is
        // ignored, so the counter the adapter already changed on screen is not rolled back if the
        // call fails.
        mapParam.put("id", id);
        mapParam.put("type", type);
        requestPut("/task/likeExchange", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {


            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Saves the chosen province and city codes on the server. On success it updates the local user
     * copy and reloads the feed for the new city.
     */
    private void onSetArea(String provinceCode, String cityCode) {
        mapParam.put("provinceCode", provinceCode);
        mapParam.put("cityCode", cityCode);
        requestPut("/setCenter/areaSet", mapParam, false, new ProgressBaseFragment.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The dialog is shown before the code is checked. The failure branch dismisses it,
                // and the success branch goes on to loadList.
                showDialog();
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    // The AreaDao rows are deleted and the new codes are written into the
                    // in-memory user. That user is saved as JSON under "loginBean" and then read
                    // back with getUser(), so later area lookups in onListExchange see the new
                    // codes.
                    new AreaDao(mContext).deleteAll();
                    ParamConstant.userBean.getUserInfo().setAreaProvinceCode(provinceCode);
                    ParamConstant.userBean.getUserInfo().setAreaCityCode(cityCode);
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(ParamConstant.userBean));
                    ParamConstant.userBean = getUser();
                    ToastUtil.showToast(mContext, "配置本地数据中...");
                    // Same reset as a pull-to-refresh: clear the list, notify, go back to page 1
                    // and reload.
                    arrayList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    pageNum = 1;
                    adNativeNum = 0;
                    loadList();
                } else {
                    dismissDialog();
                    ToastUtil.showToast(mContext, bean.getMsg());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if (event != null) {
            if (event.getDataA().equals("设置地区")) {
                onSetArea(event.getDataB(), event.getDataC());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (citySelector.mHandler != null) {
            citySelector.mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Multi-layout adapter. Each row's layout comes from the TestLayoutBean item type that
     * onListExchange attached, so an item without one cannot be bound.
     */
    private class MyAdapter extends BaseQuickAdapter<ListExchangeBean.DataBean, BaseViewHolder> {
        public MyAdapter(ArrayList<ListExchangeBean.DataBean> list) {
            super(list);
            setMultiTypeDelegate(new MultiTypeDelegate<ListExchangeBean.DataBean>() {
                @Override
                protected int getItemType(ListExchangeBean.DataBean entity) {
                    return entity.getTestLayoutBean().getItemType();
                }
            });
            // Types 0, 1, 2, 3 and 5 match the values onListExchange assigns. Type 4 maps to the
            // ad layout.
            getMultiTypeDelegate().registerItemType(0, R.layout.item_forum_view)
                    .registerItemType(1, R.layout.item_forum_video_horizontal_view)
                    .registerItemType(2, R.layout.item_forum_video_vertical_view)
                    .registerItemType(3, R.layout.item_promotion_view)
                    .registerItemType(5, R.layout.item_throw_order_view)
                    .registerItemType(4, R.layout.item_ad_vertising_view);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ListExchangeBean.DataBean dataBean) {
            // Shared header/footer views exist on every layout except the ad item
            if (helper.getItemViewType() != 4) {
                // Names longer than 8 characters are cut to their first 8 and followed by "...".
                // For example, a 10-character name shows 8 characters and "...", and an
                // 8-character name shows in full.
                TextView tvForumName = helper.getView(R.id.tv_forum_name);
                String subName = dataBean.getName();
                if (subName.length() > 8) {
                    tvForumName.setText(subName.substring(0, 8) + "...");
                } else {
                    tvForumName.setText(subName);
                }

                ImageView ivForumVip = helper.getView(R.id.iv_forum_vip);
                // "0" and "1" share the first badge. A value outside "0" to "5" matches no case,
                // so no image is loaded here.
                switch (dataBean.getUserVIP()) {
                    case "0":
                    case "1":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_1).into(ivForumVip);
                        break;
                    case "2":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_2).into(ivForumVip);
                        break;
                    case "3":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_3).into(ivForumVip);
                        break;
                    case "4":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_4).into(ivForumVip);
                        break;
                    case "5":
                        Glide.with(mContext).load(R.drawable.icon_user_vip_5).into(ivForumVip);
                        break;
                }

                TextView tvForumLike = helper.getView(R.id.tv_forum_like);
                TextView tvForumCommentTalk = helper.getView(R.id.tv_forum_comment_talk);
                // The counts are joined to "" so that setText receives a CharSequence.
                // TextView.setText(int) would treat the number as a resource id.
                tvForumCommentTalk.setText("" + dataBean.getCommentNum());
                TextView tvForumBrowse = helper.getView(R.id.tv_forum_browse);
                tvForumBrowse.setText("" + dataBean.getViewNum());
                TextView tvForumDeliver = helper.getView(R.id.tv_forum_deliver);
                tvForumDeliver.setText("" + dataBean.getAdviceNum());
                TextView tvForumOperation = helper.getView(R.id.tv_forum_operation);
                // For "甩单" this opens a two-button prompt whose confirm listener only dismisses
                // it. Every other type behaves like the promotion image click in case 3.
                tvForumOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getType().equals("甩单")) {
                            bottomDialogCenter.isFastDoubleClick("温馨提示", "查看广告之后即可获得联系方式", "放弃", "确定")
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                        }
                                    });
                        } else {
                            // The click is reported to the server, then the item is passed through
                            // ParamConstant.dataBean. A non-empty adUrl opens the URL screen;
                            // otherwise the image screen opens.
                            onClickExchange("" + dataBean.getId());
                            MobclickAgent.onEvent(mContext, "10030");
                            ParamConstant.ForumRefresh = "NO";
                            ParamConstant.dataBean = dataBean;

                            if (!TextUtils.isEmpty(dataBean.getAdUrl())) {
                                enterActivity(WebViewPromotionUrlActivity.class);
                            } else {
                                enterActivity(WebViewPromotionImgActivity.class);
                            }
                        }
                    }
                });

                tvForumCommentTalk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounced with Utils.isClickAllowed, so a double tap opens the comment
                        // sheet only once.
                        if (Utils.isClickAllowed()) {
                            ListBottomSheetDialogFragment listBottomSheetDialogFragment = new ListBottomSheetDialogFragment(dataBean, tvForumCommentTalk);
                            listBottomSheetDialogFragment.show(getFragmentManager(), "dialog");
                        }
                    }
                });

                ExpandableTextView tvForumContent = helper.getView(R.id.tv_forum_content);
                String content = dataBean.getContent();
                TextView tvForumType = helper.getView(R.id.tv_forum_type);
                tvForumType.setText(dataBean.getType());
                // Both branches set the same content and make the like and comment views visible.
                // They differ only in the colour and background of the type label.
                if (dataBean.getType().equals("说说")) {
                    tvForumContent.setText(content);
                    tvForumType.setTextColor(mContext.getResources().getColor(R.color.colorEABB49));
                    tvForumType.setBackgroundResource(R.drawable.item_forum_type);
                    tvForumLike.setVisibility(View.VISIBLE);
                    tvForumCommentTalk.setVisibility(View.VISIBLE);

                } else {
                    tvForumContent.setText(content);
                    tvForumType.setTextColor(mContext.getResources().getColor(R.color.color319BD5));
                    tvForumType.setBackgroundResource(R.drawable.item_scorecard_frame);
                    tvForumLike.setVisibility(View.VISIBLE);
                    tvForumCommentTalk.setVisibility(View.VISIBLE);
                }

                TextView tvForumTime = helper.getView(R.id.tv_forum_time);
                try {
                    // createTime is turned by FormatUtil.dateToStamp into a millisecond string,
                    // parsed to a long and formatted by FormatUtil.format. On a ParseException the
                    // time text is left unchanged.
                    long millisecond = Long.parseLong(FormatUtil.dateToStamp(dataBean.getCreateTime()));
                    String city = "";
                    if (TextUtils.isEmpty(dataBean.getCity())) {
                        city = " ";
                    } else {
                        // The last character of the city name is dropped before "  发布于" is added.
                        // A city of "ABC" shows "AB". An empty city adds a single space.
                        city = "  发布于" + dataBean.getCity().substring(0, dataBean.getCity().length() - 1);
                    }
                    tvForumTime.setText(FormatUtil.format(millisecond) + city);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                CircleImageView civForum = helper.getView(R.id.civ_forum);
                // A null head URL falls back to the bundled default portrait. Tapping the avatar
                // opens that user's page with their userId as a string.
                if (dataBean.getHead() != null) {
                    Glide.with(mContext).load(dataBean.getHead()).into(civForum);
                } else {
                    Glide.with(mContext).load(R.drawable.icon_collect_head_portraits).into(civForum);
                }
                civForum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", dataBean.getUserId() + "");
                        enterActivity(bundle, ForumPageActivity.class);
                    }
                });

                // A one-element array, so the click listener below can change the count. Java
                // lambdas and anonymous classes can only capture effectively final locals.
                int[] likeNum = {dataBean.getLikeNum()};
                tvForumLike.setText(likeNum[0] + "");
                Drawable drawableLike;
                if (dataBean.getLikeFlag() == 1) {
                    drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                } else {
                    drawableLike = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                }
                drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                tvForumLike.setCompoundDrawables(drawableLike, null, null, null);
                tvForumLike.setOnClickListener(new View.OnClickListener() {//+1
                    @Override
                    public void onClick(View view) {
                        Drawable likeDrawable;
                        // The tap toggles likeFlag. From 5 likes and flag 0, one tap shows 6, sets
                        // flag 1 and sends "1"; a second tap shows 5, sets flag 0 and sends "0".
                        if (dataBean.getLikeFlag() == 1) {
                            likeDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_off);
                            dataBean.setLikeFlag(0);
                            likeNum[0]--;
                            tvForumLike.setText(likeNum[0] + "");
                            onLikeExchange(dataBean.getId() + "", "0");
                            //去掉点赞
                        } else {
                            //点赞
                            likeDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_like_on);
                            likeNum[0]++;
                            tvForumLike.setText(likeNum[0] + "");
                            dataBean.setLikeFlag(1);
                            onLikeExchange(dataBean.getId() + "", "1");
                        }
                        // The new count is written back to the item, so the row shows the same
                        // number when it is bound again after recycling.
                        dataBean.setLikeNum(likeNum[0]);
                        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
                        tvForumLike.setCompoundDrawables(likeDrawable, null, null, null);
                    }


                });

                Drawable reportDrawable;
                TextView tvForumReport = helper.getView(R.id.tv_forum_report);
                // reportFlag 0 shows the report icon and text "举报". Any other value shows "已举报" in
                // red, and tapping it only shows a toast.
                if (dataBean.getReportFlag() == 0) {
                    reportDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report);
                    tvForumReport.setText("举报");
                    tvForumReport.setTextColor(mContext.getResources().getColor(R.color.color666666));
                } else {
                    //已举报
                    reportDrawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                    tvForumReport.setText("已举报");
                    tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
                }
                reportDrawable.setBounds(0, 0, reportDrawable.getMinimumWidth(), reportDrawable.getMinimumHeight());
                tvForumReport.setCompoundDrawables(reportDrawable, null, null, null);

                tvForumReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getReportFlag() == 0) {//选择举报
                            // Before the report screen opens, the row position and the item are
                            // saved. The report screen gets type "说说" whatever the post's own type
                            // is.
                            reportPosition = helper.getAdapterPosition();
                            ParamConstant.dataBean = dataBean;
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "说说");
                            enterActivity(bundle, ReportBasicsActivity.class);
                        } else {
                            ToastUtil.showToast(mContext, "该内容被举报，管理员正在审核此内容!");
                        }
                    }
                });
            }

            // Per-layout binding runs after the shared views, and type 4 reaches none of these
            // cases.
            switch (helper.getItemViewType()) {
                case 0: {
                    NineGridLayout nineGridLayout = helper.getView(R.id.nine_grid_view);
                    RoundImageView rivGridView = helper.getView(R.id.riv_grid_view);
                    // Both image strings are needed. If either is null, the single image and the
                    // grid are both hidden and binding ends here.
                    if (dataBean.getImgs() == null || dataBean.getImgl() == null) {
                        nineGridLayout.setVisibility(View.GONE);
                        rivGridView.setVisibility(View.GONE);
                        return;
                    }
                    // imgs is split into the URLs shown in the row, and imgl into the list handed
                    // to PhotosListShowActivity through ParamConstant.arrayListAll. The two lists
                    // are matched by index.
                    List<String> imgList = Arrays.asList(dataBean.getImgs().split(","));
                    final List<String> stringImgLList = Arrays.asList(dataBean.getImgl().split(","));
                    // Exactly one image uses the single rounded view with viewer index 0. Two or
                    // more use the nine-grid, and the tapped grid index is passed on.
                    if (imgList.size() == 1) {
                        nineGridLayout.setVisibility(View.GONE);
                        rivGridView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(imgList.get(0)).into(rivGridView);
                        rivGridView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dataBean.getType().equals("说说")) {
                                    ParamConstant.pictureSubscript = 0;
                                    ParamConstant.arrayListAll = stringImgLList;
                                    enterActivity(PhotosListShowActivity.class);
                                    ParamConstant.ForumRefresh = "NO";
                                } else {
                                    ToastUtil.showToast(mContext, "推广");
                                }
                            }
                        });
                    } else {
                        nineGridLayout.setVisibility(View.VISIBLE);
                        rivGridView.setVisibility(View.GONE);
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.bottom_collect_screen_on)
                                .error(R.drawable.bottom_collect_screen_not);
                        // The loader is set through a static method, so it applies to every
                        // NineGridLayout and is set again on each bind with the same placeholder
                        // and error images.
                        NineGridLayout.setImageLoader(((context, imageView, url) -> {
                            Glide.with(context).load(url).apply(options).into(imageView);
                        }));
                        nineGridLayout.setImagesData(imgList);
                        nineGridLayout.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener() {
                            @Override
                            public void onImageItemClick(Context context, NineGridLayout nineGridLayout, int index, List<String> imageUrls) {
                                if (dataBean.getType().equals("说说")) {
                                    ParamConstant.pictureSubscript = index;
                                    ParamConstant.arrayListAll = stringImgLList;
                                    enterActivity(PhotosListShowActivity.class);
                                    ParamConstant.ForumRefresh = "NO";
                                } else {
                                    ToastUtil.showToast(mContext, "推广");
                                }
                            }
                        });
                        nineGridLayout.notifyDataSetChanged();
                    }
                }
                break;
                case 1: {//横版
                    // The video URL goes through the HttpProxyCacheServer from App.getProxy, so
                    // the player streams it through that local cache proxy. SAVE_PROGRESS is a
                    // static player setting and affects every player.
                    JZVideoPlayerStandard jzPlayer = helper.getView(R.id.jz_player_publish);
                    JZVideoPlayerStandard.SAVE_PROGRESS = true;
                    HttpProxyCacheServer proxy = App.getProxy(mContext);
                    Glide.with(mContext).load(dataBean.getVideoImg()).into(jzPlayer.thumbImageView);
                    String proxyUrl = proxy.getProxyUrl(dataBean.getVideo());
                    jzPlayer.setMeasureAllChildren(false);
                    jzPlayer.setUp(proxyUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    jzPlayer.requestFocus();
                    //不显示返回键
                    jzPlayer.backButton.setVisibility(View.GONE);
                }
                break;
                case 2: {//竖版 普通
                    // The vertical layout shows only a thumbnail. Tapping it opens
                    // VideoDisplaySlideFullActivity with the post id and direction "竖向", but only
                    // when the video is not null.
                    ImageView ivPlayerPublish = helper.getView(R.id.riv_player_publish);
                    if (dataBean.getVideoImg() != null) {
                        Glide.with(mContext).load(dataBean.getVideoImg()).into(ivPlayerPublish);
                    }
                    ivPlayerPublish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataBean.getVideo() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + dataBean.getId());
                                bundle.putString("direction", "竖向");//竖屏
                                enterActivity(bundle, VideoDisplaySlideFullActivity.class);
                                ParamConstant.ForumRefresh = "NO";
                            }
                        }
                    });
                }
                break;
                case 3: {
                    RoundImageView rivGridView = helper.getView(R.id.riv_grid_view);
                    // With no adCover, any earlier Glide load and click listener on this recycled
                    // view are cleared, and binding ends before the top-flag label is set.
                    if (dataBean.getAdCover() == null) {
                        Glide.with(mContext).clear(rivGridView);
                        rivGridView.setOnClickListener(null);
                        return;
                    }
                    // Only the first comma-separated cover URL is shown.
                    List<String> imgList = Arrays.asList(dataBean.getAdCover().split(","));
                    Glide.with(mContext).load(imgList.get(0)).into(rivGridView);


                    TextView tvStickSign = helper.getView(R.id.tv_stick_sign);
                    // topFlag "1" shows the pinned label. Any other value hides it, which resets
                    // recycled rows.
                    if (dataBean.getTopFlag().equals("1")) {
                        tvStickSign.setVisibility(View.VISIBLE);
                    } else {
                        tvStickSign.setVisibility(View.GONE);
                    }

                    rivGridView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickExchange("" + dataBean.getId());
                            MobclickAgent.onEvent(mContext, "10030");
                            ParamConstant.ForumRefresh = "NO";
                            ParamConstant.dataBean = dataBean;

                            if (!TextUtils.isEmpty(dataBean.getAdUrl())) {
                                enterActivity(WebViewPromotionUrlActivity.class);
                            } else {
                                enterActivity(WebViewPromotionImgActivity.class);
                            }
                        }
                    });
                }
                break;
                case 5: {
                    TextView tvThrowOrderName = helper.getView(R.id.tv_throw_order_name);
                    tvThrowOrderName.setText(dataBean.getSdName());

                    TextView tvThrowOrderContent = helper.getView(R.id.tv_throw_order_content);
                    tvThrowOrderContent.setText(dataBean.getContent());

                    TextView tvThrowOrderPhone = helper.getView(R.id.tv_throw_order_phone);
                    // The phone number is passed through DataUtils.getSafeCallNumber before it is
                    // shown.
                    tvThrowOrderPhone.setText(DataUtils.getSafeCallNumber(dataBean.getSdPhone()));
                }
                break;
            }
        }
    }

}
