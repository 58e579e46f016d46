/*
 * Shows the user's invite code and a QR code for their invite link, and shares that link to WeChat
 * as a web page. onCreate binds the views, wires the clicks and starts the /setCenter/inviteInfo
 * request. It then reads the stored login JSON for the invite-code text, or sends the user to the
 * login screen. A successful request fills inviteUrl and qrCodeBitmap. Both share methods refuse
 * to send while inviteUrl is still null.
 */
package com.quavoro.dxb.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.custom.CommenUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.QRCodeUtil;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ShowInvitedBean;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.login.LoginPhoneActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMWeb;

public class MineInvitationCodeActivity extends BaseMapActivity implements View.OnClickListener {

    @BindView(R.id.iv_login_reset_return)
    ImageView ivLoginResetReturn;
    @BindView(R.id.iv_invitation)
    ImageView ivInvitation;
    @BindView(R.id.tv_invitation_wx)
    TextView tvInvitationWx;
    @BindView(R.id.tv_invitation_pyq)
    TextView tvInvitationPyq;
    @BindView(R.id.tv_invitation_dd)
    TextView tvInvitationDd;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;


    private UMWeb web;
    /**
     * Used as the WeChat message title; desc below is the description, and both share methods send
     * the same pair.
     */
    String title = "我正在用电销宝打电销，你也来试试吧!";
    String desc = "注册即送5天免费试用期，快来加入电销宝大军吧!";

    /**
     * Null until the inviteInfo request succeeds with code 0, so it also tells whether sharing is
     * possible yet.
     */
    String inviteUrl;
    Bitmap qrCodeBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
        onTheFirstLayout("activity");

        ivLoginResetReturn.setOnClickListener(this);
        tvInvitationWx.setOnClickListener(this);
        tvInvitationPyq.setOnClickListener(this);
        tvInvitationDd.setOnClickListener(this);
        tvInviteCode.setOnClickListener(this);
        // The request is asynchronous, so the QR image and inviteUrl are filled later by the
        // callback, not before the lines below run.
        onInvitationQRCode();
        CommenUtils commenUtils = new CommenUtils(mContext);

        // Reads the login JSON saved under "loginBean". When gsonToBean yields null, the screen
        // treats the login as expired.
        LoginBean.DataBean dataBean = GsonUtils.gsonToBean(SPUtil.getData(mContext, "loginBean", ""), LoginBean.DataBean.class);
        if (null == dataBean) {
            ToastUtil.showToast(mContext, "登录过期，请重新登录");
            // Clears the stored token, opens the phone login screen and finishes, returning before
            // the invite-code text is set.
            SPUtil.saveData(mContext, "token", "");
            enterActivity(LoginPhoneActivity.class);
            finish();
            return;
        }
        // Shows the prefix plus the user's invite code from the stored login data, not from the
        // network response.
        tvInviteCode.setText("邀请码：" + dataBean.getUserInfo().getInviteCode());
    }

    private void onInvitationQRCode() {
        requestGet("/setCenter/inviteInfo", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String requestResultStr) {
                ShowInvitedBean showInvitedBean = JSON.parseObject(requestResultStr, ShowInvitedBean.class);
                // Only code 0 is handled. Any other code, or an error, leaves the image empty and
                // inviteUrl null, so share taps show the failure toast.
                switch (showInvitedBean.getCode()) {
                    case 0:
                        // The app logo is passed to createQRImage together with the link and a 260
                        // by 260 size.
                        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_a);

                         inviteUrl=showInvitedBean.getData().getInviteUrl();

                         qrCodeBitmap=QRCodeUtil.createQRImage(inviteUrl,260,260, logo);
                        ivInvitation.setImageBitmap(qrCodeBitmap);
                        break;
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views with a listener but no case here, such as the dd button or the code text, do
        // nothing when tapped.
        switch (v.getId()) {
            case R.id.iv_login_reset_return:
                finish();
                break;
            // The 朋友圈 (pyq) button calls shareInviteToWeChatMoments, which posts to the timeline. The wx
            // button calls shareInviteToWeChatChat, which sends to a chat.
            case R.id.tv_invitation_pyq:
                shareInviteToWeChatMoments();
                break;
            case R.id.tv_invitation_wx:
                shareInviteToWeChatChat();
                break;
        }
    }

    /**
     * Shares inviteUrl as a web page to a single WeChat chat (WXSceneSession).
     */
    private void shareInviteToWeChatChat() { //微信朋友
        // Guards against a tap before the invite request has succeeded. Without it, a null URL
        // would go into the WeChat message.
        if (inviteUrl == null) {
            ToastUtil.showToast(mContext, "邀请链接获取失败，请稍后再试");
            return;
        }
        String appId = "YOUR_WECHAT_APP_ID";
        // A fresh API object is created for each share, with the signature check flag set. It is
        // registered with the app id before sendReq.
        final IWXAPI api = WXAPIFactory.createWXAPI(mContext,appId,true);
        api.registerApp(appId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl =inviteUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // Decodes the logo resource and scales it to a 200 by 200 thumbnail for the message
        // preview.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_logo_b);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        msg.setThumbImage(thumb);

        thumb.recycle();

        SendMessageToWX.Req req=new SendMessageToWX.Req();
        // The current time in milliseconds becomes the transaction id, so taps made in different
        // milliseconds get distinct ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession makes WeChat ask the user to pick a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Same as shareInviteToWeChatChat except the scene: this one posts to the WeChat timeline
     * (WXSceneTimeline).
     */
    private void shareInviteToWeChatMoments() { //朋友圈
        if (inviteUrl == null) {
            ToastUtil.showToast(mContext, "邀请链接获取失败，请稍后再试");
            return;
        }
        // Setup, message and thumbnail steps repeat the chat share line for line; only the scene
        // at the end differs.
        String appId = "YOUR_WECHAT_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(mContext,appId,true);
        api.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = inviteUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_logo_b);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        msg.setThumbImage(thumb);

        thumb.recycle();

        SendMessageToWX.Req req=new SendMessageToWX.Req();
        // Uses the plain millisecond string as the id, without the type prefix that
        // buildTransaction can add.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

    }


    /**
     * Builds a time-based transaction id. For example, type "webpage" at 12345 ms gives
     * "webpage12345", and a null type gives "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
