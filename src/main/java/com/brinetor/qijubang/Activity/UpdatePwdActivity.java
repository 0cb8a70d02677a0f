/*
 * Lets the user change the login password. Input is checked in a fixed order: old password
 * present, new password format, then that both new entries match. Only the first check that fails
 * shows its message. When all checks pass, sumbit posts the change and closes the screen once the
 * server reports success.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.google.gson.Gson;
import com.prirario.Toast.T;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_update_pwd)
public   class UpdatePwdActivity  extends BaseActivity
{
    @ViewInject(R.id.oldpwd)
    EditText mEditOldPWD;  //原来的密码
    @ViewInject(R.id.newpwd)
    EditText mEditNewPWD;  //新的密码
    @ViewInject(R.id.newpwdtwo)
    EditText mEditNewPWDTwo;  //新的密码2次
    @ViewInject(R.id.login)
    Button   BtnSumbit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("修改登录密码");
        Back();
        BtnSumbit.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v)
    {
        if(v==BtnSumbit)
        {
            String old=mEditOldPWD.getText().toString();
            String newpwd=mEditNewPWD.getText().toString();
            String newpwdtwo=mEditNewPWDTwo.getText().toString();
            // The checks are chained with else-if, so one click shows at most one message and only
            // a fully valid input reaches sumbit.
            if(TextUtils.isEmpty(old))
            {
                T.showShort(mContext,"请输入旧密码");
            }
            else if(!isPassword(newpwd))
            {
                T.showShort(mContext,"密码长度6-18位，必须同时包含字母和数字");
            }else if(!newpwd.equals(newpwdtwo))
            {
                T.showShort(mContext,"两次新密码不相同");
            }
            else
            {
                sumbit(old,newpwd);
            }
        }
    }

    /**
     * The two lookaheads reject all-digit and all-letter input, and the class allows only ASCII
     * letters and digits, 6 to 18 of them. For example "abc123" passes, while "123456", "abcdef"
     * and "abc12!" fail.
     */
    private   boolean isPassword(String password)
    {
        // 6-18字符同时包含数字和字符
        String regx = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public  void sumbit(String olw,String newpwd)
    {
        // The progress dialog is dismissed in both callbacks, so it always closes whether the
        // request succeeds or fails.
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.appChangePwd(olw,newpwd), new LmxHttp.Request()
        {
            @Override
            public void onSuccess(String sucess)
            {
                dismissProgressDialog();
                DataClass  dataClass=new Gson().fromJson(sucess,DataClass.class);
                // The server's message is shown whatever the result; only a success code closes
                // the screen, so the user can correct the input and try again.
                T.showShort(mContext,dataClass.getMessage());
                if(dataClass.getCode()==CommonData.SUCCESS)
                {
                    finish();
                }
            }

            @Override
            public void onFailed(String faid)
            {
                dismissProgressDialog();
            }
        });


    }


}
