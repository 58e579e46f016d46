package com.quavoro.dxb.customer.fragment;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

public class CustomChatFragment extends ChatFragment {
}
