/*
 * Opens a centred, cancelable dialog with one text field and two buttons, built from the same
 * layout by each public method. Each opener inflates the layout, stores a new Dialog in the shared
 * bottomDialog field and wires the buttons. Only then does it call onBottomDialog, which needs
 * that field set before it sizes and shows the window. In the report and remark dialogs the
 * confirm button rejects an empty field with a toast. Otherwise it posts an AnyEventType on the
 * default EventBus for registered subscribers; the report dialog also marks the passed view as
 * under review.
 */
package com.quavoro.dxb.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ListExchangeBean;

import org.greenrobot.eventbus.EventBus;

public class AlertDialogEditText {

    /**
     * Shared by all openers and replaced on each call; the button listeners read this field when
     * clicked, so they dismiss whichever dialog was created most recently.
     */
    private Dialog bottomDialog;

    private Context mContext;

    public AlertDialogEditText(Context context) {
        this.mContext = context;
    }

    /**
     * 居中弹框
     *
     * @param rootView 弹框布局
     */
    private void onBottomDialog(View rootView) {
        // Despite the method name the window is centred, not docked at the bottom; zero decor
        // padding lets the MATCH_PARENT width span the whole window, while the height follows the
        // content.
        bottomDialog.setContentView(rootView);
        Window window = bottomDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }


    /**
     * In this variant both buttons just close the dialog and nothing is posted.
     */
    public void isFastDoubleClick(int type) {
        //填充布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_edit_text_view, null, false);
        //new一个dialog
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        //可以取消
        bottomDialog.setCancelable(true);

        EditText editText = view.findViewById(R.id.et_task_name);

        //隐藏
        view.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        //确定
        view.findViewById(R.id.tv_ocr_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        onBottomDialog(view);
    }

    /**
     * 论坛举报
     */
    public void openForumReport(TextView tvForumReport, ListExchangeBean.DataBean dataBean) {
        //填充布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_edit_text_view, null, false);
        //new一个dialog
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        //可以取消
        bottomDialog.setCancelable(true);
        //标题设置
        TextView titleView = view.findViewById(R.id.tv_dialog_title);
        // Overwrites the layout's title; isFastDoubleClick leaves whatever title the layout
        // defines.
        titleView.setText("举报");
        EditText editText = view.findViewById(R.id.et_task_name);
        editText.setHint("请输入举报内容");
        //隐藏
        view.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        //确定
        view.findViewById(R.id.tv_ocr_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field shows a toast and returns early, so the dialog stays open for
                // another try; any non-empty text, even only spaces, passes.
                if (editText.getText().toString().equals("")) {
                    ToastUtil.showToast(mContext, "请正确填写举报内容");
                    return;
                }

                // The passed view is switched to the under-review text, colour and icon before the
                // event is posted, so this change appears regardless of what a subscriber later
                // does.
                tvForumReport.setText("审核中");
                tvForumReport.setTextColor(mContext.getResources().getColor(R.color.colorDE5B5B));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_forum_report_on);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvForumReport.setCompoundDrawables(drawable, null, null, null);
                // Records the report on the bean itself, alongside the change to the view.
                dataBean.setReportFlag(1);
                // The event carries the tag, then the post id converted to a string, then the
                // typed text, in that order.
                EventBus.getDefault().post(new AnyEventType("举报说说", dataBean.getId() + "", editText.getText().toString()));
                bottomDialog.dismiss();
            }
        });

        onBottomDialog(view);
    }

    /**
     * 填写通话备注
     */
    public void isRemark(String callRecordId) {
        //填充布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_edit_text_view, null, false);
        //new一个dialog
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        //可以取消
        bottomDialog.setCancelable(true);
        //标题设置
        TextView titleView = view.findViewById(R.id.tv_dialog_title);
        // Same layout as the report dialog, retitled and re-hinted for a call note.
        titleView.setText("请输入备注");
        EditText editText = view.findViewById(R.id.et_task_name);
        editText.setHint("备注信息");
        //隐藏
        view.findViewById(R.id.tv_ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        //确定
        view.findViewById(R.id.tv_ocr_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in the report dialog, an empty note keeps the dialog open with a toast.
                if (editText.getText().toString().equals("")) {
                    ToastUtil.showToast(mContext, "请填写备注");
                    return;
                }
                // Argument order differs from the report event: here the typed text comes second
                // and callRecordId third, so a subscriber must read the fields according to the
                // tag.
                EventBus.getDefault().post(new AnyEventType("通话备注", editText.getText().toString(), callRecordId));

                bottomDialog.dismiss();
            }
        });

        onBottomDialog(view);
    }
}
