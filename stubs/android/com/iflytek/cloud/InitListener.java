// Stand-in for the iFlytek cloud speech SDK's InitListener (not served by any registry): only the members this app calls.
package com.iflytek.cloud;

public interface InitListener {
    /**
     * code is 0 when the speech engine is ready.
     */
    void onInit(int code);
}
