/*
 * Shows the about screen, with the app's version name prefixed with "V" (for example "V1.0"). It
 * runs the base class's checkVersion with the textversion view once when the screen opens, passing
 * false, and again on each tap of the update row, passing true.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {
    @ViewInject(R.id.version)
    TextView mTextVersion;
    @ViewInject(R.id.tvUpdateVersion)
    LinearLayout tvUpdateVersion;
    @ViewInject(R.id.textversion)
    TextView textversion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
        Back();
        mTextVersion.setText("V" + Parmas.getVersionName(mContext));
        tvUpdateVersion.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   checkVersion(textversion, true);
                                               }
                                           }
        );
        checkVersion(textversion, false);
    }
}
