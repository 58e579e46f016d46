/*
 * Places an outgoing call after prefixing the number and choosing a SIM from user settings and
 * shared static state. When NotCallFragment's fixed list is non-empty, a prefix from it is applied
 * first. Then, for SIM 1 or 2, a prefix from that card's list is put in front, and the three
 * static counters rotate through each list across calls. The card setting chooses SIM 1, SIM 2,
 * alternation between them through ParamConstant.result, or a plain call with no SIM choice. The
 * SIM is passed as a phone account handle or, failing that, as a number under each dualSimTypes
 * key, and ParamConstant fields are updated before the activity starts.
 */
package com.quavoro.dxb.custom.contacts.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.quavoro.dxb.custom.BaseActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SIMCardAllocation;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.utils.SimUtils;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.home.NotCallFragment;

import java.util.List;

public class CallPhoneUtils {
    /**
     * Each counter holds the index of the next prefix in its list; the counters are static, so
     * rotation carries across calls for the life of the process.
     */
    static int mobileIp;
    static int mobileIpA;
    static int mobileIpB;

    public static void callPhone(Context context, String phone) {
        //号码处理
        if (NotCallFragment.arrayListFixed.size() != 0) {

            // Rotation example with two fixed prefixes P0 and P1: counter 0 uses P0 and becomes 1,
            // then P1 and becomes 2, then 2 >= size, so P0 again and the counter returns to 1.
            // Only the first four prefixes have branches.
            if (mobileIp >= NotCallFragment.arrayListFixed.size()) {
                mobileIp = 1;
                phone = NotCallFragment.arrayListFixed.get(0) + phone;
                ParamConstant.phoneIP = NotCallFragment.arrayListFixed.get(0);
            } else {
                if (mobileIp == 0) {
                    mobileIp = 1;
                    phone = NotCallFragment.arrayListFixed.get(0) + phone;
                    ParamConstant.phoneIP = NotCallFragment.arrayListFixed.get(0);
                } else {
                    if (mobileIp == 1) {
                        mobileIp = 2;
                        phone = NotCallFragment.arrayListFixed.get(1) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListFixed.get(1);
                    } else if (mobileIp == 2) {
                        mobileIp = 3;
                        phone = NotCallFragment.arrayListFixed.get(2) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListFixed.get(2);
                    } else if (mobileIp == 3) {
                        mobileIp = 4;
                        phone = NotCallFragment.arrayListFixed.get(3) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListFixed.get(3);
                    }
                }
            }

        }

        // An empty card setting falls back to "1", which is SIM 1.
        String cardSel = ParamConstant.userBean.getUserConfig().getCardSelect();
        if (TextUtils.isEmpty(cardSel)) {
            cardSel = "1";
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int result = 0;
        // Any value other than these four cases leaves result at 0, so no card prefix is added and
        // 0 is passed to getHandleBySimId.
        switch (cardSel) {
            case "1":
                result = 1;
                ParamConstant.result = 1;
                break;
            case "2":
                result = 2;
                ParamConstant.result = 2;
                break;
            // ParamConstant.result remembers the last SIM used, so "t" calls go 2, 1, 2 after a
            // SIM 1 call; any stored value other than 1 gives SIM 1.
            case "t":
                if (ParamConstant.result == 1) {
                    result = 2;
                    ParamConstant.result = 2;
                } else {
                    result = 1;
                    ParamConstant.result = 1;
                }

                break;
            // "s" dials at once with only the fixed prefix, without a card prefix or any SIM
            // extra.
            case "s":
                intent.setData(Uri.parse("tel:" + phone));
                ParamConstant.CALL_OUT = "task";
                context.startActivity(intent);
                return;
        }


        // The card prefix is prepended to a number that may already carry the fixed prefix, so the
        // dialed string becomes card prefix + fixed prefix + number, and phoneIP ends up holding
        // the card prefix.
        if (NotCallFragment.arrayListCardA.size() != 0 || NotCallFragment.arrayListCardB.size() != 0) {
            if (result == 1) {
                if (NotCallFragment.arrayListCardA.size() != 0) {

                    if (mobileIpA >= NotCallFragment.arrayListCardA.size()) {
                        mobileIpA = 1;
                        phone = NotCallFragment.arrayListCardA.get(0) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardA.get(0);
                    } else if (mobileIpA == 0) {
                        mobileIpA = 1;
                        phone = NotCallFragment.arrayListCardA.get(0) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardA.get(0);
                    } else if (mobileIpA == 1) {
                        mobileIpA = 2;
                        phone = NotCallFragment.arrayListCardA.get(1) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardA.get(1);
                    } else if (mobileIpA == 2) {
                        mobileIpA = 3;
                        phone = NotCallFragment.arrayListCardA.get(2) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardA.get(2);
                    } else if (mobileIpA == 3) {
                        mobileIpA = 4;
                        phone = NotCallFragment.arrayListCardA.get(3) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardA.get(3);
                    }
                }

            } else if (result == 2) {
                if (NotCallFragment.arrayListCardB.size() != 0) {
                    if (mobileIpB >= NotCallFragment.arrayListCardB.size()) {
                        mobileIpB = 1;
                        phone = NotCallFragment.arrayListCardB.get(0) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardB.get(0);
                    } else if (mobileIpB == 0) {
                        mobileIpB = 1;
                        phone = NotCallFragment.arrayListCardB.get(0) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardB.get(0);
                    } else if (mobileIpB == 1) {
                        mobileIpB = 2;
                        phone = NotCallFragment.arrayListCardB.get(1) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardB.get(1);
                    } else if (mobileIpB == 2) {
                        mobileIpB = 3;
                        phone = NotCallFragment.arrayListCardB.get(2) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardB.get(2);
                    } else if (mobileIpB == 3) {
                        mobileIpB = 4;
                        phone = NotCallFragment.arrayListCardB.get(3) + phone;
                        ParamConstant.phoneIP = NotCallFragment.arrayListCardB.get(3);
                    }
                }
            }
        }
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);

        // When a handle is found for the chosen SIM it is passed as the phone account; otherwise
        // one of the fallbacks below chooses the SIM.
        PhoneAccountHandle phoneAccountHandle = SimUtils.getHandleBySimId(result);
        if (null != phoneAccountHandle) {
            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
        } else {
            //是否使用兼容方式拨打（通话账户）
            String compatibilityCallB = SPUtil.getData(context, "Compatibility_Call_B", "");
            // In compatible-account mode, the first call-capable account is used for SIM 1 or when
            // only one account exists, and the second otherwise. If there are no accounts, no call
            // is placed.
            if (compatibilityCallB.equals("开")) {
                TelecomManager telecomManager = (TelecomManager) BaseActivity.getInstance().getSystemService(Context.TELECOM_SERVICE);
                List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
                if (phoneAccountHandleList == null) {
                    return;
                }
                if (phoneAccountHandleList.size() == 0) {
                    return;
                }

                boolean singleAccount = phoneAccountHandleList.size() == 1;
                PhoneAccountHandle phoneAccount = null;
                if (singleAccount || result == 1) {
                    phoneAccount = phoneAccountHandleList.get(0);
                } else {
                    phoneAccount = phoneAccountHandleList.get(1);
                }


                if (phoneAccount == null) {
                    return;
                }
                for (int i = 0; i < SIMCardAllocation.dualSimTypes.length; i++) {
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccount);
                }

            } else {
                //判断是否兼容A卡
                String Compatibility_A = SPUtil.getData(context, "Compatibility_A", "");
                // Compatible-A mode shifts to zero-based slots: 1 becomes 0, and any other value,
                // including 2, becomes 1.
                if (Compatibility_A.equals("开")) {
                    if (result == 1) {
                        result = 0;
                    } else {
                        result = 1;
                    }

                } else {
                    SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                    List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
                    if (null != subscriptionInfos) {
                        // With fewer than two active subscriptions, the call goes out without any
                        // SIM extra.
                        if (subscriptionInfos.size() < 2) {
                            ParamConstant.CALL_OUT = "task";
                            context.startActivity(intent);
                            return;

                        } else {
                            String param;
                            if (result == 1) {
                                param = subscriptionInfos.get(0).toString();
                            } else {
                                param = subscriptionInfos.get(1).toString();
                            }
                            // SIM 1 maps to the first active subscription, and any other result
                            // maps to the second.
                            int id = (result == 1 ? subscriptionInfos.get(0) : subscriptionInfos.get(1)).getSubscriptionId();
                            // The subscription ID is read from the toString text between "{id="
                            // and ", iccId=", and substring(4) drops the "{id=" marker. Example:
                            // "{id=3, iccId=…" gives 3. If either marker is absent, the ID from
                            // getSubscriptionId() is kept.
                            int result_begin = param.indexOf("{id=");
                            int result_end = param.indexOf(", iccId=");

                            if (result_begin != -1 && result_end != -1) {
                                //截取从begin开始，到end结束中间的字符串
                                String tempSubId = param.substring(result_begin, result_end).substring(4);
                                if (!tempSubId.equals("")) {
                                    id = Integer.parseInt(tempSubId);
                                }
                            }
                            // From here on, result holds a subscription ID rather than a slot
                            // number for the extras below.
                            result = id;
                        }
                    } else {
                        // A null subscription list stops the call and shows a toast instead.
                        ToastUtil.showToast(context, "手机卡号异常，请检查是否安装手机卡~");
                        return;
                    }
                }
                // The same value is put under every key in dualSimTypes.
                for (int i = 0; i < SIMCardAllocation.dualSimTypes.length; i++) {
                    intent.putExtra(SIMCardAllocation.dualSimTypes[i], result);
                }
            }

        }
        // CALL_OUT is set to "task" on every path that starts the call.
        ParamConstant.CALL_OUT = "task";
        context.startActivity(intent);
    }
}
