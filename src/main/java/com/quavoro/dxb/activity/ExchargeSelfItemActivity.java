/*
 * Shows a single exchange post loaded by id: the author header, text, picture grid, pinned badge,
 * likes and comments. It also lets the current user like, unlike, comment and reply. initView
 * starts a pull-to-refresh that calls getData. A successful load stores the post in
 * mExchargeModel, builds its comments, and makeUserBaseData fills every view and installs click
 * handlers. Like and comment requests go through mHelper, and on success they change the local
 * model's lists instead of reloading; resetPraise and resetComment then redraw the shared
 * praise-and-comment area.
 */
package com.quavoro.dxb.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.NineImageAdapter;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.ExchargeCommentModel;
import com.quavoro.dxb.bean.ExchargeModel;
import com.quavoro.dxb.bean.ExchargeModelPic;
import com.quavoro.dxb.bean.ExchargeZanModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.KeyboardUtils;
import com.quavoro.dxb.utils.ScreenUtils;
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
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the reply listener so the comment widget can report which comment row was tapped.
 */
public class ExchargeSelfItemActivity extends BaseCommenActivity implements TextClickSpan.OnReplyClickListener {

    public static final String EX_CHANGE_SELF_ITEM_ID = "exchange_Self_item_id";
    /**
     * Extras key read in getInitData; its value must be a decimal integer string, because getData
     * parses it with Integer.valueOf.
     */
    public static final String ITEM_ID = "Exchange_Self_Item_Id";
    /**
     * Warning text shown when the current user's state marks the account as restricted from
     * posting.
     */
    private static final String SPECIAL_TOAST = "您的账号已被禁言，请联系电销宝客服解除禁言" + "   Tel:000-00000000" +
            "  微信号：";


    @BindView(R.id.activity_excharge_self_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.img_click_commit)
    ImageView mImgClickCommit;
    @BindView(R.id.img_click_praise)
    ImageView mImgClickPraise;
    @BindView(R.id.layout_praise_and_comment)
    LinearLayout mLayoutPraiseAndComment;
    @BindView(R.id.vertical_comment_widget)
    VerticalCommentWidget mVerticalCommentWidget;
    @BindView(R.id.stick_layout)
    View mTvStick;
    @BindView(R.id.expandable_text)
    ExpandableTextView mExpandableTextView;
    @BindView(R.id.txt_user_name)
    TextView mTxtUserName;
    @BindView(R.id.txt_publish_time)
    TextView mTxtPublishTime;
    @BindView(R.id.nine_grid_view)
    NineGridView mNineGridView;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.txt_user_loc)
    TextView mTxtUserLoc;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.etv_comment)
    EditText mEtvComment;
    @BindView(R.id.emoji_panel_view)
    EmojiPanelView mEmojiPanelView;
    @BindView(R.id.praise_content)
    TextView mPraiseContent;
    /**
     * Post id from the launching extras; it is sent as an Integer when loading but as the raw
     * string when commenting.
     */
    private String mItemId;
    private int mAvatarSize;
    private RequestOptions mRequestOptions;
    /**
     * The latest loaded post. Like and comment actions change its lists in place so views can be
     * redrawn without reloading. It stays null until the first load with data, and resetPraise and
     * resetComment read it without a null check.
     */
    private ExchargeModel mExchargeModel;
    /**
     * The comment being replied to; null means the next send is a top-level comment.
     */
    private ExchargeCommentModel mCommentReplyModel;

    @Override
    public void getInitData(Bundle extras) {
        super.getInitData(extras);
        // Assumes extras is non-null; a missing key leaves mItemId null, which makes the parse in
        // getData throw.
        mItemId = extras.getString(ITEM_ID);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_excharge_self;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Content stays hidden until a load with data succeeds, so an empty layout is never shown.
        mRootView.setVisibility(View.GONE);
        mAvatarSize = ScreenUtils.dp2px(this, 40.0F);
        // One RequestOptions instance is reused for the avatar; circleCrop makes it round.
        mRequestOptions = new RequestOptions().circleCrop();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // autoRefresh fires the listener above, so the first load takes the same path as a manual
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    private void getData() {
        Map<String, Object> data = new HashMap<>();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id.
        data.put("id", Integer.valueOf(mItemId));
        mHelper.getExchargeSelfItem(mTag, data, new HttpCallBack<NetBean<ExchargeModel, ExchargeModel>>() {
            @Override
            public void onSuccess(NetBean<ExchargeModel, ExchargeModel> bean) {
                // Responses can arrive after the activity is destroyed; returning early keeps the
                // callback from touching released views.
                if (isDestroyed()) return;
                if (bean.isOk()) {
                    mExchargeModel = bean.getData();
                    // An ok response with no data only stops the spinner; the content stays hidden
                    // and mExchargeModel stays null.
                    if (mExchargeModel == null) {
                        mRefreshLayout.finishRefresh();
                        return;
                    }
                    if (DataUtils.isEmpty(mExchargeModel.getPicList())) {
                        mNineGridView.setVisibility(View.GONE);
                    } else {
                        mNineGridView.setVisibility(View.VISIBLE);
                    }
                    // The show flags come from whether each list has entries; resetPraise and
                    // resetComment read them to decide visibility.
                    mExchargeModel.setShowComment(!DataUtils.isEmpty(mExchargeModel.getCommentList()));
                    mExchargeModel.setShowPraise(!DataUtils.isEmpty(mExchargeModel.getZanList()));

                    if (mExchargeModel.isShowComment()) {
                        for (ExchargeCommentModel itemModel : mExchargeModel.getCommentList()) {
                            // Each loaded comment is built with the context before display, as
                            // addComment does for new ones.
                            itemModel.build(mContext);
                        }
                    }
                    makeUserBaseData();
                    mRootView.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                } else {
                    ToastUtils.showShort(bean.getInfo());
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) return;
                // The base error handling runs first, then the spinner is stopped so the layout
                // can be pulled again.
                super.onError(e);
                mRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Handles the three bound buttons. makeUserBaseData later sets new listeners directly on the
     * commit and praise buttons, which replaces these bindings. After that, a commit tap only
     * opens the emoji panel, and a praise tap passes its own state check before coming back here.
     */
    @OnClick({R.id.tv_send_comment, R.id.img_click_commit, R.id.img_click_praise})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_click_commit:
                if (("禁言").equals(mUserBean.getState())) {
                    CommenUtils.showSpecialToast(SPECIAL_TOAST);
                    return;
                }
                if (mEtvComment != null) mEtvComment.setHint("评论：");
                mEmojiPanelView.showEmojiPanel();
                break;
            case R.id.img_click_praise:
                if (("禁言").equals(mUserBean.getUserType())) {
                    ToastUtils.showLong(SPECIAL_TOAST +
                            "example_support ");
                    return;
                }
                // The button stays disabled until onFinish, so a second tap cannot send a second
                // toggle while the first is pending.
                mImgClickPraise.setEnabled(false);
                // The direction comes from the local list: if the current user already appears
                // among the likes, this request removes the like, otherwise it adds one. The same
                // value tells updatePraise what to apply on success.
                final boolean isPraise = !isHadPraised(mExchargeModel.getZanList());
                Map<String, Object> data = new HashMap<>();
                data.put("Id", mExchargeModel.getId());
                mHelper.praiseOption(mTag, isPraise, data, new HttpCallBack<NetBean<ExchargeModel, ExchargeModel>>() {
                    @Override
                    public void onSuccess(NetBean<ExchargeModel, ExchargeModel> bean) {
                        if (isDestroyed()) return;
                        if (bean.isOk()) {
                            // Applies the toggle locally instead of reloading the post.
                            updatePraise(mExchargeModel.getId(), isPraise);
                        } else {
                            ToastUtils.showLong(bean.getInfo());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed()) return;
                        super.onFinish();
                        mImgClickPraise.setEnabled(true);
                    }
                });
                break;
            case R.id.tv_send_comment:
                Map<String, Object> params = new HashMap<>();
                // The trimmed text is captured now, so the local comment matches what was sent
                // even if the field changes before the response.
                final String content = mEtvComment.getText().toString().trim();
                params.put("Id", mItemId);
                // A null ReplyUserId marks a top-level comment; otherwise it is the author of the
                // comment being replied to.
                params.put("ReplyUserId", mCommentReplyModel == null ? null : mCommentReplyModel.getCreateMan());
                params.put("Content", content);
                mHelper.addComment(mTag, params, new HttpCallBack<NetBean<ExchargeModel, ExchargeModel>>() {
                    @Override
                    public void onSuccess(NetBean<ExchargeModel, ExchargeModel> bean) {
                        if (isDestroyed()) return;
                        if (bean.isOk()) {
                            // Builds the new comment locally from the current user's data and
                            // appends it through addComment instead of reloading.
                            ExchargeCommentModel commentModel = new ExchargeCommentModel();
                            UserBean userBean = mUserBean;
                            commentModel.setCreateMan(userBean.getId());
                            commentModel.setIndustryExchargeId(mItemId);
                            commentModel.setMtContent(content);
                            commentModel.setNickName(userBean.getNickName());

                            if (!DataUtils.isEmpty(mCommentReplyModel)) {
                                commentModel.setReplyUserId(mCommentReplyModel.getCreateMan());
                                commentModel.setReplyNickName(mCommentReplyModel.getNickName());
                            }
                            addComment(commentModel);
                            // The reply target is cleared only on success, so after a failed send
                            // the reply context is still set for a retry.
                            mCommentReplyModel = null;
                            // Redraws the comment widget from the updated list.
                            resetComment();
                            mEtvComment.setText("");
                            KeyboardUtils.hideKeyboard(mActivity, mEtvComment);
                            mEmojiPanelView.dismiss();
                        } else {
                            ToastUtils.showLong(bean.getInfo());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Appends to the model's comment list. When the list is empty it creates one and turns the
     * comment flag on, so resetComment will show the widget. Only the model changes here; the
     * caller must redraw.
     */
    private void addComment(ExchargeCommentModel commentModel) {
        commentModel.build(mContext);
        List<ExchargeCommentModel> commentList = mExchargeModel.getCommentList();
        if (DataUtils.isEmpty(commentList)) {
            mExchargeModel.setShowComment(true);
            commentList = new ArrayList<>();
            mExchargeModel.setCommentList(commentList);
        }
        commentList.add(commentModel);
    }

    /**
     * Fills the header, text, pinned badge, picture grid and action area from mExchargeModel, then
     * installs the grid and button listeners. It runs after every successful load, so those
     * listeners are replaced each time.
     */
    private void makeUserBaseData() {
        if (mExchargeModel == null) return;
        SpannableStringBuilder expandContent = SpanUtils.makeContentSpan(mContext, mExchargeModel.getMtContent(), "");
        mTxtUserLoc.setText(new StringBuilder()
                .append("适应区域：")
                .append(DataUtils.isEmpty(mExchargeModel.getAreaNames()) ? "全国" : mExchargeModel.getAreaNames())
                .toString());
        mTxtUserName.setText(mExchargeModel.getNickName());
        Glide.with(mContext).load(mExchargeModel.getImgHead())
                .apply(mRequestOptions.override(mAvatarSize)
                        .placeholder(R.drawable.icon_head_default)
                        .error(R.drawable.icon_head_default))
                .into(mImgAvatar);
        mTxtPublishTime.setText(TimeUtils.toString(mExchargeModel.getCreateTime(), TimeConstants.FORMAT7));
        // The second argument collapses the text unless the model is marked expanded.
        mExpandableTextView.setText(expandContent, !mExchargeModel.isExpanded());

        boolean isStick = false;
        if ("1".equals(mExchargeModel.getIsTop())) {
            long beginTime = TimeUtils.string2Date(mExchargeModel.getTopBeginTime()).getTime();
            long endTime = TimeUtils.string2Date(mExchargeModel.getTopEndTime()).getTime();
            long current = TimeUtils.getNowMills();
            // Pinned only strictly inside the window. With begin 1000 and end 2000, a current time
            // of 1500 shows the badge, while 1000 or 2000 hides it.
            if (beginTime < current && current < endTime) {
                isStick = true;
            }
        }
        setGone(mTvStick, isStick);
        boolean havePic = !DataUtils.isEmpty(mExchargeModel.getPicList());
        setGone(mNineGridView, havePic);
        resetPraise();
        resetComment();
        // URLs are collected in picture order, so the watcher can match the tapped image view to
        // the URL at the same index.
        final List<String> urlList = new ArrayList<>();
        if (havePic) {
            for (ExchargeModelPic modelPic : mExchargeModel.getPicList()) {
                urlList.add(modelPic.getPicUrl());
            }
        }
        mNineGridView.setAdapter(new NineImageAdapter(mContext, mExchargeModel.getPicList()));
        mNineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                if (mEmojiPanelView != null) {
                    // The soft keyboard is hidden before the full-screen viewer opens over it.
                    mEmojiPanelView.hideSoftKeyBoard();
                }
                mImageWatcher.show((ImageView) view, mNineGridView.getImageViews(), urlList);
            }
        });
        // Replaces the bound commit handler. Unlike onViewClick it does not reset the hint, so an
        // earlier reply hint and reply target stay in place.
        mImgClickCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (("禁言").equals(mUserBean.getState())) {
                    CommenUtils.showSpecialToast(SPECIAL_TOAST);
                    return;
                }
                mEmojiPanelView.showEmojiPanel();

            }
        });
        mImgClickPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (("禁言").equals(mUserBean.getState())) {
                    CommenUtils.showSpecialToast(SPECIAL_TOAST);
                    return;
                }
                // After this state check, the tap falls through to onViewClick, which runs its own
                // check and sends the toggle.
                onViewClick(v);
            }
        });
    }

    /**
     * true gives VISIBLE and false gives GONE, so hidden views take no layout space.
     */
    private void setGone(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when any like in the list was created by the current user; a null or empty list
     * returns false. The comparison calls equals on the user's id, so that id must be non-null.
     */
    private boolean isHadPraised(List<ExchargeZanModel> zanList) {
        if (DataUtils.isEmpty(zanList)) return false;
        boolean hadLike = false;
        for (ExchargeZanModel exchargeZanModel : zanList) {
            if (mUserBean.getId().equals(exchargeZanModel.getCreateMan())) {
                hadLike = true;
                break;
            }
        }
        return hadLike;
    }

    @Override
    public void onReplyClick(BaseViewHolder helper, int position) {
        mCommentReplyModel = mExchargeModel.getCommentList().get(position);
        if (mEtvComment != null) mEtvComment.setHint("回复" + mCommentReplyModel.getNickName());
        mEmojiPanelView.showEmojiPanel();
    }

    /**
     * Adds or removes the current user's like in the local list, recomputes the praise flag, and
     * redraws the praise area and icon. With update true and an empty list, a new list is created
     * holding just this user's like.
     */
    public void updatePraise(String id, boolean update) {
        ExchargeZanModel zanModel = new ExchargeZanModel();
        UserBean userBean = mUserBean;
        zanModel.setNickName(userBean.getNickName());
        zanModel.setIndustryExchargeId(id);
        zanModel.setCreateMan(userBean.getId());
        List<ExchargeZanModel> zanList = mExchargeModel.getZanList();
        if (update) {
            if (DataUtils.isEmpty(zanList)) {
                zanList = new ArrayList<>();
                mExchargeModel.setZanList(zanList);
            }
            zanList.add(zanModel);
        } else {
            // Removing from an empty list returns at once and leaves the flags and views
            // unchanged.
            if (DataUtils.isEmpty(zanList)) return;
            boolean contains = false;
            ExchargeZanModel exchargeZanModel = null;
            for (ExchargeZanModel candidate : zanList) {
                if (mUserBean.getId().equals(candidate.getCreateMan())) {
                    exchargeZanModel = candidate;
                    contains = true;
                    break;
                }
            }
            // Only the first like by the current user is removed. For example, with likes by users
            // A and B and B as the current user, the list becomes [A] and the praise flag stays
            // true.
            if (contains) zanList.remove(exchargeZanModel);
        }

        mExchargeModel.setShowPraise(!DataUtils.isEmpty(zanList));
        resetPraise();
        mImgClickPraise.setImageResource(isHadPraised(mExchargeModel.getZanList()) ? R.drawable.btn_love_select : R.drawable.btn_industry_like);
    }


    /**
     * The shared container shows when either list has entries. The praise text shows only when
     * there are likes, and the divider only when both lists have entries. For example, likes but
     * no comments shows the container and text without the divider.
     */
    private void resetPraise() {
        boolean isShowPraise = false;
        boolean isShowLayout = false;
        if (mExchargeModel.isShowPraise()) {
            isShowLayout = true;
            isShowPraise = true;
        }
        if (mExchargeModel.isShowComment()) {
            isShowLayout = true;
        }
        isShowPraise = mExchargeModel.isShowPraise();
        setGone(mLayoutPraiseAndComment, isShowLayout);
        setGone(mPraiseContent, isShowPraise);

        SpannableStringBuilder builder = SpanUtils.makePraiseSpan(mExchargeModel.getZanList(), mContext);
        // The icon shows whether the current user is among the likes.
        mImgClickPraise.setImageResource(isHadPraised(mExchargeModel.getZanList()) ? R.drawable.btn_love_select : R.drawable.btn_industry_like);

        if (isShowLayout) {
            if (mExchargeModel.isShowComment() && mExchargeModel.isShowPraise()) {
                setGone(mViewLine, true);
            } else {
                setGone(mViewLine, false);
            }
            // The praise text is set only when it will be visible.
            if (isShowPraise) {
                mPraiseContent.setText(builder);
            }
        }
    }

    /**
     * Uses the same container rule as resetPraise, then shows the comment widget only when
     * comments exist, passing it the full list on each call.
     */
    private void resetComment() {
        boolean isShowLayout = false;
        if (mExchargeModel.isShowPraise()) isShowLayout = true;
        if (mExchargeModel.isShowComment()) isShowLayout = true;
        boolean isShowComments = mExchargeModel.isShowComment();
        setGone(mLayoutPraiseAndComment, isShowLayout);
        setGone(mVerticalCommentWidget, isShowComments);
        mImgClickPraise.setImageResource(isHadPraised(mExchargeModel.getZanList()) ? R.drawable.btn_love_select : R.drawable.btn_industry_like);
        // Nothing is passed to the widget while it is hidden.
        if (!isShowLayout || !isShowComments) return;
        mVerticalCommentWidget.setHolder(null);
        // Registers this activity so reply taps reach onReplyClick.
        mVerticalCommentWidget.setListener(this);
        mVerticalCommentWidget.addComments(mExchargeModel.getCommentList());
    }
}
