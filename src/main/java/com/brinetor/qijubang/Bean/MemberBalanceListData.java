/*
 * Carries one page of a member's balance history plus totals. Available points, the recharge total
 * and a statistics block hold display text, and a list of entries records each change's direction
 * and type.
 */
package com.brinetor.qijubang.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MemberBalanceListData extends DataClass {

    public String availableIntegral; // 可用积分
    public UserRechargeAmount userRechargeAmount; // 会员充值总额
    public StatisticsInfo statisticsInfo; // 统计信息
    public int totalpage; // 分页总页数
    public List<Item> list; // 余额明细列表

    /**
     * Implementing MultiItemEntity lets a multi-type list adapter pick this row's layout from
     * getItemType.
     */
    public static class Item implements Serializable,MultiItemEntity {
        public Amount amount;
        public String direction; // IN 收入 OUT 支出
        public String accountType; // 账户变动类型
        public String rawAddTime; // 日期

        public static class Amount implements Serializable {
            public String standardString; // 显示字符
        }

        @Override
        public int getItemType() {
            // A fixed 3, distinct from the 1 and 2 returned by the order and score items.
            return 3;
        }
    }

    public static class UserRechargeAmount implements Serializable {
        public String standardString; // 显示字符
    }

    public static class StatisticsInfo implements Serializable {
        public UserBalance userBalance;
        public SumPayAmount sumPayAmount;

        public static class UserBalance implements Serializable {
            public String standardString; // 显示字符
        }

        public static class SumPayAmount implements Serializable {
            public String standardString; // 显示字符
        }
    }

}
