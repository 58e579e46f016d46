/*
 * Builds the dialing-settings menu screen, where each row opens a sub-settings screen or a system
 * settings page. onCreate binds the views, and onInstantiation points every row at the single
 * onClick switch. onInstantiation also shows the continuous-dial row only once a fixed date plus
 * seven days has passed. Each onResume re-reads the shared ParamConstant.userBean configuration to
 * refresh the right-hand hints. The dual-SIM row runs a runtime permission request through Acp
 * before opening its screen, and the auto-repair row confirms first and then sends the user to
 * system settings.
 */
package com.quavoro.dxb.mine.set;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.BottomDialogCenter;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.utils.SimUtils;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.view.MenuStyleTextView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class MineDialUpSetActivity extends BaseRecedeActivity implements View.OnClickListener {

    /**
     * Menu rows. Every row except tvAutoRepair is a MenuStyleTextView, which provides the
     * setHintRightText hint that onResume fills in.
     */
    @BindView(R.id.tv_dual_sim_sett)
    MenuStyleTextView tvDualSimSett;
    @BindView(R.id.tv_dial_ip)
    MenuStyleTextView tvDialIp;
    @BindView(R.id.tv_continuous_dial)
    MenuStyleTextView tvContinuousDial;
    @BindView(R.id.tv_marker_assisted)
    MenuStyleTextView tvMarkerAssisted;
    @BindView(R.id.tv_compatibility)
    MenuStyleTextView tvCompatibility;
    /**
     * A plain TextView, so it has no right-hand hint and serves only as the click target for the
     * settings-page dialog.
     */
    @BindView(R.id.tv_auto_repair)
    TextView tvAutoRepair;
    @BindView(R.id.tv_local_history)
    MenuStyleTextView tvLocalHistory;
    @BindView(R.id.tv_dial_disturb)
    MenuStyleTextView tvDialDisturb;
    @BindView(R.id.tv_floating_window)
    MenuStyleTextView tvFloatingWindow;

    /**
     * Title shown in the app bar that BaseRecedeActivity supplies.
     */
    @Override
    protected String getAppBarTitle() {
        return "功能设置";
    }

    /**
     * Both right-side bar hooks return null, so this screen supplies no right-hand bar text or
     * click handler.
     */
    @Override
    protected View.OnClickListener getClickBarRight() {
        return null;
    }

    @Override
    protected String getAppBarRight() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_up_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields. onInstantiation and onResume dereference
        // them, so binding must happen before either of them touches a row.
        ButterKnife.bind(this);
        viewViewById(true);
    }

    @Override
    protected void onInstantiation() {
        super.onInstantiation();
        // All rows share this activity as their listener, and onClick tells them apart by view ID.
        tvDualSimSett.setOnClickListener(this);
        tvDialIp.setOnClickListener(this);
        tvContinuousDial.setOnClickListener(this);
        tvMarkerAssisted.setOnClickListener(this);
        tvCompatibility.setOnClickListener(this);
        tvAutoRepair.setOnClickListener(this);
        tvLocalHistory.setOnClickListener(this);
        tvDialDisturb.setOnClickListener(this);
        tvFloatingWindow.setOnClickListener(this);
        // The continuous-dial row stays hidden until the date check passes. A string that fails to
        // parse makes the check return false, which also leaves the row hidden.
        if (isCurrentTimeAfter7Days("2026-1-23")) {
            tvContinuousDial.setVisibility(View.VISIBLE);
        } else {
            tvContinuousDial.setVisibility(View.GONE);
        }
    }

    // 判断当前时间是否已过指定日期7天
    public boolean isCurrentTimeAfter7Days(String dateStr) {
        // With this pattern and the default time zone, the target is local midnight of the given
        // day. Numeric parsing still accepts a one-digit month or day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = TimeZone.getDefault();  // 获取默认时区
        sdf.setTimeZone(timeZone);  // 设置为默认时区
        try {
            // 解析时间字符串
            Date targetDate = sdf.parse(dateStr);
            // The offset is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, and the trailing L makes the
            // final multiply a long. For a target at local midnight of day D, the method starts
            // returning true at midnight of D+7. Because the comparison is >=, that exact instant
            // already counts.
            long targetTimeMillis = targetDate.getTime();
            // 计算 7天后的时间戳（7天 × 24小时 × 60分钟 × 60秒 × 1000毫秒）
            long sevenDaysLaterMs = targetTimeMillis + 7 * 24 * 60 * 60 * 1000L;
            // 获取当前时间戳
            long currentTimeMs = System.currentTimeMillis();
            // 判断当前时间是否在7天后的时间之后
            return currentTimeMs >= sevenDaysLaterMs;

        } catch (Exception e) {
            // Any failure, including a ParseException from a malformed string, is logged and
            // treated as not yet due.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the hints re-read ParamConstant.userBean
        // after a sub-settings screen closes.
        super.onResume();
        // Card selection codes: "s" follows the system, "t" alternates cards, and "1" or "2" picks
        // a fixed card. Null, empty or any other value shows the not-set hint.
        String cardSelect = ParamConstant.userBean.getUserConfig().getCardSelect();
        if (TextUtils.isEmpty(cardSelect)) {
            tvDualSimSett.setHintRightText("暂无设置");
        } else {
            if (cardSelect.equals("s")) {
                tvDualSimSett.setHintRightText("跟随系统");
            } else if (cardSelect.equals("t")) {
                tvDualSimSett.setHintRightText("交替拨号");
            } else if (cardSelect.equals("1")) {
                tvDualSimSett.setHintRightText("卡1");
            } else if (cardSelect.equals("2")) {
                tvDualSimSett.setHintRightText("卡2");
            } else {
                tvDualSimSett.setHintRightText("暂无设置");
            }
        }

        // The IP dialing hint shows on when either the fixed or the looped IP option equals "1".
        // Any other value counts as off.
        if (ParamConstant.userBean.getIpCallConfig().getFixed().equals("1") || ParamConstant.userBean.getIpCallConfig().getLooped().equals("1")) {
            tvDialIp.setHintRightText("开");
        } else {
            tvDialIp.setHintRightText("关");
        }

        // Each of these three flags shows on only for the exact string "1".
        tvContinuousDial.setHintRightText(ParamConstant.userBean.getUserConfig().getSeriesCall().equals("1") ? "开" : "关");
        tvMarkerAssisted.setHintRightText(ParamConstant.userBean.getUserConfig().getMarkerAssist().equals("1") ? "开" : "关");
        tvDialDisturb.setHintRightText(ParamConstant.userBean.getUserConfig().getShowDisturb().equals("1") ? "开" : "关");

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID; IDs without a case do nothing.
        switch (v.getId()) {
            case R.id.tv_dual_sim_sett:
                // Dual-SIM settings are reachable only when SimUtils reports a dual-SIM phone.
                // Otherwise a toast says dual SIM is unsupported or not enabled.
                if (SimUtils.isDoubleSim()) {
                    boolean hasPermission = checkSelfPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG});
                    Dialog dialog = null;
                    // The explanation dialog appears only when the six permissions are not all
                    // held yet. The request below runs either way, and both callbacks dismiss the
                    // dialog if one was shown.
                    if (!hasPermission) {
                        dialog = bottomDialogBottom.onPermissionDialog("获取通话记录权限，用于拨打统计的数据\n\n获取联系人权限，用于添加通讯录联系人，获取通讯录联系人加入收藏\n\n获取拨打电话权限，用于软件拨打电话\n\n获取访问媒体存储权限，用于获取指定文件进行号码识别导入\n\n获取通话状态和移动网络信息权限，用于监听通话状态进行上传统计数据");
                    }
                    // Copied into an effectively final local so the anonymous listener can capture
                    // it.
                    Dialog finalDialog = dialog;
                    Acp.getInstance(this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CALL_LOG)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    if (finalDialog != null) {
                                        finalDialog.dismiss();
                                    }
                                    // The double-card screen opens only after the whole permission
                                    // set is granted.
                                    enterActivity(DialSetDoubleCardActivity.class);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    if (finalDialog != null) {
                                        finalDialog.dismiss();
                                    }
                                    ToastUtil.showToast(mContext, "因您拒绝此权限，无法进行设置");
                                    // Joins the denied permission names, each followed by a comma.
                                    // For example, READ_CALL_LOG and CALL_PHONE give
                                    // "android.permission.READ_CALL_LOG,android.permission.CALL_PHONE,",
                                    // which goes into a centered dialog.
                                    String str = "";
                                    Iterator iterator = permissions.iterator();
                                    while (iterator.hasNext()) {
                                        str += iterator.next() + ",";
                                    }
                                    BottomDialogCenter bottomDialogCenter = new BottomDialogCenter(mContext);
                                    // The dialog's single button only dismisses it; nothing is
                                    // requested again.
                                    bottomDialogCenter.onCollectDevolved("未开启以下权限", Html.fromHtml(str), "我知道了").setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bottomDialogCenter.bottomDialog.dismiss();
                                        }
                                    });
                                }
                            });
                } else {
                    ToastUtil.showToast(mContext, "您的手机不支持双卡或还未开启双卡!");
                }
                break;
            case R.id.tv_dial_ip:
                enterActivity(DialSetIPActivity.class);
                break;
            case R.id.tv_continuous_dial:
                enterActivity(DialSetContinuityActivity.class);
                break;
            case R.id.tv_marker_assisted:
                enterActivity(DialSetCollectActivity.class);
                break;
            case R.id.tv_compatibility:
                enterActivity(DialSetCompatibilityActivity.class);
                break;
            case R.id.tv_auto_repair:
                // Asks for confirmation first. The confirm handler dismisses the dialog before
                // opening a system settings screen.
                bottomDialogCenter.isFastDoubleClick("温馨提示", "为保证您部分功能正常使用，电销宝需要获取您的部分权限,请手动开启权限!", "取消", "确定").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // On Android 11 and above, a user who already has all-files access
                                // goes to this app's details page. Otherwise the all-files-access
                                // page for this package opens, started for result with request
                                // code 1024.
                                if (Environment.isExternalStorageManager()) {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    Uri uri = Uri.parse("package:com.quavoro.dxb");
                                    Intent intent = new Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                    startActivity(intent);
                                } else {
                                    bottomDialogCenter.bottomDialog.dismiss();
                                    Intent intent = new Intent(
                                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                                    startActivityForResult(intent, 1024);
                                }
                            } else {
                                bottomDialogCenter.bottomDialog.dismiss();
                                Uri uri = Uri.parse("package:com.quavoro.dxb");
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                startActivity(intent);
                            }
                        } else {
                            // Below Android 11, the app details page opens directly.
                            bottomDialogCenter.bottomDialog.dismiss();
                            Uri uri = Uri.parse("package:com.quavoro.dxb");
                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            startActivity(intent);
                        }
                    }
                });
                break;
            // Each remaining row opens its own settings activity with no precondition.
            case R.id.tv_local_history:
                enterActivity(DialSetLocalHistoryActivity.class);
                break;
            case R.id.tv_dial_disturb:
                enterActivity(DialSetDisturbActivity.class);
                break;
            case R.id.tv_floating_window:
                enterActivity(DialSetFloatingWindowActivity.class);
                break;
        }
    }
}
