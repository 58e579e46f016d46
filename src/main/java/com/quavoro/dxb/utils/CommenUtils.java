package com.quavoro.dxb.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.quavoro.dxb.addwxfriends.model.NodeModel;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.ConfigModel;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.PhoneTask;
import com.quavoro.dxb.bean.SimItemBean;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TemplateModel;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.bean.VersionModel;
import com.quavoro.dxb.dao.AreaDao;
import com.quavoro.dxb.dao.BaseDao;
import com.quavoro.dxb.dao.ConfigModelDao;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.group.bean.SafeCallBean;
import com.quavoro.dxb.helper.EventBusHelper;
import com.quavoro.dxb.helper.httpHelper.NetOptionHelper;
import com.quavoro.dxb.helper.httpHelper.OkHttpHelper;
import com.quavoro.dxb.listener.OnUpDateListener;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.view.dialog.BaseDialogFragment;
import com.quavoro.dxb.view.dialog.CommenDialogFragment;
import com.quavoro.dxb.view.dialog.ListDialog;
import com.quavoro.dxb.view.dialog.SettingSimDialogFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older generation's shared helpers: dialogs it builds, call lengths from the call log, the
 * area and industry lists, WeChat, SMS, sharing and the update check.
 */
public class CommenUtils {

    /** Event that asks the to-call list to show its guide (NotCallFragment). */
    public static final int EVENT_SHOW_GUIDE = 31;

    public static void showSpecialToast(String text) {
        ToastUtils.showLong(text);
    }

    public static void sendGuideEvent() {
        EventBusHelper.sendEvent(new EventBean(EVENT_SHOW_GUIDE));
    }

    /** The expiry dialog: sign out, or recharge. */
    public static BaseDialogFragment createTimeOutDialog() {
        return new CommenDialogFragment()
                .setMessage("您的账号已到期，充值后可继续使用")
                .setNavi("退出登录")
                .setNext("去充值")
                .setCanceled(false)
                .setCancelOutside(false);
    }

    /** The SMS templates; a tap opens the SMS screen to tel with that text. */
    public static BaseDialogFragment createSmsDialog(final Activity activity, final String tel) {
        List<TemplateModel> templates = DaoUtils.getTemplateDao().getTemplateModelsForSms();
        return new ListDialog<TemplateModel>().init(templates, new ListDialog.ViewListener<TemplateModel>() {
            @Override
            public void convert(TextView tv, TemplateModel data) {
                tv.setText(data.getTitle());
            }

            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateModel model = (TemplateModel) adapter.getItem(position);
                if (model != null) ActivityUtils.skipSmsActivity(activity, tel, model.getContent());
            }
        });
    }

    /** Which SIM to call with: 1 SIM 1, 2 SIM 2, 3 cancel. */
    public static BaseDialogFragment createCheckSimDialog(ListDialog.ViewListener<SimItemBean> listener) {
        List<SimItemBean> items = new ArrayList<>();
        items.add(new SimItemBean(1, "卡1拨打"));
        items.add(new SimItemBean(2, "卡2拨打"));
        items.add(new SimItemBean(3, "取消"));
        return new ListDialog<SimItemBean>().init(items, listener);
    }

    public static BaseDialogFragment createSettingSimDialog(Context context, String tel, boolean isIpConfig) {
        return new SettingSimDialogFragment().setContext(context).setPhone(tel).setIsIpConfig(isIpConfig);
    }

    /** A safe call shows the floating call window. */
    public static void ifSafeCall(SafeCallBean bean) {
        if (bean != null && bean.isSafeCall()) {
            BaseApplication.getInstance().showCallFloatWindow();
        }
    }

    public static void hideFloatWindow() {
        BaseApplication.getInstance().hideFloatWindow();
    }

    /**
     * The last call to the model's number from the call log: {call time (yyyy-MM-dd HH:mm:ss),
     * length (mm:ss)}; {now, "00:00"} when there is none.
     */
    public static String[] getCallLength(TelModel model, boolean isHis) {
        String[] result = {TimeUtils.getNowString(), "00:00"};
        Cursor cursor = null;
        try {
            cursor = Utils.getApp().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.DATE, CallLog.Calls.DURATION},
                    CallLog.Calls.NUMBER + "=?", new String[]{model.getTel()}, CallLog.Calls.DATE + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = TimeUtils.millis2String(cursor.getLong(0));
                result[1] = getLength(cursor.getInt(1));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /** "mm:ss" or "hh:mm:ss" as seconds. */
    public static int getCallLengthSecond(String callLength) {
        if (TextUtils.isEmpty(callLength)) return 0;
        int seconds = 0;
        for (String part : callLength.split(":")) {
            seconds = seconds * 60 + ParseUtils.parseInt(part);
        }
        return seconds;
    }

    /** Seconds as e.g. "1时2分3秒", "2分3秒" or "3秒". */
    public static String formatCallLength(int seconds) {
        if (seconds < 60) return seconds + "秒";
        if (seconds < 3600) return seconds / 60 + "分" + seconds % 60 + "秒";
        return seconds / 3600 + "时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }

    /** Seconds as "mm:ss". */
    public static String getLength(int seconds) {
        return String.format(java.util.Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Milliseconds as "mm:ss". */
    public static String showTime(int millis) {
        return getLength(millis / 1000);
    }

    /** The file name at the end of a URL or path. */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }

    public static String getFileNameForAudio(String url) {
        return getFileName(url);
    }

    public static String getStarDes(double starNum) {
        return (int) starNum + "星";
    }

    /** a / b, 0 when b is 0. */
    public static double deciMal(int a, int b) {
        return b == 0 ? 0 : (double) a / b;
    }

    /** a / b rounded to scale decimals. */
    public static double div(long a, int b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static List<PhoneTask> invertOrderList(List<PhoneTask> list) {
        List<PhoneTask> inverted = new ArrayList<>(list);
        Collections.reverse(inverted);
        return inverted;
    }

    /** Whether the day-limit count of imports was already started today ("save_contacts_day"). */
    public static boolean isSameDay() {
        return isSameDay("save_contacts_day");
    }

    /** The same for the per-user count ("save_contacts_day_user"). */
    public static boolean isSameDayForUser() {
        return isSameDay("save_contacts_day_user");
    }

    private static boolean isSameDay(String key) {
        SPUtils spUtils = SPUtils.getInstance();
        String today = TimeUtils.getNowString(com.quavoro.dxb.custom.TimeConstants.FORMAT3);
        boolean same = today.equals(spUtils.getStringPrivate(key));
        if (!same) spUtils.putPrivate(key, today);
        return same;
    }

    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showShort("已复制");
    }

    public static void sendSMS(String tel, String content) {
        if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(content)) return;
        try {
            SmsManager manager = SmsManager.getDefault();
            for (String part : manager.divideMessage(content)) {
                manager.sendTextMessage(tel, null, part, null, null);
            }
        } catch (Exception e) {
            ToastUtils.showShort("短信发送失败");
        }
    }

    /** Removes the newest entry of the call log. */
    public static void deletLastCallLog(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID},
                    null, null, CallLog.Calls.DATE + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?",
                        new String[]{String.valueOf(cursor.getLong(0))});
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /** The contact data row of WeChat's kind mimeType for tel (chat, video call), or -1. */
    public static int getChattingID(Activity activity, String tel, String mimeType) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data._ID, ContactsContract.Data.DATA1},
                    ContactsContract.Data.MIMETYPE + "=?", new String[]{mimeType}, null);
            while (cursor != null && cursor.moveToNext()) {
                String data = cursor.getString(1);
                if (data != null && data.contains(tel)) return cursor.getInt(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    /** Opens WeChat's chat (or video call) with that contact data row. */
    public static void shareToFriend(Activity activity, int id, String mimeType) {
        if (id < 0) {
            ToastUtils.showShort("该号码未关联微信");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + id), mimeType);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("请先安装微信");
        }
    }

    public static void openWeiXin(Context context) {
        openWeiXin(context, null);
    }

    /** Opens WeChat; appName, when given, is copied so that it can be searched there. */
    public static void openWeiXin(Context context, String appName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        if (!TextUtils.isEmpty(appName)) {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("text", appName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether the accessibility service name (package/class) is switched on. */
    public static boolean isStartAccessibilityService(Activity activity, String name) {
        String services = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(name);
    }

    /**
     * Hands tel to the add-friend service (TaskService reads "auto_add_wx_tel" and the node data)
     * and opens WeChat.
     */
    public static void startWx(Activity activity, int type, String tel, NodeModel nodeModel) {
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.put("auto_add_wx_type", type);
        spUtils.put("auto_add_wx_tel", tel);
        spUtils.put("sp_key_wx_node_v1", GsonUtils.toGsonString(nodeModel));
        openWeiXin(activity);
    }

    /**
     * Whether node data for the installed WeChat is stored ("sp_key_wx_node_v1", written by the
     * data workers); isSave is the workers' call.
     */
    public static Boolean isHaveOrSaveWxNodeData(boolean isSave) {
        NodeModel model = GsonUtils.gsonToBean(SPUtils.getInstance().getString("sp_key_wx_node_v1"), NodeModel.class);
        return model != null && AppUtils.getWeChatAppVersionName().equals(model.getVersionName());
    }

    /** The industries stored from Config/List, also kept by the application. */
    public static List<String> setIndustry() {
        List<String> industries = new ArrayList<>();
        ConfigModelDao dao = DaoUtils.getConfigModelDao();
        for (ConfigModel model : dao.findAll(ConfigModel.class)) {
            if (!TextUtils.isEmpty(model.getValue())) industries.add(model.getValue());
        }
        BaseApplication.getInstance().setHangYe(industries);
        return industries;
    }

    /** Fetches the industries (Config/List) and stores them in place of the old ones. */
    public static void getIndustryData(String tag, NetOptionHelper helper, final BaseDao.AsyncOptionListener listener) {
        helper.getUserIndustry(tag, new HttpCallBack<NetBean<ConfigModel, ConfigModel>>() {
            @Override
            public void onSuccess(NetBean<ConfigModel, ConfigModel> bean) {
                if (bean.isOk() && bean.getDatas() != null) {
                    ConfigModelDao dao = DaoUtils.getConfigModelDao();
                    dao.deleteAll(ConfigModel.class);
                    dao.save(bean.getDatas(), listener);
                    setIndustry();
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /** Fetches the areas (Area/List) newer than the stored version and stores them. */
    public static void getAreaData(String tag, NetOptionHelper helper) {
        helper.getAreaData(tag, new HttpCallBack<NetBean<AreaModel, AreaModel>>() {
            @Override
            public void onSuccess(NetBean<AreaModel, AreaModel> bean) {
                if (bean.isOk() && !DataUtils.isEmpty(bean.getDatas())) {
                    AreaDao dao = DaoUtils.getAreaDao();
                    dao.saveArea(bean.getDatas(), null);
                    if (!TextUtils.isEmpty(bean.getInfo())) dao.setDataVersion(bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Asks the server for the newest app version (Service/Version/GetNewVersion); a newer one goes
     * to the listener, otherwise showTip tells that this one is the newest.
     */
    public static void getUpdate(String tag, final OnUpDateListener listener, final boolean showTip) {
        OkHttpHelper.getsInstance().post(UrlConstant.server("http://203.0.113.10:8005/Service/Version/GetNewVersion"), null, tag,
                new HttpCallBack<NetBean<VersionModel, VersionModel>>() {
                    @Override
                    public void onSuccess(NetBean<VersionModel, VersionModel> bean) {
                        VersionModel model = bean.getData();
                        if (bean.isOk() && model != null && ParseUtils.parseInt(model.getVersionCode()) > AppUtils.getAppVersionCode()) {
                            listener.onStartUpdate(model);
                        } else if (showTip) {
                            ToastUtils.showShort("已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (showTip) super.onError(t);
                    }
                });
    }

    /** Signs in to the customer-service chat as the user. */
    public static void loginToHx(String tag, UserBean user, Callback callback) {
        if (user == null) return;
        ChatClient.getInstance().login(user.getId(), user.getPassword(), callback);
    }

    public static void share(SHARE_MEDIA channel, Activity activity, UMWeb web) {
        new ShareAction(activity).withMedia(web).setPlatform(channel).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享取消");
            }
        }).share();
    }
}
