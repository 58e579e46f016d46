/*
 * Hosts a two-page header for the calling screen: a pending-numbers page (NotCallFragment) and a
 * call-history page (CallHisFragment), shown in a pager that cannot be swiped and is driven only
 * by a two-tab header. Tapping the tab that is already selected opens a popup menu built from
 * CallPopBean items. onPopItemClick dispatches on each item's id, mostly to a confirmation dialog
 * followed by a MyAsyncTask that does DAO work in the background and then refreshes the tab counts
 * through setTelNum. A PhoneStateListener saves the calling flag in shared preferences and reports
 * off-hook and call end to the registered IphoneListener. mTelEnum selects the history category
 * that the counts and the history page read. onDestroy cancels the stored tasks and unregisters
 * the phone listener.
 */
package com.quavoro.dxb.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quavoro.dxb.R;
import com.quavoro.dxb.activity.FilterTelActivity;
import com.quavoro.dxb.activity.WorkCountActivity;
import com.quavoro.dxb.adapter.CallPopBeanAdapter;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseFragment;
import com.quavoro.dxb.bean.CallPopBean;
import com.quavoro.dxb.bean.DeadTelBean;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TelOptionBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TableStoreDao;
import com.quavoro.dxb.dao.TelDao;
import com.quavoro.dxb.dao.TelHisDao;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CallAudioUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.MyViewPager;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.dialog.DeadTelCheckDialog;
import com.quavoro.dxb.view.dialog.EditDialog;
import com.quavoro.dxb.view.dialog.FilterTelDialog;
import com.quavoro.dxb.view.popwindow.CustomPopWindow;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.quavoro.dxb.view.widget.TitlebarView;
import com.quavoro.dxb.work.DataInitAfterLoginWorker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindEventBus
public class DXBFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    /**
     * Pull-to-refresh goes through onRefreshData, which passes this layout to the current page's
     * getData.
     */
    @BindView(R.id.smart_refreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.title_bar)
    TitlebarView mTitlebarView;

    /**
     * Holds a single drawable, and only element 0 is read when the tab entities are built.
     */
    private List<Integer> mSelectedD;
    private ArrayList<CustomTabEntity> mEntitys;
    private List<Fragment> mFragments;
    /**
     * This field and mCallHisFragment may be replaced by the post in initView with the instances
     * the child FragmentManager actually holds.
     */
    private NotCallFragment mNotCallFragment;
    private CallHisFragment mCallHisFragment;
    /**
     * Pending-number DAO: it supplies the counts in setTelNum and runs every clear, filter and
     * dead-number update on pending numbers.
     */
    private TelDao telDBI;//拨号
    /**
     * Backing list shared with mAdapter; createPopWindow refills it from one of the two menu lists
     * below each time a popup opens.
     */
    private List<CallPopBean> mDatas; //pop数据
    private CallPopBeanAdapter mAdapter;//pop适配器
    /**
     * Menu items for the pending page (tab 0); which items appear depends on the beta flag and
     * deadTelCheckUse.
     */
    private List<CallPopBean> mPopBensNotCall; //pop数据
    /**
     * Menu items for the history page (tab 1), ids 8 to 12 in that order.
     */
    private List<CallPopBean> mPopBensCallHis; //pop数据
    private TelHisDao mTelHisDao;
    /**
     * Current history category label: "全部记录" by default, "历史数据" etc. as set elsewhere, or
     * "无效"/"收藏" from the classification sub-view. setTelNum passes it to getCallHisNum and builds
     * the second tab title from it.
     */
    protected String mTelEnum;//拨号记录枚举值
    private TableStoreDao mTableStoreDao;
    /**
     * This count and mHisNum are cached by setTelNum; the getters return them, so they are only as
     * fresh as the last setTelNum call.
     */
    private long mTelNum; //电话数量
    private long mHisNum; //历史数据数量
    /**
     * Counts above MOST_SHOW_NUM are shown as this string: 10000 shows "9999+", while 9999 still
     * shows "9999".
     */
    private static final String MOST_SHOW_NUM_STRING = "9999+";
    private static final int MOST_SHOW_NUM = 9999;
    /**
     * Classification sub-view inside the popup; it is null until the first popup is built and is
     * reassigned on every build.
     */
    private View mFenLei;
    /**
     * Reloaded from preferences at the start of each call-state callback, so the value survives
     * recreation of this fragment.
     */
    private boolean mIsCallingPhone;//是否正在通话
    private PhoneStateListener mListener;
    private TelephonyManager mTelManager;
    /**
     * Set through setListener and cleared after onPhoneEnd runs, so each registration receives at
     * most one end notification.
     */
    private IphoneListener mIphoneListener;
    /**
     * Number of pending numbers not yet dead-checked, refreshed in setTelNum and used as the count
     * passed to FilterTelActivity in dead mode.
     */
    private long mNotDeadCheckNum;//未检测空号的数量
    /**
     * Dead-number check mode chosen in the dialog: 1 or 2 for btn_m1/btn_m2, which check
     * immediately (mode 2 also accepts status "4"), and 3 for btn_m3. It stays 0 until a button is
     * pressed, and receiveEvent and getKongtel both branch on it.
     */
    private int mIsNeedCoolNum = 0;//空号检测方式
    /**
     * These six task fields exist so onDestroy can pass each running task to cancleTask.
     */
    private MyAsyncTask mClearHisTask;
    private MyAsyncTask mClearTelTask;
    private MyAsyncTask mSaveTaskTask;
    private MyAsyncTask mDeadTelTask;
    private MyAsyncTask mGetHisTask;
    private MyAsyncTask mOtherTelOptionTask;
    /**
     * Read from preferences in getCallPopBeans. A value of 0 leaves out the dead-number menu item.
     * 1 shows buttons m1/m2. 2 requires at least 1000 pending numbers and shows m3. 3 shows m1/m2,
     * plus m3 when there are at least 1000.
     */
    private int deadTelCheckUse;
    /**
     * Shown both when the 1000-number minimum is not met and when getKongtel returns false.
     */
    private static final String CHECK_DEAD_TEL_NONE_TIP = "每次最少提交检测1000条";
    /**
     * Preferences key for the calling flag shared by getCallState and saveCallState.
     */
    private static final String KEY_CALLSTATE_PHONE = "key_call_state_phone";

    @Override
    public int bindLayout() {
        return R.layout.fragment_dxb;
    }

    /**
     * Builds the tabs and pager, the popup data, the refresh hook, the message icon and the phone
     * listener; the tab counts are filled later by initLazyData.
     */
    @Override
    public void initView(Bundle savedInstanceState, View v) {
        StatusBarUtil.setPaddingSmart(mContext, mTitlebarView);
        // Both title-bar sides go through onItemClick, which posts event 9 with true for the left
        // side and false for the right.
        mTitlebarView.setLeftPadding(13).setRightPdding(13)
                .setILeftViewClickListener(new TitlebarView.ILeftViewClickListener() {
                    @Override
                    public void onLeftViewClick(TextView leftView) {
                        onItemClick(0);
                    }
                })
                .setIRightViewClickListener(new TitlebarView.IRightViewClickListener() {
                    @Override
                    public void onRightViewClick(TextView rightView) {
                        onItemClick(1);
                    }
                });

        // Starts on the all-records category, so the first setTelNum titles tab 1 with this label.
        mTelEnum = "全部记录";

        // DAOs are fetched once here and used by the background tasks for the fragment's whole
        // life.
        telDBI = DaoUtils.getTelDao();
        mTelHisDao = DaoUtils.getTelHisDao();
        mTableStoreDao = DaoUtils.getTableStoreDao();

        mEntitys = new ArrayList<>();
        mFragments = new ArrayList<>();
        mSelectedD = new ArrayList<>();

        mNotCallFragment = new NotCallFragment();
        mCallHisFragment = new CallHisFragment();

        mFragments.add(mNotCallFragment);
        mFragments.add(mCallHisFragment);
        mSelectedD.add(R.drawable.dxb_tab_bot);

        // One entity per fragment, all with the same icon; setTabData creates one tab per entity,
        // so this gives two tabs.
        for (int i = 0; i < mFragments.size(); i++) {
            mEntitys.add(new Entity(mSelectedD.get(0)));
        }
        // Title views exist only after setTabData, so the styling loop below must come after it.
        mTabLayout.setTabData(mEntitys);
        //修改tablayout
        for (int i = 0; i < mFragments.size(); i++) {
            // getTitleView(i) is only valid for indexes below the entity count, which matches
            // mFragments.size().
            TextView tabAt = mTabLayout.getTitleView(i);
            ViewGroup.LayoutParams layoutParams = tabAt.getLayoutParams();
            // Each tab takes half the screen width to match the two pages; on a 1080 px wide
            // screen each tab gets 540 px.
            layoutParams.width = ScreenUtils.getScreenWidth() / 2;
            tabAt.setLayoutParams(layoutParams);

            tabAt.setPadding(ScreenUtils.dp2px(mContext, 18), 0, 0, 0);
            tabAt.setCompoundDrawablePadding(ScreenUtils.dp2px(mContext, 17));
            // The tab icon is drawn left of the text, separated by the 17 dp drawable padding.
            tabAt.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.dxb_tab_bot), null, null, null);
        }
        // With swiping disabled, the page changes only through tab selection or setCurrentItem
        // calls such as the one in refreshData.
        mViewPager.setCanScroll(false);
        // A limit equal to the page count keeps both pages alive, so the fragment references stay
        // attached while the other tab is shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page is changed from code.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A first tap switches pages; tapping the tab already shown opens that page's action popup
        // instead.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                createPopWindow(position);
            }
        });

        //重新获取已添加的子fragment
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posted so it runs after the pager has attached its pages. After state
                    // restore the child manager may hold earlier instances rather than the ones
                    // just created, and the loop rebinds the fields to whatever is actually
                    // attached. An exception leaves the current references unchanged.
                    for (Fragment fragment : getChildFragmentManager().getFragments()) {
                        if (fragment instanceof NotCallFragment) {
                            mNotCallFragment = (NotCallFragment) fragment;
                        } else if (fragment instanceof CallHisFragment) {
                            mCallHisFragment = (CallHisFragment) fragment;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // The popup lists and adapter must exist before the first tab reselect calls
        // createPopWindow.
        getCallPopBeans();

        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        // Picks the right title icon from the stored new-message flag.
        resetOpinion();
        initPhoneListener();
    }

    /**
     * Fills the tab counts when the base class triggers lazy loading, rather than in initView.
     */
    @Override
    protected void initLazyData() {
        setTelNum();
    }

    /**
     * Sends event 9 with true for 0 and false for 1; any other value sends the event with no data
     * set.
     */
    void onItemClick(int leftOrRight) {
        EventBean eventBean = new EventBean<Boolean>(9);
        switch (leftOrRight) {
            case 0:
                eventBean.setData(true);
                break;
            case 1:
                eventBean.setData(false);
                break;
        }
        EventBusHelper.sendEvent(eventBean);
    }

    /**
     * Builds both fixed menus and the single adapter they share. Pending-menu order is id 0 (only
     * for beta users), id 1 (only when deadTelCheckUse is not 0), then 3, 4, 2, 5, 6, 7, so list
     * positions and ids do not line up. The history menu is ids 8 to 12, which puts id 12 at
     * position 4.
     */
    private void getCallPopBeans() {
        mPopBensNotCall = new ArrayList<>();
        mPopBensCallHis = new ArrayList<>();
        mDatas = new ArrayList<>();

        // The beta value must be exactly "1"; an empty or missing value skips the optimisation
        // item.
        if (!TextUtils.isEmpty(mUserBean.getBeta()) && mUserBean.getBeta().equals("1")) {
            //判断是否为内测号
            mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                    .id(0).title("号码智能优化").completeTip("号码智能优化完成").failTip("优化失败")
                    .noneTip("没有待优化的号码").imgRes(R.drawable.icon_01)));
        }

        // Stored as an int with default 0, so when the key is absent the dead-number item is not
        // added.
        deadTelCheckUse = mSPUtils.getInt("dead_tel_check_use_v3", 0);
        if (deadTelCheckUse != 0) {
            mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                    .id(1).title("清除空号停机").failTip("清除空号停机失败").noneTip(CHECK_DEAD_TEL_NONE_TIP)
                    .imgRes(R.drawable.icon_16)));
        }

        mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                .id(3).title("清除已拨电话").completeTip("清除拨打过的电话完成").failTip("清除拨打过的电话失败")
                .noneTip("没有待清除的号码").imgRes(R.drawable.icon_02)));
        mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                .id(4).title("清除外地号码").completeTip("清除外地号码完成").failTip("清除外地号码失败")
                .noneTip("没有待清除的号码").imgRes(R.drawable.icon_03)));

        mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                .id(2).title("清除非手机号").completeTip("清除非手机号码完成").failTip("清除非手机号码失败")
                .noneTip("没有待清除的号码").imgRes(R.drawable.icon_01)));
        mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                .id(5).title("清除重号").completeTip("清除重号完成").failTip("清除重号失败")
                .noneTip("没有待清除的号码").imgRes(R.drawable.icon_04)));
        mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                .id(6).title("保存任务").completeTip("保存成功").failTip("保存失败")
                .noneTip("没有待保存的号码").imgRes(R.drawable.icon_06)));
        mPopBensNotCall.add(new CallPopBean(new CallPopBean.Builder()
                .id(7).title("清空号码").completeTip("清空号码完成").failTip("清空号码失败")
                .noneTip("没有待清除的号码").imgRes(R.drawable.icon_05)));

        // Ids 8 to 11 carry only the tips their branches in onPopItemClick show; id 10 opens an
        // activity and has none.
        mPopBensCallHis.add(new CallPopBean(new CallPopBean.Builder()
                .id(8).title("全部记录").failTip("获取通话记录失败").imgRes(R.drawable.icon_11)));
        mPopBensCallHis.add(new CallPopBean(new CallPopBean.Builder()
                .id(9).title("历史数据").failTip("历史数据获取失败").imgRes(R.drawable.icon_12)));
        mPopBensCallHis.add(new CallPopBean(new CallPopBean.Builder()
                .id(10).title("拨打统计").imgRes(R.drawable.icon_13)));
        mPopBensCallHis.add(new CallPopBean(new CallPopBean.Builder()
                .id(11).title("清空记录").failTip("清空通话记录失败").noneTip("没有待清空的号码")
                .imgRes(R.drawable.icon_14)));
        // Id 12 is the only item with a right arrow, which resetFilterVis swaps between its two
        // icons.
        mPopBensCallHis.add(new CallPopBean(new CallPopBean.Builder()
                .id(12).title("分类查看").imgRes(R.drawable.icon_15)
                .imgResRight(R.drawable.icon_zhishi_sanjiaozuo_9)));

        // The adapter wraps mDatas itself, so createPopWindow can swap menus by refilling that
        // list and notifying, without a new adapter.
        mAdapter = new CallPopBeanAdapter(mDatas);
        // The position is an index into mDatas and is resolved back to a bean in onPopItemClick.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onPopItemClick(position);
            }
        });
    }

    /**
     * Position 0 uses the pending page's dimming view and no offset; position 1 uses the history
     * page's and passes 180 as the horizontal offset to showAsDropDown. The dimming view is shown
     * while the popup is open and hidden again on dismiss.
     */
    private void createPopWindow(int position) {
        int dx = 0;
        final View alphaView;
        if (position == 0) {
            alphaView = mNotCallFragment.getAlphaView();
        } else {
            dx = 180;
            alphaView = mCallHisFragment.getAlphaView();
        }

        if (alphaView != null) {
            alphaView.setVisibility(View.VISIBLE);
        }

        // Clearing first keeps the two menus from being appended together when the user alternates
        // tabs.
        mDatas.clear();
        mDatas.addAll(position == 0 ? mPopBensNotCall : mPopBensCallHis);

        if (mAdapter != null) {
            // Every open starts with the collapsed arrow on the classification item.
            mAdapter.setM6DrawableRightRes(R.drawable.icon_zhishi_sanjiaozuo_9);
            mAdapter.notifyDataSetChanged();
        }

        //获取分类查看的view
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .enableBackgroundDark(false)
                .setViewListener(new CustomPopWindow.PopupWindowBuilder.ViewListener() {
                    // Runs when the popup view is built, so mFenLei and the two classification
                    // buttons are bound afresh for every popup.
                    @Override
                    public void buildView(View view) {
                        mFenLei = view.findViewById(R.id.list_pop_fenlei);
                        // Both classification buttons set mTelEnum and reload history, and
                        // setTelNum titles these two values as "分类查看(n)".
                        view.findViewById(R.id.wyx_v).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTelEnum = "无效";
                                mCallHisFragment.getData(true, true);
                                canclePop();
                            }
                        });
                        view.findViewById(R.id.save_v).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTelEnum = "收藏";
                                mCallHisFragment.getData(true, true);
                                canclePop();
                            }
                        });

                        // The list uses the shared mAdapter with a 1 dp divider.
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_pop);
                        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                                .colorResId(R.color.color_e6).size(ScreenUtils.dp2px(mContext, 1))
                                .build());
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(mAdapter);
                    }
                })
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    // alphaView is captured as final so the dismiss callback hides the same view
                    // that was shown for this popup.
                    @Override
                    public void onDismiss() {
                        if (alphaView != null) {
                            alphaView.setVisibility(View.GONE);
                        }
                    }
                })
                .create()
                .showAsDropDown(mTabLayout, dx, 0);
    }

    private void initPhoneListener() {
        //电话状态监听
        mTelManager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Flow per callback: read the stored flag; return without saving if the fragment has no
        // context; IDLE after a call ends it, RINGING clears the flag, OFFHOOK reports onPhoneSend
        // and sets it; then save. Trace: OFFHOOK saves true, and a later IDLE reads true, stops
        // recording, saves false and schedules the end callback. An IDLE with no call before it
        // just saves false.
        mListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                mIsCallingPhone = getCallState();
                if (mContext == null) {
                    return;
                }
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        //空闲
                        if (mIsCallingPhone) {
                            // This return skips saveCallState, so the stored flag stays true and a
                            // later IDLE repeats the end handling once a listener with a TelModel
                            // is present.
                            if (mContext == null || mIphoneListener == null || mIphoneListener.getTelModel() == null) {
                                return;
                            }
                            CallAudioUtils.stopRecord();
                            mIsCallingPhone = false;

                            if (mTabLayout != null) {
                                // The end work runs 500 ms later and checks mIphoneListener again,
                                // because it may have been cleared in between.
                                mTabLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIphoneListener != null) {
                                            // Sets the static BaseCallFragment.sPhoneFlag to 2
                                            // before hiding the floating window and reporting the
                                            // end.
                                            BaseCallFragment.sPhoneFlag = 2;
                                            CommenUtils.hideFloatWindow();
                                            mIphoneListener.onPhoneEnd();
                                            mIphoneListener = null;
                                        }
                                    }
                                }, 500);
                            }
                        } else {
                            mIsCallingPhone = false;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        //响铃
                        mIsCallingPhone = false;
                        // A ringing state clears the flag, so a later IDLE does not run the
                        // end-of-call branch.
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //摘机
                        if (mIphoneListener != null) {
                            // onPhoneSend fires on every off-hook callback while a listener is
                            // registered.
                            mIphoneListener.onPhoneSend();
                        }
                        mIsCallingPhone = true;
                        break;
                }
                // Reached for every state, and also for states not handled by the switch, unless
                // an early return happened above.
                saveCallState(mIsCallingPhone);
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // The registration uses the application context's service and is undone in onDestroy with
        // LISTEN_NONE.
        if (mTelManager != null && mListener != null) {
            mTelManager.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private boolean getCallState() {
        return mSPUtils.getBoolean(KEY_CALLSTATE_PHONE);
    }

    private void saveCallState(boolean b) {
        mSPUtils.put(KEY_CALLSTATE_PHONE, b);
    }

    /**
     * Reads three counts from the DAOs and writes both tab titles, capping the displayed numbers
     * at 9999. For example, 12345 pending gives "待拨电话(9999+)"; category "历史数据" with 37 records
     * gives "历史数据(37)"; "收藏" with 5 gives "分类查看(5)". It runs on the caller's thread and is called
     * from onPostExecute callbacks.
     */
    protected void setTelNum() {
        if (mTabLayout == null) {
            return;
        }
        mTelNum = telDBI.getCallTelNum();
        mHisNum = mTelHisDao.getCallHisNum(mTelEnum);

        // Refreshed together with the other counts; goKongTelOnTime decides from it whether to
        // open the filter screen.
        mNotDeadCheckNum = telDBI.getNotDeadCheckTelNum();

        //更新我的待拨电话数
        TextView tab0 = mTabLayout.getTitleView(0);
        // When tab 0 has no view, the counts are still cached above even though no title is
        // updated.
        if (tab0 == null) {
            return;
        }

        String telNum = mTelNum > MOST_SHOW_NUM ? MOST_SHOW_NUM_STRING : "" + mTelNum;
        String hisNum = mHisNum > MOST_SHOW_NUM ? MOST_SHOW_NUM_STRING : "" + mHisNum;

        tab0.setText("待拨电话(" + telNum + ")");

        // getTitleView(1) is read without a null check; it relies on the second tab existing
        // whenever the first one does.
        TextView tab1 = mTabLayout.getTitleView(1);
        if (mTelEnum.equals("无效") || mTelEnum.equals("收藏")) {
            tab1.setText("分类查看(" + hisNum + ")");
        } else {
            tab1.setText(mTelEnum + "(" + hisNum + ")");
        }
    }

    /**
     * Delegates to the page behind the current tab; returns false when views or that page are
     * missing.
     */
    public boolean isEdit() {
        if (mTabLayout == null) {
            return false;
        }
        if (mTabLayout.getCurrentTab() == 0) {
            if (mNotCallFragment != null) {
                return mNotCallFragment.isEdit();
            }
        } else {
            if (mCallHisFragment != null) {
                return mCallHisFragment.isEdit();
            }
        }
        return false;
    }

    /**
     * Without the tab layout both pages are forced out of edit mode. With it, tab 0 receives b,
     * while the history page is passed false whatever b is.
     */
    public void setEdit(boolean b) {
        if (mTabLayout == null) {
            if (mNotCallFragment != null) {
                mNotCallFragment.setEdit(false);
            }
            if (mCallHisFragment != null) {
                mCallHisFragment.setEdit(false);
            }
            return;
        }
        if (mTabLayout.getCurrentTab() == 0) {
            if (mNotCallFragment != null) {
                mNotCallFragment.setEdit(b);
            }
        } else {
            if (mCallHisFragment != null) {
                mCallHisFragment.setEdit(false);
            }
        }
    }

    /**
     * Only the pending page is refreshed; history is left as it is.
     */
    public void upDateData() {
        if (mNotCallFragment != null) {
            mNotCallFragment.updateData();
        }
    }

    /**
     * Moves back to the pending page, refreshes its list and recounts both tabs.
     */
    public void refreshData() {
        if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
        }
        if (mNotCallFragment != null) {
            mNotCallFragment.notifyDataSetChanged();
        }
        setTelNum();
    }

    /**
     * Pull-to-refresh reloads only the page currently shown.
     */
    private void onRefreshData() {
        if (mViewPager == null) {
            return;
        }
        switch (mViewPager.getCurrentItem()) {
            case 0:
                mNotCallFragment.getData(true, mRefreshLayout);
                break;
            case 1:
                mCallHisFragment.getData(true, mRefreshLayout);
                break;
        }
    }

    /**
     * 更新通话记录
     */
    public void updateCallHis(TelModel telModel) {
        // A null adapter means initView has not yet built the popup data, so only the counts are
        // refreshed. Otherwise the single record is wrapped in a list for the history page.
        if (mAdapter == null) {
            setTelNum();
            return;
        }
        List<TelModel> telModels = new ArrayList<>();
        telModels.add(telModel);

        if (mCallHisFragment != null) {
            mCallHisFragment.updateData(telModels, true, true);
        }
    }

    /**
     * The private flag chooses the red or the plain personal icon; receiveEvent code 34 updates
     * the flag and calls this again.
     */
    private void resetOpinion() {
        boolean isreceive = mSPUtils.getBooleanPrivate("is_received_cs_new_message");
        mTitlebarView.setRightIcon(isreceive ? R.drawable.icon_personal_red : R.drawable.icon_personal);
    }

    /**
     * 隐藏分类并刷新通话记录
     */
    @Override
    public void onClick(View v) {
        // Hides the classification sub-view, closes the popup and reloads history with the current
        // mTelEnum.
        if (mCallHisFragment == null) {
            return;
        }
        if (mFenLei != null) {
            mFenLei.setVisibility(View.GONE);
        }
        canclePop();
        mCallHisFragment.getData(true, true);
    }

    /**
     * 直接拨打电话
     */
    public void callPhone(String str) {
        // Posts the number with event code 28 from the history tab and 27 from the pending tab;
        // nothing is sent once the views are gone.
        if (mTabLayout != null) {
            int code = mTabLayout.getCurrentTab() == 1 ? 28 : 27;

            EventBean bean = new EventBean<String>(code);
            bean.setData(str);
            EventBusHelper.sendEvent(bean);
        }
    }

    /**
     * Returns 0 when the pager is gone, the same value as the pending page.
     */
    public int getNowPage() {
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    /**
     * 点击pop
     */
    private void onPopItemClick(int position) {
        // Items whose bean reports isNotCallData need a non-empty pending list, and id 11 needs a
        // non-empty history list. A list showing only its empty view has item count 1 and
        // empty-view count 1, so the item's noneTip is shown instead. The switch then runs the
        // action for the id.
        final CallPopBean popBean = mAdapter.getItem(position);
        if (popBean == null) {
            return;
        }
        // Id 12 keeps the popup open because it toggles the classification view inside it; every
        // other item closes the popup first.
        if (mPopWindow != null && mPopWindow.getPopupWindow().isShowing()) {
            if (popBean.getId() != 12) {
                mPopWindow.dismiss();
            }
        }

        if (popBean.isNotCallData()) {
            BaseQuickAdapter<TelModel, BaseViewHolder> adapter = mNotCallFragment.getAdapter();
            if (adapter == null || adapter.getItemCount() <= adapter.getEmptyViewCount()) {
                ToastUtils.showShort(popBean.getNoneTip());
                return;
            }
        } else {
            if (popBean.getId() == 11) {
                BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter = mCallHisFragment.getAdapter();
                if (adapter == null || adapter.getItemCount() <= adapter.getEmptyViewCount()) {
                    ToastUtils.showShort(popBean.getNoneTip());
                    return;
                }
            }
        }
        switch (popBean.getId()) {
            // When "isNoHint" was saved as true, the filter screen opens directly; otherwise the
            // dialog's checkbox stores that choice and its next button opens the screen.
            case 0://号码智能优化
                if (mSPUtils.getBoolean("isNoHint")) {
                    goFilter(getTelNum(), false);
                } else {
                    mDialogFragment = new FilterTelDialog();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.check_box, null);
                    ((FilterTelDialog) mDialogFragment).setView(view)
                            .setViewListener(new FilterTelDialog.ViewListener() {
                                @Override
                                public void clickView(View v) {
                                    switch (v.getId()) {
                                        case R.id.checkbox:
                                            mSPUtils.put("isNoHint", ((CheckBox) v).isChecked());
                                            break;
                                        case R.id.btn_next:
                                            goFilter(getTelNum(), false);
                                            break;
                                    }
                                }
                            })
                            .show(getChildFragmentManager());
                }
                break;
            // In mode 2 a count under 1000 stops here; for example, 800 pending numbers shows the
            // tip. Button m3 appears for modes 2 or 3 with at least 1000 numbers, and m1/m2 for
            // modes 1 or 3. Mode 3 with 500 numbers therefore shows only m1 and m2.
            case 1://清除空号停机
                if (getActivity() == null) {
                    return;
                }
                if (deadTelCheckUse == 2) {
                    if (getTelNum() < 1000) {
                        ToastUtils.showShort(CHECK_DEAD_TEL_NONE_TIP);
                        return;
                    }
                }
                mDialogFragment = new DeadTelCheckDialog();
                ((DeadTelCheckDialog) mDialogFragment)
                        .setM3Vis((deadTelCheckUse == 2 || deadTelCheckUse == 3) && getTelNum() >= 1000)
                        .setM12Vis(deadTelCheckUse == 1 || deadTelCheckUse == 3)
                        .setViewListener(new DeadTelCheckDialog.ViewListener() {
                            @Override
                            public void clickView(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_m1:
                                        mIsNeedCoolNum = 1;
                                        goKongTelOnTime();
                                        break;
                                    case R.id.btn_m2:
                                        mIsNeedCoolNum = 2;
                                        goKongTelOnTime();
                                        break;
                                    case R.id.btn_m3:
                                        mIsNeedCoolNum = 3;
                                        goKongTelNotOnTime();
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager());
                break;
            // "0" selects the normal task texts in showSaveDialog.
            case 6://保存任务
                showSaveDialog("0");
                break;
            case 7: //清空号码
                // After confirmation, all pending numbers are cleared in the background; on
                // success the page list is cleared and counts refreshed.
                mDialogFragment = new CommenDialogFragment();
                ((CommenDialogFragment) mDialogFragment).setMessage("确定清空号码吗?").setNavi("取消")
                        .setNext("立即清空")
                        .setViewListener(new CommenDialogFragment.ViewListener() {
                            @Override
                            public void clickView(View v) {
                                if (v.getId() == R.id.btn_next) {
                                    mClearTelTask = new MyAsyncTask();
                                    mClearTelTask.init(DXBFragment.this)
                                            .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                                                @Override
                                                public void onPreExecute() {
                                                    showProgressDialog("正在清空号码，请稍后");
                                                }

                                                @Override
                                                public TelOptionBean doInBackground(Object[] params) {
                                                    return telDBI.ClearTelModel();
                                                }

                                                @Override
                                                public void onPostExecute(Object o) {
                                                    TelOptionBean callHisBean = (TelOptionBean) o;
                                                    hideProgressDialog();
                                                    if (callHisBean.isComplete()) {
                                                        ToastUtils.showShort(popBean.getCompleteTip());
                                                        mNotCallFragment.clear();
                                                        setTelNum();
                                                    } else {
                                                        ToastUtils.showShort(popBean.getFailTip());
                                                    }
                                                }

                                                @Override
                                                public void onProgressUpdate(Object[] params) {

                                                }
                                            }).execute();
                                }
                            }
                        })
                        .show(getChildFragmentManager());
                break;
            // Does nothing when already on all records; otherwise it resets the category and
            // reloads history.
            case 8://全部记录
                if (mCallHisFragment != null) {
                    if ("全部记录".equals(mTelEnum)) {
                        return;
                    }
                    mTelEnum = "全部记录";
                    mCallHisFragment.getData(true, true);
                }
                break;
            // After confirmation the background step downloads the user's remote history and, when
            // that succeeds, appends local records not yet uploaded and sorts the merged list by
            // time. It then clears the local history table before saving the merged list, so the
            // table ends up holding exactly that list.
            case 9://历史数据
                mDialogFragment = new CommenDialogFragment();
                ((CommenDialogFragment) mDialogFragment).setMessage("只能获取当前30天内的通话记录")
                        .setMessage1("是否继续？").setNavi("取消").setNext("确定")
                        .setBackforword(true)
                        .setViewListener(new CommenDialogFragment.ViewListener() {
                            @Override
                            public void clickView(View v) {
                                if (v.getId() == R.id.btn_next) {
                                    mGetHisTask = new MyAsyncTask();
                                    mGetHisTask.init(DXBFragment.this)
                                            .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                                                @Override
                                                public void onPreExecute() {
                                                    showProgressDialog("获取历史数据...");
                                                }

                                                @Override
                                                public Object doInBackground(Object[] params) {
                                                    // The user id string is parsed as a long, so a
                                                    // non-numeric id throws inside the background step.
                                                    TelOptionBean bean = mTableStoreDao.getCallHisData(Long.parseLong(mUserBean.getId()));
                                                    if (bean.isComplete()) {
                                                        List<TelModel> datas = mTelHisDao.getNotUpLoadDatas();
                                                        List<TelModel> models = bean.getModels();
                                                        if (!DataUtils.isEmpty(datas)) {
                                                            models.addAll(datas);
                                                            TimeUtils.sortByTime(models);
                                                        }
                                                        mTelHisDao.ClearTelHisModel();
                                                        mTelHisDao.save(models);
                                                    }
                                                    return bean;
                                                }

                                                @Override
                                                public void onPostExecute(Object o) {
                                                    TelOptionBean callHisBean = (TelOptionBean) o;
                                                    hideProgressDialog();
                                                    if (callHisBean.isComplete()) {
                                                        // Shows the merged list, because the local records
                                                        // were appended into the bean's own model list.
                                                        mCallHisFragment.clear(false);
                                                        mCallHisFragment.updateData(callHisBean.getModels(), false, false);
                                                    } else {
                                                        ToastUtils.showShort(popBean.getFailTip());
                                                    }
                                                }

                                                @Override
                                                public void onProgressUpdate(Object[] params) {

                                                }
                                            }).execute();
                                }
                            }
                        })
                        .show(getChildFragmentManager());
                break;
            // Opens the statistics screen; it needs no data check.
            case 10://拨打统计
                ActivityUtils.skipActivity(mActivity, WorkCountActivity.class);
                break;
            // After confirmation the local history table is cleared, then the page is cleared and
            // counts refreshed.
            case 11://清空记录
                mDialogFragment = new CommenDialogFragment();
                ((CommenDialogFragment) mDialogFragment).setMessage("清空记录可能会影响历史记录恢复")
                        .setMessage1("确定清空吗？").setNavi("稍后再说").setNext("立即清空")
                        .setViewListener(new CommenDialogFragment.ViewListener() {
                            @Override
                            public void clickView(View v) {
                                if (v.getId() == R.id.btn_next) {
                                    mClearHisTask = new MyAsyncTask();
                                    mClearHisTask.init(DXBFragment.this)
                                            .build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                                                @Override
                                                public void onPreExecute() {
                                                    showProgressDialog("正在清空号码，请稍后");
                                                }

                                                @Override
                                                public TelOptionBean doInBackground(Object[] params) {
                                                    return mTelHisDao.ClearTelHisModel();
                                                }

                                                @Override
                                                public void onPostExecute(Object o) {
                                                    TelOptionBean callHisBean = (TelOptionBean) o;
                                                    hideProgressDialog();
                                                    if (callHisBean.isComplete()) {
                                                        mCallHisFragment.clear(true);
                                                        setTelNum();
                                                        ToastUtils.showShort(popBean.getCompleteTip());
                                                    } else {
                                                        ToastUtils.showShort(popBean.getFailTip());
                                                    }
                                                }

                                                @Override
                                                public void onProgressUpdate(Object[] params) {

                                                }
                                            }).execute();
                                }
                            }
                        })
                        .show(getChildFragmentManager());
                break;
            // Toggles the classification sub-view without closing the popup.
            case 12:
                resetFilterVis();
                break;
            // Handles pending-list clears for ids 2 to 5. The bean starts as not complete, so any
            // other id reaching here reports its failTip. When the DAO result is not flagged
            // isNotInit, the pending page data is reloaded in the background and attached to the
            // result.
            default://其他
                //清除待拨号码
                mOtherTelOptionTask = new MyAsyncTask();
                mOtherTelOptionTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
                    @Override
                    public void onPreExecute() {
                        showProgressDialog("请稍后");
                    }

                    @Override
                    public TelOptionBean doInBackground(Object[] params) {
                        TelOptionBean bean = new TelOptionBean();
                        bean.setComplete(false);
                        switch (popBean.getId()) {
                            case 2:
                                bean = telDBI.clearNotRightNumber();
                                break;
                            case 3:
                                bean = telDBI.ClearCallNumber();
                                break;
                            case 4:
                                bean = telDBI.clearOtherPositionTel();
                                break;
                            case 5:
                                bean = telDBI.ClearDuplicate();
                                break;
                        }
                        if (mNotCallFragment != null && !bean.isNotInit()) {
                            bean.setModels(mNotCallFragment.resetData());
                        }
                        return bean;
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        hideProgressDialog();
                        TelOptionBean callHisBean = (TelOptionBean) o;
                        // Id 4 needs the local number-region data; when it was not loaded, a
                        // network-bound reload is queued and the user is asked to retry.
                        if (popBean.getId() == 4 && callHisBean.isNotInit()) {
                            startResetTelPosition();
                            ToastUtils.showShort("本地号段未加载成功，请稍后重试！");
                            return;
                        }
                        if (callHisBean.isComplete()) {
                            if (mNotCallFragment != null) {
                                mNotCallFragment.notifyDataSetChanged();
                            }
                            ToastUtils.showShort(popBean.getCompleteTip());
                            setTelNum();
                        } else {
                            ToastUtils.showShort(popBean.getFailTip());
                        }
                    }

                    @Override
                    public void onProgressUpdate(Object[] params) {

                    }
                }).execute();
                break;
        }
    }

    /**
     * Queues a one-time DataInitAfterLoginWorker that runs only with a network connection, passing
     * "get_tel_position_data" under "work_task_name".
     */
    private void startResetTelPosition() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data inputData = new Data.Builder()
                .putString("work_task_name", "get_tel_position_data")
                .build();
        OneTimeWorkRequest reloadRequest = new OneTimeWorkRequest.Builder(DataInitAfterLoginWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();
        WorkManager.getInstance().enqueue(reloadRequest);
    }

    /**
     * With unchecked numbers present, the filter screen opens in dead mode with that count.
     * Otherwise any pending numbers are checked directly, and with none nothing happens. The
     * filter screen's result returns as event 16.
     */
    private void goKongTelOnTime() {
        if (mNotDeadCheckNum > 0) {
            goFilter(getNotDeadCheckNum(), true);
        } else {
            if (mTelNum > 0) {
                getKongtel();
            }
        }
    }

    /**
     * Asks the server whether the scheduled check may run; on success the filter screen opens in
     * dead mode, otherwise the server's message is shown. Results are ignored once the activity is
     * gone.
     */
    private void goKongTelNotOnTime() {
        mHelper.getCanKongTel(mTag, new HttpCallBack<NetBean<Object, Object>>() {
            @Override
            public void onSuccess(NetBean<Object, Object> bean) {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                if (bean.isOk()) {
                    goFilter(getNotDeadCheckNum(), true);
                } else {
                    ToastUtils.showShort(bean.getInfo());
                }
            }
        });
    }


    /**
     * Toggles the sub-view and swaps the arrow to match; position 4 is id 12 in the history menu.
     */
    private void resetFilterVis() {
        if (mFenLei != null) {
            mFenLei.setVisibility(mFenLei.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.setM6DrawableRightRes(mFenLei.getVisibility() == View.VISIBLE
                    ? R.drawable.icon_zhishi_sanjiao_9 : R.drawable.icon_zhishi_sanjiaozuo_9);
            mAdapter.notifyItemChanged(4);
        }
    }

    /**
     * 保存弹窗
     */
    private void showSaveDialog(final String isDead) {
        // "1" selects the test-task name and "next" label, anything else the task name and "save";
        // both paths call saveTel with the same value.
        final boolean isTest = "1".equals(isDead);

        mDialog = new EditDialog(mContext);
        ((EditDialog) mDialog).setEditText(getString(isTest ? R.string.test_task_1 : R.string.task_1))
                .setContentText("注：任务只能保存30天。")
                .setNextText(getString(isTest ? R.string.next : R.string.save))
                .setViewListener(new EditDialog.ViewListener() {
                    @Override
                    public void clickView(View v) {
                        // The keyboard is hidden for any click, before the confirm check.
                        KeyboardUtils.hideKeyboard(mActivity, ((EditDialog) mDialog).getEditText());
                        switch (v.getId()) {
                            case R.id.confirm://保存任务
                                saveTel(isDead);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 保存任务
     */
    protected void saveTel(final String isDead) {
        // Reads the name from mDialog, so it must be called while the EditDialog from
        // showSaveDialog is still that field.
        final String taskName = ((EditDialog) mDialog).getText().trim();
        if (DataUtils.isEmpty(taskName)) {
            ToastUtils.showShort("任务名不能为空，请重新输入");
            return;
        }
        if (mActivity == null) {
            return;
        }
        mSaveTaskTask = new MyAsyncTask();
        mSaveTaskTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Integer doInBackground(Object[] params) {
                // Publishing progress first moves the UI from the edit dialog to a progress dialog
                // before the storage calls start.
                mSaveTaskTask.onPublishProgress(1);
                // Returns -1 for a name the user already has, 1 when every pending number was
                // written (the pending table is then cleared), else 0. For example, 120 numbers
                // with 120 rows written gives 1; with 118 written it gives 0 and the numbers stay.
                if (mTableStoreDao.isInTaskName(String.valueOf(mUserBean.getId()), taskName)) {
                    return -1;
                }
                List<TelModel> telModels = telDBI.findAllNotCall();
                // A null list becomes empty, so zero rows written still satisfies suc >= size and
                // the result is 1.
                if (telModels == null) {
                    telModels = new ArrayList<>();
                }
                int suc = mTableStoreDao.butchputRowToTask(telModels, taskName, isDead);
                if (suc >= telModels.size()) {
                    telDBI.ClearTelModel();
                    return 1;
                }
                return 0;
            }

            @Override
            public void onProgressUpdate(Object[] params) {
                cancleDialog();
                showProgressDialog("保存中", false);
            }

            @Override
            public void onPostExecute(Object o) {
                hideProgressDialog();
                // The int result is unboxed here; -1, 1 and 0 map to the three messages.
                int code = (int) o;
                String msg;
                if (code == -1) {
                    msg = "该任务名称已存在，请重新输入";
                } else {
                    boolean isSuc = code == 1;
                    msg = isSuc ? "保存成功！" : "保存失败！";
                    if (isSuc) {
                        mNotCallFragment.clear();
                        setTelNum();
                    }
                }
                ToastUtils.showShort(msg);
            }
        }).execute();
    }

    /**
     * FilterTelActivity receives the count under "ColdNum" and the dead-check flag under
     * "isDeadTel".
     */
    private void goFilter(long num, boolean isDead) {
        Bundle bundle = new Bundle();
        bundle.putLong("ColdNum", num);
        bundle.putBoolean("isDeadTel", isDead);
        ActivityUtils.skipActivity(mActivity, FilterTelActivity.class, bundle);
    }

    /**
     * Returns the value cached at the last setTelNum.
     */
    public long getTelNum() {
        return mTelNum;
    }

    public long getNotDeadCheckNum() {
        return mNotDeadCheckNum;
    }

    public long getHisNum() {
        return mHisNum;
    }

    /**
     * Code 16 carries the filter screen's result. A list means the pending page applies it and
     * counts refresh. A null list continues the dead-number flow: modes 1 and 2 run getKongtel,
     * and any other mode, including 0, opens the test-task save dialog. Code 34 stores the
     * new-message flag and refreshes the icon.
     */
    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 16://过滤号码回调
                List<TelModel> models = (List<TelModel>) event.getData();
                if (models != null) {
                    if (mNotCallFragment != null) {
                        mNotCallFragment.afterFilter(models);
                    }
                    setTelNum();
                } else {
                    if (mIsNeedCoolNum == 1 || mIsNeedCoolNum == 2) {
                        getKongtel();
                    } else {
                        showSaveDialog("1");
                    }
                }
                break;
            case 34:
                mSPUtils.putPrivate("is_received_cs_new_message", (boolean) event.getData());
                resetOpinion();
                break;
        }
    }

    /**
     * 空号检测获取空号
     */
    private void getKongtel() {
        // Checks unchecked pending numbers in batches, then deletes or updates them. Numbers in a
        // failed batch are kept and flagged "0" unless already "0". Numbers in a successful batch
        // are deleted, unless a result marks them with status "1" (or "4" in mode 2); those are
        // kept and flagged "1". Returns false when there is nothing to check or the activity is
        // gone.
        mDeadTelTask = new MyAsyncTask();
        mDeadTelTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("正在进行空号停机检测，请稍后");
            }

            @Override
            public Boolean doInBackground(Object[] params) {
                List<DeadTelBean> beans = new ArrayList<>();
                List<TelModel> models = telDBI.findAllNotDeadCheckTel();
                if (DataUtils.isEmpty(models)) {
                    hideProgressDialog();
                    return false;
                }
                // getMobile keeps the order of models, so index j in tels matches models.get(j) in
                // the loop that sorts models into lists.
                List<String> tels = getMobile(models);
                List<String> nos = new ArrayList<>();
                List<TelModel> deleteModels = new ArrayList<>();
                List<TelModel> saveModels = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                map.put("appId", "YOUR_APP_ID");
                map.put("appKey", "YOUR_APP_KEY");

                //实际检测数量
                int checkNum = 0;
                // Ceiling of size / 50: 120 numbers gives 2 + 1 = 3 batches, covering indexes
                // 0–49, 50–99 and 100–119, with realNum 20 in the last.
                int times = tels.size() / 50 + (tels.size() % 50 > 0 ? 1 : 0);
                for (int i = 0; i < times; i++) {
                    StringBuilder builder = new StringBuilder();
                    //每次最多50条
                    int min = i * 50;
                    int j = min;
                    int realNum = 0;
                    // Stops at the batch end or the list end; every batch holds at least one
                    // number, so the trailing comma removed below always exists.
                    for (; j < min + 50; j++) {
                        if (j >= tels.size()) {
                            break;
                        }
                        realNum++;
                        builder.append(tels.get(j));
                        builder.append(",");
                    }
                    //去掉末尾的逗号
                    builder.delete(builder.length() - 1, builder.length());
                    map.put("mobiles", builder.toString());
                    // The batch result is returned directly, so this background thread waits for
                    // each request in turn.
                    DeadTelBean batchResult = mHelper.getKongTel(mTag, map);
                    if (mActivity == null || mActivity.isDestroyed()) {
                        return false;
                    }
                    boolean isNull = DataUtils.isEmpty(batchResult);
                    //只有请求成功的才统计
                    if (!isNull) {
                        beans.add(batchResult);
                        // Only numbers from batches that returned a result count toward checkNum,
                        // which is reported after the loop.
                        checkNum += realNum;
                    }
                    // Advances min to j, the first index after this batch.
                    for (; min < j; min++) {
                        if (isNull) {
                            if (!"0".equals(models.get(min).getDeadTelFlag())) {
                                saveModels.add(models.get(min));
                            }
                        } else {
                            deleteModels.add(models.get(min));
                        }
                    }
                }

                for (int i = 0; i < beans.size(); i++) {
                    DeadTelBean bean = beans.get(i);
                    // Only results with this exact code are read; other results add nothing to
                    // nos.
                    if ("200000".equals(bean.getCode())) {
                        List<DeadTelBean.DataBean> datas = bean.getData();
                        if (!DataUtils.isEmpty(datas)) {
                            for (int a = 0; a < datas.size(); a++) {
                                String status = datas.get(a).getStatus();
                                String mobile = datas.get(a).getMobile();
                                if (mIsNeedCoolNum == 2 ? "1".equals(status) || "4".equals(status) : "1".equals(status)) {
                                    nos.add(mobile);
                                }
                            }
                        }
                    }
                }

                List<TelModel> saveNumber = new ArrayList<>();

                for (int i = 0; i < nos.size(); i++) {
                    // Each flagged mobile is looked up in the pending table; matching deleteModels
                    // uses TelModel equality between this lookup and the earlier list.
                    TelModel telModel = telDBI.findTelByTel(nos.get(i));
                    if (telModel == null) {
                        continue;
                    }
                    if (deleteModels.contains(telModel)) {
                        saveNumber.add(telModel);
                    }
                    telModel.setDeadTelFlag("1");
                }

                // Flagged numbers leave the delete list and are saved below with flag "1".
                deleteModels.removeAll(saveNumber);

                for (int i = 0; i < saveModels.size(); i++) {
                    saveModels.get(i).setDeadTelFlag("0");
                }

                saveModels.addAll(saveNumber);

                telDBI.delete(deleteModels);
                telDBI.update(saveModels);


                // Reports how many numbers were actually checked, counting successful batches
                // only.
                mTableStoreDao.butchputRowToDeadTelCheck(checkNum);

                return true;
            }

            @Override
            public void onProgressUpdate(Object[] params) {

            }

            @Override
            public void onPostExecute(Object o) {
                // On success the counts refresh and the pending page reloads; on false the
                // minimum-count tip is shown.
                if ((boolean) o) {
                    setTelNum();
                    hideProgressDialog();
                    mNotCallFragment.getData(true);
                } else {
                    ToastUtils.showShort(CHECK_DEAD_TEL_NONE_TIP);
                }
            }
        }).execute();
    }

    /**
     * Returns the numbers in the same order as the models, or null for an empty list.
     */
    private List<String> getMobile(List<TelModel> telModels) {
        if (DataUtils.isEmpty(telModels)) {
            return null;
        }
        List<String> tels = new ArrayList<>();
        for (int i = 0; i < telModels.size(); i++) {
            tels.add(telModels.get(i).getTel());
        }
        return tels;
    }

    /**
     * Its getters return an empty title and icon id 0, so tab text comes from setTelNum and the
     * icon from the drawable set directly in initView.
     */
    class Entity implements CustomTabEntity {
        @DrawableRes
        public int selectedIcon;

        public Entity(@DrawableRes int selectedIcon) {
            this.selectedIcon = selectedIcon;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public String getTabTitle() {
            return "";
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    public String getmTelEnum() {
        return mTelEnum;
    }

    /**
     * Only one listener is held; each call replaces it, and it is cleared after onPhoneEnd.
     */
    public void setListener(IphoneListener listener) {
        this.mIphoneListener = listener;
    }

    /**
     * onPhoneSend runs on each off-hook state, and onPhoneEnd 500 ms after the idle state that
     * ends a call. That end branch runs only when getTelModel returns non-null.
     */
    protected interface IphoneListener {
        void onPhoneSend();

        void onPhoneEnd();

        TelModel getTelModel();
    }

    /**
     * Cancels each stored task and stops call-state updates so the listener stops calling into
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        cancleTask(mClearHisTask);
        cancleTask(mClearTelTask);
        cancleTask(mOtherTelOptionTask);
        cancleTask(mSaveTaskTask);
        cancleTask(mGetHisTask);
        cancleTask(mDeadTelTask);

        //取消电话状态监听
        if (mTelManager != null && mListener != null) {
            mTelManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Serves the pages from mFragments by position; getCount is its size, two here.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
