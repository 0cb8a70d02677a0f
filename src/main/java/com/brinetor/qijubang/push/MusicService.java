package com.brinetor.qijubang.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sydalix.XunFeiManager;

/**
 * Announces a payment that arrived; started by PayResultActivity with the money and paytype
 * extras.
 */
public class MusicService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XunFeiManager.getInstance().speak("你有一笔" + intent.getStringExtra("paytype")
                + intent.getStringExtra("money") + "元已到账，请查收");
        return START_NOT_STICKY;
    }
}
