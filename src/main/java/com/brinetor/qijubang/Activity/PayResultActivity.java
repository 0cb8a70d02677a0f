/*
 * Shows the outcome of a payment collection passed in as a serialized PayResultData under the
 * "data" extra. onCreate turns the response into a status through getPayStatus and then draws it
 * with resultStatus. A processing result also starts a CountDownTimer inside getPayStatus. Each
 * timer tick posts a query, and each reply goes through the same getPayStatus and resultStatus
 * pair. Polling runs until success or failure is reported, which cancels the timer, or until the
 * timer's time runs out. Leaving the screen always returns RESULT_OK with a "back" flag.
 */
package com.brinetor.qijubang.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.Bean.PayResultData;
import com.brinetor.qijubang.HttpManager.CommonData;
import com.brinetor.qijubang.HttpManager.LmxHttp;
import com.brinetor.qijubang.HttpManager.Parmas;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.push.MusicService;
import com.brinetor.qijubang.push.PushManager;
import com.google.gson.Gson;
import com.prirario.PreferencesUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity {
    @ViewInject(R.id.amount)
    TextView mTextViewAmount;
    @ViewInject(R.id.paytype)
    TextView mTextViewPayType;
    @ViewInject(R.id.paytime)
    TextView mTextViewPayTime;
    @ViewInject(R.id.statusimage)
    ImageView mImageViewStatus;
    @ViewInject(R.id.statustext)
    TextView mTextViewStatus;
    @ViewInject(R.id.login)
    Button mBtnBack;
    @ViewInject(R.id.layoutstatus)
    View mLayoutStatus;
    /**
     * With 30000 ms in total and a 3000 ms interval, the timer calls onTick about ten times, so at
     * most about ten status queries are sent.
     */
    private int queryMaxTime = 30000;//最大查询订单时间
    private int queryTimeOnce = 3000;//定时请求时间间隔
    /**
     * Stays true until the first successful poll reply. It only controls whether getPayStatus may
     * create a timer, so a timer can only be started from onCreate.
     */
    private boolean isContinue = true;//是否继续定时查询
    private CountDownTimer timer;
    /**
     * Copied from the incoming result and sent with every poll to identify the order.
     */
    private String nonceStr;
    /**
     * Read from the "moneyremind" preference, defaulting to "NO". Only the exact string "YES"
     * turns on the arrival notification in resultStatus.
     */
    private String isMoneyRemind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收款结果");
        //返回监听
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(true);
            }
        });
        isMoneyRemind = PreferencesUtils.getStringPreference(mContext, "moneyremind", "NO");
        // The caller must supply a PayResultData under "data", because the next line uses it
        // directly.
        PayResultData dataClass = (PayResultData) getIntent().getSerializableExtra("data");
        nonceStr = dataClass.getNonceStr();
        // If the response code is not a success, the failure view is shown whatever the result
        // code says, and no polling starts.
        if (dataClass.getCode() == CommonData.SUCCESS) {//请求正常回应
            resultStatus(getPayStatus(dataClass.getResultCode()), dataClass);
        } else {//收款失败，显示失败信息
            resultStatus(2, dataClass);
        }
        //收款失败，点击重新操作
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(false);
            }
        });
    }

    /**
     * 返回上一页，并把 back 标记回传
     */
    private void back(boolean b) {
        Intent intent = new Intent();
        intent.putExtra("back", b);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Maps "EXECUTE_SUCCESS" to 1, "EXECUTE_FAILURE" to 2 and "BIZ_PROCESSING" to 3. Any other
     * code, including null, keeps the default 2, which means failure. For example,
     * "BIZ_PROCESSING" arriving in onCreate returns 3 and starts the timer before resultStatus
     * runs.
     */
    public int getPayStatus(String resultCode) {
        int status = 2;
        if ("EXECUTE_SUCCESS".equals(resultCode)) {
            status = 1;
        } else if ("EXECUTE_FAILURE".equals(resultCode)) {
            status = 2;
        } else if ("BIZ_PROCESSING".equals(resultCode)) {
            status = 3;
            if (isContinue) {
                register();//1.设置定时查询
            }
        }
        return status;
    }

    /**
     * 开启定时器，定时请求查询
     **/
    public void register() {
        // onTick only fires a request and does not wait for earlier replies. After onFinish no
        // more polls are sent, and the screen stays on whatever status was last drawn.
        timer = new CountDownTimer(queryMaxTime, queryTimeOnce) {
            @Override
            public void onTick(long millisUntilFinished) {
                query();
            }

            @Override
            public void onFinish() {
                timer.cancel();
            }
        };
        timer.start();
    }

    /**
     * 2.在定时器中每次回调这个方法来请求查询
     **/
    private void query() {
        // A failed request is ignored, and the next tick simply asks again.
        LmxHttp.post(mContext, Parmas.appPayQueryResult(nonceStr), new LmxHttp.Request() {
            @Override
            public void onSuccess(String sucess) {
                PayResultData data = new Gson().fromJson(sucess, PayResultData.class);
                // Cleared before getPayStatus runs, so a reply that is still processing does not
                // create a second timer. The timer that is already running keeps ticking.
                isContinue = false;
                resultStatus(getPayStatus(data.getResultCode()), data);
            }

            @Override
            public void onFailed(String faid) {

            }
        });
    }

    /**
     * Status 1 and 2 cancel the timer. The null check is needed because a timer exists only if
     * processing was seen in onCreate. Status 3 leaves polling running. Failure and processing
     * hide the amount, type and time block with INVISIBLE, which keeps its space. Other values
     * change nothing.
     */
    public void resultStatus(int status, PayResultData resultData) {
        switch (status) {
            case 1://收款成功
                if (timer != null) {
                    timer.cancel();
                }
                mLayoutStatus.setVisibility(View.VISIBLE);
                mImageViewStatus.setImageResource(R.mipmap.e_97);
                mTextViewStatus.setText("收款成功");
                mTextViewAmount.setText("￥" + resultData.getPayAmount());
                mTextViewPayType.setText(resultData.getPayType());
                mTextViewPayTime.setText(resultData.getPayFinishTime());
                if ("YES".equals(isMoneyRemind)) {
                    showNotyfy(resultData.getPayType(), resultData.getPayAmount());
                }
                break;
            case 2://收款失败
                if (timer != null) {
                    timer.cancel();
                }
                mLayoutStatus.setVisibility(View.INVISIBLE);
                mImageViewStatus.setImageResource(R.mipmap.e_92);
                mTextViewStatus.setText("收款失败，请重新发起收款");
                break;
            case 3://收款处理中
                mLayoutStatus.setVisibility(View.INVISIBLE);
                mImageViewStatus.setImageResource(R.mipmap.e_95);
                mTextViewStatus.setText("收款处理中，请等待且勿退出该界面，也可直接查看用户付款记录");
                break;
        }
    }

    /**
     * For example, paytype "A" and money "12.50" give "你有一笔A12.50元已到账，请查收". For "现金支付" the sound
     * service and the notification are skipped, but the "MESSAGE" broadcast with type and money is
     * still sent.
     */
    private void showNotyfy(String paytype, String money) {
        String content = "你有一笔" + paytype + money + "元已到账，请查收";
        if (!"现金支付".equals(paytype)) {
            Intent music = new Intent(mContext, MusicService.class);
            music.putExtra("money", money);
            music.putExtra("paytype", paytype);
            startService(music);
            PushManager.getInstance().initNotify(mContext, content, R.string.app_name);
        }
        Intent intent = new Intent("MESSAGE");
        intent.putExtra("type", paytype);
        intent.putExtra("money", money);
        sendBroadcast(intent);
    }


    /**
     * The back key's ACTION_DOWN is consumed: back(true) runs and the method returns true. Every
     * other key and action goes to the superclass, and its result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    back(true);
                    break;
                }
                // 非按下动作交给默认处理
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the success sound and any polling still running when the screen is destroyed.
        stopService(new Intent(mContext, MusicService.class));
        if (timer != null) {
            timer.cancel();
        }
    }
}
