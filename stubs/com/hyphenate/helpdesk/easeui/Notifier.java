// Stand-in for the Easemob/Hyphenate helpdesk UI kit (com.hyphenate.helpdesk.easeui), written for this app; not the SDK's code. No notification is ever posted.
package com.hyphenate.helpdesk.easeui;

import android.content.Intent;

import com.hyphenate.chat.Message;

public class Notifier {
    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
    }

    public void onNewMsg(Message message) {
    }

    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }
}
