/*
 * Tests of the launch path: FirstActivity opens login when no user is stored and the main screen
 * when one is. Login is driven with an empty name, a wrong password and the right one, then the
 * request params built for passwords are checked for where the password travels.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brinetor.qijubang.Activity.FirstActivity;
import com.brinetor.qijubang.Activity.LoginActivity;
import com.brinetor.qijubang.HttpManager.Parmas;

import com.prirario.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash opens login without a stored user; login refuses and accepts. */
public class LaunchLoginTest extends AppTest {

    @Test
    public void splashOpensLoginThenLoginOpensMain() {
        Activity splash = AppDriver.launch(FirstActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash moves on after a delay, so the main looper runs 1.6 s of time before the next
        // screen is taken.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        final Activity login = AppDriver.follow(splash);
        assertEquals(LoginActivity.class, login.getClass());

        AppDriver.click(login, R.id.login);
        // An empty user name is refused with a toast before any request is sent.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edittextPwd)).setText("wrong");
        AppDriver.click(login, R.id.login);
        // The wrong-password answer arrives from the server, so the wait lasts until the
        // empty-name toast is replaced.
        AppDriver.until(() -> ShadowToast.getTextOfLatestToast() != null && !"请输入用户名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edittextPwd)).setText("123456");
        AppDriver.click(login, R.id.login);
        // A successful login finishes the login screen, and follow then opens what it started.
        AppDriver.until(login::isFinishing);
        assertEquals(MainActivity.class, AppDriver.follow(login).getClass());

        // Passwords, at login and on a change, travel in the request body, never in its address.
        for (RequestParams call : new RequestParams[]{Parmas.appAutoLogin("13800000002", "123456"), Parmas.appChangePwd("123456", "654321")}) {
            String body = "";
            // Body keys are joined into one string; a query key containing "password" in any case
            // fails the test.
            for (KeyValue p : call.getBodyParams()) body += p.key + " ";
            for (KeyValue p : call.getQueryStringParams()) assertTrue(p.key, !p.key.toLowerCase().contains("password"));
            assertTrue(body, body.toLowerCase().contains("password"));
        }
    }

    @Test
    public void splashOpensMainForAStoredUser() {
        // A stored user_id and userBizType are enough for the splash to skip login.
        PreferencesUtils.setStringPreferences(RuntimeEnvironment.getApplication(), "user_id", "9002");
        PreferencesUtils.setStringPreferences(RuntimeEnvironment.getApplication(), "userBizType", "CASHIER");
        Activity splash = AppDriver.launch(FirstActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(MainActivity.class, AppDriver.follow(splash).getClass());
    }
}
