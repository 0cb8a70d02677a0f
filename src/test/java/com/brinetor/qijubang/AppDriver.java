package com.brinetor.qijubang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.AppAutoLoginData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import com.brinetor.qijubang.push.PushManager;

import merchantserver.MerchantServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as Android would: one stand-in server per run (CommonData.URL points at it),
 * activities started from the intents the app itself sends, the main looper run until the
 * server's answers are shown.
 */
public final class AppDriver {
    public static MerchantServer server;

    private AppDriver() {
    }

    /** Starts the stand-in server once and points the app's URL setting at it. */
    public static synchronized MerchantServer server() {
        if (server == null) {
            try {
                server = MerchantServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("qijubang.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Signs in through the app's own login call and stores what LoginActivity stores; storedRole:
     * the userBizType kept on the device, or null for the one the server answers.
     */
    public static void signIn(String mobile, String storedRole) {
        AppDriver.server();
        Context app = RuntimeEnvironment.getApplication();
        final String[] body = new String[1];
        LmxHttp.post(app, Parmas.appAutoLogin(mobile, "123456"), new LmxHttp.Request() {
            @Override
            public void onSuccess(String response) {
                body[0] = response;
            }

            @Override
            public void onFailed(String error) {
                throw new AssertionError(error);
            }
        });
        AppDriver.until(() -> body[0] != null);
        AppAutoLoginData data = new Gson().fromJson(body[0], AppAutoLoginData.class);
        PreferencesUtils.setStringPreferences(app, "user_id", data.userId);
        PreferencesUtils.setStringPreferences(app, "shop_name", data.realName);
        PreferencesUtils.setStringPreferences(app, "userBizType", storedRole != null ? storedRole : data.userBizType);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        server();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Opens the screen the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, and the time it asks for, until the condition holds (10 s at most). */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the screen");
                }
                Thread.sleep(20);
                idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap, on an enabled view: a second passes first (BaseActivity drops taps within 900 ms of the last). */
    public static void click(View view) {
        if (!view.isEnabled()) {
            throw new AssertionError("a disabled view can't be tapped");
        }
        try {
            Thread.sleep(950);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Android creates the Application once a process; Robolectric once a test. PushManager's one
     * Timer task can be scheduled only once, so each test leaves a fresh one for the next
     * Application (call from @After).
     */
    public static void freshPushTimer() throws Exception {
        Field timer = PushManager.class.getDeclaredField("timer");
        Field task = PushManager.class.getDeclaredField("timerTask");
        timer.setAccessible(true);
        task.setAccessible(true);
        ((Timer) timer.get(null)).cancel();
        timer.set(null, new Timer());
        Constructor<?> make = Class.forName(PushManager.class.getName() + "$PushTimerTask")
                .getDeclaredConstructor(PushManager.class);
        make.setAccessible(true);
        task.set(null, make.newInstance(PushManager.getInstance()));
    }

    /** One tick of the push timer, as its 60 s schedule would run it. */
    public static void pushTick() throws Exception {
        Field task = PushManager.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(null)).run();
    }

    /** Saves what the screen shows as a PNG (needs @GraphicsMode(NATIVE)). */
    public static File render(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = 720, h = 1280;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
