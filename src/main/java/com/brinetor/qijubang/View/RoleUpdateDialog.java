package com.brinetor.qijubang.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brinetor.qijubang.Activity.LoginActivity;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.prirario.MyAppManger.AppManager;
import com.prirario.PreferencesUtils;

/**
 * Shown when the server reports another role than the stored one. Confirming signs the user out
 * locally, as a code -1 answer does, and opens the login screen.
 */
public class RoleUpdateDialog extends AlertDialog {

    public RoleUpdateDialog(final Context context) {
        super(context);
        setTitle("提示:");
        setMessage("您的账号角色已变更，请重新登录");
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getAppManager().finishAllActivity();
                PreferencesUtils.setStringPreferences(context, CommonData.SHOP_NAME, "");
                PreferencesUtils.setStringPreferences(context, CommonData.USER_ID, "");
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }
}
