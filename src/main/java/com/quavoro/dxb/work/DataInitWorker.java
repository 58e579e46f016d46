/*
 * Copies server-provided settings from TableStoreDao into SPUtils, static ConstUtils fields or the
 * application object, as a WorkManager job. The WORK_TASK_NAME input picks one job, and an empty
 * key runs all of them. Most jobs read one numbered row through storeDao.getValue, parse it where
 * needed and write it under a fixed preference name. The YouTu job instead serialises a list to
 * JSON, and the Baidu job fetches a token through BaiDuAuthService and saves it under
 * ocr_baidu_token. An exception ends the run with Result.failure().
 */
package com.quavoro.dxb.work;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.YouTuAccountBean;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TableStoreDao;
import com.quavoro.dxb.ocr.util.BaiDuAuthService;
import com.quavoro.dxb.utils.CommenUtils;
import com.quavoro.dxb.utils.ConstUtils;
import com.quavoro.dxb.utils.GsonUtils;
import com.quavoro.dxb.utils.ParseUtils;
import com.quavoro.dxb.utils.SPUtils;

import java.util.List;

public class DataInitWorker extends Worker {

    public static final String WORK_TASK_NAME = "work_task_name";
    public static final String IS_USE_SIMPLE_SHOW_MODE = "is_use_simple_show_mode";
    public static final String GET_WX_NODE_DATA = "get_wx_node_data";
    public static final String GET_IMPORT_FROM_EMAIL_REGEX = "get_import_from_email_regex";
    public static final String GET_MOST_SAVE_CONTACTS_DATA = "get_most_save_contacts_data";
    public static final String GET_DEAD_TEL_CHECK_USE = "get_dead_tel_check_use";
    public static final String GET_KEFUWX_ACCOUNT = "get_kefuwx_account";
    public static final String GET_AUTO_ADD_WX_TIME_DELAYED = "get_auto_add_wx_time_delayed";
    public static final String GET_YOU_TU_ACCOUNT_DATA = "get_you_tu_account_data";
    public static final String GET_BAIDU_TOKEN = "get_baidu_token";

    public DataInitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Data data = getInputData();
            String key = data.getString(WORK_TASK_NAME);
            // With no key, every job runs in this order and any exception stops the rest. The
            // Baidu token comes last, so a failing token fetch cannot block the others.
            // getEmailRegex also runs alone when its own key is given.
            if (TextUtils.isEmpty(key)) {
                getIsUseSimpleShowMode();
                CommenUtils.isHaveOrSaveWxNodeData(true);
                getEmailRegex();
                getKefuwxAccount();
                getGetAutoAddWxTimeDelayed();
                getDeadTelCheckUse();
                requestYouTuAccount();
                getMostSaveContactsData();
                String token = BaiDuAuthService.getAuth();
                BaseApplication.getInstance()
                        .getSPUtils()
                        .put("ocr_baidu_token", token);
            } else {
                // An unrecognised key matches no case and returns success having done nothing.
                switch (key) {
                    case IS_USE_SIMPLE_SHOW_MODE : {
                        getIsUseSimpleShowMode();
                        break;
                    }
                    case GET_WX_NODE_DATA : {
                        CommenUtils.isHaveOrSaveWxNodeData(true);
                        break;
                    }
                    case GET_IMPORT_FROM_EMAIL_REGEX : {
                        getEmailRegex();
                        break;
                    }
                    case GET_MOST_SAVE_CONTACTS_DATA : {
                        getMostSaveContactsData();
                        break;
                    }
                    case GET_KEFUWX_ACCOUNT : {
                        getKefuwxAccount();
                        break;
                    }
                    case GET_AUTO_ADD_WX_TIME_DELAYED : {
                        getGetAutoAddWxTimeDelayed();
                        break;
                    }
                    case GET_DEAD_TEL_CHECK_USE : {
                        getDeadTelCheckUse();
                        break;
                    }
                    case GET_BAIDU_TOKEN : {
                        String token = BaiDuAuthService.getAuth();
                        BaseApplication.getInstance()
                                .getSPUtils()
                                .put("ocr_baidu_token", token);
                        break;
                    }
                    case GET_YOU_TU_ACCOUNT_DATA : {
                        requestYouTuAccount();
                        break;
                    }
                }
            }
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    /**
     * Rows 13, 14 and 15 are copied as the company-code, email and phone patterns. Each is written
     * both to preferences and to the ConstUtils statics, so code in this process that reads
     * ConstUtils sees the new pattern without reloading preferences.
     */
    private void getEmailRegex() {
        SPUtils spUtils = SPUtils.getInstance();
        TableStoreDao storeDao = DaoUtils.getTableStoreDao();
        String companyCodeRegex = storeDao.getValue(13L);
        String emailRegex = storeDao.getValue(14L);
        String phoneAndTelRegex = storeDao.getValue(15L);
        spUtils.put("regex_company_code", companyCodeRegex);
        spUtils.put("regex_email", emailRegex);
        spUtils.put("regex_phone_and_tel", phoneAndTelRegex);
        ConstUtils.REGEX_GET_COMPANY_CODE = companyCodeRegex;
        ConstUtils.REGEX_EMAIL = emailRegex;
        ConstUtils.REGEX_GET_PHONE_AND_TEL = phoneAndTelRegex;
    }

    /**
     * Applies only when the version in row 2 is newer than the one last applied. Example: a saved
     * 2 and row 2 reading "3" give 2 < 3, so row 3 is parsed and passed to setMostNum, and 3 is
     * saved. A second run with the same data finds 3 < 3 false and skips.
     */
    private void getMostSaveContactsData() {
        SPUtils spUtils = SPUtils.getInstance();
        int lastVersion = spUtils.getInt("save_contacts_version");
        TableStoreDao storeDao = DaoUtils.getTableStoreDao();
        String versionStr = storeDao.getValue(2L);
        int newVersion = ParseUtils.parseInt(versionStr);
        if (lastVersion < newVersion) {
            String mostStr = storeDao.getValue(3L);
            int newNum = ParseUtils.parseInt(mostStr);
            BaseApplication.getInstance().setMostNum(newNum);
            // The version is saved last, so an exception in the step above leaves it unchanged and
            // the next run retries.
            spUtils.put("save_contacts_version", newVersion);
        }
    }

    private void getIsUseSimpleShowMode() {
        SPUtils spUtils = SPUtils.getInstance();
        TableStoreDao storeDao = DaoUtils.getTableStoreDao();
        String useStr = storeDao.getValue(18L);
        // Only a value that parses to exactly 1 turns the mode on; any other number gives false.
        boolean isUse = ParseUtils.parseInt(useStr) == 1;
        spUtils.put("is_use_simple_show_mode", isUse);
    }

    private void getDeadTelCheckUse() {
        SPUtils spUtils = SPUtils.getInstance();
        TableStoreDao storeDao = DaoUtils.getTableStoreDao();
        String isUseStr = storeDao.getValue(7L);
        int isUse = ParseUtils.parseInt(isUseStr);
        // Stored as the parsed int, not as a boolean, under the v3 key.
        spUtils.put("dead_tel_check_use_v3", isUse);
    }

    private void getKefuwxAccount() {
        SPUtils utils = SPUtils.getInstance();
        TableStoreDao tableStoreDao = DaoUtils.getTableStoreDao();
        String account = tableStoreDao.getValue(11L);
        // The raw string is stored unparsed.
        utils.put("kefuwx_account", account);
    }

    private void getGetAutoAddWxTimeDelayed() {
        SPUtils utils = SPUtils.getInstance();
        TableStoreDao tableStoreDao = DaoUtils.getTableStoreDao();
        String time = tableStoreDao.getValue(4L);
        // Parsed to an int before it is saved under auto_add_wx_friends.
        int timeInt = ParseUtils.parseInt(time);
        utils.put("auto_add_wx_friends", timeInt);
    }

    /**
     * Uses the application's SPUtils instance rather than SPUtils.getInstance(), which the other
     * jobs use. A null list returns early and keeps any JSON saved before; otherwise the whole
     * list is stored as one JSON string.
     */
    private void requestYouTuAccount() {
        SPUtils spUtils = BaseApplication.getInstance().getSPUtils();
        TableStoreDao storeDao = DaoUtils.getTableStoreDao();
        List<YouTuAccountBean> list = storeDao.getYoutuAccount();
        if (list == null) return;
        String json = GsonUtils.toGsonString(list);
        spUtils.put("you_tu_account_data", json);
    }

}
