package com.brinetor.qijubang;

import android.content.Context;

import com.brinetor.qijubang.Bean.AppAutoLoginData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

/** Signs in through the app's own login call and stores what LoginActivity stores. */
final class WaSignIn {

    private WaSignIn() {
    }

    /** storedRole: the userBizType kept on the device, or null for the one the server answers. */
    static void signIn(String mobile, String storedRole) {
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
}
