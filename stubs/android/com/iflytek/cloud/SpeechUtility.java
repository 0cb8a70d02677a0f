// Stand-in for the iFlytek cloud speech SDK's SpeechUtility (not served by any registry): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;

/**
 * The cloud service needs no set-up here: the synthesizer speaks through the device's own engine.
 */
public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
