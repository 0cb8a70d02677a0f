// Stand-in for the iFlytek cloud speech SDK's SpeechSynthesizer (not served by any registry): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Hands the text to Android's own TextToSpeech. Texts given before the engine has started are kept
 * and spoken, in order, once it is ready.
 */
public class SpeechSynthesizer implements TextToSpeech.OnInitListener {
    private final TextToSpeech mTts;
    private final InitListener mInitListener;
    private final List<String> mPending = new ArrayList<>();
    private boolean mReady;

    private SpeechSynthesizer(Context context, InitListener listener) {
        mInitListener = listener;
        mTts = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    @Override
    public synchronized void onInit(int status) {
        mReady = status == TextToSpeech.SUCCESS;
        if (mReady) {
            mTts.setLanguage(Locale.CHINA);
            for (String text : mPending) {
                speak(text);
            }
            mPending.clear();
        }
        if (mInitListener != null) {
            mInitListener.onInit(mReady ? 0 : status);
        }
    }

    /**
     * The device engine takes no cloud settings (the app sets only engine_type), so none are kept.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public synchronized int startSpeaking(String text, SynthesizerListener listener) {
        if (mReady) {
            speak(text);
        } else {
            mPending.add(text);
        }
        return 0;
    }

    @SuppressWarnings("deprecation")
    private void speak(String text) {
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }
}
