// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.chat), written for this app; not the SDK's code. No chat server is reached.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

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

    /** Hears new messages; none ever come here. */
    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageSent();

        void onMessageStatusUpdate();
    }

    private final List<MessageListener> listeners = new ArrayList<>();

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }
}
