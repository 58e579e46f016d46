/*
 * A full-width bottom share sheet with three share targets, a cancel button and a QR code of an
 * invite link built from the current user's id. init must be called first, because onClick passes
 * the stored activity and the UMWeb it builds to CommenUtils.share. bindView labels the targets
 * and sets their icons. It then shows the QR code, taking it from setBitmap or generating it at
 * 140 px on a background thread, and slides the code view up 34dp. dismiss also clears that slide.
 */
package com.quavoro.dxb.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.base.BaseActivity;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.utils.AnimationUtils;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.QRCodeUtil;
import com.quavoro.dxb.utils.ScreenUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Each share target is a sub-layout that reuses the ids share_tv and share_iv, so its text and
     * icon are looked up inside that target's view, not the root.
     */
    private View shareQQ, shareWXCircle, shareWX, shareCacel, qrCodeView;
    private TextView shareQQtv, shareWXCircleTv, shareWXTv;
    private ImageView shareQQIv, shareWXCircleIv, shareWXIv, qrCodeIv;
    private BaseActivity activity;
    private UMWeb web;

    /**
     * A bitmap set with setBitmap, or one generated earlier, is reused as it is; a new one is
     * generated only while this is null.
     */
    private Bitmap mBitmap;


    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_weixin_view;
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getWidthParms() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isDismissListen() {
        return false;
    }

    @Override
    public void bindView(View root) {
        shareQQ = root.findViewById(R.id.share_qq);
        shareWXCircle = root.findViewById(R.id.share_wx_circle);
        shareWX = root.findViewById(R.id.share_wx);
        qrCodeView = root.findViewById(R.id.qr_code);
        shareCacel = root.findViewById(R.id.share_cancle);


        shareQQtv = shareQQ.findViewById(R.id.share_tv);
        shareWXCircleTv = shareWXCircle.findViewById(R.id.share_tv);
        shareWXTv = shareWX.findViewById(R.id.share_tv);

        shareQQIv = shareQQ.findViewById(R.id.share_iv);
        shareWXCircleIv = shareWXCircle.findViewById(R.id.share_iv);
        shareWXIv = shareWX.findViewById(R.id.share_iv);

        qrCodeIv = root.findViewById(R.id.qr_code_iv);

        shareQQ.setOnClickListener(this);
        shareWXCircle.setOnClickListener(this);
        shareWX.setOnClickListener(this);
        shareCacel.setOnClickListener(this);

        shareQQtv.setText("QQ");
        shareWXCircleTv.setText("微信朋友圈");
        shareWXTv.setText("微信");

        shareQQIv.setImageResource(R.drawable.umeng_socialize_qq);
        shareWXCircleIv.setImageResource(R.drawable.umeng_socialize_wxcircle);
        shareWXIv.setImageResource(R.drawable.umeng_socialize_wechat);

        setBitmapForQrCodeIv();
        startqrCodeViewAnim();
    }

    private void setBitmapForQrCodeIv() {
        // The QR code is generated off the UI thread, and the finished bitmap is handed back to
        // the UI thread to be shown in the view.
        if (mBitmap == null) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The invite link carries the current user's id, so getUserBean() must return
                        // a user here. It has to match the link built in init.
                        mBitmap = QRCodeUtil.createQRCodeBitmap(UrlConstant.server("http://www.invite-portal.example/Service/Register?inviteCode=")
                                + BaseApplication.getInstance().getUserBean().getId(), 140);
                        // the dialog may already be detached once the code is ready
                        Activity hostActivity = getActivity();
                        if (hostActivity == null) {
                            return;
                        }
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                qrCodeIv.setImageBitmap(mBitmap);
                            }
                        });
                    }
                }).start();
            } catch (Exception e) {
            }
        } else {
            qrCodeIv.setImageBitmap(mBitmap);
        }
    }

    public ShareDialog setBitmap(Bitmap qrCodeBitmap) {
        this.mBitmap = qrCodeBitmap;
        return this;
    }

    private void startqrCodeViewAnim() {
        // Moves the QR view from its layout position to 34dp higher; setFillAfter keeps it there
        // once the 300 ms slide ends.
        TranslateAnimation qrCodeviewAnima = AnimationUtils.getTranslateAnimation(0, 0, 0, -ScreenUtils.dp2px(34));
        qrCodeviewAnima.setDuration(300);
        qrCodeviewAnima.setFillAfter(true);
        qrCodeviewAnima.setFillBefore(true);
        qrCodeviewAnima.setRepeatCount(0);
        qrCodeView.startAnimation(qrCodeviewAnima);
    }

    /**
     * Stores the activity for sharing and builds the share link with the app name as title, the
     * launcher icon as thumbnail and a fixed description. Returns this for chaining.
     */
    public ShareDialog init(BaseActivity activity) {
        this.activity = activity;
        web = new UMWeb(UrlConstant.server("http://www.invite-portal.example/Service/Register?inviteCode=")
                + BaseApplication.getInstance().getUserBean().getId());
        web.setTitle(activity.getString(R.string.app_name));
        web.setThumb(new UMImage(activity.getApplicationContext(), R.mipmap.ic_launcher));
        web.setDescription("注册即送金豆，快点加入电销宝大军吧");
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_qq:
                CommenUtils.share(SHARE_MEDIA.QQ, activity, web);
                break;
            case R.id.share_wx:
                CommenUtils.share(SHARE_MEDIA.WEIXIN, activity, web);
                break;
            case R.id.share_wx_circle:
                CommenUtils.share(SHARE_MEDIA.WEIXIN_CIRCLE, activity, web);
                break;
            case R.id.share_cancle:
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before bindView ran. Clearing the animation drops the
        // fill-after offset it left on the QR view.
        if (qrCodeView != null) {
            qrCodeView.clearAnimation();
        }

    }
}
