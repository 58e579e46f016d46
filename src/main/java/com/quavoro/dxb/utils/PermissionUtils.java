/*
 * Wraps AndPermission runtime-permission requests into named permission groups. Each group has
 * four entry points: AppCompatActivity or Fragment, each either immediate or deferred through
 * ThreadUtil.sleepRun. Every entry point funnels into one of four requestPermissons overloads:
 * activity or fragment, taking either flat String varargs or String[] groups. Each overload builds
 * an AndPermission request, maps onSucceed to onGranted and onFailed to onDenied, then starts it.
 * If the host is null, or a fragment is detached, the request is skipped and the callback is never
 * called.
 */
package com.quavoro.dxb.utils;

import android.Manifest;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class PermissionUtils {
    /**
     * Receives the lists reported by AndPermission unchanged; the request code it also reports is
     * ignored.
     */
    public interface RequestPermissionCallBack {

        void onGranted(List<String> grantedPermissions);

        void onDenied(List<String> deniedPermissions);
    }

    /**
     * Pairs READ_PHONE_STATE with SEND_SMS, so an SMS request also asks for phone state in the
     * same request.
     */
    public static final String[] SEND_SMS = new String[]{
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Passed on its own, this single array binds to the String... overload and serves as the whole
     * permission list.
     */
    public static final String[] CALL_PHONE = new String[]{
            Manifest.permission.CALL_PHONE,
    };
    /**
     * Read and write are always asked together, so one answer covers both.
     */
    public static final String[] CONTACTS = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
    };

    /**
     * Also used as the second group in the storage requests, so those ask for READ_PHONE_STATE as
     * well.
     */
    public static final String[] PHONE_STATUS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Used only together with CALL_PHONE in the call-and-history requests.
     */
    public static final String[] READ_CALL_LOG = new String[]{
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
    };

    /**
     * A lone String[] argument matches String... without varargs expansion, so this resolves to
     * the public flat overload with PHONE_STATUS itself as the list.
     */
    public static void requestPermissionPhoneStatus(@NonNull AppCompatActivity activity,
                                                    @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, PHONE_STATUS);
    }

    /**
     * The same resolution picks the private Fragment String... overload.
     */
    public static void requestPermissionPhoneStatus(@NonNull Fragment fragment,
                                                    @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, PHONE_STATUS);
    }

    /**
     * Passed to ThreadUtil.sleepRun by every *Delay method, so changing it shifts all delayed
     * requests at once.
     */
    private static final int Delayed_time = 400;

    /**
     * The runnable captures the activity and callback; the null check in requestPermissons happens
     * only when the runnable runs, not when the request is scheduled.
     */
    public static void requestPermissionPhoneStatusDelay(@NonNull final AppCompatActivity activity,
                                                         @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, PHONE_STATUS);
            }
        }, Delayed_time);
    }

    /**
     * If the fragment detaches during the wait, getActivity is null at run time, so the request is
     * dropped and the callback never fires.
     */
    public static void requestPermissionPhoneStatusDelay(@NonNull final Fragment fragment,
                                                         @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, PHONE_STATUS);
            }
        }, Delayed_time);
    }


    /**
     * Two String[] groups bind to the String[]... overload, so camera and storage are asked in a
     * single request with one combined result.
     */
    public static void requestPermissionCamera(@NonNull AppCompatActivity activity,
                                               @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, Permission.CAMERA, Permission.STORAGE);
    }

    /**
     * Same single camera-plus-storage request, routed through the Fragment String[]... overload.
     */
    public static void requestPermissionCamera(@NonNull Fragment fragment,
                                               @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, Permission.CAMERA, Permission.STORAGE);
    }

    /**
     * Deferred version of the camera-plus-storage request; the activity is checked for null only
     * once the delay ends.
     */
    public static void requestPermissionCameraDelay(@NonNull final AppCompatActivity activity,
                                                    @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {

                requestPermissons(activity, callBack, Permission.CAMERA, Permission.STORAGE);
            }
        }, Delayed_time);

    }

    /**
     * Deferred; a fragment detached by the time the runnable runs gets no request and no callback.
     */
    public static void requestPermissionCameraDelay(@NonNull final Fragment fragment,
                                                    @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {

                requestPermissons(fragment, callBack, Permission.CAMERA, Permission.STORAGE);
            }
        }, Delayed_time);

    }

    /**
     * Permission.STORAGE sits next to PHONE_STATUS, so the call can only bind to String[]...; the
     * request covers storage and READ_PHONE_STATE together.
     */
    public static void requestPermissionStorage(@NonNull AppCompatActivity activity,
                                                @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, Permission.STORAGE, PHONE_STATUS);
    }

    /**
     * Storage and phone state requested from the fragment in one combined request.
     */
    public static void requestPermissionStorage(@NonNull Fragment fragment,
                                                @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, Permission.STORAGE, PHONE_STATUS);
    }

    /**
     * Deferred storage-plus-phone-state request for an activity.
     */
    public static void requestPermissionStorageDelay(@NonNull final AppCompatActivity activity,
                                                     @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, Permission.STORAGE, PHONE_STATUS);
            }
        }, Delayed_time);
    }

    /**
     * Deferred storage-plus-phone-state request; the fragment's attachment is checked only when it
     * runs.
     */
    public static void requestPermissionStorageDelay(@NonNull final Fragment fragment,
                                                     @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, Permission.STORAGE, PHONE_STATUS);
            }
        }, Delayed_time);
    }

    /**
     * CALL_PHONE alone goes to the String... overload as a one-entry list.
     */
    public static void requestPermissionCallPhone(@NonNull AppCompatActivity activity,
                                                  @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, CALL_PHONE);
    }

    /**
     * Fragment form; a detached fragment means no request and no callback.
     */
    public static void requestPermissionCallPhone(@NonNull Fragment fragment,
                                                  @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, CALL_PHONE);
    }

    /**
     * Deferred single-permission call request for an activity.
     */
    public static void requestPermissionCallPhoneDelay(@NonNull final AppCompatActivity activity,
                                                       @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, CALL_PHONE);
            }
        }, Delayed_time);
    }

    /**
     * Deferred single-permission call request for a fragment.
     */
    public static void requestPermissionCallPhoneDelay(@NonNull final Fragment fragment,
                                                       @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, CALL_PHONE);
            }
        }, Delayed_time);
    }

    /**
     * Contacts read and write are granted or denied through a single request.
     */
    public static void requestPermissionContacts(@NonNull AppCompatActivity activity,
                                                 @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, CONTACTS);
    }

    /**
     * Fragment form of the contacts request.
     */
    public static void requestPermissionContacts(@NonNull Fragment fragment,
                                                 @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, CONTACTS);
    }

    /**
     * Deferred contacts request for an activity.
     */
    public static void requestPermissionContactsDelay(@NonNull final AppCompatActivity activity,
                                                      @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, CONTACTS);
            }
        }, Delayed_time);
    }

    /**
     * Deferred contacts request for a fragment.
     */
    public static void requestPermissionContactsDelay(@NonNull final Fragment fragment,
                                                      @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, CONTACTS);
            }
        }, Delayed_time);
    }

    /**
     * One request covers both SEND_SMS and READ_PHONE_STATE, because both sit in the SEND_SMS
     * array.
     */
    public static void requestPermissionSendSms(@NonNull AppCompatActivity activity,
                                                @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, SEND_SMS);
    }

    /**
     * Fragment form of the SMS-plus-phone-state request.
     */
    public static void requestPermissionSendSms(@NonNull Fragment fragment,
                                                @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, SEND_SMS);
    }

    /**
     * Deferred SMS request for an activity.
     */
    public static void requestPermissionSendSmsDelay(@NonNull final AppCompatActivity activity,
                                                     @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, SEND_SMS);
            }
        }, Delayed_time);
    }

    /**
     * Deferred SMS request for a fragment.
     */
    public static void requestPermissionSendSmsDelay(@NonNull final Fragment fragment,
                                                     @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, SEND_SMS);
            }
        }, Delayed_time);
    }

    /**
     * Permission.LOCATION is passed alone; the overload it binds to follows from its declared type
     * in the library.
     */
    public static void requestPermissionLocation(@NonNull AppCompatActivity activity,
                                                 @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, Permission.LOCATION);
    }

    /**
     * Fragment form of the location request.
     */
    public static void requestPermissionLocation(@NonNull Fragment fragment,
                                                 @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, Permission.LOCATION);
    }

    /**
     * Deferred location request for an activity.
     */
    public static void requestPermissionLocationDelay(@NonNull final AppCompatActivity activity,
                                                      @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, Permission.LOCATION);
            }
        }, Delayed_time);
    }

    /**
     * Deferred location request for a fragment.
     */
    public static void requestPermissionLocationDelay(@NonNull final Fragment fragment,
                                                      @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, Permission.LOCATION);
            }
        }, Delayed_time);
    }

    /**
     * Two String[] groups bind to the String[]... overload: CALL_PHONE plus READ_CALL_LOG and
     * WRITE_CALL_LOG in one request.
     */
    public static void requestPermissionCallAndHis(@NonNull AppCompatActivity activity,
                                                   @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, CALL_PHONE, READ_CALL_LOG);
    }

    /**
     * Fragment form of the call-and-call-log request.
     */
    public static void requestPermissionCallAndHis(@NonNull Fragment fragment,
                                                   @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, CALL_PHONE, READ_CALL_LOG);
    }

    /**
     * Deferred call-and-call-log request for an activity.
     */
    public static void requestPermissionCallAndHisDelay(@NonNull final AppCompatActivity activity,
                                                        @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, CALL_PHONE, READ_CALL_LOG);
            }
        }, Delayed_time);
    }

    /**
     * Deferred call-and-call-log request for a fragment.
     */
    public static void requestPermissionCallAndHisDelay(@NonNull final Fragment fragment,
                                                        @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, CALL_PHONE, READ_CALL_LOG);
            }
        }, Delayed_time);
    }

    /**
     * Adds Permission.MICROPHONE as a third group to the call-and-call-log request, so all three
     * groups are asked for together.
     */
    public static void requestPermissionCallAndHisRecord(@NonNull AppCompatActivity activity,
                                                         @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(activity, callBack, CALL_PHONE, READ_CALL_LOG, Permission.MICROPHONE);
    }

    /**
     * Fragment form of the three-group request.
     */
    public static void requestPermissionCallAndHisRecord(@NonNull Fragment fragment,
                                                         @NonNull RequestPermissionCallBack callBack) {
        requestPermissons(fragment, callBack, CALL_PHONE, READ_CALL_LOG, Permission.MICROPHONE);
    }

    /**
     * Deferred three-group request for an activity.
     */
    public static void requestPermissionCallAndHisRecordDelay(@NonNull final AppCompatActivity activity,
                                                              @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(activity, callBack, CALL_PHONE, READ_CALL_LOG, Permission.MICROPHONE);
            }
        }, Delayed_time);
    }

    /**
     * Deferred three-group request for a fragment.
     */
    public static void requestPermissionCallAndHisRecordDelay(@NonNull final Fragment fragment,
                                                              @NonNull final RequestPermissionCallBack callBack) {
        ThreadUtil.sleepRun(new Runnable() {
            @Override
            public void run() {
                requestPermissons(fragment, callBack, CALL_PHONE, READ_CALL_LOG, Permission.MICROPHONE);
            }
        }, Delayed_time);
    }


    public static void requestPermissons(@NonNull AppCompatActivity activity,
                                         @NonNull final RequestPermissionCallBack callBack,
                                         @NonNull String... permissions) {
        if (activity == null) return;
        // The callback is attached before start so that the result of the request just started is
        // routed to it.
        AndPermission.with(activity)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // A null callBack means the result is discarded.
                        if (callBack != null) {
                            callBack.onGranted(grantPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Denied permissions reach onDenied unchanged.
                        if (callBack != null) {
                            callBack.onDenied(deniedPermissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Also requires getActivity to be non-null, so a fragment that is not attached gets no request
     * and no callback.
     */
    private static void requestPermissons(@NonNull Fragment fragment,
                                          @NonNull final RequestPermissionCallBack callBack,
                                          @NonNull String... permissions) {
        if (fragment == null || fragment.getActivity() == null) return;

        AndPermission.with(fragment)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (callBack != null) {
                            callBack.onGranted(grantPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (callBack != null) {
                            callBack.onDenied(deniedPermissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Handles whole String[] groups, as when several permission groups are combined into one
     * request.
     */
    private static void requestPermissons(@NonNull AppCompatActivity activity,
                                          @NonNull final RequestPermissionCallBack callBack,
                                          @NonNull String[]... permissions) {
        if (activity == null) return;
        // Built the same way as the flat overload, with the groups passed straight to permission.
        AndPermission.with(activity)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (callBack != null) {
                            callBack.onGranted(grantPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (callBack != null) {
                            callBack.onDenied(deniedPermissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Group version of the fragment path, with the same attachment check before any request is
     * built.
     */
    private static void requestPermissons(@NonNull Fragment fragment,
                                          @NonNull final RequestPermissionCallBack callBack,
                                          @NonNull String[]... permissions) {
        if (fragment == null || fragment.getActivity() == null) return;

        // The fragment is passed to AndPermission.with here, not its activity, which only served
        // the check above.
        AndPermission.with(fragment)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (callBack != null) {
                            callBack.onGranted(grantPermissions);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (callBack != null) {
                            callBack.onDenied(deniedPermissions);
                        }
                    }
                })
                .start();
    }
}
