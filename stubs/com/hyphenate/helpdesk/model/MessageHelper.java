// Stand-in for the Easemob/Hyphenate helpdesk SDK (com.hyphenate.helpdesk.model), written for this app; not the SDK's code. Messages carry no agent info.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    public static AgentInfo getAgentInfo(Message message) {
        return null;
    }
}
