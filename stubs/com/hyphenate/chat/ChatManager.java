// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatManager {
    private final Map<String, Conversation> conversations = new HashMap<>();

    public synchronized Conversation getConversation(String username) {
        Conversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void bindChat(String username) {
    }
}
