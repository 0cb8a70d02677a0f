/*
 * Binds one recharge record per row. The paid and bonus amounts get the currency unit appended,
 * and member, store, time and phone text are shown as received. The pay-type code is mapped to a
 * method name.
 */
package com.brinetor.qijubang.Adapter;

import android.widget.TextView;

import com.brinetor.qijubang.Bean.RechargeData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeListAdapter extends BaseAdapter<RechargeData.ListBean, BaseViewHolder> {

    public RechargeListAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    public void fillData(BaseViewHolder helper, RechargeData.ListBean item) {

        // The formatted string from getStandardString is followed by the currency unit, so both
        // amounts are formatted the same way.
        helper.setText(R.id.paymentAmount, item.getPaymentAmount().getStandardString() + "元");
        helper.setText(R.id.giveAmount, item.getGiveAmount().getStandardString() + "元");
        helper.setText(R.id.nickname, item.getNickname());
        helper.setText(R.id.relaname, item.getRealName());
        helper.setText(R.id.storeName, item.getStoreName());
        helper.setText(R.id.rawAddTime, item.getRawAddTime());
        helper.setText(R.id.tvMobile, item.getMobile());

        // Same code-to-name chain as the payment-order adapter, without the label prefix. YIJI_PAY
        // also shows the WeChat payment name. Unknown or null codes set empty text, which also
        // clears any name left over on a recycled row.
        TextView tvPayType = helper.getView(R.id.paytype);
        String type = item.getPayType();
        if ("MEMBER_CARD".equals(type)) {
            tvPayType.setText("会员卡支付");
        } else if ("SCAN_CODE".equals(type)) {
            tvPayType.setText("扫码支付");
        } else if ("WECHATPAY".equals(type)) {
            tvPayType.setText("微信支付");
        } else if ("CASH".equals(type)) {
            tvPayType.setText("现金");
        } else if ("WECHATPAY_SWEEP_CODE".equals(type)) {
            tvPayType.setText("扫码枪微信支付");
        } else if ("ALIPAY_SWEEP_CODE".equals(type)) {
            tvPayType.setText("扫码枪支付宝支付");
        } else if ("ALIPAY".equals(type)) {
            tvPayType.setText("支付宝");
        } else if ("BALANCE_PAYMENT".equals(type)) {
            tvPayType.setText("余额支付");
        } else if ("YIJI_PAY".equals(type)) {
            tvPayType.setText("微信支付");
        } else {
            tvPayType.setText("");
        }
    }
}
