package com.brinetor.qijubang.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Coupon history page. The counts are Strings, so parse them before any arithmetic.
 */
public class MemberCouponListData extends DataClass {

    public int totalpage; // 分页总页数
    public String receiveCount; // 领取量
    public String useCount; // 使用量
    public String donationCount;
    public List<Item> list; // 票券列表

    public static class Item implements Serializable,MultiItemEntity {
        public String receiveTime; // 领取时间
        public String title; // 标题
        public String receiveChannel; // 领取渠道
        public String removeTime; // 核销时间
        public String cardType; // 票券类型
        /**
         * The status is matched as text against the CARD_STATUS_ codes listed above.
         */
        public String memberCardStatus; // 会员票券领取状态 CARD_STATUS_CONSUMED  已使用 CARD_STATUS_OVERDUE 已失效 CARD_STATUS_USER_CARD_RECEIVED  未使用
        public String removeRealName; // 核销人姓名
        public String removeStore; // 核销店铺
        @Override
        public int getItemType() {
            // Type 4 is the coupon-row layout. It must not collide with the values 1 to 3 used by
            // the other member lists.
            return 4;
        }
    }

}
