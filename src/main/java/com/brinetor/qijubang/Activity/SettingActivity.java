/*
 * Settings screen whose only action opens the about-us page.
 */
package com.brinetor.qijubang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public  class SettingActivity extends BaseActivity
{
    @ViewInject(R.id.aboutus)
    TextView mTextViewAbout;  //关于我们
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        Back();
        mTextViewAbout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v)
    {
        // The about label is the only view this activity registers as a click target.
        if(v==mTextViewAbout)
        {
            startActivity(new Intent(mContext, AboutUsActivity.class));
        }
    }
}
