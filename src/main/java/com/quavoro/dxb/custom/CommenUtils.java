/*
 * Shares a web link through the UMeng ShareAction. share builds the action from the given
 * activity, media and platform and attaches the static shareListener, which shows a toast for
 * success, failure or cancellation. The toasts use the static mContext, which only the constructor
 * sets, so an instance must be created with a context before results arrive.
 */
package com.quavoro.dxb.custom;

import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class CommenUtils {

    /**
     * Static, so each new instance replaces the context that every share callback uses.
     */
    public static Context mContext;

    public CommenUtils(Context context){
        mContext = context;
    }

    /**默认微信客服号**/
    private static final String KEFUWX_ACCOUNT_DEFLAUT = "kfaccount001";


    static String SENT_SMS_ACTION = "SENT_SMS_ACTION", DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

    /**
     * 分享相关
     **/
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


            ToastUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error text is appended directly, giving "null" if the Throwable has no message.
            ToastUtil.showToast(mContext, "分享失败"+ t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(mContext, "分享取消");
        }
    };
    public static void share(SHARE_MEDIA channel, BaseActivity context, UMWeb  web) {

        new ShareAction(context).withMedia(web).setPlatform(channel).setCallback(shareListener).share();


    }



}
