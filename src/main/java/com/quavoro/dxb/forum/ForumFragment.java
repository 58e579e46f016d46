package com.quavoro.dxb.forum;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.MessageBean;
import com.quavoro.dxb.custom.BaseFragment;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.view.MyTabLayout;
import com.quavoro.dxb.forum.forumview.ForumBasicsCityFragment;
import com.quavoro.dxb.forum.forumview.ForumBasicsFragment;
import com.quavoro.dxb.forum.forumview.ForumBasicsMineFragment;
import com.quavoro.dxb.forum.forumview.ForumVideoFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import com.quavoro.dxb.okgo.ProgressBaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends ProgressBaseFragment implements View.OnClickListener {

    /** 标题集合*/
    private ArrayList<String> mTitles = new ArrayList<>();

    private FragmentManager fragmentManager;
    List<BaseFragment> fragmentList = new ArrayList<>();

    @BindView(R.id.tab_reclassify_forum)        MyTabLayout tabReclassify;
    @BindView(R.id.vp_reclassify_forum)         ViewPager vpReclassify;

    @BindView(R.id.iv_remind_have)              ImageView ivRemindHave;
    @BindView(R.id.rl_information)              RelativeLayout rlInformation;
    @BindView(R.id.tv_information)              TextView tvInformation;
    @BindView(R.id.tv_view_line)                TextView tvViewLine;

    private Unbinder unbinder;

    /**
     * Builds the six tabs. mTitles and fragmentList are paired by index: getCount uses
     * mTitles.size(), and getItem indexes fragmentList. So fragmentList must hold at least as many
     * entries as mTitles, or paging throws IndexOutOfBoundsException. Both lists are appended to,
     * so each call adds another six of each.
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_forum, null);
        unbinder = ButterKnife.bind(this, view);
        fragmentManager = getChildFragmentManager();
        mTitles.add("最新");
        mTitles.add("精选");
        mTitles.add("本地");
        mTitles.add("小视频");
        mTitles.add("话题");
        mTitles.add("我的");

        fragmentList.add(new ForumBasicsFragment("最新"));
        fragmentList.add(new ForumBasicsFragment("最热"));
        fragmentList.add(new ForumBasicsCityFragment("本地"));
        fragmentList.add(new ForumVideoFragment());
        fragmentList.add(new ForumTopicFragment());
        fragmentList.add(new ForumBasicsMineFragment("我的"));
        // Child fragment manager, because the pages live inside this fragment and not in the
        // activity.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager);
        vpReclassify.setAdapter(pagerAdapter);
        tabReclassify.setupWithViewPager(vpReclassify);

        tvInformation.setOnClickListener(this);
        ivRemindHave.setOnClickListener(this);

        MobclickAgent.onEvent(mContext, "10051");

        return view;
    }

    /**
     * Only asks for messages while ParamConstant.FragmentView is "业界交流"; otherwise returns before
     * any request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!ParamConstant.FragmentView.equals("业界交流"))
            return;
        onTaskMessageList();
    }

    /**
     * Runs when the fragment is shown after being hidden, without the FragmentView check that
     * onResume has.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onTaskMessageList();
        }
    }

    /**
     * Updates the reminder icon and the "new messages" bar from the message list. A null list, an
     * empty list, or a list with no unread items all give the same "no reminder" state. A non-zero
     * code changes nothing.
     */
    private void onTaskMessageList(){
        requestGet("/task/messageList", mapParam, false, new RequestCallbackData() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                MessageBean bean = JSON.parseObject(result, MessageBean.class);
                if (bean.getCode() == 0) {
                    List<MessageBean.DataBean.ListBean> list = bean.getData().getList();
                    if (list == null) {
                        tvViewLine.setVisibility(View.VISIBLE);
                        rlInformation.setVisibility(View.GONE);
                        ivRemindHave.setImageResource(R.drawable.icon_remind_without);
                    } else if (list.size() == 0){
                        tvViewLine.setVisibility(View.VISIBLE);
                        rlInformation.setVisibility(View.GONE);
                        ivRemindHave.setImageResource(R.drawable.icon_remind_without);
                    }else {
                        // Items with state 0 count as unread. Example: states 0, 1, 0 give have =
                        // 2, and the bar shows "2条新消息".
                        int have = 0;
                        for (MessageBean.DataBean.ListBean listBean : list) {
                            int state = listBean.getState();
                            if (state == 0) {
                                have = have + 1;
                            }
                        }

                        if (have == 0) {
                            tvViewLine.setVisibility(View.VISIBLE);
                            rlInformation.setVisibility(View.GONE);
                            ivRemindHave.setImageResource(R.drawable.icon_remind_without);
                        }else {
                            ivRemindHave.setImageResource(R.drawable.icon_remind_have);
                            rlInformation.setVisibility(View.VISIBLE);
                            tvInformation.setText(have + "条新消息");
                            tvViewLine.setVisibility(View.GONE);
                        }
                    }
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

    /**
     * The text bar and the icon both open PublishMessageActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_information:
                enterActivity(PublishMessageActivity.class);
                break;
            case R.id.iv_remind_have:
                enterActivity(PublishMessageActivity.class);
                break;
            default:
                break;
        }
    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stops all JZVideoPlayer playback each time the pager asks for a page, so a video does
         * not keep playing after the tab changes.
         */
        @Override
        public Fragment getItem(int position) {
            JZVideoPlayer.releaseAllVideos();
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("scxzqwdwqdsxc", "onAdvertising");
    }

    /**
     * Releases video players whenever this fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
