// Stand-in for the Easemob/Hyphenate helpdesk UI kit (com.hyphenate.helpdesk.easeui), written for this app; not the SDK's code. It shows no chat: no chat server is reached.
package com.hyphenate.helpdesk.easeui.ui;

import androidx.fragment.app.Fragment;

public class ChatFragment extends Fragment {

    public boolean onBackPressed() {
        return true;
    }
}
