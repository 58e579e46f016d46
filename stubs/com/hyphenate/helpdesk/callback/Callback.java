// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
