// Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this app; not the library's code.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
