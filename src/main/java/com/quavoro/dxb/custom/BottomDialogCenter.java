/*
 * Builds and shows this app's pop-up dialogs: notices, two-button confirms, text and phone-number
 * inputs, a consent page, an ad image and a phone-optimization summary list, and it hands version
 * updates to an update library. Each builder inflates a layout, stores a new Dialog in the shared
 * bottomDialog field and wires the buttons it handles itself. It then calls onBottomDialog to
 * size, place, animate and show the dialog. Results leave either as EventBus AnyEventType posts
 * tagged by a label string, or through the returned TextView, which the caller gives its own click
 * listener. Every builder overwrites bottomDialog, and the listeners read that field when clicked,
 * so one instance should drive only one open dialog at a time.
 */
package com.quavoro.dxb.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavoro.dxb.HomeActivity;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.LoginChargeAdBean;
import com.quavoro.dxb.bean.OptimizeDetailsBean;
import com.quavoro.dxb.dao.utility.TaskDetailDao;
import com.quavoro.dxb.home.OptimizeDetailsActivity;
import com.quavoro.dxb.mine.pay.PersonalCenterRechargeActivity;
import com.quavoro.dxb.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;

import update.UpdateAppUtils;

public class BottomDialogCenter {

    /**
     * Used for inflating, toasts, system services and starting screens; it is cast to Activity
     * before showing, so it must be an Activity.
     */
    public Context mContext;
    /**
     * Holds the most recently built dialog; each builder replaces it, and every dismiss listener
     * closes whatever dialog it refers to at the moment of the click.
     */
    public Dialog bottomDialog;
    private LoginBean.DataBean userBean;

    /**
     * Copies the reference currently held in ParamConstant.userBean once; a later reassignment of
     * that static is not seen through this field.
     */
    public BottomDialogCenter(Context mContext) {
        this.mContext = mContext;
        userBean = ParamConstant.userBean;
    }

    /**
     * 更新版本
     */
    public void onSysUpdate(SysUpdateBean.DataBean dataBean) {
        // Hands the whole update flow to UpdateAppUtils: a custom layout, an always-visible
        // download dialog, a notification icon and a force flag taken from the bean. This method
        // neither builds a Dialog nor touches bottomDialog.
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.item_sys_update);//这里填入自己的布局
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setAlwaysShowDownLoadDialog(true);
        updateConfig.setNotifyImgRes(R.mipmap.logo_a);
        // Only the exact string "否" turns forcing off; any other value forces the update, and a
        // null value throws here.
        if (dataBean.getForceUpdate().equals("否")) {
            updateConfig.setForce(false);
        }else{
            updateConfig.setForce(true);
        }
        // The title is HTML: a line, a blank line, then the version in a light orange font. A
        // versionName of "2.3.1" therefore ends as a coloured "v2.3.1" on the third line.
        String titleHtml = "新版本来袭<br>" +
                "<br>" +
                "<font color='#FFDAB2'>v" + dataBean.getVersionName() + "</font>";
        // update() runs with the configs built above; the APK url and the update text pass
        // straight through from the bean.
        UpdateAppUtils
                .getInstance()
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .apkUrl(dataBean.getDownloadUrl())
                .updateTitle(Html.fromHtml(titleHtml))
                .updateContent(dataBean.getUpdateContent())
                .update();
    }

    /**
     * 批量扫码-二维码设定
     */
    public TextView onScanCodesDialog(String ruleName, Bitmap bitmap) {
        // Shows the rule name above a QR image that Glide loads from the given Bitmap.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_scan_codes, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        // Back and outside taps are ignored, so only the cancel view closes it. The returned
        // confirm view gets no listener here, so the caller decides what confirming does and must
        // dismiss if that is wanted.
        bottomDialog.setCancelable(false); // 点击空白处不关闭
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(ruleName);

        ImageView ivScanCode = ((ImageView) inflate.findViewById(R.id.iv_scan_code));
        Glide.with(mContext).load(bitmap).into(ivScanCode);
        inflate.findViewById(R.id.tv_bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        TextView tvConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        onBottomDialog(inflate);
        return tvConfirm;
    }

    /**
     * Single-button notice that cannot be cancelled, with a styled Spanned body. Its only button
     * shows the cancel label and is returned without a listener, so the dialog stays open until
     * the caller's listener closes it.
     */
    public TextView onCollectDevolved(String titleText, Spanned html, String cancel) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_devolved_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(false); // 点击空白处不关闭
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(titleText);
        TextView tvContent = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content));
        tvContent.setText(html);
        TextView tvBottomConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomConfirm.setText(cancel);
        onBottomDialog(inflate);
        return tvBottomConfirm;
    }

    /**
     * Same layout and rules as onCollectDevolved, but the body is plain text, left-aligned instead
     * of keeping the layout's own gravity.
     */
    public TextView onCollectString(String tv_bottom_dialog_name, String tv_bottom_dialog_content, String cancel) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_devolved_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(false); // 点击空白处不关闭
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(tv_bottom_dialog_name);
        TextView tvContent = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content));
        tvContent.setGravity(Gravity.LEFT); // 设置左对齐
        tvContent.setText(tv_bottom_dialog_content);
        TextView tvBottomConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomConfirm.setText(cancel);
        onBottomDialog(inflate);
        return tvBottomConfirm;
    }

    /**
     * Title entry for backing up numbers. It returns nothing, so its only output is the EventBus
     * post when a valid title is submitted.
     */
    public void isInputBox() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_input_box_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText("号码备份");
        EditText etTaskName = inflate.findViewById(R.id.et_task_name);
        etTaskName.setHint("请输入备份标题 ");
        // The tv_ocr view acts as the cancel button in every dialog built from this input layout.
        inflate.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_ocr_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only an empty string, so a title made of spaces passes
                // and is posted unchanged.
                if (TextUtils.isEmpty(etTaskName.getText().toString())) {
                    ToastUtil.showToast(mContext, "请正确填写昵称");
                } else {
                    // The analytics event is logged only for an accepted title, before the post
                    // and the dismiss.
                    MobclickAgent.onEvent(mContext, "10015");
                    // Posts the label "备份昵称" with the entered text as its second argument.
                    EventBus.getDefault().post(new AnyEventType("备份昵称", etTaskName.getText().toString()));
                    bottomDialog.dismiss();
                }
            }
        });
        // Focus and the keyboard are requested only once the dialog is showing, and then after a
        // further 100 ms. showSoftInput acts only on a view in the focused window, so calling it
        // earlier may not raise the keyboard.
        bottomDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // onShow runs on the main thread, so this Handler posts to the main looper, where
                // view calls are allowed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etTaskName.setFocusable(true);
                        etTaskName.setFocusableInTouchMode(true);
                        etTaskName.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etTaskName, 0);
                    }
                }, 100L);
            }
        });
        onBottomDialog(inflate);
    }

    /**
     * 微信导出账户名称设定
     */
    public TextView onWechatExportDialog() {
        // Same input dialog and delayed keyboard as isInputBox, but the submit view is also
        // returned. Setting a new click listener on it replaces the validate-and-post listener
        // below.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_input_box_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText("导出至微信");
        EditText etTaskName = inflate.findViewById(R.id.et_task_name);
        etTaskName.setHint("请输入导出标题");
        inflate.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        TextView tvWechatExportPlus = inflate.findViewById(R.id.tv_ocr_plus);
        tvWechatExportPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other input dialogs, this logs the analytics event on every tap,
                // including taps rejected for an empty title.
                MobclickAgent.onEvent(mContext, "10006");
                if (TextUtils.isEmpty(etTaskName.getText().toString())) {
                    ToastUtil.showToast(mContext, "请正确填写文档标题");
                } else {
                    EventBus.getDefault().post(new AnyEventType("文档标题", etTaskName.getText().toString()));
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etTaskName.setFocusable(true);
                        etTaskName.setFocusableInTouchMode(true);
                        etTaskName.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etTaskName, 0);
                    }
                }, 100L);
            }
        });
        onBottomDialog(inflate);
        return tvWechatExportPlus;
    }

    /**
     * 微信导出
     */
    public TextView onWechatExport(String time, String type, String duration) {
        // Input dialog without the delayed auto-focus. On submit it posts the title together with
        // the caller's time, type and duration as one event.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_input_box_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText("文档标题");
        EditText etTaskName = inflate.findViewById(R.id.et_task_name);
        etTaskName.setHint("请输入文档标题");
        inflate.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Returned so the caller can restyle it; a new click listener would drop the validation
        // and the post.
        TextView wechatExport = inflate.findViewById(R.id.tv_ocr_plus);
        wechatExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etTaskName.getText().toString())) {
                    ToastUtil.showToast(mContext, "请正确填写文档标题");
                } else {
                    MobclickAgent.onEvent(mContext, "10017");
                    // Five values in a fixed order: label, title, time, type, duration;
                    // subscribers read them from that one event.
                    EventBus.getDefault().post(new AnyEventType("微信文档标题", etTaskName.getText().toString(), time, type, duration));
                    bottomDialog.dismiss();
                }
            }
        });
        onBottomDialog(inflate);
        return wechatExport;
    }

    /**
     * 微信导出-好友
     */
    public TextView onCollectWechatExport(String time, String type) {
        // Like onWechatExport without duration. It posts under its own label, so subscribers can
        // tell the two flows apart, yet it logs the same analytics id.
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_input_box_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText("导出至微信好友");
        EditText etTaskName = inflate.findViewById(R.id.et_task_name);
        etTaskName.setHint("请输入导出标题");
        inflate.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        TextView tvOcrPlus = inflate.findViewById(R.id.tv_ocr_plus);
        tvOcrPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etTaskName.getText().toString())) {
                    ToastUtil.showToast(mContext, "请正确填写文档标题");
                } else {
                    MobclickAgent.onEvent(mContext, "10017");
                    EventBus.getDefault().post(new AnyEventType("收藏微信文档标题", etTaskName.getText().toString(), time, type));
                    bottomDialog.dismiss();
                }
            }
        });
        onBottomDialog(inflate);
        return tvOcrPlus;
    }

    /**
     * 声明
     * 链接不显示下划线
     */
    public TextView onStatement(String privacy, String userAgreement) {
        // Consent notice shown in a WebView. The two URLs are placed into href attributes exactly
        // as given.
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_accompany_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        WebView webView = inflate.findViewById(R.id.web_view);
        // The inline style removes link underlines; the user-agreement link comes first in the
        // text and the privacy link second.
        String html = "<html>" +
                "<head>" +
                "<style>" +
                "a {" +
                "text-decoration: none;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                "欢迎使用电销宝，我们将通过" +
                "<a href='" + userAgreement + "'>" + "《用户协议》" + "</a>" +
                "。帮助你了解我们提供的服务和一些使用规范。" +
                "点击“同意”按钮，仅代表你可浏览电销宝的基础页面，且只处理和搜集基于基础页面的个人信息。对于拨打等具体功能，我们会在使用前获取你的相应同意，如果你拒绝，可能会无法使用该服务，但不影响你继续浏览基础页面，我们通过" +
                "<a href='" + privacy + "'>" + "《隐私政策》" + "</a>" +
                "。帮助你全面了解我们的服务及搜集、处理个人信息的详细情况。" +
                "</body>" +
                "</html>";
        // A null base URL loads the markup as a standalone page in UTF-8.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        TextView tvAccompanyConsent = inflate.findViewById(R.id.tv_accompany_consent);
        // Refusing ends the whole process with System.exit(0) instead of just closing the dialog.
        // The returned consent view has no listener, so accepting is left to the caller, and a
        // back press dismisses without any choice.
        TextView tvAccompanyOppose = inflate.findViewById(R.id.tv_accompany_oppose);
        tvAccompanyOppose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });
        onBottomDialog(inflate);
        return tvAccompanyConsent;
    }


    /**
     * @param title   弹框Title
     * @param content 弹框内容
     * @param cancel  取消Btn
     * @param confirm 确认Btn
     */
    public TextView isFastDoubleClick(String title, String content, String cancel, String confirm) {

        // Generic two-button confirm: cancel only dismisses, and the confirm view is returned bare
        // for the caller to wire. Nothing here debounces taps.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content)).setText(content);
        TextView tvBottomDialogCancel = inflate.findViewById(R.id.tv_bottom_dialog_cancel);
        tvBottomDialogCancel.setText(cancel);
        tvBottomDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomDialog.dismiss();
            }
        });
        TextView tvBottomDialogConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomDialogConfirm.setText(confirm);
        onBottomDialog(inflate);
        return tvBottomDialogConfirm;
    }

    /**
     * 确认后删除该任务记录并通知刷新
     **/

    public TextView isBlacklistClick(String title, Spanned content, String cancel, String confirm, int id) {
        // Here the roles swap: confirm is wired inside, and the cancel view is returned without a
        // listener, so the caller must handle cancel, including the dismiss.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content)).setText(content);
        TextView tvBottomDialogCancel = inflate.findViewById(R.id.tv_bottom_dialog_cancel);
        tvBottomDialogCancel.setText(cancel);
        TextView tvBottomDialogConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomDialogConfirm.setText(confirm);
        tvBottomDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismisses first, then deletes record id from the user's task table and posts two
                // refresh events in a fixed order, "重度被扰" before "更新数据".
                bottomDialog.dismiss();
                // The DAO is scoped by the current user's id read from ParamConstant at click
                // time, so a null userBean or user info throws here.
                TaskDetailDao taskDetailDao = new TaskDetailDao(mContext,ParamConstant.userBean.getUserInfo().getId());
                taskDetailDao.delete(id);
                EventBus.getDefault().post(new AnyEventType("重度被扰"));
                EventBus.getDefault().post(new AnyEventType("更新数据"));
            }
        });
        onBottomDialog(inflate);
        return tvBottomDialogCancel;
    }

    /**
     * 自动修复
     **/

    public TextView autoRepair(String title, Spanned content, String cancel, String confirm) {
        // Cancel dismisses and confirm is returned bare for the caller to wire.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content)).setText(content);
        TextView tvBottomDialogCancel = inflate.findViewById(R.id.tv_bottom_dialog_cancel);
        tvBottomDialogCancel.setText(cancel);
        // Both labels are greyed with color999; Context.getColor needs API level 23 or higher.
        tvBottomDialogCancel.setTextColor(mContext.getColor(R.color.color999));
        tvBottomDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        TextView tvBottomDialogConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomDialogConfirm.setText(confirm);
        tvBottomDialogConfirm.setTextColor(mContext.getColor(R.color.color999));
        onBottomDialog(inflate);
        return tvBottomDialogConfirm;
    }

    /**
     * 确认后删除该任务记录、通知刷新并移除待执行的回调
     **/

    public TextView isDisturbClick(String title, Spanned content, String cancel, String confirm, int id, Handler handler, Runnable runnable) {
        // Same flow as isBlacklistClick, plus cancelling the caller's scheduled Runnable after the
        // refresh events.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content)).setText(content);
        TextView tvBottomDialogCancel = inflate.findViewById(R.id.tv_bottom_dialog_cancel);
        tvBottomDialogCancel.setText(cancel);
        TextView tvBottomDialogConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomDialogConfirm.setText(confirm);
        tvBottomDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomDialog.dismiss();
                TaskDetailDao taskDetailDao = new TaskDetailDao(mContext,ParamConstant.userBean.getUserInfo().getId());
                taskDetailDao.delete(id);
                EventBus.getDefault().post(new AnyEventType("重度被扰"));
                EventBus.getDefault().post(new AnyEventType("更新数据"));
                // removeCallbacks drops every pending post of this exact Runnable on this Handler;
                // if none is queued, it does nothing.
                handler.removeCallbacks(runnable);
            }
        });
        onBottomDialog(inflate);
        return tvBottomDialogCancel;
    }

    /**
     * 拨号方式选择
     **/


    String status = "1";//状态

    public TextView setDialSelect(String title, String content, String cancel, String confirm) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dial_select, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content)).setText(content);
        RadioGroup rgDialSelect = (RadioGroup) inflate.findViewById(R.id.rg_dial_select);
        // Reset for each dialog. The change listener fires only when the checked button changes,
        // so a confirm with no change posts "1".
        status = "1";
        rgDialSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three cases leaves status as it was.
                switch (checkedId) {
                    case R.id.rb_dial_select_a:
                        status = "1";
                        break;
                    case R.id.rb_dial_select_b:
                        status = "2";
                        break;
                    case R.id.rb_dial_select_t:
                        status = "t";
                        break;
                }
            }
        });
        TextView tvBottomDialogCancel = inflate.findViewById(R.id.tv_bottom_dialog_cancel);
        tvBottomDialogCancel.setText(cancel);
        TextView tvBottomDialogConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomDialogConfirm.setText(confirm);
        tvBottomDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                // Posts the mode held at click time; the cancel view is returned without a
                // listener.
                EventBus.getDefault().post(new AnyEventType("双卡设置", status));
            }
        });
        onBottomDialog(inflate);
        return tvBottomDialogCancel;
    }

    /**
     * Shows the optimization summary list. The cancel-id view opens the details screen, while the
     * confirm-id view only dismisses.
     */
    public void onMobileOptimization(OptimizeDetailsBean details, ArrayList<String> detectionList) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_optimize, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        inflate.findViewById(R.id.tv_bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                // The bean and the label list are handed over through static ParamConstant fields,
                // set before startActivity; each later call overwrites them.
                Intent intent = new Intent(mContext, OptimizeDetailsActivity.class);
                ParamConstant.optimizeDetails = details;
                ParamConstant.detectionDetails = detectionList;
                mContext.startActivity(intent);
            }
        });
        inflate.findViewById(R.id.tv_bottom_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        RecyclerView recyclerView = inflate.findViewById(R.id.recycler_mobile_optimize);
        // One row per label in detectionList, with the counts read from details.
        MobileOptimizationAdapter mobileOptimizationAdapter = new MobileOptimizationAdapter(mContext, details, detectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mobileOptimizationAdapter);
        onBottomDialog(inflate);
    }

    // 通用-手机号
    public TextView onBlackExport(String content, String hint) {
        // Generic phone-number prompt. The caller's content string is both the title and the event
        // label, so subscribers must match that same text.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_input_box_view, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        TextView etDialogTitle = ((TextView) inflate.findViewById(R.id.tv_dialog_title));
        etDialogTitle.setText(content);
        EditText etTaskName = inflate.findViewById(R.id.et_task_name);
        etTaskName.setHint(hint);
        etTaskName.setGravity(Gravity.CENTER);
        // Input is capped at 11 characters and the keyboard limited to numbers; the length filter
        // cuts off any longer typed or pasted text.
        etTaskName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etTaskName.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        inflate.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        TextView tvOcrPlus = inflate.findViewById(R.id.tv_ocr_plus);
        tvOcrPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etTaskName.getText().toString();
                // ValidatorUtils.isMobile decides acceptance; a rejected number keeps the dialog
                // open and shows a toast.
                if (!ValidatorUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "请正确填写手机号");
                } else {
                    // Shares analytics id 10017 with the WeChat export dialogs.
                    MobclickAgent.onEvent(mContext, "10017");
                    EventBus.getDefault().post(new AnyEventType(content, phone));
                    bottomDialog.dismiss();
                }
            }
        });
        onBottomDialog(inflate);
        return tvOcrPlus;
    }

    /**
     * Full-screen ad image. The tap outcome depends on getType(): 1 opens recharge, 2 tries the
     * WeChat customer-service chat, and any other value only dismisses.
     */
    public void onChargeAd(LoginChargeAdBean. DataBean dataBean) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_charge_ad, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ImageView imageView = inflate.findViewById(R.id.iv_charge_ad_view);
        Glide.with(mContext).load(dataBean.getUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (dataBean.getType() == 1) {
                    Intent intent = new Intent(mContext, PersonalCenterRechargeActivity.class);
                    mContext.startActivity(intent);
                } else if (dataBean.getType() == 2) {
                    // The customer-service data is a static on HomeActivity; until it is loaded, a
                    // tap shows a toast and opens nothing.
                    if (HomeActivity.customerInfoBeanData == null) {
                        ToastUtil.showToast(mContext, "获取客服微信失败，请稍后重试~");

                    } else {
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        // 检查是否安装微信
                        boolean wxAppInstalled = WXHelper.isWxAppInstalled(mContext, WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID"));
                        // Installation is checked through WXHelper before any request, so a phone
                        // without WeChat gets a toast instead of a failed send.
                        if (wxAppInstalled) {
                            // 检查是否支持微信功能
                            int wxSupportApi = api.getWXAppSupportAPI();
                            // The chat request goes out only when the installed WeChat reports a
                            // support level of at least this constant; below it, the tap just
                            // closes the ad.
                            if (wxSupportApi >= 671090490) {
                                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                                // Both the corp id and the service url come from the loaded
                                // customer data.
                                req.corpId = HomeActivity.customerInfoBeanData.getAppid();
                                req.url = HomeActivity.customerInfoBeanData.getServiceUrl();
                                api.sendReq(req);
                            }
                        } else {
                            ToastUtil.showToast(mContext, "未发现微信，请安装后再试");

                        }
                    }

                }
            }
        });
        inflate.findViewById(R.id.iv_charge_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Repeats the onBottomDialog steps, except that height is MATCH_PARENT, so the window
        // fills the screen instead of wrapping the image.
        bottomDialog.setContentView(inflate);
        Window window = bottomDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        window.setAttributes(lp);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Same guard as in onBottomDialog: no show while the Activity is finishing, and the cast
        // needs an Activity context.
        if (!((Activity) mContext).isFinishing()) {
            // 显示
            bottomDialog.show();
        }
    }

    /**
     * 备份提醒
     */

    public TextView onBackupPromptDialog(String title, String content, String cancel, String confirm) {
        // Confirm only dismisses, and the cancel view is returned bare, so the caller puts the
        // real action on cancel's listener.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content)).setText(content);
        TextView tvBottomDialogCancel = inflate.findViewById(R.id.tv_bottom_dialog_cancel);
        tvBottomDialogCancel.setText(cancel);
        TextView tvBottomDialogConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        tvBottomDialogConfirm.setText(confirm);
        tvBottomDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        onBottomDialog(inflate);
        return tvBottomDialogCancel;
    }

    /**
     * 确认按钮倒计时5秒后才可点击
     */
    public TextView onHuaWeiDevolved(String titleText, Spanned html, String cancel) {
        // Notice that cannot be cancelled, whose single button stays disabled for five seconds.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photograph_devolved_utility, null);
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(false); // 点击空白处不关闭
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_name)).setText(titleText);
        ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_content)).setText(html);
        TextView tvBottomConfirm = ((TextView) inflate.findViewById(R.id.tv_bottom_dialog_confirm));
        // The caller's label shows only briefly, because the timer's first tick soon replaces it.
        tvBottomConfirm.setText(cancel);
        tvBottomConfirm.setEnabled(false);
        onBottomDialog(inflate);
        // Runs 5000 ms with 1000 ms ticks. Each tick shows the grey label plus whole seconds left
        // by integer division, so 3400 ms remaining shows 3. onFinish restores a dark label and
        // enables the button.
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //millisUntilFinished 剩余的时间 注：这里是以毫秒为单位的，所以在用的时候要/1000
                Spanned html = Html.fromHtml("<font color='#999999'>我知道了</font>" + " （" + millisUntilFinished / 1000 + ")");
                tvBottomConfirm.setText(html);
            }

            @Override
            public void onFinish() {
                Spanned html = Html.fromHtml("<font color='#333333'>我知道了</font>");
                tvBottomConfirm.setText(html);
                tvBottomConfirm.setEnabled(true);
            }
        };
        // Started after the dialog is shown; it updates the button until it finishes, whether or
        // not the dialog is still open.
        countDownTimer.start();
        return tvBottomConfirm;
    }


    /**
     * Shared last step for every builder except onChargeAd: it sets the content, then clears the
     * decor padding so the layout reaches the screen edges. It also sets full width and
     * wrap-content height, centres the window and applies the BottomDialog animation.
     */
    private void onBottomDialog(View inflate) {
        bottomDialog.setContentView(inflate);
        Window window = bottomDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(lp);
        // Gravity is CENTER, so the dialog sits in the middle of the screen whatever the style
        // name suggests.
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Skips show while the Activity is finishing; the dialog is still built and kept in
        // bottomDialog.
        if (!((Activity) mContext).isFinishing()) {
            // 显示
            bottomDialog.show();
        }
    }

    /**
     * Inner, non-static adapter, so each instance holds a reference to its BottomDialogCenter. It
     * renders one text row per label: the label followed by a blue count.
     */
    public class MobileOptimizationAdapter extends RecyclerView.Adapter<MobileOptimizationAdapter.MyViewHolder> {
        private Context mContext;
        private OptimizeDetailsBean detailsBeans;
        private ArrayList<String> arrayListAll;

        public MobileOptimizationAdapter(Context mContext, OptimizeDetailsBean detailsBeans, ArrayList<String> arrayListAll) {
            this.mContext = mContext;
            this.detailsBeans = detailsBeans;
            this.arrayListAll = arrayListAll;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but attach set to false, because
            // RecyclerView adds the row itself.
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sms_model, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The label both picks the case and appears as the row text; a label outside the eight
            // cases sets no text on the holder.
            String info = arrayListAll.get(position);
            switch (info) {
                case "清除非手机号":
                    // With 3 entries in getImproper(), the row reads "清除非手机号" followed by a blue
                    // "3个".
                    String Improper = "清除非手机号" + "<font color='#359ED5'>" + detailsBeans.getImproper().size() + "个" + "</font>";

                    holder.tv_sms_model.setText(Html.fromHtml(Improper));
                    break;
                case "清除已拨号码":
                    String claimby = "清除已拨号码" + "<font color='#359ED5'>" + detailsBeans.getClaimby().size() + "个" + "</font>";
                    holder.tv_sms_model.setText(Html.fromHtml(claimby));
                    break;
                case "清除外地号码":
                    String Nonlocal = "清除外地号码" + "<font color='#359ED5'>" + detailsBeans.getNonlocal().size() + "个" + "</font>";
                    holder.tv_sms_model.setText(Html.fromHtml(Nonlocal));
                    break;
                case "清除敏感号码":
                    String Sensitivity = "清除敏感号码" + "<font color='#359ED5'>" + detailsBeans.getSensitivity().size() + "个" + "</font>";
                    holder.tv_sms_model.setText(Html.fromHtml(Sensitivity));
                    break;
                case "清除被扰号码":
                    String Claim = "清除被扰号码" + "<font color='#359ED5'>" + detailsBeans.getClaim().size() + "个" + "</font>";
                    holder.tv_sms_model.setText(Html.fromHtml(Claim));
                    break;
                case "清除非实号码":
                    // The non-real-number count adds up five lists from getCharge(): sizes 2, 0,
                    // 1, 3 and 4 give "10个". Each getter must return a non-null list, or size()
                    // throws.
                    int cmBean = detailsBeans.getCharge().getCmBean().size();
                    int fxBeans = detailsBeans.getCharge().getFxBeans().size();
                    int khBean = detailsBeans.getCharge().getKhBean().size();
                    int kwBeans = detailsBeans.getCharge().getKwBeans().size();
                    int tjBeans = detailsBeans.getCharge().getTjBeans().size();
                    String Charge = "清除非实号码" + "<font color='#359ED5'>" + (cmBean + fxBeans + khBean + kwBeans + tjBeans) + "个" + "</font>";
                    holder.tv_sms_model.setText(Html.fromHtml(Charge));
                    break;
                case "清除拉黑号码":
                    String Block = "清除拉黑号码" + "<font color='#359ED5'>" + detailsBeans.getBlock().size() + "个" + "</font>";
                    holder.tv_sms_model.setText(Html.fromHtml(Block));
                    break;
                case "清除重复号码":
                    String Repetition = "清除重复号码" + "<font color='#359ED5'>" + detailsBeans.getRepetition().size() + "个" + "</font>";
                    holder.tv_sms_model.setText(Html.fromHtml(Repetition));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The row count equals the label list's length, whatever lists details holds.
            return arrayListAll.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Cached once per holder so binding does not search the view tree again.
             */
            private final TextView tv_sms_model;

            public MyViewHolder(View inflate) {
                super(inflate);
                tv_sms_model = inflate.findViewById(R.id.tv_sms_model);
            }
        }
    }
}
