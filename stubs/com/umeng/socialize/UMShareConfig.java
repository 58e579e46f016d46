// Stand-in for Umeng Share (com.umeng.socialize), written for this app; not the library's code. No platform is reachable: sign-in and sharing end in onError.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
