/*
 * Shows a payment-received confirmation. The amount comes from the "money" extra, the payment type
 * is a fixed WeChat label, and the time is the device's current time to the minute.
 */
package com.brinetor.qijubang.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_receive_money_result)
public class ReceiveMoneyResultActivity extends BaseActivity {
    private String money;
    @ViewInject(R.id.tvMoney)
    TextView tvMoney;
    @ViewInject(R.id.tvTime)
    TextView tvTime;
    @ViewInject(R.id.tvType)
    TextView tvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收款成功");
        Back();
        money = getIntent().getStringExtra("money");
        // If the extra is missing, string concatenation produces "¥null".
        tvMoney.setText("¥" + money);
        tvType.setText("微信支付");
        // The time shown is when this screen opens, not a time sent by the server.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String time = formatter.format(new Date());
        tvTime.setText(time);
    }
}
