/*
 * Shows the account security screen: a three-row settings list (change password, change mobile,
 * unlink the third-party login) and an account deletion button. initView finds the list views and
 * calls initData, which loads the saved third-party profile, builds the rows through
 * getAdapterDatas and wires the click handlers. A row tap either opens another screen or, for the
 * third-party row, sends an update that clears the openid. After a successful update it patches
 * the shared user, the preferences and that row in place. The deletion button asks for
 * confirmation in a dialog, then calls the unregister endpoint and signs the account out on
 * success.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.FunctionSettingAdapter;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.FunctionSettingItemBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.OtherUserBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.group.activity.GroupChangeMobileActivity;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityCenterActivity extends BaseCommenActivity {

    /**
     * Right-hand title of the third-party row when the user has no openid. The click handler
     * compares against it to decide whether there is anything to unlink.
     */
    private static final String DEFAULT_UN_BIND_TEXT = "未绑定";
    @BindView(R.id.btn_unreg)
    Button mUnRegButton;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRv;
    private FunctionSettingAdapter mAdapter;
    private List<FunctionSettingItemBean> mDatas;
    /**
     * Row ids double as list positions. getAdapterDatas adds rows in this order, and unBindOpenId
     * reads and refreshes position ID_BIND_OPENID, so reordering rows or renumbering these
     * constants must keep each id equal to its index.
     */
    private static final int ID_CHANGE_PASS = 0;
    private static final int ID_CHANGE_MOBILE = 1;
    private static final int ID_BIND_OPENID = 2;

    /**
     * Saved third-party profile. It stays null when the user has no openid, so code that reads it
     * must either check for null or first know that the openid is set.
     */
    private OtherUserBean mOtherUserBean;

    @Override
    public void initView(Bundle bundle, View contentView) {
        mTopView.setLeftString(getString(R.string.security_center));
        mRefreshLayout = findViewById(R.id.swipe_srl);
        mRv = findViewById(R.id.swipe_rv);
        initData();
    }

    /**
     * Must run after initView has found the views, since it configures mRv. The profile is loaded
     * before getAdapterDatas because the row titles depend on it.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mUserBean.getOpenid())) {
            mOtherUserBean = GsonUtils.gsonToBean(mSPUtils.getStringPrivate("QQ_WX_USER"), OtherUserBean.class);
            // If the stored profile yields null, an empty bean is used so later getPlatform and
            // getName calls have an object to work on.
            if (mOtherUserBean == null) {
                mOtherUserBean = new OtherUserBean();
            }
        }
        MyOnClickListener clickListener = new MyOnClickListener();
        mUnRegButton.setOnClickListener(clickListener);

        getAdapterDatas();
        mAdapter = new FunctionSettingAdapter(mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunctionSettingItemBean item = (FunctionSettingItemBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Class clazz = null;
                // Only the first two ids pick a screen. The third handles its action here and
                // leaves clazz null, so nothing is launched below.
                switch (item.getId()) {
                    case ID_CHANGE_PASS:
                        clazz = PassChangeActivity.class;
                        break;
                    case ID_CHANGE_MOBILE:
                        clazz = GroupChangeMobileActivity.class;
                        break;
                    case ID_BIND_OPENID:
                        // The row title decides, not mUserBean. It is reset to the placeholder
                        // after a successful unlink, so a second tap only shows a hint toast.
                        if (DEFAULT_UN_BIND_TEXT.equals(item.getRightTitle())) {
                            ToastUtils.showShort("您还未绑定微信/QQ账号！");
                        } else {
                            unBindOpenId();
                        }
                        break;
                }
                if (clazz != null) {
                    ActivityUtils.skipActivity(mActivity, clazz);
                }
            }
        });

        ((SimpleItemAnimator)mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
    }

    /**
     * Sends an update whose only field is an empty openid. On success it revokes the cached WeChat
     * and QQ authorizations, clears the openid on the shared user, overwrites the stored profile
     * and refreshes the row. The server's info text is toasted whether or not isOk is true.
     */
    private void unBindOpenId() {
        Map map = new HashMap<>(1);
        map.put("Openid", "");
        mHelper.updateUserIfo(mTag, map, new HttpCallBack<NetBean<UserBean, UserBean>>() {
            @Override
            public void onSuccess(NetBean<UserBean, UserBean> s) {
                if (s.isOk()) {
                    // Both platforms are revoked because nothing here checks which one was linked.
                    UMShareAPI.get(BaseApplication.getInstance())
                            .deleteOauth(SecurityCenterActivity.this, SHARE_MEDIA.WEIXIN, null);
                    UMShareAPI.get(BaseApplication.getInstance())
                            .deleteOauth(SecurityCenterActivity.this, SHARE_MEDIA.QQ, null);
                    mUserBean.setOpenid("");
                    BaseApplication.getInstance().setUser(mUserBean);
                    // Overwrites the saved profile so a later initData does not reload the old
                    // name.
                    mSPUtils.putPrivate("QQ_WX_USER", GsonUtils.toGsonString(null));
                    // Position ID_BIND_OPENID is the third row only because getAdapterDatas adds
                    // rows in id order.
                    FunctionSettingItemBean item = mAdapter.getItem(ID_BIND_OPENID);
                    item.setRightTitle(DEFAULT_UN_BIND_TEXT);
                    mAdapter.notifyItemChanged(ID_BIND_OPENID);
                }
                ToastUtils.showShort(s.getInfo());
            }
        });
    }


    /**
     * Maps the saved platform string to a share target. An empty string gives null, an exact match
     * of QQ's name gives QQ, and any other value gives WeChat. Requires mOtherUserBean to be
     * non-null.
     */
    private SHARE_MEDIA getMedia() {
        String platform = mOtherUserBean.getPlatform();
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        return platform.equals(SHARE_MEDIA.QQ.toString()) ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
    }

    /**
     * Rebuilds the rows in place and reuses the existing list object when there is one, so an
     * adapter already holding this list keeps seeing it.
     */
    private void getAdapterDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_CHANGE_PASS).setLeftTitle(getString(R.string.changpass1)));
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_CHANGE_MOBILE).setLeftTitle(getString(R.string.change_mobile))
                .setRightTitle(DataUtils.getSafeCallNumber(mUserBean.getMobile())));
        String leftTitle = "";
        // The left title uses generic unlink wording when no platform is known, QQ wording when
        // the platform equals SHARE_MEDIA.QQ's string, and WeChat wording for any other platform.
        if (TextUtils.isEmpty(mOtherUserBean == null ? "" : mOtherUserBean.getPlatform())) {
            leftTitle = "解绑微信/QQ账号";
        } else {
            leftTitle = mOtherUserBean.getPlatform().equals(SHARE_MEDIA.QQ.toString())
                    ? "解绑QQ账号" : "解绑微信账号";
        }
        // mOtherUserBean.getName() is read only when the openid is non-empty, which is exactly
        // when initData created the bean.
        mDatas.add(FunctionSettingItemBean.getInstance().setId(ID_BIND_OPENID)
                .setLeftTitle(leftTitle).setRightTitle(TextUtils.isEmpty(mUserBean.getOpenid())
                        ? DEFAULT_UN_BIND_TEXT : mOtherUserBean.getName()));
    }

    @Override
    public int bindLayout()  {
        return R.layout.security_center;
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_unreg) {
                // Closes any dialog still held in mDialogFragment before replacing it.
                cancleDialogFragment();
                mDialogFragment = new CommenDialogFragment();
                ((CommenDialogFragment) mDialogFragment)
                        .setMessage("账号注销后将无法恢复")
                        .setMessage1("确定要注销吗？")
                        .setViewListener(new CommenDialogFragment.ViewListener() {
                            @Override
                            public void clickView(View view) {
                                if (view.getId() == R.id.btn_next) {

                                    // The button stays disabled until a reply arrives, so repeated
                                    // taps cannot send a second request.
                                    loadingShow();
                                    mUnRegButton.setEnabled(false);
                                    Map map = new HashMap<>(1);
                                    map.put("userId", mUserBean.getId());
                                    mHelper.unRegister(mTag, map, new HttpCallBack<NetBean<Integer, Integer>>() {
                                        @Override
                                        public void onSuccess(NetBean<Integer, Integer> s) {
                                            // Replies can arrive after the screen has closed.
                                            // Returning early avoids touching the views of a
                                            // destroyed activity.
                                            if (isDestroyed()) {
                                                return;
                                            }
                                            ToastUtils.showShort(s.getInfo());
                                            loadingHide();
                                            mUnRegButton.setEnabled(true);
                                            if (s.isOk()) {
                                                // On success the account is signed out through
                                                // ActivityUtils.exitAccount. Otherwise the button
                                                // has just been re-enabled for another try.
                                                ActivityUtils.exitAccount();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (isDestroyed()) {
                                                return;
                                            }
                                            // super.onError runs the base callback's error
                                            // handling before the loading indicator is hidden.
                                            super.onError(e);
                                            loadingHide();
                                            mUnRegButton.setEnabled(true);
                                        }
                                    });

                                }
                            }
                        }).show(getSupportFragmentManager());
            }
        }

    }
}
