/*
 * Shows a service page with an auto-playing image banner above a two-column staggered grid of
 * tiles. initLazyData fetches the service ads, and a cached result and a network result are
 * handled the same way. Entries flagged "1" go to the banner; all others become grid tiles,
 * followed by one placeholder image tile. A click on a banner or a tile goes through the same
 * dispatch. An entry of type "图片" with no link opens an ImageDialog, and any other entry opens
 * WebActivity with its URL and title. Autoplay stops when the fragment is hidden and restarts when
 * it is shown again after initView has run.
 */
package com.quavoro.dxb.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.activity.WebActivity;
import com.quavoro.dxb.adapter.TimeLineAdapter;
import com.quavoro.dxb.base.BaseFragment;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.ServiceAdsBean;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.EncryptUtils;
import com.quavoro.dxb.utils.GlideImageLoader;
import com.quavoro.dxb.view.ItemDecoration;
import com.quavoro.dxb.view.banner.Banner;
import com.quavoro.dxb.view.banner.listener.OnBannerListener;
import com.quavoro.dxb.view.banner.transformer.AlphaPageTransformer;
import com.quavoro.dxb.view.dialog.ImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceStationFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner_guide_content)
    Banner banner;

    /**
     * Set to true only at the end of initView, so onVisible restarts autoplay only once the banner
     * has been configured.
     */
    private boolean isFirst;
    private StaggeredGridLayoutManager layoutManager;
    private TimeLineAdapter mAdapter;

    /**
     * mList holds the full response. mBannerAds and mTileAds split it into banner and list entries, and
     * all three are rebuilt together on each response.
     */
    List<ServiceAdsBean> mList = new ArrayList<>();
    List<ServiceAdsBean> mBannerAds = new ArrayList<>();
    List<ServiceAdsBean> mTileAds = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_service_station;
    }

    /**
     * The user id passed through EncryptUtils.encode. It is computed once in initView and sent as
     * the "id2" query parameter for "代付代扣" entries.
     */
    private String idDes;

    @Override
    public void initView(Bundle saveInstanceState, View view) {
        idDes = EncryptUtils.encode(mUserBean.getId());

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(new ArrayList<>());
        //设置banner动画效果
        banner.setBannerAnimation(AlphaPageTransformer.class);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions index mBannerAds, because banner.update receives mBannerAds. An entry
                // of type "图片" with no link opens an image dialog instead of a web page.
                if (TextUtils.isEmpty(mBannerAds.get(position).getUrlLink()) && "图片".equals(mBannerAds.get(position).getType())) {
                    // The title picks the dialog's layout and placement: "广告投放" gives the first
                    // layout at the top, "代理加盟" gives the second layout at the bottom, and any
                    // other title gives the first layout at the top.
                    int layRes;
                    int gravity = Gravity.TOP;
                    // A switch on a String throws NullPointerException for a null value, so
                    // entries that reach this branch need a title.
                    switch (mBannerAds.get(position).getTitle()) {
                        case "广告投放":
                            gravity = Gravity.TOP;
                            layRes = R.layout.commen_dialog_layout_img;
                            break;
                        case "代理加盟":
                            gravity = Gravity.BOTTOM;
                            layRes = R.layout.commen_dialog_layout_img1;
                            break;
                        default:
                            layRes = R.layout.commen_dialog_layout_img;
                            break;
                    }

                    // The dialog is shown through the child fragment manager, so it is attached to
                    // this fragment rather than to the activity.
                    mDialogFragment = new ImageDialog();
                    ((ImageDialog) mDialogFragment).setLayRes(layRes)
                            .setViewListener(new ImageDialog.ViewListener() {
                                @Override
                                public void clickView(View v) {
                                    // Only the view with id button reacts, by calling
                                    // CommenUtils.openWeiXin. Clicks on every other view in the
                                    // dialog layout are ignored.
                                    switch (v.getId()) {
                                        case R.id.button:
                                            CommenUtils.openWeiXin(mContext);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .setGravity(gravity)
                            .show(getChildFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    String url;
                    // For this title the entry's own link is ignored. The URL is built from
                    // UrlConstant.server plus the raw user id as "id" and the encoded id as "id2".
                    if (mBannerAds.get(position).getTitle().equals("代付代扣")) {
                        url = UrlConstant.server("https://www.channel-pay.example/daishoufuapp/mobile/mycustomer.aspx") + "?id=" + mUserBean.getId() + "&id2=" + idDes;
                    } else {
                        url = mBannerAds.get(position).getUrlLink();
                    }
                    bundle.putString("data_url", url);
                    bundle.putString("data_title", mBannerAds.get(position).getTitle());
                    bundle.putBoolean("data_is_show_title", true);
                    // An entry that has an empty link and whose type is not "图片" ends up here with
                    // an empty URL, so the click does nothing.
                    if (!TextUtils.isEmpty(url)) {
                        ActivityUtils.skipActivity(mActivity, WebActivity.class, bundle);
                    }

                }
            }
        });

        // The adapter shares mTileAds, so the grid refreshes by refilling that list and calling
        // notifyDataSetChanged.
        mAdapter = new TimeLineAdapter(mTileAds);
        // This is a child-click listener, so it fires only for child views that TimeLineAdapter
        // registers for clicks, not for taps anywhere on an item.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same dispatch as the banner click, but here positions index mTileAds.
                if (TextUtils.isEmpty(mTileAds.get(position).getUrlLink()) && "图片".equals(mTileAds.get(position).getType())) {
                    // Here the dialog is created before its layout is chosen. The result is the
                    // same as in the banner handler because nothing is configured until the
                    // chained calls below.
                    mDialogFragment = new ImageDialog();
                    int layRes = R.layout.commen_dialog_layout_img;
                    int gravity = Gravity.TOP;
                    switch (mTileAds.get(position).getTitle()) {
                        case "广告投放":
                            gravity = Gravity.TOP;
                            layRes = R.layout.commen_dialog_layout_img;
                            break;
                        case "代理加盟":
                            gravity = Gravity.BOTTOM;
                            layRes = R.layout.commen_dialog_layout_img1;
                            break;
                        default:
                            layRes = R.layout.commen_dialog_layout_img;
                            break;
                    }
                    ((ImageDialog) mDialogFragment).setLayRes(layRes)
                            .setViewListener(new ImageDialog.ViewListener() {
                                @Override
                                public void clickView(View v) {
                                    switch (v.getId()) {
                                        case R.id.button:
                                            CommenUtils.openWeiXin(mContext);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .setGravity(gravity)
                            .show(getChildFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    String url;
                    if (mTileAds.get(position).getTitle().equals("代付代扣")) {
                        url = UrlConstant.server("https://www.channel-pay.example/daishoufuapp/mobile/mycustomer.aspx") + "?id=" + mUserBean.getId() + "&id2=" + idDes;
                    } else {
                        url = mTileAds.get(position).getUrlLink();
                    }
                    bundle.putString("data_url", url);
                    bundle.putString("data_title", mTileAds.get(position).getTitle());
                    bundle.putBoolean("data_is_show_title", true);
                    if (!TextUtils.isEmpty(url)) {
                        ActivityUtils.skipActivity(mActivity, WebActivity.class, bundle);
                    }

                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Two vertical columns in a staggered layout, so tiles of different heights pack without
        // aligned rows.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemDecoration(getContext(), 20));
        isFirst = true;
    }

    @Override
    protected void initLazyData() {
        // The banner starts with the empty image list set in initView. banner.update replaces the
        // images when the response arrives.
        banner.start();
        banner.startAutoPlay();
        mHelper.getServiceAds(mTag, new HttpCallBack<NetBean<ServiceAdsBean, ServiceAdsBean>>() {
            @Override
            public void onSuccess(NetBean<ServiceAdsBean, ServiceAdsBean> serviceAdsBeanNetBean) {
                // The response can arrive after the activity has been destroyed. Returning here
                // keeps the callback from touching views that are gone.
                if (mActivity == null || mActivity.isDestroyed()) return;
                // A response that is not ok leaves all three lists and both views as they were.
                if (serviceAdsBeanNetBean.isOk()) {
                    // The lists are cleared first because both onCacheSuccess and onSuccess can
                    // run for one request, and appending twice would duplicate entries.
                    mList.clear();
                    mBannerAds.clear();
                    mTileAds.clear();
                    // Null data still leaves the lists cleared, so the banner and the grid both
                    // become empty.
                    if (serviceAdsBeanNetBean.getDatas() != null) {
                        mList.addAll(serviceAdsBeanNetBean.getDatas());
                        for (int i = 0; i < mList.size(); i++) {
                            // Any flag other than "1", including null, makes the entry a text
                            // tile. For example, flags "1", "0" and null give one banner image and
                            // two text tiles, and the grid shows three items once the placeholder
                            // is added.
                            if ("1".equals(mList.get(i).getFlag())) {
                                mBannerAds.add(mList.get(i));
                            } else {
                                mList.get(i).setItemType(ServiceAdsBean.TYPE_TEXT);
                                mTileAds.add(mList.get(i));
                            }
                        }
                    }

                    // Called even when the list is empty, which clears any earlier banner images.
                    banner.update(mBannerAds);
                    // The placeholder is added only when there is at least one real tile, so
                    // an empty response shows an empty grid. Because the placeholder sits in
                    // mTileAds, the list holds one more item than there are real entries.
                    if (!DataUtils.isEmpty(mTileAds)) {
                        // The placeholder has a local drawable and TYPE_IMG, but no link, title or
                        // type.
                        ServiceAdsBean bean = new ServiceAdsBean();
                        bean.setImgRes(R.drawable.to_be_continue);
                        bean.setItemType(ServiceAdsBean.TYPE_IMG);
                        mTileAds.add(bean);
                    }
                    // A full refresh is needed because the whole list was rebuilt.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCacheSuccess(NetBean<ServiceAdsBean, ServiceAdsBean> serviceAdsBeanNetBean) {
                // Cached data takes the same path as a network response.
                onSuccess(serviceAdsBeanNetBean);
            }

            // Errors are ignored, so the content from any earlier successful load stays on screen.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // banner is null before binding and after unbind, and visibility callbacks can come
        // outside that window.
        if (banner != null) {
            if (isFirst) {
                banner.startAutoPlay();
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (banner != null) {
            // Autoplay is stopped while the fragment is hidden and resumed in onVisible.
            banner.stopAutoPlay();
        }
    }
}
