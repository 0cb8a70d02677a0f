/*
 * Polls the server for push messages once a minute while a user id is stored in preferences, and
 * turns each returned message into a system notification, optionally read aloud. The class builds
 * one instance eagerly, and its constructor fills the static timer and task fields, so callers use
 * getInstance and then call register once to start polling. Each timer run posts a request; the
 * success callback parses the JSON with Gson, acknowledges the batch number through response, and
 * then shows and speaks the messages.
 */
package com.brinetor.qijubang.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.brinetor.qijubang.Base.LmxAppcation;
import com.brinetor.qijubang.Bean.PushMessageDataClass;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;
import com.sydalix.XunFeiManager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 推送管理
 */

public class PushManager {
    // 服务器请求推送任务
    private static Timer timer;
    /**
     * Set only by the private constructor, which runs once when the class loads because the
     * instance field below is created eagerly.
     */
    private static PushTimerTask timerTask;

    // 单例设计模式
    private PushManager() {
        timer = new Timer();
        timerTask = new PushTimerTask();
    }

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    // 注册推送
    public void register() {
        // Fires at once and then every 60000 ms (60 seconds) with fixed delay; a TimerTask can be
        // scheduled only once, so a second register call throws IllegalStateException.
        timer.schedule(timerTask, new Date(System.currentTimeMillis()), 60000);
    }

    // 服务的请求推送timertask
    private class PushTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread; the empty default marks no stored user, and the request is
            // then skipped.
            String userId = PreferencesUtils.getStringPreference(LmxAppcation.getAppContext(), "user_id", "");
            if (!TextUtils.isEmpty(userId)) {

                Log.i("sample", "请求推送");
                getMessage();
            }
        }
    }

    private void getMessage() {
        LmxHttp.post(LmxAppcation.getAppContext(), Parmas.getPushMessage(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                try {
                    if (TextUtils.isEmpty(sucess))
                        Log.i("sample", "推送消息：空");
                    else
                        Log.i("sample", "推送消息：" + sucess);
                    PushMessageDataClass dataClass = new Gson().fromJson(sucess, PushMessageDataClass.class);
                    // A null or non-numeric count throws here, and the catch below drops the whole
                    // response with no notification.
                    int count = Integer.parseInt(dataClass.pushOrderCount);
                    if (count > 0) {
                        String no = dataClass.pushBatchNo;
                        if (!TextUtils.isEmpty(no)) {
                            // The batch is acknowledged before any message is shown, so a parse
                            // failure later in the loop still leaves the batch acknowledged.
                            response(no);
                        }
                        for (PushMessageDataClass.Message message : dataClass.list) {
                            // The message id doubles as the notification id, so a later message
                            // with the same id replaces the earlier notification.
                            int id = Integer.parseInt(message.id);
                            String content = message.memo;
                            //显示通知栏
                            initNotify(LmxAppcation.getAppContext(), content, id);
                            // Only the exact, case-sensitive string "YES" triggers speech; null or
                            // "yes" does not.
                            if ("YES".equals(message.needVoice)) {
                                // 科大讯飞语音播报
                                XunFeiManager.getInstance().speak(content);

                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String faid) {

            }
        });
    }

    /**
     * Sends the acknowledgement without waiting for it; both outcomes are ignored.
     */
    private void response(String pushBatchNo) {
        LmxHttp.post(LmxAppcation.getAppContext(), Parmas.responsePushMessage(pushBatchNo), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {

            }

            @Override
            public void onFailed(String faid) {

            }
        });
    }

    /**
     * Builds a vibrating, auto-cancelling notification whose title, ticker and text come from the
     * message memo, then posts it under the given id.
     */
    public void initNotify(Context context, String content, int id) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle("示例商户通知")//设置通知栏标题
                .setContentText(content)
                .setContentIntent(getDefalutIntent(context, Notification.FLAG_AUTO_CANCEL)) //设置通知栏点击意图
                .setTicker(content) //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_VIBRATE)//使用用户默认的振动效果
                .setSmallIcon(R.mipmap.logo_ftph_100);//设置通知小ICO

        mBuilder.setAutoCancel(true);

        Intent resultIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Replaces the content intent set in the builder chain, so this request-code-0 pending
        // intent is the one the notification carries.
        mBuilder.setContentIntent(pendingIntent);

        NotificationManager mnotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mnotiManager.notify(id, mBuilder.build());

    }

    private PendingIntent getDefalutIntent(Context context, int flags) {
        return PendingIntent.getActivity(context, 1, new Intent(), flags);
    }

}
