// Stand-in for the Easemob/Hyphenate helpdesk UI kit (com.hyphenate.helpdesk.easeui), written for this app; not the SDK's code. No chat server is reached, so no message arrives.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

import java.util.List;

public class UIProvider {
    private static UIProvider instance;

    private final Notifier notifier = new Notifier();

    public static synchronized UIProvider getInstance() {
        if (instance == null) {
            instance = new UIProvider();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void setNewMessageCallBack(NewMessageCallBack callBack) {
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void setUserProfileProvider(UserProfileProvider provider) {
    }

    public interface NewMessageCallBack {
        void onNewMessages(List<Message> msgs);
    }

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }
}
