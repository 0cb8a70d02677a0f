/*
 * Sends two requests through LmxHttp from a password screen opened over a settings screen and
 * keeps whatever the callback receives. The logout request answers code 1 and must reach the
 * callback with nothing else changed; the member-grade request, sent once the session is gone,
 * answers -1 and must instead finish both screens, blank the stored user fields, start
 * LoginActivity and show a toast, with no callback at all.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinetor.qijubang.Activity.LoginActivity;
import com.brinetor.qijubang.Activity.SettingActivity;
import com.brinetor.qijubang.Activity.UpdatePwdActivity;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LmxHttp: any code but -1 reaches the caller; -1 (no session) logs the user out. */
public class SessionLogoutTest extends AppTest {
    /**
     * One slot, so the anonymous callback can write the answer back.
     */
    private final String[] answer = new String[1];

    private void post(Activity screen, RequestParams params) {
        // Resetting to null before each post lets a null afterwards show that neither callback
        // ran.
        answer[0] = null;
        LmxHttp.post(screen, params, new LmxHttp.Request() {
            public void onSuccess(String response) {
                answer[0] = response;
            }

            public void onFailed(String error) {
                answer[0] = error;
            }
        });
    }

    @Test
    public void codeMinusOneClosesAllScreensClearsTheUserAndOpensLogin() {
        AppDriver.server();
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.setStringPreferences(app, "user_id", "9001");
        PreferencesUtils.setStringPreferences(app, "shop_name", "王店长");
        Activity settings = AppDriver.launch(SettingActivity.class, new Intent());
        Activity password = AppDriver.launch(UpdatePwdActivity.class, new Intent());

        // The session cookie outlives a test, so log out first; its code 1 reaches the caller.
        post(password, Parmas.logOut());
        AppDriver.until(() -> answer[0] != null);
        assertEquals(1, new Gson().fromJson(answer[0], DataClass.class).getCode());
        assertFalse(settings.isFinishing());
        assertEquals("9001", PreferencesUtils.getStringPreference(app, "user_id", ""));

        post(password, Parmas.memberGrade());
        // isFinishing on the top screen is the sign that the -1 handling has run.
        AppDriver.until(password::isFinishing);
        assertNull(answer[0]);
        assertTrue(settings.isFinishing());
        // The null default shows the keys hold an empty string rather than being removed.
        assertEquals("", PreferencesUtils.getStringPreference(app, "user_id", null));
        assertEquals("", PreferencesUtils.getStringPreference(app, "shop_name", null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
