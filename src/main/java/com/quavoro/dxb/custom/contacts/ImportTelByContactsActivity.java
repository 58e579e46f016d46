/*
 * Hosts two tabs, contacts and groups, in one frame and switches between them with a radio group.
 * initView reads the state extra, builds both fragments with it and picks the title, and
 * initViewRadioGroup then shows the first tab. Each switch hides the previous fragment and adds or
 * shows the next one, so both tabs keep their views and selections while the activity lives.
 */
package com.quavoro.dxb.custom.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseFragment;
import com.quavoro.dxb.custom.BaseRecedeActivity;

import java.util.ArrayList;

/**
 * 从通讯录导入号码
 */

public class ImportTelByContactsActivity extends BaseRecedeActivity {


    @BindView(R.id.rb_phone_book)
    RadioButton rbPhoneBook;
    @BindView(R.id.rb_phone_book_group)
    RadioButton rbPhoneBookGroup;
    @BindView(R.id.rg_phone_book)
    RadioGroup rgPhoneBook;
    @BindView(R.id.fl_collect_phone_book)
    FrameLayout flCollectPhoneBook;
    /**
     * Taken from the state extra, passed to both fragments and used for the title; when it is
     * empty or absent, the activity gets no tabs.
     */
    private String state;
    /**
     * Index 0 holds ContactsFragment and index 1 holds ContactsGroupFragment, matching position.
     */
    private ArrayList<BaseFragment> arrayList;
    /**
     * Fragment currently shown; switchFragment compares against it to skip a transaction when
     * nothing changes.
     */
    private Fragment tempFragment;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // Fills the annotated fields through ImportTelByContactsActivity_ViewBinding, using the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_phone_book_add;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            state = extras.getString("state");
        }
        // Without a state nothing below runs: no fragments are built, no radio listener is set and
        // the title is not changed.
        if (TextUtils.isEmpty(state)) return;
        arrayList = new ArrayList<>();
        //添加 联系人
        arrayList.add(new ContactsFragment(state));
        //添加 群组（rb_phone_book_group 切到的第二页）
        arrayList.add(new ContactsGroupFragment(state));
        initViewRadioGroup();
        // Any state other than 通讯录导入 gets the 通讯录添加 title.
        if (state.equals("通讯录导入")) setAppBarTitle("通讯录导入");
        else setAppBarTitle("通讯录添加");
    }

    /**
     * 初始化RadioButton
     */
    protected void initViewRadioGroup() {
        //监听RadioGroup的切换界面
        rgPhoneBook.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Only the group button maps to 1; any other checked id, the contacts button
                // included, maps to 0.
                switch (checkId) {
                    case R.id.rb_phone_book_group:
                        position = 1;
                        break;
                    default:
                        position = 0;
                        break;
                }
                //每次切换对Fragment进行重新赋值初始化
                BaseFragment fragment = getFragment(position);
                //调用切换方法
                switchFragment(tempFragment, fragment);
            }
        });
        //手动设置一个默认的选中项
        BaseFragment fragment = getFragment(position);
        // The first tab is shown directly before check(); if check() then fires the listener, it
        // resolves to the same fragment and switchFragment does nothing.
        switchFragment(tempFragment, fragment);
        rgPhoneBook.check(R.id.rb_phone_book);
    }

    /**
     * 根据位置得到对应的Fragment
     */
    private BaseFragment getFragment(int position) {
        // Returns null while arrayList is unset or empty; position must stay within its two
        // entries.
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.get(position);
        }
        return null;
    }

    /**
     * 添加碎片
     * 切换碎片
     */
    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        //判断是否进行了切换
        if (tempFragment != nextFragment) {
            // fromFragment still holds the previously shown fragment, so it can be hidden after
            // tempFragment is updated.
            tempFragment = nextFragment;
            if (nextFragment != null) {
                //开启事务
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                //有没有被添加
                if (!nextFragment.isAdded()) {
                    //上一个fragment不为空的时候，首先隐藏上一个fragment
                    if (fromFragment != null) fragmentTransaction.hide(fromFragment);
                    //添加fragment到主界面
                    fragmentTransaction.add(R.id.fl_collect_phone_book, nextFragment).commit();
                } else {
                    //上一个fragment不为空的时候，首先隐藏上一个fragment
                    if (fromFragment != null) fragmentTransaction.hide(fromFragment);
                    //不用添加，直接显示fragment(被添加但是隐藏了)
                    fragmentTransaction.show(nextFragment).commit();
                }
            }
        }
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        // The right bar action does nothing, and its label is empty.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected String getAppBarTitle() {
        // Fixed title returned to the base class; initView may replace it through setAppBarTitle,
        // depending on state.
        return "通讯录导入";
    }
}
