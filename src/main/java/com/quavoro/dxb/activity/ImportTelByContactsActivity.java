/*
 * Lets the user pick people from two pages, all contacts and contact groups, and hands the picks
 * to afterTelInput. The selection lives in the public checkMap. The activity reads it to show a
 * count, to enable the confirm button and to choose the top-right label, which also depends on
 * whether every listed contact of the current page is picked. Tabs and pager follow each other
 * both ways, and pull-to-refresh asks the current page's fragment to reload. On confirm, a launch
 * flag decides whether the result is the picked contacts with an event code or their phone
 * numbers.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.MyFragmentPagerAdapter;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.fragment.CallHisFragment;
import com.quavoro.dxb.fragment.ContactsFragment;
import com.quavoro.dxb.fragment.ContactsGroupFragment;
import com.quavoro.dxb.fragment.NotCallFragment;
import com.quavoro.dxb.listener.AfterInputTel;
import com.quavoro.dxb.listener.PhoneContactsListener;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.RegexUtils;
import com.quavoro.dxb.view.MyViewPager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImportTelByContactsActivity extends AfterInputTel implements PhoneContactsListener {

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.activity_import_by_contacts_srl)
    SwipeRefreshLayout mRefreshLayout;
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private List<Integer> mTitles;
    public static final String FLAG_CONTACT_INFO = "flag_contact_info";
    public static final String EVENT_CODE = "event_code";
    private boolean mIsContactInfo;
    private int mEventCode;

    private ArrayList<CustomTabEntity> mEntitys;

    private ContactsFragment mContactsFragment;

    private ContactsGroupFragment mContactsGroupFragment;

    @Override
    public void getInitData(Bundle bundle) {
        super.getInitData(bundle);
        // Both extras have defaults, so a bundle without them gives phone-number mode and event
        // code 0.
        mIsContactInfo = bundle.getBoolean(FLAG_CONTACT_INFO, false);
        mEventCode = bundle.getInt(EVENT_CODE);

        // adjust pan, keyboard hidden on start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.input_contact));

        // A LinkedHashMap keeps insertion order, so the lists built from it on confirm follow the
        // order in which entries were added.
        checkMap = new LinkedHashMap<>();

        mContactsFragment = new ContactsFragment();
        mContactsGroupFragment = new ContactsGroupFragment();

        mFragments = new ArrayList<>();
        mEntitys = new ArrayList<>();
        mFragments.add(mContactsFragment);
        mFragments.add(mContactsGroupFragment);

        // Page order must match across mFragments, mTitles and the switch statements below: index
        // 0 is the contacts page and 1 the group page.
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mTitles = new ArrayList<>();

        mTitles.add(R.string.contacts);
        mTitles.add(R.string.contacts_group);

        for (int titleId : mTitles) {
            Entity entity = new Entity(titleId);
            mEntitys.add(entity);
        }

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        // A limit equal to the page count keeps both fragments alive while switching, so their
        // state survives and the references kept here stay usable.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });
        // Runs after the pager has attached its pages and reads the fragment manager again, so the
        // fields point at the instances it actually holds, which need not be the ones created
        // above. Any exception leaves the earlier references as they were.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment :
                            fragments) {
                        if (fragment instanceof ContactsFragment) {
                            mContactsFragment = (ContactsFragment) fragment;
                        } else if (fragment instanceof ContactsGroupFragment) {
                            mContactsGroupFragment = (ContactsGroupFragment) fragment;
                        }
                    }
                } catch (Exception e) {

                }
            }
        });


        mTabLayout.setTabData(mEntitys);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                // Calls resetItem on the page just shown, then recomputes the top-right label for
                // that page.
                if (position == 0) {
                    mContactsFragment.resetItem();
                } else {
                    mContactsGroupFragment.resetItem();
                }
                setTopRightString();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mDatas = new ArrayList<>();

        setTopRightString();
        setcheckNum();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        // Guards calls after unbind, when the bound pager field has been set to null.
        if (mViewPager == null) {
            return;
        }
        switch (mViewPager.getCurrentItem()) {
            case 0:
                mContactsFragment.getData();
                break;
            case 1:
                mContactsGroupFragment.getData();
                break;
        }
    }

    private void setTopRightString() {
        if (mViewPager == null) {
            return;
        }

        // Only the current page's listed contacts count, so switching tabs can change the label
        // even when checkMap is unchanged.
        boolean isAll = mViewPager.getCurrentItem() == 0 ? getIsSelectedAll(mContactsFragment.getListedContacts()) :
                getIsSelectedAll(mContactsGroupFragment.getListedContacts());
        mTopView.setRightString(isAll ? "取消全选" : "全选");
    }

    /**
     * Walks the list from the start while each contact is a value in checkMap (containsValue
     * compares with equals) and returns true only if it reaches the end. E.g. with three listed
     * contacts of which the first two are picked, the loop stops at i = 2, and 2 != 3 gives false;
     * with all three picked, i = 3 and checkMap is non-empty, so true. A list that
     * DataUtils.isEmpty reports as empty gives false.
     */
    private boolean getIsSelectedAll(List<MContactInfo> mContactInfos) {
        if (DataUtils.isEmpty(mContactInfos)) {
            return false;
        }

        int i = 0;
        while (i < mContactInfos.size() && checkMap.containsValue(mContactInfos.get(i))) {
            i++;
        }

        if (i == mContactInfos.size() && checkMap.size() > 0) {
            return true;
        }

        return false;
    }

    @OnClick(R.id.btn_sure)
    void onItemClick(View view) {
        // Disabled at once so a second tap cannot submit again; setCheckNum enables it again only
        // when it runs and finds checkMap non-empty.
        view.setEnabled(false);
        if (mIsContactInfo) {
            afterTelInput(getCheckedContacts(), mEventCode);
        } else {
            // Phone-number mode pairs the numbers with -1L; getCheckedPhoneNumbers returns null
            // instead of an empty list when nothing is picked.
            afterTelInput(new TelDataBean(getCheckedPhoneNumbers(), -1L));
        }
    }

    @Override
    protected void onTopRightClick(TextView v) {

        // Chooses the action from the label's current text. The setCheckNum call at the end then
        // recomputes the label from the real selection through setTopRightString, so the text set
        // in these branches can be replaced.
        if (mViewPager.getCurrentItem() == 0) {
            if (v.getText().equals("全选")) {
                mContactsFragment.checkAll();
                v.setText("取消全选");
            } else {
                mContactsFragment.notCheckAll();
                v.setText("全选");
            }
            mContactsFragment.resetItem();
        } else {
            if (v.getText().equals("全选")) {
                mContactsGroupFragment.checkAll();
                v.setText("取消全选");
            } else {
                mContactsGroupFragment.notCheckAll();
                v.setText("全选");
            }
            mContactsGroupFragment.resetItem();
        }
        setCheckNum();
    }

    @Override
    public void setcheckNum() {
        setCheckNum();
    }

    @Override
    public String formatPhone(String phone) {
        return RegexUtils.getTel(phone);
    }

    @Override
    public void setTitle() {
        setTopRightString();
    }

    private void setCheckNum() {
        setTopRightString();
        // The count is the number of checkMap entries, shown in red through Html.fromHtml; e.g.
        // two picks show a red 2.
        mTvNum.setText(Html.fromHtml("已选择<font color=\"red\">" + checkMap.size() + "</font>人"));
        if (checkMap.size() > 0) {
            mBtnSure.setEnabled(true);
        } else {
            mBtnSure.setEnabled(false);
        }
    }

    private List<String> getCheckedPhoneNumbers() {
        List<String> modelStrings;
        List<MContactInfo> modelInfos = new ArrayList<>();
        modelStrings = new ArrayList<>();
        // Collects the values first and then maps them to phone numbers, both in checkMap's
        // insertion order.
        for (Map.Entry<Integer, MContactInfo> entry :
                checkMap.entrySet()) {
            modelInfos.add(entry.getValue());
        }
        for (MContactInfo model : modelInfos) {
            modelStrings.add(model.getPhoneNum());
        }

        return DataUtils.isEmpty(modelStrings) ? null : modelStrings;
    }

    /**
     * Returns an empty list when nothing is selected, unlike getCheckedPhoneNumbers.
     */
    private ArrayList<MContactInfo> getCheckedContacts() {
        ArrayList<MContactInfo> modelInfos;
        modelInfos = new ArrayList<>();
        for (Map.Entry<Integer, MContactInfo> entry :
                checkMap.entrySet()) {
            modelInfos.add(entry.getValue());
        }
        return modelInfos;
    }

    /**
     * Public so code outside this class can reach the selection; keys are Integer and values are
     * the picked contacts.
     */
    public Map<Integer, MContactInfo> checkMap;
    private List<MContactInfo> mDatas;

    /**
     * Refills the existing list in place instead of swapping the reference, so a list obtained
     * earlier from getDatas sees the new entries.
     */
    public void setDatas(List<MContactInfo> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.addAll(datas);
    }

    public List<MContactInfo> getDatas() {
        return mDatas;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Tab entry built from a string resource id; the title is looked up in the activity's
     * resources each time it is asked for, and the selected and unselected icons are the same
     * drawable.
     */
    class Entity implements CustomTabEntity {
        public @StringRes
        int title;

        public Entity(@StringRes int title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return getResources().getString(title);
        }

        @Override
        public int getTabSelectedIcon() {
            return R.drawable.ic_tab1_selected;
        }

        @Override
        public int getTabUnselectedIcon() {
            return R.drawable.ic_tab1_selected;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_phone_contacts;
    }
}
