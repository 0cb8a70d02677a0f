/*
 * One page of a member's orders, with totalpage, the order count and the spend total. Each order
 * carries store and cashier names, a pay type and five money values, all as display text only.
 */
package com.brinetor.qijubang.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MemberOrderListData extends DataClass {

    public int totalpage; // 分页总页数
    public String totalCount; // 消费总次数
    public SumPayAmount sumPayAmount; // 消费总金额
    /**
     * The list key here is orderInfos, not list as in the sibling responses.
     */
    public List<Item> orderInfos;

    public static class Item implements Serializable,MultiItemEntity {
        public String id;
        public String payFinishTime; // 日期
        public String payType; // 支付：USER_BALANCE 余额
        public String storeName; // 店铺
        public String cashierName; // 收银
        public GainMoney gainMoney;
        public TotalAmount totalAmount;
        public UserDiscount userDiscount;
        /**
         * Only standardString is kept, so these amounts cannot be summed without parsing the
         * display text.
         */
        public PayAmount payAmount;
        public UserPointAmount userPointAmount;

        public static class TotalAmount implements Serializable {
            public String standardString; // 显示字符
        }

        public static class PayAmount implements Serializable {
            public String standardString; // 显示字符
        }

        public static class UserDiscount implements Serializable {
            public String standardString; // 显示字符
        }

        public static class UserPointAmount implements Serializable {
            public String standardString; // 显示字符
        }

        public static class GainMoney implements Serializable {
            public String standardString; // 显示字符
        }

        @Override
        public int getItemType() {
            // Returns 1, so a multi-type adapter can tell order rows from the score and balance
            // rows, which return 2 and 3.
            return 1;
        }
    }

    public static class SumPayAmount implements Serializable {
        public String standardString; // 显示字符
    }

}
