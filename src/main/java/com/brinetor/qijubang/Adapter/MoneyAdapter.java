/*
 * Binds one payment-order record per row of the item_money layout. It decodes the nickname, turns
 * the pay-type code into a labelled method name, and writes the payable and paid amounts with only
 * the number coloured. Discount, point and card-coupon deductions follow as plain labelled
 * amounts. The coupon-number line is hidden when the record carries no card code.
 */
package com.brinetor.qijubang.Adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.MoneyData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.net.URLDecoder;

public class MoneyAdapter extends BaseAdapter<MoneyData.ListBean, BaseViewHolder> {

    public MoneyAdapter() {
        super(R.layout.item_money);
    }

    @Override
    public void fillData(BaseViewHolder helper, MoneyData.ListBean item) {
        // The nickname arrives URL-encoded, so it is decoded before display; URLDecoder also turns
        // '+' into a space.
        helper.setText(R.id.nickname, URLDecoder.decode(item.getNickname()));
        TextView tvPayType = helper.getView(R.id.payType);
        // Codes not in the chain, including null, fall to the last branch and show only the label
        // prefix; YIJI_PAY gets the same text as WECHATPAY.
        String type = item.getPayType();
        if ("MEMBER_CARD".equals(type)) {
            tvPayType.setText("支付方式：会员卡支付");
        } else if ("SCAN_CODE".equals(type)) {
            tvPayType.setText("支付方式：扫码支付");
        } else if ("WECHATPAY".equals(type)) {
            tvPayType.setText("支付方式：微信支付");
        } else if ("CASH".equals(type)) {
            tvPayType.setText("支付方式：现金");
        } else if ("WECHATPAY_SWEEP_CODE".equals(type)) {
            tvPayType.setText("支付方式：扫码枪微信支付");
        } else if ("ALIPAY_SWEEP_CODE".equals(type)) {
            tvPayType.setText("支付方式：扫码枪支付宝支付");
        } else if ("ALIPAY".equals(type)) {
            tvPayType.setText("支付方式：支付宝");
        } else if ("BALANCE_PAYMENT".equals(type)) {
            tvPayType.setText("支付方式：余额支付");
        } else if ("YIJI_PAY".equals(type)) {
            tvPayType.setText("支付方式：微信支付");
        } else {
            tvPayType.setText("支付方式：");
        }


        // Colour only the amount between the label and the currency unit
        String ying = "应付：" + item.getTotalAmount().getStandardString() + "元";
        TextView total = helper.getView(R.id.totalAmount);
        SpannableStringBuilder ssb = new SpannableStringBuilder(ying);
        // The span runs from just after the full-width colon to just before the first 元. For
        // "应付：12.50元" the label is three characters, so the span covers indexes 3 to 8, which is
        // "12.50". With exclusive-inclusive flags, text inserted at the span's end would also take
        // the colour.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(total.getContext(), R.color.color_f58c39)), ying.indexOf("：") + 1, ying.indexOf("元"),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        total.setText(ssb);


        String shi = "实付：" + item.getRealAmount().getStandardString() + "元";
        TextView realAmount = helper.getView(R.id.realAmount);
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(shi);
        // Same span rule as the payable line, with a different colour; the colour lookup reuses
        // the total view's context, which belongs to the same row.
        ssb2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(total.getContext(), R.color.color_ground)), shi.indexOf("：") + 1, shi.indexOf("元"),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        realAmount.setText(ssb2);

        helper.setText(R.id.userDiscount, "会员折扣：" + item.getUserDiscount().getStandardString() + "元");
        helper.setText(R.id.userPointAmount, "积分抵扣：" + item.getUserPointAmount().getStandardString() + "元");

        TextView gainMoney = helper.getView(R.id.gainMoney);
        TextView memberCardNo = helper.getView(R.id.memberCardNo);

        // The coupon deduction amount is always shown, even when no card code is present.
        String money = item.getGainMoney().getStandardString();
        gainMoney.setText("卡券抵扣：" + money + "元");
        // TextUtils.isEmpty treats both null and "" as no card code. Both branches set text and
        // visibility, so a recycled row never carries over another record's number or visibility.
        if (TextUtils.isEmpty(item.getCardCode())) {
            memberCardNo.setText("卡券号：");
            memberCardNo.setVisibility(View.GONE);
        } else {
            memberCardNo.setText("卡券号：" + item.getCardCode());
            memberCardNo.setVisibility(View.VISIBLE);
        }


        // Store name and finish time are shown as received, with no formatting.
        helper.setText(R.id.storeName, item.getStoreName());
        helper.setText(R.id.payFinishTime, item.getPayFinishTime());
    }
}
