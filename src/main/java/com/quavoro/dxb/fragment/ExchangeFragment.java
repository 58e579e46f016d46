/*
 * Shows a paged feed of industry posts, filtered by area, industry and title search, and lets the
 * user praise, comment on and reply to posts. initView wires the industry list in the right
 * drawer, the region Filter, the search box and the pull-to-refresh list; each filter change calls
 * autoRefresh, whose listener runs getDatas(true), while load-more runs getDatas(false). getDatas
 * pages by the createTime of the last post received, tags each post with view type 1 or 2 and
 * prepares its comments before ExChargeAdapter binds them. Comment and reply taps store the target
 * post and comment in fields that the send button later reads. Keyboard-aware scrolling waits 500
 * ms, then moves the tapped row above the emoji panel.
 */
package com.quavoro.dxb.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.activity.MainActivity;
import com.quavoro.dxb.activity.PublishActivity;
import com.quavoro.dxb.adapter.NineImageAdapter;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseFragment;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.ExchargeCommentModel;
import com.quavoro.dxb.bean.ExchargeModel;
import com.quavoro.dxb.bean.ExchargeModelPic;
import com.quavoro.dxb.bean.ExchargeZanModel;
import com.quavoro.dxb.bean.GlideSimpleTarget;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.listener.OnPraiseOrCommentClickListener;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.StatusBarUtil;
import com.quavoro.dxb.utils.TimeUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.custom.TimeConstants;
import com.quavoro.dxb.utils.span.SpanUtils;
import com.quavoro.dxb.utils.span.TextClickSpan;
import com.quavoro.dxb.view.EmojiPanelView;
import com.quavoro.dxb.view.ExpandableTextView;
import com.quavoro.dxb.view.NineGridView;
import com.quavoro.dxb.view.VerticalCommentWidget;
import com.quavoro.dxb.view.imageWatcher.ImageWatcher;
import com.quavoro.dxb.view.induestryFilter.Filter;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业互动
 */
@BindEventBus
public class ExchangeFragment extends BaseFragment implements MainActivity.IPanelViewVisListener,
        OnPraiseOrCommentClickListener, TextClickSpan.OnReplyClickListener, ImageWatcher.OnPictureLongPressListener
        , Filter.OnFilterListener {


    /**
     * Shown instead of acting whenever mUserBean.getState() equals "禁言"; the publish button and
     * the comment and praise buttons of every row check it.
     */
    private static final String SPECIAL_TOAST = "您的账号已被禁言，请联系电销宝客服解除禁言   Tel:0000-00000000  微信号：";
    @BindView(R.id.filter)
    protected Filter mFilter;

    @BindView(R.id.etv_comment)
    protected EditText mEtvComment;
    @BindView(R.id.top_view)
    protected View mTopView;
    @BindView(R.id.tv_send_comment)
    protected TextView mTvSendComment;
    @BindView(R.id.hangye_rv)
    protected RecyclerView mHangYeRv;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout mDrawerLayout;
    @BindView(R.id.fragment_exchange_srl)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_exchange_rv)
    protected RecyclerView mRv;

    @BindView(R.id.fragment_communicat_search_et)
    protected EditText mSearchEt;
    @BindView(R.id.emoji_panel_view)
    protected EmojiPanelView mEmojiPanelView;
    @BindView(R.id.search_del_iv)
    protected View mDelView;
    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    /**
     * Labels for the industry drawer; index 0 holds the "all" label, which getDatas treats as no
     * industry filter.
     */
    private List<String> items;


    private ImageWatcher mImageWatcher;
    private ExChargeAdapter mAdapter;

    /**
     * Comment being replied to, set by onReplyClick and cleared by onCommentClick; when non-null
     * the send handler sends its creator as ReplyUserId and copies its creator and nickname into
     * the local comment.
     */
    private ExchargeCommentModel mCommentReplyModel;
    /**
     * Post id sent as Id when a comment is sent; set in onCommentClick.
     */
    private String mExchargeOptionId;
    private HangYeAdapter mHangYeAdapter;
    /**
     * Currently selected industry label; equal to the "all" string when no industry filter
     * applies.
     */
    private String mIndustry;

    /**
     * Trimmed search text, sent as Title and also passed to SpanUtils.makeContentSpan when each
     * post's content is bound.
     */
    private String mSearchKey;


    /**
     * Adapter position that addComment uses for the locally built comment.
     */
    private int mExchargeOptionPos;
    private List<ExchargeModel> mDatas;
    private String mAreaCode;
    /**
     * Paging cursor: reset to empty on refresh, then set to the createTime of the last post of the
     * latest page.
     */
    private String mStrLastTime;

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_exchange;
    }

    /**
     * 获取输入法高度
     */
    private int mKeyboardHeight;
    /**
     * Screen height minus the navigation bar, filled by regetItemHeight.
     */
    private int mSceenHeight;
    private int mStatusBarHeight;
    private int mTopBarHeight;
    private int mNavigationBarHeight;
    /**
     * Kept as a field because the comment and reply handlers call scrollToPositionWithOffset on
     * it.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        // Pads the top bar for the status bar; regetItemHeight later subtracts the status bar
        // height from this view's height to get the bar's own height.
        StatusBarUtil.setPaddingSmart(mContext, mTopView);

        mDatas = new ArrayList<>();
        mAreaCode = mUserBean.getAreaCode();
        mIndustry = getString(R.string.all);
        items = new ArrayList<>();
        // The "all" label goes first, so drawer position 0 means no industry filter.
        items.add(0, mIndustry);
        for (String hangYe : BaseApplication.getInstance().getHangYe()) {
            items.add(hangYe);
        }
        mFilter.setOnFilterListener(this);
        //初始化行业列表
        mHangYeAdapter = new HangYeAdapter(items);
        // choiceIndex always moves the highlight, but the filter changes only when the tapped
        // label differs from mIndustry; then the drawer closes and autoRefresh reloads the first
        // page. Tapping the current industry leaves the drawer open and reloads nothing.
        mHangYeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mHangYeAdapter.choiceIndex = position;
            mHangYeAdapter.isSame = mIndustry.equals(mHangYeAdapter.getItem(position));
            if (!mHangYeAdapter.isSame) {
                mIndustry = mHangYeAdapter.getItem(position);
                mHangYeAdapter.notifyDataSetChanged();
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                mRefreshLayout.autoRefresh();
            }
        });

        mHangYeRv.setLayoutManager(new LinearLayoutManager(mContext));
        mHangYeRv.setAdapter(mHangYeAdapter);
        // Size below 2 means the application supplied no industries, only the "all" label, so a
        // list from CommenUtils.setIndustry is appended.
        if (items.size() < 2) {
            List<String> industry = CommenUtils.setIndustry();
            if (!DataUtils.isEmpty(industry)) {
                items.addAll(industry);
            }
        }
        mTabLayout.addTab(mTabLayout.newTab().setText("地区"));
        mTabLayout.addTab(mTabLayout.newTab().setText("行业"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the region Filter and tab 1 hides it; selecting a tab does nothing
                // else.
                switch (tab.getPosition()) {
                    case 0:
                        mFilter.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mFilter.setVisibility(View.GONE);

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mDelView.setVisibility(View.GONE);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a refresh; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        // The image viewer comes from MainActivity; under any other host mImageWatcher stays null
        // and is passed to the adapter as null.
        if (getActivity() instanceof MainActivity) {
            mImageWatcher = ((MainActivity) getActivity()).getImageWatcher();
            mStatusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            mImageWatcher.setTranslucentStatus(mStatusBarHeight);
            mImageWatcher.setErrorImageRes(R.drawable.empty_photo);
            mImageWatcher.setOnPictureLongPressListener(this);
            mImageWatcher.setLoader(new ImageWatcher.Loader() {
                @Override
                public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
                    // Glide loads the bitmap into a GlideSimpleTarget that hands the result to the
                    // viewer's LoadCallback.
                    GlideSimpleTarget simpleTarget = new GlideSimpleTarget(lc);
                    Glide.with(context).asBitmap().load(url).into(simpleTarget);
                }
            });
        }
        // Stays disabled until the comment box holds non-blank text; the watcher below toggles it.
        mTvSendComment.setEnabled(false);
        mAdapter = new ExChargeAdapter(mDatas, mImageWatcher, mContext);
        mAdapter.setHasStableIds(true);
        mLayoutManager = new MyLinearLayoutManager(mContext);
        //防止item刷新
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setItemAnimator(null);
        mRv.setAdapter(mAdapter);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests pause while the list moves and resume when it is idle; any scroll
                // also dismisses the emoji panel, and exceptions from these calls are swallowed.
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(mContext).resumeRequests();
                    } else {
                        Glide.with(mContext).pauseRequests();
                        mEmojiPanelView.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // Pull-to-refresh reloads from the first page; load-more continues from mStrLastTime.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshland) {
                getDatas(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getDatas(false);
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the clear from the delete icon: the icon shows
                // only for non-blank text, and getDatas(true) reloads directly without the refresh
                // animation.
                mSearchKey = editable.toString().trim();
                mDelView.setVisibility(DataUtils.isEmpty(mSearchKey) ? View.GONE : View.VISIBLE);
                getDatas(true);
            }
        });

        mEtvComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strContent = s.toString().trim();
                mTvSendComment.setEnabled(!DataUtils.isEmpty(strContent));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers as the panel listener so MainActivity can query isCancled; onDetach clears it.
        if (mActivity != null && mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setListener(this);
        }
    }

    @Override
    protected void initLazyData() {
        // Lazy first load: the Filter loads its data, then autoRefresh fetches the first page
        // through the refresh listener.
        mFilter.initData();
        mRefreshLayout.autoRefresh();
    }

    private void getDatas(final boolean isRefresh) {
        // Without mHelper nothing is requested, and the refresh or load-more indicator is not
        // finished.
        if (mHelper == null) {
            return;
        }
        // A refresh clears the cursor and the no-more flag so load-more works again after the list
        // reached its end.
        if (isRefresh) {
            //如果是刷新，就修改标志
            mStrLastTime = "";
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(false);
            }
        }

        Map<String, String> queryMap = new HashMap<>();

        // Example: with mIndustry equal to the "all" label, no industry key is sent; Title is null
        // until the user types in the search box.
        queryMap.put("strLastTime", mStrLastTime);
        queryMap.put("Title", mSearchKey);
        queryMap.put("areaCode", mAreaCode);
        if (!getString(R.string.all).equals(mIndustry)) {
            queryMap.put("industry", mIndustry);
        }
        mHelper.getExchangeList(isRefresh, mTag, queryMap, new HttpCallBack<NetBean<ExchargeModel, ExchargeModel>>() {
            @Override
            public void onSuccess(NetBean<ExchargeModel, ExchargeModel> exchangeModelNetBean) {
                // Results arriving after the activity is gone or destroyed are dropped.
                if (mActivity == null || mActivity.isDestroyed()) return;
                boolean noMore = false;
                if (exchangeModelNetBean.isOk()) {
                    List<ExchargeModel> datas = exchangeModelNetBean.getDatas();
                    // A refresh replaces the list, so an empty first page leaves the feed empty;
                    // noMore is set only for empty pages and has an effect only on load-more.
                    if (isRefresh) {
                        mDatas.clear();
                    }
                    if (DataUtils.isEmpty(datas)) {
                        noMore = true;
                    } else {
                        // The next load-more sends this createTime as strLastTime.
                        mStrLastTime = datas.get(datas.size() - 1).getCreateTime();

                        for (ExchargeModel data : datas) {
                            if (data == null) continue;
                            //是否包含图片
                            if (DataUtils.isEmpty(data.getPicList())) {
                                // The type picks the row layout registered in ExChargeAdapter: 1
                                // for text only, 2 for text with a nine-grid of pictures.
                                data.setType(1);
                            } else {
                                data.setType(2);
                            }
                            // Flags are derived once here; addComment and updatePraise keep them
                            // current after local changes.
                            data.setShowComment(!DataUtils.isEmpty(data.getCommentList()));
                            data.setShowPraise(!DataUtils.isEmpty(data.getZanList()));


                            //评论需要特殊处理
                            if (data.isShowComment()) {
                                List<ExchargeCommentModel> commentList = data.getCommentList();
                                for (ExchargeCommentModel commentModel : commentList) {
                                    // Each comment is built against the context before display;
                                    // addComment does the same for locally created comments.
                                    commentModel.build(mContext);
                                }
                            }
                        }
                        mDatas.addAll(datas);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-ok result only shows the server message; the list is left as it was.
                    ToastUtils.showShort(exchangeModelNetBean.getInfo());
                }
                finishGetData(isRefresh, noMore);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors finish the indicator without the no-more state, so load-more can be tried
                // again.
                if (mActivity == null || mActivity.isDestroyed()) return;
                super.onError(throwable);
                finishGetData(isRefresh, false);
            }

            @Override
            public void onCacheSuccess(NetBean<ExchargeModel, ExchargeModel> exchangeModelNetBean) {
                super.onCacheSuccess(exchangeModelNetBean);
                // A cached result goes through the same path as a fresh one, including clearing on
                // refresh and advancing mStrLastTime.
                onSuccess(exchangeModelNetBean);
            }
        });
    }


    /**
     * A refresh always ends with finishRefresh; a load-more that received an empty page ends with
     * the no-more state, which blocks further load-more until the next refresh resets it.
     */
    private void finishGetData(boolean isRefresh, boolean noMore) {
        if (mRefreshLayout == null) return;
        if (!isRefresh) {
            if (noMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onPraiseClick(BaseViewHolder helper) {
        final View thisView = helper.getView(R.id.img_click_praise);
        // Disabled so a second tap cannot start another request; onFinish enables it again.
        thisView.setEnabled(false);
        final int pos = helper.getAdapterPosition();
        final ExchargeModel item = mAdapter.getItem(pos);
        // praised is true when the current user has not praised yet, so the request adds a praise;
        // false removes it. Example: the user's id already appears in zanList, so praised is false
        // and updatePraise later removes that entry.
        final boolean praised = !mAdapter.isHadPraised(item.getZanList());
        Map<String, String> params = new HashMap<>();
        params.put("Id", item.getId());
        mHelper.praiseOption(mTag, praised, params, new HttpCallBack<NetBean<ExchargeModel, ExchargeModel>>() {
            @Override
            public void onSuccess(NetBean<ExchargeModel, ExchargeModel> result) {
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (result.isOk()) {
                    // The local praise list changes only after the server accepts the request.
                    mAdapter.updatePraise(pos, item.getId(), praised);
                } else {
                    ToastUtils.showLong(result.getInfo());
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs whether or not the request succeeded, so the button is enabled
                // again in both cases unless the activity is gone.
                if (mActivity == null || mActivity.isDestroyed()) return;
                super.onFinish();
                thisView.setEnabled(true);
            }
        });
    }

    @Override
    public void onCommentClick(BaseViewHolder helper) {
        // A plain comment: clearing the reply target makes the send handler send a null
        // ReplyUserId.
        mCommentReplyModel = null;
        View view = helper.getView(R.id.root_view);
        final int pos = helper.getAdapterPosition();
        mExchargeOptionPos = pos;
        mExchargeOptionId = mAdapter.getItem(pos).getId();
        if (null != mEtvComment) {
            mEtvComment.setHint("评论：");
        }
        updateEditTextBodyVisible(view, View.VISIBLE, pos);
    }

    @Override
    public void onReplyClick(BaseViewHolder helper, final int pos) {
        final View rootView = helper.getView(R.id.root_view_one);
        final View pcView = helper.getView(R.id.layout_praise_and_comment);
        final VerticalCommentWidget commentView = helper.getView(R.id.vertical_comment_widget);
        final int position = helper.getAdapterPosition();

        mExchargeOptionPos = position;
        ExchargeModel exchargeModel = mAdapter.getItem(position);
        mCommentReplyModel = exchargeModel.getCommentList().get(pos);
        if (null != mEtvComment) {
            mEtvComment.setHint("回复" + mCommentReplyModel.getNickName());
        }

        // Heights are read again because the navigation bar and top bar may differ between calls.
        regetItemHeight();
        mEmojiPanelView.showEmojiPanel();
        // The 500 ms delay gives the keyboard and emoji panel time to appear so their heights can
        // be read.
        mEmojiPanelView.postDelayed(() -> {
            mKeyboardHeight = mEmojiPanelView.getKeyBoardHeight() + mEmojiPanelView.getLayoutHeight();
            //输入法高度 + titleHeight
            int listViewOffset = rootView.getHeight() - (mSceenHeight - mStatusBarHeight - mTopBarHeight - mKeyboardHeight +
                    rootView.getPaddingBottom() +
                    (pcView.getHeight() + pcView.getPaddingBottom() - commentView.getBottom())
                    + (commentView.getHeight() + commentView.getPaddingBottom() - commentView.getChildAt(pos).getBottom()));
            mLayoutManager.scrollToPositionWithOffset(position, -listViewOffset);
        }, 500);

    }

    /**
     * 重新获取各项高度
     */
    private void regetItemHeight() {
        //因为导航栏的不一致，所以需要动态判断
        mNavigationBarHeight = ScreenUtils.getNavigationBarHeight(mActivity);
        // Navigation bar height is looked up each time and also passed to the emoji panel for its
        // own layout.
        mSceenHeight = ScreenUtils.getScreenHeight() - mNavigationBarHeight;
        mStatusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        mTopBarHeight = mTopView.getHeight() - mStatusBarHeight;
        mEmojiPanelView.setNavigationBarHeight(mNavigationBarHeight);
    }


    @OnClick({R.id.search_del_iv, R.id.yjjl_location_iv, R.id.yjjl_edit_iv, R.id.tv_send_comment})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_del_iv:
                // Clearing the text fires the search watcher, which reloads the unfiltered feed.
                mSearchEt.setText("");
                break;
            case R.id.yjjl_location_iv:
                // Toggles the right-hand drawer.
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.yjjl_edit_iv:
                // Muted users get the notice; everyone else opens PublishActivity.
                if ("禁言".equals(mUserBean.getState())) {
                    CommenUtils.showSpecialToast(SPECIAL_TOAST);
                    return;
                }
                ActivityUtils.skipActivity(mActivity, PublishActivity.class);
                break;
            case R.id.tv_send_comment:

                // Id comes from mExchargeOptionId; ReplyUserId is null for a plain comment.
                Map<String, String> params = new HashMap<>();

                String mtContent = mEtvComment.getText().toString().trim();

                params.put("Id", mExchargeOptionId);
                params.put("ReplyUserId", mCommentReplyModel == null ? null : mCommentReplyModel.getCreateMan());
                params.put("Content", mtContent);
                // The local comment is built from the current user and added to the row before the
                // request runs; a failed result only shows a toast.
                final ExchargeCommentModel model = new ExchargeCommentModel();
                UserBean user = mUserBean;
                model.setCreateMan(user.getId());
                model.setIndustryExchargeId(mExchargeOptionId);
                model.setMtContent(mtContent);
                model.setNickName(user.getNickName());

                if (!DataUtils.isEmpty(mCommentReplyModel)) {
                    model.setReplyUserId(mCommentReplyModel.getCreateMan());
                    model.setReplyNickName(mCommentReplyModel.getNickName());
                }
                mAdapter.addComment(mExchargeOptionPos, model);
                // Clearing the box disables the send button through its watcher; the keyboard and
                // emoji panel are then closed.
                mEtvComment.setText("");
                KeyboardUtils.hideKeyboard(mActivity, mEtvComment);
                mEmojiPanelView.dismiss();
                mHelper.addComment(mTag, params, new HttpCallBack<NetBean<ExchargeModel, ExchargeModel>>() {
                    @Override
                    public void onSuccess(NetBean<ExchargeModel, ExchargeModel> result) {
                        if (mActivity == null || mActivity.isDestroyed()) return;
                        if (!result.isOk()) {
                            ToastUtils.showLong(result.getInfo());

                        }
                    }
                });
                break;
        }
    }

    /**
     * 跟新输入框状态
     *
     * @param helperView
     * @param visibility
     * @param pos
     */
    public void updateEditTextBodyVisible(View helperView, int visibility, final int pos) {
        // Any visibility is applied to the emoji panel, but only VISIBLE also recomputes heights,
        // opens the panel and schedules the scroll.
        mEmojiPanelView.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            regetItemHeight();
            mEmojiPanelView.showEmojiPanel();
            mEmojiPanelView.postDelayed(() -> {
                mKeyboardHeight = mEmojiPanelView.getKeyBoardHeight() + mEmojiPanelView.getLayoutHeight();
                //输入法高度 + titleHeight                            防止出现一点点缝隙
                int listViewOffset = mSceenHeight - mStatusBarHeight - mTopBarHeight - mKeyboardHeight - helperView.getHeight() + ScreenUtils.dp2px(1);

                mLayoutManager.scrollToPositionWithOffset(pos, listViewOffset);
            }, 500);
        }
    }


    @Override
    public boolean isCancled() {
        // True while the emoji panel is showing and false before the view is bound; MainActivity
        // reads this through IPanelViewVisListener.
        return mEmojiPanelView == null ? false : mEmojiPanelView.isShowing();
    }

    @Override
    public void onClose() {
        // Called by the Filter: closes the drawer, takes the chosen area code and reloads the
        // first page.
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        mAreaCode = mFilter.getAreaCode();
        mRefreshLayout.autoRefresh();
    }

    public DrawerLayout getDrawer() {
        return mDrawerLayout;
    }

    @Override
    protected void receiveEvent(EventBean msg) {
        super.receiveStickyEvent(msg);
        // Event code 20 reloads the feed, provided the view is still bound.
        if (msg.getCode() == 20) {
            if (mRefreshLayout == null) return;
            mRefreshLayout.autoRefresh();
        }
    }


    /**
     * Binds posts with one layout per view type, which getDatas sets to 1 or 2, and keeps local
     * praise and comment edits in the shared mDatas list.
     */
    private class ExChargeAdapter extends BaseMultiItemQuickAdapter<ExchargeModel, BaseViewHolder> {

        private ImageWatcher mImageWatcher;
        private int mAvatarSize;
        private RequestOptions mRequestOptions;

        public ExChargeAdapter(@Nullable List<ExchargeModel> data, ImageWatcher imageWatcher, Context context) {
            super(data);
            addItemType(1, R.layout.layout_fragment_exchange_rv_item);
            addItemType(2, R.layout.layout_fragment_exchange_rv_item_word_pic);
            mImageWatcher = imageWatcher;
            // Avatars load at 40 dp with circle crop; the same RequestOptions instance is reused
            // for every row.
            mAvatarSize = ScreenUtils.dp2px(context, 40f);
            mRequestOptions = new RequestOptions().circleCrop();
        }


        @Override
        protected void convert(BaseViewHolder helper, final ExchargeModel item) {

            // Click listeners are set again on every bind; each checks the muted state and then
            // passes the holder to the fragment's handler.
            final View commentLayout = helper.getView(R.id.img_click_commit);
            final View praiseLayout = helper.getView(R.id.img_click_praise);

            makeUserBaseData(helper, item);
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("禁言".equals(mUserBean.getState())) {
                        CommenUtils.showSpecialToast(SPECIAL_TOAST);
                        return;
                    }
                    onCommentClick(helper);
                }
            });
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("禁言".equals(mUserBean.getState())) {
                        CommenUtils.showSpecialToast(SPECIAL_TOAST);
                        return;
                    }
                    onPraiseClick(helper);
                }
            });

            //判断是否为word + pic模式
            if (helper.getItemViewType() == 2) {
                // Picture URLs are collected for the full-screen viewer; tapping an image hides
                // the soft keyboard first, then opens the viewer over the grid's image views.
                NineGridView nineGridView = helper.getView(R.id.nine_grid_view);
                final List<String> picUrls = new ArrayList<>();
                for (ExchargeModelPic modelPic : item.getPicList()) {
                    picUrls.add(modelPic.getPicUrl());
                }
                nineGridView.setAdapter(new NineImageAdapter(mContext, item.getPicList()));
                nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        if (mEmojiPanelView != null) {
                            mEmojiPanelView.hideSoftKeyBoard();
                        }
                        mImageWatcher.show((ImageView) view, nineGridView.getImageViews(), picUrls);
                    }
                });
            }

        }

        private void makeUserBaseData(BaseViewHolder helper, ExchargeModel item) {
            // The content span is built with the current search key, so rows bound after a new
            // search use the new key.
            SpannableStringBuilder builder = SpanUtils.makeContentSpan(mContext, item.getMtContent(), mSearchKey);
            SpannableStringBuilder praiseBuilder = SpanUtils.makePraiseSpan(item.getZanList(), mContext);

            // An empty area name list shows the "全国" label instead.
            helper.setText(R.id.txt_user_loc, "适应区域：" + (DataUtils.isEmpty(item.getAreaNames()) ? "全国" : item.getAreaNames()));
            setTextState((ExpandableTextView) (helper.getView(R.id.expandable_text)), builder, item);
            helper.setText(R.id.txt_user_name, item.getNickName());
            Glide.with(mContext).load(item.getImgHead())
                    .apply(mRequestOptions.override(mAvatarSize).placeholder(R.drawable.icon_head_default).error(R.drawable.icon_head_default))
                    .into((ImageView) helper.getView(R.id.img_avatar));

            helper.setText(R.id.txt_publish_time, TimeUtils.toString(item.getCreateTime(), TimeConstants.FORMAT7));


            boolean showPraisesAndComments = item.isShowPraise() || item.isShowComment();
            boolean showPraise = item.isShowPraise();
            boolean showComment = item.isShowComment();
            boolean isStick = "1".equals(item.getIsTop());

            // 置顶只在置顶时间段内显示
            if (isStick) {
                Date begDate = TimeUtils.string2Date(item.getTopBeginTime());
                Date endDate = TimeUtils.string2Date(item.getTopEndTime());
                long beg = begDate.getTime();
                long end = endDate.getTime();
                long now = TimeUtils.getNowMills();
                isStick = beg < now && now < end;
            }

            // In this adapter library setGone with true makes the view visible and false makes it
            // gone.
            helper.setGone(R.id.stick_layout, isStick);
            helper.setGone(R.id.layout_praise_and_comment, showPraisesAndComments);
            helper.setGone(R.id.praise_content, showPraise);
            helper.setGone(R.id.vertical_comment_widget, showComment);
            // The praise icon shows the selected state when the current user's id appears in
            // zanList.
            helper.setImageResource(R.id.img_click_praise, isHadPraised(item.getZanList()) ? R.drawable.btn_love_select : R.drawable.btn_industry_like);


            if (showPraisesAndComments) {
                // The divider between praises and comments appears only when both are shown.
                helper.setGone(R.id.view_line, item.isShowComment() && item.isShowPraise());

                if (showPraise) {
                    helper.setText(R.id.praise_content, praiseBuilder);
                }
                if (showComment) {
                    VerticalCommentWidget commentWidget = helper.getView(R.id.vertical_comment_widget);
                    // The holder and the fragment are handed to the comment widget so that tapping
                    // a comment reaches onReplyClick with this row's holder.
                    commentWidget.setHolder(helper);
                    commentWidget.setListener(ExchangeFragment.this);
                    commentWidget.addComments(item.getCommentList());
                }
            }
        }

        /**
         * 判断你是不是已经点过赞了
         *
         * @return
         */
        private boolean isHadPraised(List<ExchargeZanModel> zanList) {
            // Compares the current user's id with each praise creator; null or empty lists mean
            // not praised.
            if (DataUtils.isEmpty(zanList)) {
                return false;
            }
            for (ExchargeZanModel exchargeZanModel : zanList) {
                if (mUserBean.getId().equals(exchargeZanModel.getCreateMan())) {
                    return true;
                }
            }
            return false;
        }


        /**
         * 单独刷新评论
         *
         * @param commentModel
         */
        public void addComment(int pos, ExchargeCommentModel commentModel) {
            // Builds the comment, creates the list and sets the show flag when the post had no
            // comments, appends at the end and redraws only that row.
            ExchargeModel item = getItem(pos);
            commentModel.build(mContext);
            List<ExchargeCommentModel> commentList = item.getCommentList();
            if (DataUtils.isEmpty(commentList)) {
                item.setShowComment(true);
                commentList = new ArrayList<>();
                item.setCommentList(commentList);
            }
            commentList.add(commentModel);
            notifyItemChanged(pos);
        }

        /**
         * 刷新点赞
         *
         * @param praised
         */
        public void updatePraise(int pos, String id, boolean praised) {
            // praised true appends an entry for the current user; false removes the first entry
            // with the user's id, and an empty list returns early without redrawing.
            ExchargeModel item = getItem(pos);
            ExchargeZanModel praiseBean = new ExchargeZanModel();
            UserBean user = mUserBean;
            praiseBean.setNickName(user.getNickName());
            praiseBean.setIndustryExchargeId(id);    //指定点赞的行业互动id
            praiseBean.setCreateMan(user.getId());
            List<ExchargeZanModel> zanList = item.getZanList();

            if (!praised) {
                if (DataUtils.isEmpty(zanList)) return;
                for (ExchargeZanModel bean : zanList) {
                    if (user.getId().equals(bean.getCreateMan())) {
                        zanList.remove(bean);
                        // Stopping right after remove keeps the for-each loop from continuing over
                        // the modified list.
                        break;
                    }
                }
            } else {
                if (DataUtils.isEmpty(zanList)) {
                    zanList = new ArrayList<>();
                    item.setZanList(zanList);
                }
                zanList.add(praiseBean);
            }
            // The flag is recomputed, so removing the last praise hides the praise section on
            // redraw.
            item.setShowPraise(!DataUtils.isEmpty(zanList));
            notifyItemChanged(pos);
        }

        private void setTextState(final ExpandableTextView textView, SpannableStringBuilder spannable, final ExchargeModel item) {
            // The collapsed state comes from the model, so recycled views keep each post's state;
            // a toggle flips the stored flag and redraws the whole list.
            textView.setText(spannable, !item.isExpanded());
            textView.setListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(boolean isExpand) {
                    item.setExpanded(!item.isExpanded());
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public void onDetach() {
        // Clears the registration made in onAttach so MainActivity no longer holds this fragment.
        if (mActivity != null && mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setListener(null);
        }
        super.onDetach();
    }

    /**
     * Lists the industry labels; choiceIndex is the highlighted row and isSame is set by the
     * fragment's click handler.
     */
    class HangYeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public int choiceIndex;//点中条目的角标
        public boolean isSame;

        /**
         * 构造方法
         *
         * @param data
         */
        public HangYeAdapter(@Nullable List<String> data) {
            super(R.layout.hangye_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.hangye_tv);
            textView.setText(item);
            // The chosen row gets the primary color with white text; every other row gets the grey
            // background with black text.
            textView.setBackgroundColor(ContextCompat.getColor(ExchangeFragment.this.getContext(), choiceIndex == helper.getAdapterPosition() ? R.color.colorPrimary : R.color.color_dd));
            textView.setTextColor(choiceIndex == helper.getAdapterPosition() ? Color.WHITE : Color.BLACK);
        }
    }
}
