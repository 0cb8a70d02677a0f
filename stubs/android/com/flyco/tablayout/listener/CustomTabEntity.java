// Stand-in for the FlycoTabLayout library's CustomTabEntity (not served by any registry): only the members this app calls.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
