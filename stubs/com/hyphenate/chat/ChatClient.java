// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached: a sign-in with a user name and password succeeds locally, and no message comes or goes.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static ChatClient instance;

    private final ChatManager chatManager = new ChatManager();

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    public boolean init(Context context, Options options) {
        return true;
    }

    private String user;

    /** Whether a sign-in succeeded in this process. */
    public boolean isLoggedInBefore() {
        return user != null;
    }

    /** Signs in as the app's user (the service's helpdesk account is the app account); no chat server is asked. */
    public void login(String userName, String password, Callback callback) {
        boolean ok = userName != null && !userName.isEmpty() && password != null && !password.isEmpty();
        if (ok) user = userName;
        if (callback == null) return;
        if (ok) callback.onSuccess();
        else callback.onError(2, "no user name or password");
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public static class Options {
        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }

        public Options setConsoleLog(boolean consoleLog) {
            return this;
        }
    }
}
