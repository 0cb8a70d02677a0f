/*
 * Splash screen: after 1.5 seconds it opens the login screen when no user_id is stored, otherwise
 * the main screen, and then closes itself. The delayed run is posted on its own handler so
 * onDestroy can drop it.
 */
package com.brinetor.qijubang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.MainActivity;
import com.brinetor.qijubang.R;
import com.prirario.PreferencesUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_first)
public class FirstActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatus(this);
        loading();
    }

    private void loading(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored user_id is treated as signed out.
                String user_id=PreferencesUtils.getStringPreference(mContext,"user_id","");
                if (TextUtils.isEmpty(user_id))
                    startActivity(new Intent(mContext,LoginActivity.class));
                else startActivity(new Intent(mContext,MainActivity.class));
                finish();
            }
        },1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the splash opens nothing afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
