/*
 * Takes a user name and password, checks that both are non-empty, and posts them as a login. On
 * success it stores the returned user id, real name and business type in preferences, then opens
 * the main screen in place of this one. The activity itself is the button's click listener, so
 * clicks arrive in widgetClick. A checkbox switches the password field between hidden and plain
 * text.
 */
package com.brinetor.qijubang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.AppAutoLoginData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.MainActivity;
import com.brinetor.qijubang.R;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.login)
    Button mBtnLogin;
    @ViewInject(R.id.username)
    EditText mEditTextUserName;
    @ViewInject(R.id.edittextPwd)
    EditText mEditTextPwd;
    @ViewInject(R.id.cbShowPassword)
    CheckBox cbShowPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Clicks are delivered to widgetClick below through the activity-level listener.
        mBtnLogin.setOnClickListener(this);


        cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The text is read only for its length, so the cursor can be placed at its end
                // after the transformation changes.
                String pwd = mEditTextPwd.getText().toString();
                if (isChecked) {

                    mEditTextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {

                    mEditTextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 光标的位置跟随变化
                mEditTextPwd.setSelection(pwd.length());
            }
        });

    }



    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.login:

                String name = mEditTextUserName.getText().toString();

                // TextUtils.isEmpty treats null and "" as empty, so a name of only spaces still
                // passes.
                if (TextUtils.isEmpty(name)) {
                    T.showShort(this, "请输入用户名");
                    return;
                }

                String PWD = mEditTextPwd.getText().toString();

                if (TextUtils.isEmpty(PWD)) {
                    T.showShort(this, "请输入密码");
                    return;
                }

                // This is reached only when both fields are non-empty.
                login(name,PWD);

                break;

            default:
                break;
        }
    }

    public void login(String mobile, String pwd) {
        // The progress dialog is dismissed in both callbacks, so it stays up until the request
        // ends either way.
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.appAutoLogin(mobile,pwd), new LmxHttp.Request() {
            @Override
            public void onSuccess(String success) {
                dismissProgressDialog();
                AppAutoLoginData data = new Gson().fromJson(success, AppAutoLoginData.class);
                if (data.getCode() == CommonData.SUCCESS) {
                    // These three preference keys are written only after the server reports
                    // success. realName is stored under "shop_name".
                    PreferencesUtils.setStringPreferences(mContext,"user_id",data.userId);
                    PreferencesUtils.setStringPreferences(mContext,"shop_name",data.realName);
                    PreferencesUtils.setStringPreferences(mContext,"userBizType",data.userBizType);
                    // Finishing before the main screen starts keeps the login screen out of the
                    // back stack, so pressing back there does not return here.
                    finish();
                    startActivity(new Intent(mContext,MainActivity.class));
                } else {
                    T.showShort(mContext, data.getMessage());
                }
            }

            @Override
            public void onFailed(String failure) {
                // A network failure only closes the dialog; no message is shown.
                dismissProgressDialog();
            }
        });
    }
}
