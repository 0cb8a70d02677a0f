/*
 * One page of members, with totalpage for paging. Each item keeps points as a String but the
 * balance as a nested double amount.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;
import java.util.List;

public class MemberListData  extends DataClass {

    public int totalpage; // 分页总页数
    public List<Item> list; // 会员列表

    public static class Item implements Serializable {
        public String userId;
        public String mobile; // 会员电话号
        public String nickname; // 昵称
        public String userIntegral; // 积分
        /**
         * May be null, so reading amount needs a check first.
         */
        public UserBalance userBalance; // 余额
        public String userCustomType2; // 标签
    }

    public static class UserBalance implements Serializable {
        public double amount;
    }
}
