// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached.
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

    /** No one is ever signed in here. */
    public boolean isLoggedInBefore() {
        return false;
    }

    /** Sign-in always fails: there is no chat server. */
    public void login(String userName, String password, Callback callback) {
        if (callback != null) callback.onError(2, "customer-service chat is not available in this build");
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
