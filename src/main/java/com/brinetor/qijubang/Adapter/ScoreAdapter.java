/*
 * Lists point-change records. Each row shows a readable change type, the amount with a sign taken
 * from the record's direction, and the member's nickname, mobile and time. getName and
 * getDirection are pure lookups; fillData calls both and joins the sign to the amount.
 */
package com.brinetor.qijubang.Adapter;

import com.brinetor.qijubang.Bean.ScoreData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScoreAdapter extends BaseAdapter<ScoreData.ListBean, BaseViewHolder> {

    public ScoreAdapter() {
        super(R.layout.item_score);
    }

    @Override
    public void fillData(BaseViewHolder helper, ScoreData.ListBean item) {
        helper.setText(R.id.changeType, getName(item.getChangeType()));
        // Sign and amount are joined as strings: direction "CREDIT" with amount 20 gives "-20",
        // and an unknown direction gives just "20".
        helper.setText(R.id.amount, getDirection(item.getDirection()) + item.getAmount());
        helper.setText(R.id.nickname, item.getNickname());
        helper.setText(R.id.mobile, item.getMobile());
        helper.setText(R.id.rawAddTime, item.getRawAddTime());
    }

    /**
     * The constant is compared first, so a null type raises no exception. A null type, like any
     * code not listed, falls through to the final empty string. Each listed code maps to exactly
     * one label.
     */
    public String getName(String type) {
        return "BUY_PRODUCT".equals(type) ? "消费抵扣" :
                "RECOMMEND".equals(type) ? "推荐" :
                        "INTEGRAL_EXCHANGE".equals(type) ? "积分兑换" :
                                "BE_RECOMMEND".equals(type) ? "被推荐" :
                                        "SUPPLIER_PRESENT".equals(type) ? "商家赠送" :
                                                "HISTORY".equals(type) ? "历史积分" :
                                                        "PLATFORM_ADJUSTMENT".equals(type) ? "商家扣除" :
                                                                "CONSUME_PRESENT".equals(type) ? "消费赠送" :
                                                                        "CONSUME_RETURN".equals(type) ? "消费失败返还" :
                                                                                "RECHARGE_GIFT".equals(type) ? "充值赠送" :
                                                                                        "SUBSCRIBE".equals(type) ? "关注送积分" :
                                                                                                "CLEAR".equals(type) ? "积分清零" :
                                                                                                        "ACTIVE".equals(type) ? "开卡赠送" : "";
    }

    /**
     * DEBIT maps to a plus sign and CREDIT to a minus sign for these point records; null or any
     * other value gives no sign.
     */
    public String getDirection(String type) {
        return "DEBIT".equals(type) ? "+" : "CREDIT".equals(type) ? "-" : "";
    }
}
