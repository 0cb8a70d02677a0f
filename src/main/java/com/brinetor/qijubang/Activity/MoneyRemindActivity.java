/*
 * Shows and changes whether the cashier gets payment push notices. On open, getPushStatus fetches
 * the state, stores it under the "moneyremind" preference, and mirrors it into the checkbox. A tap
 * posts the checkbox's new state; if the server rejects it or the request fails, the checkbox is
 * set back. YES and NO are both the values sent and the values stored.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.DataClass;
import com.brinetor.qijubang.Bean.RemindPushData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_money_remind)
public class MoneyRemindActivity extends BaseActivity {
/**
 * Any status other than YES, including null, is shown as unchecked.
 */
private static  String YES="YES";
    private static  String NO="NO";

    @ViewInject(R.id.pushstatus)
    CheckBox mCheckPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收款提醒设置");
        Back();
        getPushStatus();

        // A click listener is used, so the setChecked calls in the callbacks below never send
        // another request.
        mCheckPush.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // By the time onClick runs, the checkbox has already toggled, so isChecked is the state
        // the user asked for.
        setPushStatus(mCheckPush.isChecked());
    }

    public void setPushStatus(final boolean isChecked)
    {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.setCashierReceivePush((isChecked?YES:NO)), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                dismissProgressDialog();
                DataClass data=new Gson().fromJson(sucess,DataClass.class);
                if(data.getCode()==CommonData.SUCCESS)
                {
                    mCheckPush.setChecked(isChecked);
                    // Only a value the server accepted is stored.
                    PreferencesUtils.setStringPreferences(mContext,"moneyremind",isChecked?YES:NO);
                }else {
                    // On rejection, the checkbox returns to its state before the tap, and the
                    // stored preference is left unchanged.
                    mCheckPush.setChecked(!isChecked);
                }
                T.showShort(mContext,data.getMessage());

            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();
                // A network failure also reverts the checkbox but shows no message.
                mCheckPush.setChecked(!isChecked);

            }
        });
    }

    public void getPushStatus() {
        showProgressDialog();
        LmxHttp.post(mContext, Parmas.getCashierReceivePushStatus(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {

                dismissProgressDialog();

                RemindPushData data =new Gson().fromJson(sucess, RemindPushData.class);

                if (data.getCode() == CommonData.SUCCESS) {
                    String status=data.getIsReceivePush();

                    // The server's status is stored as it comes, even if it is neither YES nor NO.
                    PreferencesUtils.setStringPreferences(mContext,"moneyremind",status);
                    if(YES.equals(status))
                    {
                        mCheckPush.setChecked(true);
                        // The checkbox is made visible only here, after a successful fetch, in
                        // both branches.
                        mCheckPush.setVisibility(View.VISIBLE);
                    }else {
                        mCheckPush.setChecked(false);
                        mCheckPush.setVisibility(View.VISIBLE);
                    }

                }else {
                    // On rejection, only the message is shown; the checkbox and preference keep
                    // their current values.
                    T.showShort(mContext,data.getMessage());

                }
            }

            @Override
            public void onFailed(String faid) {
                dismissProgressDialog();

            }
        });
    }
}
