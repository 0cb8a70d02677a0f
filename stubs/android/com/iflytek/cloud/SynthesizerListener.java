// Stand-in for the iFlytek cloud speech SDK's SynthesizerListener (not served by any registry): only the members this app calls.
package com.iflytek.cloud;

/**
 * The type of startSpeaking's listener. The app passes null, so nothing is called on it.
 */
public interface SynthesizerListener {
}
