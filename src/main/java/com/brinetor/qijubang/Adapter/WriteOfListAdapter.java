/*
 * Lists card-coupon redemption records, showing title, redeemed value, card code, store,
 * redemption way and time. The value shown depends on the card type, and getWay turns the way code
 * into a label.
 */
package com.brinetor.qijubang.Adapter;

import com.brinetor.qijubang.Bean.WriteofData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class WriteOfListAdapter extends BaseAdapter<WriteofData.ListBean, BaseViewHolder> {

    public WriteOfListAdapter() {
        super(R.layout.item_writeof);
    }

    @Override
    public void fillData(BaseViewHolder helper, WriteofData.ListBean item) {

        helper.setText(R.id.title, item.getTitle());


        // Custom gift and savings cards show the removed amount; every other card type, including
        // a null type, shows the gain money instead.
        if ("CUSTOMGIFT".equals(item.getCardType()) || "SAVINGS".equals(item.getCardType())) {
            helper.setText(R.id.removeAmount, item.getRemoveAmount().getStandardString() + "元");
        } else {
            helper.setText(R.id.removeAmount, item.getGainMoney().getStandardString() + "元");
        }
        helper.setText(R.id.memberCardNo, item.getCardCode());
        helper.setText(R.id.removeStoreName, item.getRemoveStoreName());
        helper.setText(R.id.removeWay, getWay(item.getRemoveWay()));
        helper.setText(R.id.removeTime, item.getRemoveTime());
    }

    /**
     * The constant is compared first, so a null code causes no exception; null and unknown way
     * codes give an empty label.
     */
    public String getWay(String str) {
        return "PAY".equals(str) ? "支付核销" :
                "QR_CODE".equals(str) ? "扫码核销" :
                        "CARD_NO".equals(str) ? "卡券码核销" : "";
    }
}
