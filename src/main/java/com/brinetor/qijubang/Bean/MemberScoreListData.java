/*
 * One page of a member's point history, with available, given and used totals. Each entry holds a
 * date, change type, remarks, value and an IN or OUT direction, all as Strings.
 */
package com.brinetor.qijubang.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MemberScoreListData extends DataClass {

    public int totalpage; // 分页总页数
    public String availableIntegral; // 可用
    public String provideIntegral; // 赠送
    public String useIntegral; // 使用
    public List<Item> list; // 积分明细列表

    public static class Item implements Serializable , MultiItemEntity{

        public String rawUpdateTime; // 日期
        public String changeType; // 方式
        public String remarks;
        public String amount; // 价值
        public String direction; // IN 收入 OUT 支出

        @Override
        public int getItemType() {
            // Returns 2 to set score rows apart in a multi-type adapter.
            return 2;
        }
    }

}
