/*
 * A single eagerly created instance wraps an iFlytek speech synthesizer. init must run before
 * speak, because speak uses the synthesizer that init creates and sets to the cloud engine.
 */
package com.sydalix;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

public class XunFeiManager {
    private final static String APP_ID = "YOUR_APP_ID";
    private static final XunFeiManager instance = new XunFeiManager();
    private SpeechSynthesizer synthesizer;

    private XunFeiManager() {
    }

    public static XunFeiManager getInstance() {
        return instance;
    }

    /**
     * Registers the app id with SpeechUtility before creating the synthesizer, so the utility
     * exists first.
     */
    public void init(Context mContext) {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(mContext, "appid=" + APP_ID);
        // 语音合成器
        synthesizer = SpeechSynthesizer.createSynthesizer(mContext, null);
        //设置语音合成引擎
        synthesizer.setParameter("engine_type", "cloud");
    }

    /**
     * Starts speaking with no listener.
     */
    public void speak(String content) {
        //人声说话
        synthesizer.startSpeaking(content, null);
    }

}
