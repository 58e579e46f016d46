/*
 * Resolves, for SIM slot 0 or 1, the subscription id and ICC id, whether the device has two SIMs,
 * and the call-capable PhoneAccountHandle for placing a call from a given slot. Ids are read first
 * from the telephony siminfo content provider. When that yields only the DEFAULT_ID pair, they are
 * read from SubscriptionManager instead. getHandleBySimId then matches either id against
 * TelecomManager's call-capable accounts. SIM presence falls back to calling
 * TelephonyManager.getSimState(int) by reflection, and the int flag constants with their is*
 * predicates classify a stored SIM choice.
 */
package com.quavoro.dxb.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.quavoro.dxb.base.BaseApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SimUtils {
    private static final String SIM_ID_URI = "content://telephony/siminfo";
    private static final String SIM_STATE = "getSimState";
    /**
     * Marks an id that could not be found; each lookup starts both array entries at it, and
     * callers compare against it rather than against null.
     */
    private static final String DEFAULT_ID = "-10086";
    private static final String SUB_ID = "_id";
    private static final String ICC_ID = "icc_id";
    private static final String SIM_ID = "sim_id";
    /**
     * Slot indices double as setting values, so a stored choice of 0 or 1 names a slot directly,
     * while NO_SETTING_FLAG, FOLLOW_SYSTEM_FLAG and CALL_ONE_BY_ONE lie outside that range.
     */
    public static final int SIM1_FLAG = 0;
    public static final int SIM2_FLAG = 1;

    public static final String CALL_ONE_BY_ONE_FLAG = "call_one_by_one_flag";
    public static final int NO_SETTING_FLAG = -1;
    public static final int FOLLOW_SYSTEM_FLAG = 2;
    public static final int CALL_ONE_BY_ONE = 3;

    public static boolean isNotSettingSim(int currSetSim) {
        if (NO_SETTING_FLAG == currSetSim) {
            return true;
        }
        return false;
    }

    public static boolean isFollowSystem(int currSetSim) {
        if (FOLLOW_SYSTEM_FLAG == currSetSim) {
            return true;
        }
        return false;
    }

    /**
     * Matches SIM1_FLAG and SIM2_FLAG.
     */
    public static boolean isCheckSim1Or2(int currSetSim) {
        return currSetSim == SIM1_FLAG || currSetSim == SIM2_FLAG;
    }

    public static boolean isCallOneByOne(int currSetSim) {
        if (CALL_ONE_BY_ONE == currSetSim) {
            return true;
        }
        return false;
    }


    public static boolean isDoubleSim() {
        // Two SIMs are assumed when both slots resolve to a subscription id other than DEFAULT_ID;
        // if slot 0 gives "1" but slot 1 gives DEFAULT_ID, the check falls through to SIM state.
        boolean result = (!DEFAULT_ID.equals(getIdBySimId(0)[0])) && (!DEFAULT_ID.equals(getIdBySimId(1)[0]));
        if (result) {
            return true;
        }
        // Fallback check: both slots must report a state other than absent or unknown.
        result = getSimStateBySlotIdx(0) && getSimStateBySlotIdx(1);
        return result;
    }


    @TargetApi(23)
    public static PhoneAccountHandle getHandleBySimId(int slotIdx) {
        String[] arrId = getIdBySimId(slotIdx);
        // Both ids missing means neither the provider nor the API described this slot, so there is
        // nothing to match against.
        if (DEFAULT_ID.equals(arrId[0]) && DEFAULT_ID.equals(arrId[1])) {
            return null;
        }
        return getPhoneAccount(arrId);
    }

    @SuppressLint("MissingPermission")
    @TargetApi(23)
    private static PhoneAccountHandle getPhoneAccount(String[] arrId) {
        try {
            BaseApplication app = BaseApplication.getInstance();
            TelecomManager manager = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);

            List<String> list = new ArrayList<>();
            list.add(arrId[0]);
            list.add(arrId[0].toUpperCase());
            list.add(arrId[1]);
            list.add(arrId[1] == null ? null : arrId[1].toUpperCase());

            List<PhoneAccountHandle> listhandles = manager.getCallCapablePhoneAccounts();
            // Fewer than two call-capable accounts returns null, so with a single account the
            // caller gets no handle even if it would match.
            if (listhandles == null || listhandles.size() <= 1) {
                return null;
            }
            for (PhoneAccountHandle handle : listhandles) {
                // Account ids are compared case-insensitively against both the subscription id and
                // the ICC id, and the first matching handle is returned.
                if (handle != null && (handle.getId().equalsIgnoreCase(arrId[0]) || handle.getId().equalsIgnoreCase(arrId[1]))) {
                    PhoneAccount phoneAccount = manager.getPhoneAccount(handle);
                    if (phoneAccount == null) {
                        return handle;
                    } else {
                        return handle;
                    }
                } else {
                    continue;
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure during lookup yields null, the same as no match.
            return null;
        }
    }


    /**
     * 通过SimID获得SubID和IccID
     */
    private static String[] getIdBySimId(int simId) {
        String[] arrId = getSubIdByData(simId);
        // The API is consulted only when the provider returned neither id; a row carrying just one
        // id is kept as is.
        if (DEFAULT_ID.equals(arrId[0]) && DEFAULT_ID.equals(arrId[1])) {
            arrId = getSubIdByApi(simId);
        }
        return arrId;
    }

    /**
     * 通过读取数据获得SubID和IccID
     */
    private static String[] getSubIdByData(int simId) {
        Uri uri = Uri.parse(SIM_ID_URI);
        String subscriber_id = DEFAULT_ID;
        String sim_id = DEFAULT_ID;
        String[] arrId = new String[]{subscriber_id, sim_id};
        Cursor cursor = null;
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        try {
            // Selects rows whose sim_id equals the slot index, reading _id as the subscription id
            // and icc_id as the ICC id.
            cursor = contentResolver.query(uri, new String[]{SUB_ID, ICC_ID, SIM_ID}, SIM_ID + "=?", new String[]{String.valueOf(simId)}, null);
            if (cursor != null) {
                // The body breaks after one pass, so only the first matching row is used.
                while (cursor.moveToFirst()) {
                    subscriber_id = String.valueOf(cursor.getInt(cursor.getColumnIndex(SUB_ID)));
                    sim_id = cursor.getString(cursor.getColumnIndex(ICC_ID));
                    arrId[0] = subscriber_id;
                    arrId[1] = sim_id;
                    break;
                }
            }
        } catch (Exception e) {
            // query failures fall back to the default ids
        } finally {
            // Closing in finally releases the cursor on success and on exceptions alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrId;
    }

    /**
     * 通过Api获得SubID和IccID
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String[] getSubIdByApi(int slotIdx) {
        String subscriber_id = DEFAULT_ID;
        String sim_id = DEFAULT_ID;
        String[] arrId = new String[]{subscriber_id, sim_id};
        try {
            SubscriptionManager manager = (SubscriptionManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> infos = manager.getActiveSubscriptionInfoList();
            if (DataUtils.isEmpty(infos)) {
                return arrId;
            }
            // The list size must exceed the slot index: with one active subscription sitting in
            // slot 1, size 1 is not greater than 1 and the defaults are returned.
            if (infos.size() > slotIdx) {
                for (SubscriptionInfo info : infos) {
                    // Matches on the reported slot index, not list position, and a later match
                    // would overwrite an earlier one.
                    if (slotIdx == info.getSimSlotIndex()) {
                        arrId[0] = String.valueOf(info.getSubscriptionId());
                        arrId[1] = info.getIccId();
                    }
                }
            }
        } catch (Throwable e) {
            // any failure falls back to the default ids
        }
        return arrId;
    }


    public static boolean getSimStateBySlotIdx(int slotIdx) {
        boolean result = false;
        Object simState = getSimByMethod(SIM_STATE, slotIdx);
        if (simState != null) {
            // The reflected result is an Integer state, and parsing its string form recovers the
            // int.
            int state = Integer.parseInt(simState.toString());

            // Absent and unknown count as no SIM; any other state, such as ready or locked, counts
            // as present.
            switch (state) {
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    break;
                default:
                    result = true;
                    break;
            }
        }
        return result;
    }


    private static Object getSimByMethod(String methodName, int slotIdx) {
        Object result = null;
        TelephonyManager manager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class managerClass = Class.forName(manager.getClass().getName());
            // getMethod finds only public methods, including inherited ones, that take a single
            // int.
            Method method = managerClass.getMethod(methodName, int.class);
            Object simState = method.invoke(manager, slotIdx);
            if (simState != null) {
                result = simState;
            }
        } catch (Exception e) {
            // Any reflection failure is printed and leaves result null, which getSimStateBySlotIdx
            // treats as no SIM.
            e.printStackTrace();
        }
        return result;
    }

}
