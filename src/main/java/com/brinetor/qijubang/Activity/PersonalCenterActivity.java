/*
 * Personal centre screen that loads the user's names from a user-info request and sends taps to
 * settings, password change or a confirmed logout. The settings, password and exit views all use
 * this activity as their click listener. widgetClick matches the tapped view by identity. Logout
 * calls the server first. Only a success code closes all activities, blanks the stored shop name
 * and user id, and opens LoginActivity. Both requests show a progress dialog, and it is dismissed
 * in both the success and the failure callback.
 */
package com.brinetor.qijubang.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.Bean.UserInfoData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.google.gson.Gson;
import com.prirario.MyAppManger.AppManager;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能:个人中心
 */
@ContentView(R.layout.activity_personal_center)
public class PersonalCenterActivity extends BaseActivity {
    @ViewInject(R.id.nickname)
    TextView mTextViewNickName;
    @ViewInject(R.id.realName)
    TextView mTextViewRelaName;
    @ViewInject(R.id.updatepwd)
    TextView mTextViewPwd;
    @ViewInject(R.id.setting)
    TextView mTextViewSetting;
    @ViewInject(R.id.exit)
    TextView mTextViewExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人中心");
        Back();
        mTextViewSetting.setOnClickListener(this);
        mTextViewPwd.setOnClickListener(this);
        mTextViewExit.setOnClickListener(this);
        // The names are fetched again every time the screen is created. Nothing is cached here.
        getInfo();
    }

    @Override
    public void widgetClick(View v) {
        // These are separate if statements matched by reference, and each registered view matches
        // exactly one of them.
        if (v == mTextViewExit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认退出登录?");
            builder.setTitle("提示:");
            // A null listener means this button only closes the dialog.
            builder.setNegativeButton("点错了", null);
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exit();
                }
            });
            builder.create().show();
        }
        if (v == mTextViewSetting) {
            startActivity(new Intent(mContext, SettingActivity.class));
        }
        if (v == mTextViewPwd) {
            startActivity(new Intent(mContext, UpdatePwdActivity.class));
        }
    }

    /**
     * With a success code, the nickname view gets info.userName and the real-name view gets
     * info.realName. Otherwise the server message is shown as a toast. A network failure only
     * dismisses the dialog, and both fields keep their layout text.
     */
    public void getInfo() {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.userInfo(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                UserInfoData dataClass = new Gson().fromJson(sucess, UserInfoData.class);
                if (dataClass.getCode() == CommonData.SUCCESS) {
                    mTextViewNickName.setText(dataClass.info.userName);
                    mTextViewRelaName.setText(dataClass.info.realName);
                } else {
                    T.showShort(mContext, dataClass.getMessage());
                }
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The preferences are set to empty strings, not removed. The server message is shown as a
     * toast after both a success and a failure code, but a network failure shows nothing.
     */
    public void exit() {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.logOut(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                DataClass dataClass = new Gson().fromJson(sucess, DataClass.class);
                if (dataClass.getCode() == CommonData.SUCCESS) {
                    AppManager.getAppManager().finishAllActivity();
                    PreferencesUtils.setStringPreferences(mContext, "shop_name", "");
                    PreferencesUtils.setStringPreferences(mContext, "user_id", "");
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                T.showShort(mContext, dataClass.getMessage());
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
            }
        });
    }

}
