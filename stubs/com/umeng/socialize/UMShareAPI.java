// Stand-in for Umeng Share (com.umeng.socialize), written for this app; not the library's code. No platform is reachable: sign-in and sharing end in onError,
// unless a test's own call to signInAs hands in the profile the platform would answer.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareConfig shareConfig = new UMShareConfig();
    private static SHARE_MEDIA signedInPlatform;
    private static java.util.Map<String, String> signedInProfile;

    /** For tests only: the next sign-in on this platform completes with this profile. */
    public static void signInAs(SHARE_MEDIA platform, java.util.Map<String, String> profile) {
        signedInPlatform = platform;
        signedInProfile = profile;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform == signedInPlatform) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, signedInProfile);
                    return;
                }
                listener.onError(platform, ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " sign-in is not available in this build"));
            }
        });
    }

    /** Forgets the sign-in kept for the platform (a test's signInAs). */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (platform == signedInPlatform) {
            signedInPlatform = null;
            signedInProfile = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
