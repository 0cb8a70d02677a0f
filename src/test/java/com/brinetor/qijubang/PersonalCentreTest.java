/*
 * Robolectric tests of the cashier's personal centre, run against the in-process MerchantServer.
 * The first test walks from MainActivity to the centre, its settings and about screens, then
 * changes the password and logs out. cashier() looks up staff 9002 so the stored password can be
 * checked, and finally sets it back to 123456 for later tests. The second test calls the private
 * isPassword rule by reflection and checks the toast of each rejected form.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetor.qijubang.Activity.LoginActivity;
import com.brinetor.qijubang.Activity.UpdatePwdActivity;
import com.prirario.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, change password, settings and about, log out; and the password rule. */
public class PersonalCentreTest extends AppTest {

    /**
     * Returns the staff entry with userId 9002, or throws AssertionError if there is none. Its
     * callers already hold the server's monitor, and Java monitors are reentrant, so the nested
     * lock does not block.
     */
    private static MerchantServer.Staff cashier() {
        synchronized (AppDriver.server()) {
            for (MerchantServer.Staff s : AppDriver.server.data().staff) {
                if ("9002".equals(s.userId)) {
                    return s;
                }
            }
        }
        throw new AssertionError();
    }

    /**
     * Fills the old password and the new one twice, then taps R.id.login, the submit button of
     * this screen.
     */
    private static void type(Activity a, String old, String first, String second) {
        ((EditText) a.findViewById(R.id.oldpwd)).setText(old);
        ((EditText) a.findViewById(R.id.newpwd)).setText(first);
        ((EditText) a.findViewById(R.id.newpwdtwo)).setText(second);
        AppDriver.click(a, R.id.login);
    }

    @Test
    public void profileAboutPasswordAndLogOut() {
        AppDriver.signIn("13800000002", null);
        try {
            MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
            AppDriver.click(main, R.id.layoutcenter);
            final Activity centre = AppDriver.follow(main);
            AppDriver.until(() -> ((TextView) centre.findViewById(R.id.realName)).length() > 0);
            assertEquals("13800000002", ((TextView) centre.findViewById(R.id.nickname)).getText().toString());
            assertEquals("李收银", ((TextView) centre.findViewById(R.id.realName)).getText().toString());

            AppDriver.click(centre, R.id.setting);
            Activity settings = AppDriver.follow(centre);
            AppDriver.click(settings, R.id.aboutus);
            final Activity about = AppDriver.follow(settings);
            assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
            AppDriver.until(() -> ((TextView) about.findViewById(R.id.textversion)).length() > 0);
            assertEquals("当前已经是最新版本", ((TextView) about.findViewById(R.id.textversion)).getText().toString());

            AppDriver.click(centre, R.id.updatepwd);
            Activity change = AppDriver.follow(centre);
            // A wrong old password is refused by the server with 原密码错误; the seeded password 123456
            // then succeeds.
            type(change, "654321", "abc123", "abc123");
            AppDriver.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
            type(change, "123456", "abc123", "abc123");
            AppDriver.until(change::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            synchronized (AppDriver.server) {
                assertEquals("abc123", cashier().password);
            }

            AppDriver.click(centre, R.id.exit);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppDriver.until(centre::isFinishing);
            assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
            assertEquals("", PreferencesUtils.getStringPreference(centre, "user_id", "x"));
            assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        } finally {
            synchronized (AppDriver.server) {
                // Restores the seeded password even when an assert above failed.
                cashier().password = "123456";
            }
        }
    }

    @Test
    public void newPasswordNeedsSixToEighteenLettersAndDigitsTypedTwice() throws Exception {
        AppDriver.signIn("13800000002", null);
        UpdatePwdActivity screen = AppDriver.launch(UpdatePwdActivity.class, new Intent());
        // isPassword is private, so it is reached by reflection.
        Method rule = UpdatePwdActivity.class.getDeclaredMethod("isPassword", String.class);
        rule.setAccessible(true);
        // Accepted: 6 to 18 characters, with letters and digits both present, in any case.
        // Rejected: 5 or 19 characters, digits only or letters only, and any space, symbol or CJK
        // character.
        for (String ok : new String[]{"abc123", "1a2b3c4d5e6f7g8h9i", "A1b2C3"}) {
            assertTrue(ok, (Boolean) rule.invoke(screen, ok));
        }
        for (String bad : new String[]{"ab123", "1a2b3c4d5e6f7g8h9i0", "123456", "abcdef", "abc 123", "abc12!", "密码abc123", ""}) {
            assertEquals(bad, false, rule.invoke(screen, bad));
        }

        // Each form is refused on the device with its own toast, checked in order: empty old
        // password, then the new-password rule, then mismatched entries.
        type(screen, "", "abc123", "abc123");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(screen, "123456", "123456", "123456");
        assertEquals("密码长度6-18位，必须同时包含字母和数字", ShadowToast.getTextOfLatestToast());
        type(screen, "123456", "abc123", "abc124");
        assertEquals("两次新密码不相同", ShadowToast.getTextOfLatestToast());
        // No loading dialog was created, so no request reached the server.
        assertNull("nothing sent", screen.mLoadingDialog);
    }
}
