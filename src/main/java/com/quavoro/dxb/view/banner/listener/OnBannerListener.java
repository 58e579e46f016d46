package com.quavoro.dxb.view.banner.listener;

/**
 * Receives the index of the tapped banner page.
 */
public interface OnBannerListener {
    /**
     * banner点击
     * @param position      position
     */
    void OnBannerClick(int position);
}
