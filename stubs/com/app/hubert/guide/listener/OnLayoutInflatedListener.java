// Stand-in for NewbieGuide (com.app.hubert.guide), written for this app; not the library's code.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
