/*
 * Application class that keeps a static application context and initializes xUtils, the XunFei
 * manager and push registration at startup. The context stored in onCreate is what getAppContext
 * returns and what getIdentity uses to read and save the device identity in preferences.
 */
package com.brinetor.qijubang.Base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brinetor.qijubang.push.PushManager;
import com.prirario.PreferencesUtils;
import com.sydalix.XunFeiManager;

import java.util.UUID;

import org.xutils.x;

public class LmxAppcation extends Application{

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        x.Ext.init(this);
        // Follows this app's own build: a debuggable build logs.
        x.Ext.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0); // 输出debug日志
        XunFeiManager.getInstance().init(this);
        PushManager.getInstance().register();
    }

    /**
     * 获取全局上下文*
     */
    public static Context getAppContext() {
        return LmxAppcation.context;
    }

    public static String getDeviceId_2() {
         return  getIdentity();
    }

    public static String getIdentity() {
        // Created once: a random UUID with its dashes removed (32 hex characters) is saved under
        // "mobileid". Later calls return the stored value until preferences are cleared.
        String identity = PreferencesUtils.getStringPreference(context, "mobileid", "");
        if (TextUtils.isEmpty(identity)) {
            identity = UUID.randomUUID().toString();
            identity = identity.replace("-", "");
            PreferencesUtils.setStringPreferences(context, "mobileid", identity);
        }
        return identity;
    }
    public static int getVersionCode(Context ctx) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
