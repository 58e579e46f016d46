/*
 * Builds and shows bottom-anchored Dialogs for several screens: import-method pickers, customer
 * import and export menus, forum publish choices, nickname and comment input boxes, and a
 * call-record filter sheet. Each public builder inflates its own layout and wires click handlers,
 * stores a new Dialog in bottomDialog, and ends by calling onBottomDialog, which sizes, positions
 * and shows it. Handlers close the sheet and then either start an Activity or post an AnyEventType
 * on the default EventBus for whichever screen subscribes. Import options that need runtime
 * permissions first check them with checkSelfPermission and show an explanatory top dialog from
 * onPermissionDialog. They then ask the Acp library and branch on grant or denial.
 */
package com.quavoro.dxb.custom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.collect.CollectCallRecordsActivity;
import com.quavoro.dxb.collect.CollectCustomAddActivity;
import com.quavoro.dxb.collect.CollectElseAddActivity;
import com.quavoro.dxb.custom.contacts.ImportTelByContactsActivity;
import com.quavoro.dxb.forum.PublishForumActivity;
import com.quavoro.dxb.forum.PublishPromotionActivity;
import com.quavoro.dxb.forum.PublishThrowOrderActivity;
import com.quavoro.dxb.mine.MineChangeInfoActivity;
import com.quavoro.dxb.mine.PersonalCenterMailboxActivity;
import com.quavoro.dxb.mode.BackupsImportActivity;
import com.quavoro.dxb.mode.DistrictImportDataActivity;
import com.quavoro.dxb.mode.ImageImportActivity;
import com.quavoro.dxb.mode.MailboxDocumentActivity;
import com.quavoro.dxb.mode.MineTaskComputerActivity;
import com.quavoro.dxb.mode.TextImportActivity;
import com.quavoro.dxb.mode.WeChatDocumentActivity;
import com.quavoro.dxb.mode.WebChatWebViewActivity;
import com.quavoro.dxb.mode.custom.CustomDataListActivity;
import com.quavoro.dxb.mode.custom.CustomRemindTermsActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * 底部弹出框
 */
public class BottomDialogBottom {
    /**
     * Used to inflate layouts, start Activities and check permissions. onPermissionDialog casts it
     * to Activity, so the permission paths need an Activity context or they throw
     * ClassCastException.
     */
    public Context mContext;
    /**
     * Holds the dialog most recently built by any builder here, and is null until one runs. Each
     * handler reads this field when it is clicked, not when it is wired, so it closes whichever
     * dialog this object built last.
     */
    public Dialog bottomDialog;

    /**
     * Current selections in the call-record filter sheet, shared by its click handlers, the three
     * adapters' highlight logic and the posted export events. They start at the "all" option, and
     * onCallRecordsShare resets them to it each time it opens.
     */
    private String time = "全部";
    private String duration = "全部";
    private String type = "全部";

    /**
     * Backing lists for the three filter rows. They are fields, so onCallRecordsShare clears them
     * before refilling; otherwise each reopening would append another five entries.
     */
    private ArrayList<String> arrayTime = new ArrayList<>();
    private ArrayList<String> arrayDuration = new ArrayList<>();
    private ArrayList<String> arrayType = new ArrayList<>();

    public BottomDialogBottom(Context context) {
        this.mContext = context;
    }

    /**
     * Import-method picker. dxbpzdr is passed as the page address for image import, and dxbwxdr
     * for the web-view WeChat import. Each option closes the sheet before acting, so a denied
     * permission leaves no sheet open behind the explanation.
     */
    public void onAddNumberWay(String dxbpzdr, String dxbwxdr) {
        final View view = LayoutInflater.from(mContext).
                inflate(R.layout.item_add_number_way, null);

        view.findViewById(R.id.tv_task_import_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bottomDialog is assigned only after these listeners are wired, but a click is
                // only possible once onBottomDialog has shown it, so the field is set by then.
                bottomDialog.dismiss();

                MobclickAgent.onEvent(mContext, "id_text");
                Intent intent = new Intent(mContext, TextImportActivity.class);
                mContext.startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_task_import_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // The title and address travel as Bundle extras that the started Activity reads
                // under the keys "title" and "urlAddress".
                Bundle bundle =  new Bundle();
                bundle.putString("title","图片导入");
                bundle.putString("urlAddress", dxbpzdr);
                Intent intent = new Intent(mContext, ImageImportActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        view.findViewById(R.id.tv_task_import_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                MobclickAgent.onEvent(mContext, "id_WeChat");

                // Storage read and write are requested together. The same array drives both the
                // pre-check and the Acp request, so the explanatory prompt appears only when at
                // least one of them is missing.
                final String[] s = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                Dialog prompt = null;
                // checkSelfPermission returns false as soon as one permission is not granted. The
                // prompt therefore shows when either is missing, and prompt stays null when both
                // are already held.
                if (!checkSelfPermission(s)) {
                    prompt = onPermissionDialog("获取访问媒体存储权限，用于获取指定文件进行号码识别导入");
                }
                // Copied to a final local because the anonymous AcpListener below can only capture
                // effectively final variables, and prompt is reassigned above.
                final Dialog finalPrompt = prompt;
                // Acp is asked even when everything is already granted. The listener's onGranted
                // or onDenied then runs, and both first close the explanatory prompt if one was
                // created.
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (finalPrompt != null) {
                                    finalPrompt.dismiss();
                                }

                                // A stored setting picks the import route. Exactly the value "开"
                                // opens the file-based WeChat document import; any other value,
                                // including the empty default, opens the web page at dxbwxdr.
                                String wx = SPUtil.getData(mContext, "Take_WX", "");
                                if (wx.equals("开")) {
                                    Intent intent = new Intent(mContext, WeChatDocumentActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    Bundle bundle =  new Bundle();
                                    bundle.putString("title","微信导入");
                                    bundle.putString("urlAddress", dxbwxdr);
                                    Intent intent = new Intent(mContext, WebChatWebViewActivity.class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                if (finalPrompt != null) {
                                    finalPrompt.dismiss();
                                }

                                ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行拨打电话");
                                // Builds a comma-joined list of the denied permission names, with
                                // a trailing comma. For example, denying only
                                // READ_EXTERNAL_STORAGE gives
                                // "android.permission.READ_EXTERNAL_STORAGE,". The list is shown
                                // in a centered dialog whose button only closes it.
                                String str = "";
                                for (String s : permissions) {
                                    str += s + ",";
                                }

                                final BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                                bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(str), "我知道了").setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomDialogCenter.bottomDialog.dismiss();
                                    }
                                });

                            }
                        });
            }
        });

        view.findViewById(R.id.tv_task_computer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                Intent intent = new Intent(mContext, MineTaskComputerActivity.class);
                mContext.startActivity(intent);
            }
        });

        view.findViewById(R.id.tv_task_mailbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // Mailbox import needs both the email and its email code to be non-empty. If
                // either is missing, the user is sent to the mailbox binding page instead, and no
                // analytics event is logged.
                String email = ParamConstant.userBean.getUserInfo().getEmail();
                String emailCode = ParamConstant.userBean.getUserInfo().getEmailCode();
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(emailCode)) {
                    ToastUtil.showToast(mContext, "暂未绑定邮箱，请先进行绑定");
                    Intent intent = new Intent(mContext, PersonalCenterMailboxActivity.class);
                    mContext.startActivity(intent);
                } else {
                    MobclickAgent.onEvent(mContext, "id_mailbox");
                    Intent intent = new Intent(mContext, MailboxDocumentActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.tv_task_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // Region import needs both a province code and a city code. A missing one sends
                // the user to the profile editing page to set the area first.
                String provinceCode = ParamConstant.userBean.getUserInfo().getAreaProvinceCode();
                String cityCode = ParamConstant.userBean.getUserInfo().getAreaCityCode();

                if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode)) {
                    ToastUtil.showToast(mContext, "暂未设置地区，请先进行设置");
                    Intent intent = new Intent(mContext, MineChangeInfoActivity.class);
                    mContext.startActivity(intent);
                } else {
                    MobclickAgent.onEvent(mContext, "id_region");
                    Intent intent = new Intent(mContext, DistrictImportDataActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.tv_task_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // Reading contacts and listing accounts are requested as a pair, using the same
                // prompt-then-Acp flow as the storage case above.
                final String[] s = {Manifest.permission.READ_CONTACTS,Manifest.permission.GET_ACCOUNTS};
                Dialog prompt = null;
                if (!checkSelfPermission(s)) {
                    prompt = onPermissionDialog("获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入待拨电话、收藏客户");
                }
                final Dialog finalPrompt = prompt;
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_CONTACTS,
                                        Manifest.permission.GET_ACCOUNTS)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (finalPrompt != null) {
                                    finalPrompt.dismiss();
                                }

                                MobclickAgent.onEvent(mContext, "id_contacts");

                                // The "state" extra tells ImportTelByContactsActivity which flow
                                // it serves. The customer-import menu opens the same Activity with
                                // a different state value.
                                Bundle bundle = new Bundle();
                                bundle.putString("state", "通讯录导入");
                                Intent intent = new Intent(mContext, ImportTelByContactsActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                if (finalPrompt != null) {
                                    finalPrompt.dismiss();
                                }

                                ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行通讯录导入");
                                String str = "";
                                for (String s : permissions) {
                                    str += s + ",";
                                }

                                final BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                                bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(str), "我知道了").setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomDialogCenter.bottomDialog.dismiss();
                                    }
                                });

                            }
                        });
            }
        });


        view.findViewById(R.id.tv_task_enterprise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // Only an isCustomer value of exactly 1 opens the custom data list. Any other
                // value, such as 0, opens the terms page instead.
                if (ParamConstant.userBean.getUserConfig().getIsCustomer()==1){
                    Intent intent = new Intent(mContext, CustomDataListActivity.class);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, CustomRemindTermsActivity.class);
                    mContext.startActivity(intent);
                }



            }
        });

        view.findViewById(R.id.tv_task_import_backups).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                MobclickAgent.onEvent(mContext, "id_backups");

                Intent intent = new Intent(mContext, BackupsImportActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The close icon only dismisses; no event is posted and no Activity is started.
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // The BottomDialog style is applied here. Cancelable lets back-press close the sheet, and
        // close-on-outside-touch is left at the Dialog default.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        // Must come after setContentView and after bottomDialog is assigned, because
        // onBottomDialog styles and shows the window of bottomDialog.
        onBottomDialog(view);
    }

    /**
     * Menu of ways to add a saved customer: manual entry, from contacts, from call records, or
     * other sources.
     */
    public void onCustomersImport() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_customers_import, null);
        view.findViewById(R.id.tv_collect_add_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                Intent intent = new Intent(mContext, CollectCustomAddActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Unlike the other options, this one does not close the sheet up front. It closes only
        // once contacts permission is granted, so on denial the sheet stays open under the
        // explanation dialog.
        view.findViewById(R.id.tv_collect_add_ipa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String[] s = {Manifest.permission.READ_CONTACTS,Manifest.permission.GET_ACCOUNTS};
                Dialog prompt = null;
                if (!checkSelfPermission(s)) {
                    prompt = onPermissionDialog("获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入待拨电话、收藏客户");
                }
                final Dialog finalPrompt = prompt;
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_CONTACTS,
                                        Manifest.permission.GET_ACCOUNTS)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (finalPrompt != null) {
                                    finalPrompt.dismiss();
                                }

                                // The prompt and the sheet are both closed here before the
                                // contacts picker opens in its saving mode.
                                bottomDialog.dismiss();

                                Bundle bundle = new Bundle();
                                bundle.putString("state", "通讯录收藏");
                                Intent intent = new Intent(mContext, ImportTelByContactsActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                if (finalPrompt != null) {
                                    finalPrompt.dismiss();
                                }

                                ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行通讯录导入");
                                String str = "";
                                for (String s : permissions) {
                                    str += s + ",";
                                }

                                final BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                                bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(str), "我知道了").setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomDialogCenter.bottomDialog.dismiss();
                                    }
                                });

                            }
                        });
            }
        });
        view.findViewById(R.id.tv_collect_add_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                Intent intent = new Intent(mContext, CollectCallRecordsActivity.class);
                mContext.startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_collect_add_else).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                Intent intent = new Intent(mContext, CollectElseAddActivity.class);
                mContext.startActivity(intent);
            }
        });
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        onBottomDialog(view);
    }

    /**
     * Three publish choices. Each sets the shared ParamConstant.ForumRefresh flag to "YES" before
     * launching its publish Activity.
     */
    public void onPublishForum() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_forum_import, null);
        view.findViewById(R.id.tv_publish_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                ParamConstant.ForumRefresh = "YES";
                Intent intent = new Intent(mContext, PublishForumActivity.class);
                mContext.startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_publish_promotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                ParamConstant.ForumRefresh = "YES";
                Intent intent = new Intent(mContext, PublishPromotionActivity.class);
                mContext.startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_publish_throw_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                ParamConstant.ForumRefresh = "YES";
                Intent intent = new Intent(mContext, PublishThrowOrderActivity.class);
                mContext.startActivity(intent);
            }
        });
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        onBottomDialog(view);
    }

    /**
     * Export menu that starts nothing itself. It posts an event naming the chosen target, so the
     * subscribing screen performs the export.
     */
    public void onCustomerExport() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_export, null);
        // These view ids match the forum layout's names, but findViewById resolves them inside
        // item_customer_export, which is the view inflated here.
        view.findViewById(R.id.tv_publish_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                EventBus.getDefault().post(new AnyEventType("导出至待拨电话"));
            }
        });
        view.findViewById(R.id.tv_publish_promotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                EventBus.getDefault().post(new AnyEventType("导出至微信好友"));
            }
        });
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        onBottomDialog(view);
    }

    /**
     * Nickname editor. It has no close icon, so it closes on back-press or after a valid submit.
     */
    public void onModifyNickname() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_modify_nickname, null);
        final EditText etModifyNickname = view.findViewById(R.id.et_modify_nickname);
        view.findViewById(R.id.tv_modify_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length entry is rejected. A nickname of spaces, such as "   ", is
                // not empty to TextUtils.isEmpty, so it is posted as is.
                if (TextUtils.isEmpty(etModifyNickname.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入正确昵称");
                } else {
                    bottomDialog.dismiss();

                    // Posts the text from the EditText read at click time, not the value it held
                    // when the dialog opened.
                    EventBus.getDefault().post(new AnyEventType("修改昵称", etModifyNickname.getText().toString()));
                }

            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        onBottomDialog(view);
    }

    /**
     * Comment box whose send button posts a fixed comment event with the entered text. The three
     * window calls before onBottomDialog make it accept keyboard input without dimming the screen
     * behind.
     */
    public void onInputDialog() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        final EditText edCommentView = view.findViewById(R.id.ed_comment_view);
        // Focus is requested before the dialog exists, so the EditText is the focused view when
        // the window appears, and the soft-input mode set below then raises the keyboard for it.
        edCommentView.setFocusable(true);
        edCommentView.setFocusableInTouchMode(true);
        edCommentView.requestFocus();
        ImageView ivCommentSend = view.findViewById(R.id.iv_comment_send);
        ivCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the box open with a toast. Unlike the menus, this posts first
                // and dismisses afterwards.
                if (TextUtils.isEmpty(edCommentView.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入评论信息");
                } else {
                    EventBus.getDefault().post(new AnyEventType("评论说说", edCommentView.getText().toString()));
                    bottomDialog.dismiss();
                }

            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        // Clearing both flags lets this window take focus and connect to the input method, which
        // the EditText needs in order to receive typed text.
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be shown as soon as the window gains focus, so the user
        // does not have to tap the field.
        bottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Removes the dim so the content being commented on stays fully visible above the box.
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        onBottomDialog(view);
    }

    /**
     * Same comment box, but the caller supplies the event name, so one layout serves several
     * subscribers.
     */
    public void onInputDialog(final String type) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        final EditText edCommentView = view.findViewById(R.id.ed_comment_view);
        edCommentView.setFocusable(true);
        edCommentView.setFocusableInTouchMode(true);
        edCommentView.requestFocus();
        ImageView ivCommentSend = view.findViewById(R.id.iv_comment_send);
        ivCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edCommentView.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入评论信息");
                } else {
                    EventBus.getDefault().post(new AnyEventType(type, edCommentView.getText().toString()));
                    bottomDialog.dismiss();
                }

            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        onBottomDialog(view);
    }

    public void onInputParticularsDialog(final String type, String replyName, final String id, final int adapterPosition) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        final EditText edCommentView = view.findViewById(R.id.ed_comment_view);
        edCommentView.setFocusable(true);
        edCommentView.setFocusableInTouchMode(true);
        edCommentView.requestFocus();
        edCommentView.setHint("回复  @" + replyName);
        ImageView ivCommentSend = view.findViewById(R.id.iv_comment_send);
        ivCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edCommentView.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入评论信息");
                } else {
                    // The event carries four values: event name, text, id and list position.
                    EventBus.getDefault().post(new AnyEventType(type, edCommentView.getText().toString(), id, adapterPosition));
                    bottomDialog.dismiss();
                }

            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        onBottomDialog(view);
    }

    /**
     * Like the reply box, but with no hint. The event also carries commentId, giving five values,
     * so the subscriber can tell which comment is being answered.
     */
    public void onInputDialog(final String type, String commentId, final String id, final int adapterPosition) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        final EditText edCommentView = view.findViewById(R.id.ed_comment_view);
        edCommentView.setFocusable(true);
        edCommentView.setFocusableInTouchMode(true);
        edCommentView.requestFocus();
        ImageView ivCommentSend = view.findViewById(R.id.iv_comment_send);
        ivCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edCommentView.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入评论信息");
                } else {
                    EventBus.getDefault().post(new AnyEventType(type, edCommentView.getText().toString(), commentId, id, adapterPosition));
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        onBottomDialog(view);
    }

    /**
     * Its payload matches onInputParticularsDialog: a hint naming replyName, and the event posts
     * type, text, id and adapterPosition.
     */
    public void onInputMyDialog(final String type, String replyName, final String id, final int adapterPosition) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        final EditText edCommentView = view.findViewById(R.id.ed_comment_view);
        edCommentView.setFocusable(true);
        edCommentView.setFocusableInTouchMode(true);
        edCommentView.requestFocus();
        edCommentView.setHint("回复  @" + replyName);
        ImageView ivCommentSend = view.findViewById(R.id.iv_comment_send);
        ivCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edCommentView.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入评论信息");
                } else {
                    EventBus.getDefault().post(new AnyEventType(type, edCommentView.getText().toString(), id, adapterPosition));
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        onBottomDialog(view);
    }

    /**
     * Five-value reply variant: the hint names replyName, and the event carries type, text,
     * commentId, id and adapterPosition.
     */
    public void onInputMyDialog(String type, String replyName, String commentId, String id, int adapterPosition) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        final EditText edCommentView = view.findViewById(R.id.ed_comment_view);
        edCommentView.setFocusable(true);
        edCommentView.setFocusableInTouchMode(true);
        edCommentView.requestFocus();
        edCommentView.setHint("回复  @" + replyName);
        ImageView ivCommentSend = view.findViewById(R.id.iv_comment_send);
        ivCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edCommentView.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入评论信息");
                } else {
                    // The anonymous listener captures these non-final parameters, which works
                    // because none of them is reassigned in this method.
                    EventBus.getDefault().post(new AnyEventType(type, edCommentView.getText().toString(), commentId, id, adapterPosition));
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        bottomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        onBottomDialog(view);
    }


    /**
     * Export menu for numbers. Each option closes the sheet and posts an event naming the export
     * target, and the subscriber does the work.
     */
    public void onNumberDerived() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_number_derived, null);
        view.findViewById(R.id.tv_task_derived_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                EventBus.getDefault().post(new AnyEventType("微信导出"));
            }
        });

        view.findViewById(R.id.tv_task_derived_backups).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                EventBus.getDefault().post(new AnyEventType("通讯录导出"));
            }
        });

        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        onBottomDialog(view);
    }

    /**
     * Call-record filter sheet with three single-choice rows (time, duration, type) and two export
     * buttons. Each export posts the current selections.
     */
    public void onCallRecordsShare() {
        // Resets the selections so a reopened sheet always starts on "all", even if this object
        // showed the sheet earlier with other choices.
        time = "全部";
        duration = "全部";
        type = "全部";

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_number_derived_a, null);
        // Clears the shared lists before refilling them, keeping each row at exactly five entries.
        arrayTime.clear();
        arrayDuration.clear();
        arrayType.clear();

        //时间
        RecyclerView recyclerTime = view.findViewById(R.id.rv_call_time);
        arrayTime.add("全部");
        arrayTime.add("本日");
        arrayTime.add("昨日");
        arrayTime.add("近7天");
        arrayTime.add("近30天");

        MyTimeAdapter adapter = new MyTimeAdapter(R.layout.item_collect_screen, arrayTime);
        // The span count equals the entry count, five, so all options sit in one row. This must
        // run after the list is filled, because a span count of 0 is rejected by
        // GridLayoutManager.
        recyclerTime.setLayoutManager(new GridLayoutManager(mContext, arrayTime.size()));
        recyclerTime.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped label as the selection. The full redraw then lets convert move
                // the highlight, since convert highlights whichever item equals time.
                time = arrayTime.get(position);
                adapter.notifyDataSetChanged();
            }
        });

        //通话时长
        RecyclerView recyclerDuration = view.findViewById(R.id.rv_call_duration);
        arrayDuration.add("全部");
        arrayDuration.add("未接通");
        arrayDuration.add("1-30秒");
        arrayDuration.add("31-60秒");
        arrayDuration.add("60秒以上");
        // Declared final so the anonymous click listener below can refer to it for the redraw.
        final MyDurationAdapter adapterDuration = new MyDurationAdapter(R.layout.item_collect_duration, arrayDuration);
        recyclerDuration.setLayoutManager(new GridLayoutManager(mContext, arrayDuration.size()));
        recyclerDuration.setAdapter(adapterDuration);
        adapterDuration.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View v, int position) {
                duration = arrayDuration.get(position);
                adapterDuration.notifyDataSetChanged();
            }
        });

        //电话类型
        RecyclerView recyclerType = view.findViewById(R.id.rv_call_type);
        // The two empty entries bring this row to five, so it gets the same five-span layout and
        // cell width as the two rows above.
        arrayType.add("全部");
        arrayType.add("收藏");
        arrayType.add("未收藏");
        arrayType.add("");
        arrayType.add("");
        final MyTypeAdapter adapterType = new MyTypeAdapter(R.layout.item_collect_screen, arrayType);
        recyclerType.setLayoutManager(new GridLayoutManager(mContext, arrayType.size()));
        recyclerType.setAdapter(adapterType);
        adapterType.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View v, int position) {
                // Taps on the empty placeholder cells are ignored, so type is never set to "" and
                // a placeholder is never highlighted.
                if (TextUtils.isEmpty(arrayType.get(position))) {
                    return;
                }

                type = arrayType.get(position);
                adapterType.notifyDataSetChanged();
            }
        });

        //通话记录微信
        view.findViewById(R.id.tv_task_derived_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // The payload order is event name, time, type, duration, which differs from the
                // on-screen row order. For example, choosing "近7天" and "收藏" while leaving duration
                // unchanged posts time "近7天", type "收藏", duration "全部".
                EventBus.getDefault().post(new AnyEventType("通话记录微信", time, type, duration));
            }
        });

        //通话记录待拨
        final TextView tvAwait = view.findViewById(R.id.tv_task_derived_await);
        // Forced visible in code here, so this sheet always offers the second export target.
        tvAwait.setVisibility(View.VISIBLE);
        tvAwait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

                // Uses the same payload order as the WeChat export; only the event name differs.
                EventBus.getDefault().post(new AnyEventType("通话记录待拨", time, type, duration));
            }
        });

        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(view);
        onBottomDialog(view);
    }

    /**
     * Common final step for every builder: it sizes, positions and shows bottomDialog. It must be
     * called only after bottomDialog has been created and given its content view.
     */
    private void onBottomDialog(View view) {
        Window window = bottomDialog.getWindow();
        // Removes the decor view's padding so the sheet can reach the screen edges when the width
        // is set to full below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width and content height. The attributes are written back with setAttributes
        // because changing the object returned by getAttributes alone does not update the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Anchors the window to the bottom edge and applies the slide animation style before show,
        // so it takes effect on the opening transition.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * 判断是否有权限
     */
    public boolean checkSelfPermission(String[] permission) {
        // Checks each permission in order and returns false at the first one not granted. For
        // example, with storage write granted and read denied, it returns false on the second
        // entry.
        for (int i = 0; i < permission.length; i++) {
            if (ContextCompat.checkSelfPermission(mContext, permission[i]) != PERMISSION_GRANTED) {
                return false;
            }
        }

        // Returns true when every entry is granted, and also for an empty array, because the loop
        // never runs.
        return true;
    }

    /**
     * Shows a full-screen, top-anchored explanation while the system permission request is on
     * screen, and returns the Dialog so the Acp callbacks can close it.
     */
    public Dialog onPermissionDialog(String str) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_permission_dialog, null);
        Dialog prompt = new Dialog(mContext, R.style.BottomDialog);
        prompt.setCancelable(true);
        TextView tvContent = view.findViewById(R.id.tv_bottom_dialog_content);
        tvContent.setText(str);
        prompt.setContentView(view);
        // Read after setContentView because that call adds the view to the window with layout
        // params. The params are then widened to the display's full pixel size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels;
        view.setLayoutParams(layoutParams);
        // Anchored to the top of the screen, unlike the bottom sheets.
        prompt.getWindow().setGravity(Gravity.TOP);
        prompt.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Skips show when the Activity is finishing, since showing a window for a finishing
        // Activity can fail. The Dialog is still returned, so callers always get an object they
        // can dismiss.
        if (!((Activity) mContext).isFinishing()) {
            prompt.show();
        }
        return prompt;
    }

    /**
     * Renders the time row. convert reads the outer time field, so calling notifyDataSetChanged
     * after a selection changes is what moves the highlight.
     */
    private class MyTimeAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
        public MyTimeAdapter(int layoutResId, @Nullable ArrayList<String> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            // The same item view id is used by the type row, which uses the same item layout.
            TextView tvCallTime = helper.getView(R.id.tv_collect_screen_item);
            tvCallTime.setText(s);

            // Matches by label text, so the row with the label equal to time gets the selected
            // colors and drawable, and every other row gets the unselected style.
            if (time.equals(s)) {
                tvCallTime.setTextColor(mContext.getResources().getColor(R.color.colorFF));
                tvCallTime.setBackgroundResource(R.drawable.bottom_collect_screen_on);
            } else {
                tvCallTime.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvCallTime.setBackgroundResource(R.drawable.bottom_collect_screen_not);
            }
        }
    }

    /**
     * Renders the duration row with its own item layout, highlighting the label equal to duration.
     */
    private class MyDurationAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
        public MyDurationAdapter(int layoutResId, @Nullable ArrayList<String> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            TextView tvCallTime = helper.getView(R.id.tv_collect_screen_item);
            tvCallTime.setText(s);

            if (duration.equals(s)) {
                tvCallTime.setTextColor(mContext.getResources().getColor(R.color.colorFF));
                tvCallTime.setBackgroundResource(R.drawable.bottom_collect_screen_on);
            } else {
                tvCallTime.setTextColor(mContext.getResources().getColor(R.color.color333));
                tvCallTime.setBackgroundResource(R.drawable.bottom_collect_screen_not);
            }
        }
    }

    /**
     * Renders the type row. It differs from the other two adapters only in how it draws the empty
     * placeholder cells.
     */
    private class MyTypeAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
        public MyTypeAdapter(int layoutResId, @Nullable ArrayList<String> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            TextView tvCallTime = helper.getView(R.id.tv_collect_screen_item);
            tvCallTime.setText(s);

            // type is never "", because empty-cell clicks are ignored, so a placeholder always
            // takes the unselected branch.
            if (type.equals(s)) {
                tvCallTime.setTextColor(mContext.getResources().getColor(R.color.colorFF));
                tvCallTime.setBackgroundResource(R.drawable.bottom_collect_screen_on);
            } else {
                tvCallTime.setTextColor(mContext.getResources().getColor(R.color.color333));
                // Placeholders get a plain color background instead of the unselected button
                // drawable, so they appear as blank space rather than as empty buttons.
                if (TextUtils.isEmpty(s)) {
                    tvCallTime.setBackgroundResource(R.color.colorFF);
                } else {
                    tvCallTime.setBackgroundResource(R.drawable.bottom_collect_screen_not);
                }
            }
        }
    }
}
