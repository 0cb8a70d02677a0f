/*
 * Shows four kinds of member history in one list: orders, points changes, balance changes and
 * coupons. Each item's getItemType value picks both its layout and the bean class it is cast to.
 * Amounts go through money, so a missing value shows as empty text instead of failing. Rows of
 * types 2 and 3 get a sign from the item's direction.
 */
package com.brinetor.qijubang.Adapter;

import com.brinetor.qijubang.Bean.MemberBalanceListData;
import com.brinetor.qijubang.Bean.MemberCouponListData;
import com.brinetor.qijubang.Bean.MemberOrderListData;
import com.brinetor.qijubang.Bean.MemberScoreListData;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.UtilsEnum.PayType;
import com.brinetor.qijubang.UtilsEnum.PointChangeType;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MemberOrderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Types 1 to 4 map to order, points, balance and coupon layouts. Every item must report one of
     * these and be an instance of the matching bean class, or the cast in convert fails.
     */
    public MemberOrderAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_membe_order_content);
        addItemType(2, R.layout.item_member_score);
        addItemType(3, R.layout.item_member_yue);
        addItemType(4, R.layout.item_member_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        switch (item.getItemType()) {
            case 1:
                MemberOrderListData.Item order = (MemberOrderListData.Item) item;
                helper.setText(R.id.tv_order_time, order.payFinishTime);
                // Each nullable amount object is checked before standardString is read. money then
                // turns null into "" and, for example, "12.50" into "12.50元".
                helper.setText(R.id.tv_order_amount, money(order.totalAmount == null ? null : order.totalAmount.standardString));
                helper.setText(R.id.tv_order_paytype, PayType.getPayTypeStr(order.payType));
                helper.setText(R.id.tv_order_pay, money(order.payAmount == null ? null : order.payAmount.standardString));
                helper.setText(R.id.tv_order_discount, money(order.userDiscount == null ? null : order.userDiscount.standardString));
                helper.setText(R.id.tv_order_point, money(order.userPointAmount == null ? null : order.userPointAmount.standardString));
                helper.setText(R.id.tv_order_card, money(order.gainMoney == null ? null : order.gainMoney.standardString));
                helper.setText(R.id.tv_order_store, order.storeName);
                helper.setText(R.id.tv_order_cashier, order.cashierName);
                break;
            case 2:
                MemberScoreListData.Item score = (MemberScoreListData.Item) item;
                helper.setText(R.id.tv_score_type, PointChangeType.getPointTypeStr(score.changeType));
                // Direction "OUT" prefixes "-". Anything else, including null, prefixes "+".
                helper.setText(R.id.tv_score_amount, ("OUT".equals(score.direction) ? "-" : "+") + score.amount);
                helper.setText(R.id.tv_score_remark, score.remarks);
                helper.setText(R.id.tv_score_time, score.rawUpdateTime);
                break;
            case 3:
                MemberBalanceListData.Item yue = (MemberBalanceListData.Item) item;
                helper.setText(R.id.tv_yue_type, yue.accountType);
                helper.setText(R.id.tv_yue_amount, ("OUT".equals(yue.direction) ? "-" : "+") + money(yue.amount == null ? null : yue.amount.standardString));
                helper.setText(R.id.tv_yue_time, yue.rawAddTime);
                break;
            case 4:
                MemberCouponListData.Item card = (MemberCouponListData.Item) item;
                helper.setText(R.id.tv_card_title, card.title);
                // Any status other than consumed or overdue, including null, is shown as unused.
                helper.setText(R.id.tv_card_status, "CARD_STATUS_CONSUMED".equals(card.memberCardStatus) ? "已使用"
                        : "CARD_STATUS_OVERDUE".equals(card.memberCardStatus) ? "已失效" : "未使用");
                helper.setText(R.id.tv_card_type, card.cardType);
                helper.setText(R.id.tv_card_channel, card.receiveChannel);
                helper.setText(R.id.tv_card_receive_time, card.receiveTime);
                helper.setText(R.id.tv_card_remove_time, card.removeTime);
                helper.setText(R.id.tv_card_remove_store, card.removeStore);
                helper.setText(R.id.tv_card_remove_name, card.removeRealName);
                break;
            // Items of any other type are left unbound.
            default:
                break;
        }
    }

    private String money(String standardString) {
        return standardString == null ? "" : standardString + "元";
    }

}
