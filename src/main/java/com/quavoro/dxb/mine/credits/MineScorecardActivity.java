/*
 * Shows the user's points balance and the list of items that can be bought with points, and offers
 * ways to earn more points. onCreate starts two GET requests: one fills the exchange list, and the
 * other stores the invite URL that sharing needs. Tapping a row copies that item into
 * ParamConstant.bonusExchangeDetailBean and opens MineScorecardExplainActivity. The balance label
 * is redrawn from the shared ParamConstant.userBean on every resume, so a deduction made on that
 * screen shows up when the user comes back. The points button opens a bottom sheet whose rows
 * start a publish check, open the invitation-code screen or open the app-store page.
 */
package com.quavoro.dxb.mine.credits;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.BonusExchangeBean;
import com.quavoro.dxb.bean.BonusExchangeDetailBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.SendMsgBean;
import com.quavoro.dxb.custom.BaseMapActivity;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.custom.MyProgressBaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ShowInvitedBean;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.forum.PublishForumActivity;
import com.quavoro.dxb.mine.MineChangeInfoActivity;
import com.quavoro.dxb.mine.MineInvitationCodeActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MineScorecardActivity extends BaseMapActivity implements View.OnClickListener {
    @BindView(R.id.rv_scorecard)
    RecyclerView recyclerView;
    @BindView(R.id.iv_login_reset_return)
    ImageView ivLoginResetReturn;
    @BindView(R.id.tv_integral_detail)
    TextView tvIntegralDetail;
    @BindView(R.id.tv_integral_number)
    TextView tvIntegralNumber;
    @BindView(R.id.tv_points)
    TextView tvPoints;

    private MyAdapter adapter;
    private boolean mIsLoaded = false;
    private boolean mHasShowDownloadActive = false;
    /**
     * Holds the link put into shared webpages; both share methods read it and send nothing while
     * it is null.
     */
    String inviteUrl;
    /**
     * Title and description text of the shared webpage card; they are sent unchanged with every
     * share.
     */
    String title = "我正在用电销宝打电销，你也来试试吧!";
    String desc = "注册即送5天免费试用期，快来加入电销宝大军吧!";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard);
        ButterKnife.bind(this);
        onTheFirstLayout("activity");
        tvPoints.setOnClickListener(this);
        tvIntegralDetail.setOnClickListener(this);
        ivLoginResetReturn.setOnClickListener(this);
        tvIntegralDetail.setOnClickListener(this);
        // Both requests start together and finish in any order. inviteUrl stays null until the
        // invite-info request succeeds, so a share tapped before then is refused with a toast.
        onBonusExchangeList();
        onInvitationQRCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after every return, so a balance changed elsewhere in
        // ParamConstant.userBean (for example 120 minus a 100-point item leaves 20) appears
        // without a new request.
        tvIntegralNumber.setText("" + ParamConstant.userBean.getUserInfo().getBonus());
    }

    private void onBonusExchangeList() {
        requestGet("/charge/bonusExchangeList", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The adapter is built from whatever data the response holds, and a non-zero code
                // also shows the server message as a toast.
                BonusExchangeBean bonusExchangeBean = JSON.parseObject(result, BonusExchangeBean.class);
                if (bonusExchangeBean.getCode() != 0)
                    ToastUtil.showToast(mContext, bonusExchangeBean.getMsg());
                List<BonusExchangeBean.DataBean> data = bonusExchangeBean.getData();
                // Each successful response replaces the adapter and layout manager, so the list
                // always shows the latest response only.
                adapter = new MyAdapter(R.layout.item_scorecard, data);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The clickable views dispatch here by id; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.tv_points:
                onPointsDialog();
                break;

            case R.id.tv_integral_detail:
                enterActivity(MineIntegralDetailActivity.class);
                break;

            case R.id.iv_login_reset_return:
                finish();
                break;
        }
    }

    private void onPointsDialog() {
        // The order of these drawables sets the row positions that the item-click switch below
        // maps to actions.
        List<Integer> iconResIds = new ArrayList<>();
        iconResIds.add(R.drawable.icon_point_b);
        iconResIds.add(R.drawable.icon_point_a);
        iconResIds.add(R.drawable.icon_point_c);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_points, null);
        RecyclerView rv_points = contentView.findViewById(R.id.rv_points);
        MyPointsAdapter myPointsAdapter = new MyPointsAdapter(R.layout.item_points, iconResIds);
        rv_points.setLayoutManager(new LinearLayoutManager(mContext));
        rv_points.setAdapter(myPointsAdapter);
        myPointsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 runs the publish check, 1 opens the invitation-code screen and 2
                // opens the store page for this package.
                switch (position) {
                    case 0:
                        onCheckExchange();
                        break;

                    case 1:
                        enterActivity(MineInvitationCodeActivity.class);
                        break;

                    case 2:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A market: URI asks the device's app store to show this package's detail
                        // page.
                        intent.setData(Uri.parse("market://details?id=com.quavoro.dxb"));
                        startActivity(intent);
                        break;

                    case 3:
                        shareInviteToWeChatMoments();
                        break;

                    case 4:
                        showDialog();
                        break;
                }
            }
        });
        contentView.findViewById(R.id.iv_points_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read only when the close icon is tapped, and by then it has been
                // assigned to the dialog created just below in this method.
                bottomDialog.dismiss();
            }
        });
        // Each call builds a fresh dialog and stores it in the shared field, so the close button
        // always dismisses the sheet that is currently shown.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the full screen
        // width instead of keeping the default dialog inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Gravity and the window animation are set before show so that the sheet appears at the
        // bottom from the first frame.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    private void onCheckExchange() {
        // Asks the server whether the user may publish now; the outcome only decides which screen
        // or dialog comes next.
        requestGet("/task/checkExchange", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                SendMsgBean sendMsgBean = JSON.parseObject(result, SendMsgBean.class);
                if (sendMsgBean.getCode() != 0) {
                    // A refusal shows the server message, rendered as HTML, in the centered
                    // dialog, and its button only dismisses that dialog.
                    bottomDialogCenter.onCollectDevolved("温馨提示", Html.fromHtml(sendMsgBean.getMsg() + ""), "我知道了").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialogCenter.bottomDialog.dismiss();
                        }
                    });
                } else {
                    // Publishing needs both a province code and a city code, so a user missing
                    // either one is sent to edit their profile first.
                    if (TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getAreaProvinceCode()) || TextUtils.isEmpty(ParamConstant.userBean.getUserInfo().getAreaCityCode())) {
                        ToastUtil.showToast(mContext, "请先设置所在地区!");
                        enterActivity(MineChangeInfoActivity.class);
                    } else {
                        // The shared refresh flag is set before PublishForumActivity opens so that
                        // it is already in place when that screen starts.
                        ParamConstant.ForumRefresh = "YES";
                        Intent intent = new Intent(mContext, PublishForumActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void onAddBonus() {
        mapParam.put("bonusQuantity", 5 + "");
        requestPostToken("/charge/addBonus", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                onUserUpdate();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void onUserUpdate() {
        requestGet("/login/updateUserInfo", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
                if (loginBean.getCode() != 0) {
                    ToastUtil.showToast(mContext, loginBean.getMsg());
                } else {
                    SPUtil.saveData(mContext, "loginBean", GsonUtils.toGsonString(loginBean.getData()));
                    ParamConstant.userBean = loginBean.getData();
                    tvIntegralNumber.setText("" + ParamConstant.userBean.getUserInfo().getBonus());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Each row binds one drawable resource id from the list and loads it into the row image
     * through Glide.
     */
    private class MyPointsAdapter extends BaseItemDraggableAdapter<Integer, BaseViewHolder> {
        public MyPointsAdapter(int layoutResId, @Nullable List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            ImageView iv_points_image = helper.getView(R.id.iv_points);
            Glide.with(mContext).load(item).into(iv_points_image);
        }
    }

    /**
     * Binds one exchangeable item per row: days, name and point cost. The row's click handler is
     * set again on every bind, so it always refers to the item currently shown in that row.
     */
    private class MyAdapter extends BaseQuickAdapter<BonusExchangeBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<BonusExchangeBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BonusExchangeBean.DataBean item) {
            LinearLayout ll_we_chat_document = helper.getView(R.id.ll_we_chat_document);
            ll_we_chat_document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen item is stored in the shared field before the detail screen
                    // starts, because that screen reads it in initView rather than from the
                    // intent.
                    ParamConstant.bonusExchangeDetailBean = new BonusExchangeDetailBean(item.getBonus(), item.getName(), item.getId(), item.getDay());
                    enterActivity(MineScorecardExplainActivity.class);
                }
            });
            TextView tv_scorecard_day = helper.getView(R.id.tv_scorecard_day);
            tv_scorecard_day.setText(item.getDay() + "天");
            TextView tv_scorecard_name = helper.getView(R.id.tv_scorecard_name);
            tv_scorecard_name.setText(item.getName());
            TextView tv_scorecard_bonus = helper.getView(R.id.tv_scorecard_bonus);
            tv_scorecard_bonus.setText(item.getBonus() + "");
        }
    }

    /**
     * Holds the most recently built points sheet; its close button reads this field.
     */
    public Dialog bottomDialog;

    /**
     * 获取邀请链接
     */
    private void onInvitationQRCode() {
        requestGet("/setCenter/inviteInfo", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A non-zero code leaves inviteUrl untouched, so an earlier value or null stays in
                // place.
                ShowInvitedBean bean = JSON.parseObject(result, ShowInvitedBean.class);
                if (bean.getCode() != 0) {
                    return;
                }
                inviteUrl = bean.getData().getInviteUrl();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same as shareInviteToWeChatMoments except the scene: WXSceneSession sends to a chat.
     */
    private void shareInviteToWeChatChat() {
        if (inviteUrl == null) {
            ToastUtil.showToast(mContext, "邀请链接获取失败，请稍后再试");
            return;
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true);
        // 将应用的appId注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = inviteUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = desc;
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_logo_b);
        // 生成缩放后的缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        msg.setThumbImage(thumbBmp);
        // The scaled bitmap is recycled only after setThumbImage has taken it into the message.
        thumbBmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Wraps inviteUrl and the share text in a webpage message and hands it to WeChat with the
     * Moments scene.
     */
    private void shareInviteToWeChatMoments() {
        if (inviteUrl == null) {
            ToastUtil.showToast(mContext, "邀请链接获取失败，请稍后再试");
            return;
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true);
        // 将应用的appId注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = inviteUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = desc;
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_logo_b);
        // 生成缩放后的缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        msg.setThumbImage(thumbBmp);
        thumbBmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
