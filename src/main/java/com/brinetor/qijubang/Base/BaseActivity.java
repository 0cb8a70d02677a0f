/*
 * Base for the app's activities. On create it hides the title bar, registers the activity with
 * AppManager and runs xUtils injection, and it adds slide transitions when activities start or
 * finish. Clicks that reach onClick pass a shared debounce before the subclass hook widgetClick
 * runs. It also offers a lazily created loading dialog and title and back-button helpers for
 * layouts holding R.id.title and R.id.back. Its version check parses the server reply and opens an
 * UpdateManger dialog, which the updateManger field then links to onRequestPermissionsResult.
 */
package com.brinetor.qijubang.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brinetor.qijubang.Adapter.BaseAdapter;
import com.brinetor.qijubang.Bean.AppVersionData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.LmxRequestList;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.prirario.LoadingDialog.MProgressDialog;
import com.prirario.MyAppManger.AppManager;
import com.prirario.Toast.T;
import com.prirario.Update.UpdateManger;

import org.xutils.x;

/**
 * 所有Activity的基类
 * 所有的Activity都要继承此基类
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    //判断双击 业务需要
    private static long lastClickTime;
    public Context mContext;
    /**
     * Debounce window in milliseconds for isFastDoubleClick.
     */
    private long DELAY_TIME = 900L;
    //加载进度框
    public MProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before any content is set, so subclasses call
        // setContentView only after super.onCreate, as the tab activities here do.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏掉系统标题栏
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        x.view().inject(this);
        Log.e("Activity", "-------------------------------------------" + this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LmxRequestList.onDestory(this);
    }

    // 给子类重写的点击处理
    public void widgetClick(View v) {
    }

    // 过滤快速双击后再交给widgetClick处理
    @Override
    public void onClick(View v) {
        // lastClickTime is static, so the window is shared by every instance of this class: a
        // click accepted on one screen also suppresses a click on another screen within the
        // window.
        if (!isFastDoubleClick()) {
            widgetClick(v);
        }
    }

    protected boolean isShowBacking() {
        return true;
    }

    /**
     * The dialog is built once and reused on later calls, and touching outside it cancels it. If
     * the constructor throws, mLoadingDialog stays null and the next call tries again.
     */
    public void showProgressDialog() {
        if (mLoadingDialog == null) {
            try {
                mLoadingDialog = new MProgressDialog(this);
                mLoadingDialog.setCanceledOnTouchOutside(true);
                mLoadingDialog.showNoText();
            } catch (Exception e) {
            }
        } else {
            mLoadingDialog.showNoText();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initStatus(Activity activity) {
        // StatusBarUtil's transparent mode needs API 19 (KITKAT), so older devices keep their
        // status bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setTransparentForImageView(activity, null);
        }
    }

    // 判断是否达到双击的效果
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime is not updated for an ignored click, so the window counts from the last
        // accepted click. Example: accepted at 1000, a click at 1600 (600 ms) is ignored, and a
        // click at 1950 (950 ms) is accepted. A clock that moved backwards gives timeD of 0 or
        // less, and that click is accepted.
        if (0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Runs after the start, so the new screen slides in from the right while this one leaves
        // to the left; finish() plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void setTitle(String title) {
        // The layout must contain R.id.title, or findViewById returns null and setText throws;
        // Back and BackGone likewise need R.id.back.
        TextView textView = findViewById(R.id.title);
        textView.setText(title);
    }

    public void Back() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void BackGone() {
        findViewById(R.id.back).setVisibility(View.GONE);
    }

    /**
     * The reply's two extended attributes hold the forced and optional thresholds, which are
     * parsed as doubles and compared with the integer version code. Example: current 12, forced
     * 10, optional 13. 12 is not below 10.0 but is below 13.0, so a non-forced dialog opens and
     * textversion shows "新版本: V13.0", because a double prints with a fraction. Parse or null
     * errors end silently in the catch.
     */
    public void checkVersion(TextView textversion, boolean isShow) {
        LmxHttp.post(this, Parmas.updateApp(), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                try {
                    AppVersionData data = new Gson().fromJson(sucess, AppVersionData.class);
                    int current = LmxAppcation.getVersionCode(mContext);
                    String one = data.getAndroid().getExtendAttributeOne(); //强制
                    String two = data.getAndroid().getExtendAttributeTwo(); //非强制
                    // If either threshold is empty, nothing is shown at all, not even the "latest"
                    // message.
                    if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two)) {
                        return;
                    }
                    double force = Double.parseDouble(one);
                    double optional = Double.parseDouble(two);
                    // The forced threshold is checked first, so when the current code is below
                    // both, the forced dialog wins.
                    if (current < force) {
                        update(true, data.getAndroid().getDescription(), data.getAndroid().getParamValue());
                        if (textversion != null) {
                            textversion.setText("新版本: V" + force);
                        }
                        return;
                    }
                    if (current < optional) {
                        update(false, data.getAndroid().getDescription(), data.getAndroid().getParamValue());
                        if (textversion != null) {
                            textversion.setText("新版本: V" + optional);
                        }
                        return;
                    } else {
                        // isShow controls only the toast; textversion, when given, is updated
                        // either way.
                        if (isShow) {
                            T.showShort(mContext, "当前已经是最新版本");
                        }
                        if (textversion != null) {
                            textversion.setText("当前已经是最新版本");
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String faid) {
                // Failure text is toasted whatever isShow is.
                T.showShort(mContext, faid);
            }
        });
    }

    /**
     * Set by update() and read by onRequestPermissionsResult; it is null until the first update
     * dialog.
     */
    UpdateManger updateManger;

    /**
     * Each call builds a new dialog and replaces the reference, so forwarded permission results go
     * only to the latest one.
     */
    public void update(boolean force, String description, String url) {
        //更新弹框
        updateManger = UpdateManger.with();
        updateManger
                .createDialog(mContext)
                .setTitile("APP有更新啦")
                .setForceUpdate(force)//是否强制更新
                .setMessage(description)
                .setUrl(url)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (updateManger != null) {
            updateManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * With no data, the empty view is inserted at header index 1 only while the header layout
     * holds exactly one child. With data, it is removed only while more than one child is present.
     * The child counts keep repeated calls from adding or removing it twice.
     */
    public void nodata(BaseAdapter adapter, View mViewNoData) {
        //没数据的界面
        if (adapter.getData().size() == 0) {
            //没数据
            if (adapter.getHeaderLayout().getChildCount() == 1) {
                adapter.addHeaderView(mViewNoData, 1);
            }
        } else {//有数据
            if (adapter.getHeaderLayout().getChildCount() > 1) {
                adapter.removeHeaderView(mViewNoData);
            }
        }
    }
}
