// Stand-in for Acp (com.mylhyl.acp), written for this app; not the library's code.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
