// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached.
package com.hyphenate.chat;

import android.content.Context;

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
