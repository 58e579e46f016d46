// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached.
package com.hyphenate.chat;

public class Message {
    private String from;
    private Direct direct = Direct.RECEIVE;

    public enum Direct {
        SEND, RECEIVE
    }

    public String from() {
        return from;
    }

    public Direct direct() {
        return direct;
    }
}
