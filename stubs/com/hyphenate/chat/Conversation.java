// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached.
package com.hyphenate.chat;

public class Conversation {
    private final String conversationId;

    Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** No message ever arrives, so none is unread. */
    public int unreadMessagesCount() {
        return 0;
    }

    public String conversationId() {
        return conversationId;
    }
}
