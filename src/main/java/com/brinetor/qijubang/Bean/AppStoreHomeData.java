/*
 * Holds the store home-screen summary as plain public fields. Counts and timestamps arrive as
 * Strings, while each money figure is a nested Serializable object carrying its own display text
 * and, for most, cent and amount values. Nothing is computed here; callers read the fields
 * directly.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;

public class AppStoreHomeData extends DataClass {

    public String totalCount;
    public String now; // 当前时间
    public String role; // 主体角色
    public TodayCashAmount todayCashAmount;
    public TodayWechatAomunt todayWechatAomunt;
    public TodayAlipayAmount todayAlipayAmount;
    public TodayBalanceAmount todayBalanceAmount;
    public TodayOnlineAmount todayOnlineAmount;
    public TotalAmount totalAmount;
    public UnitPrice unitPrice;
    /**
     * Counts are Strings, so a caller doing arithmetic must parse them and handle null when the
     * value was never filled.
     */
    public String yesterdayFansCount;
    public String todayReceiveCount;
    public String todayActiveCount;
    public String totalReceiveCount;
    public String totalActiveCount;
    public String fansCount;
    public String userBizType; // 主体类型

    public static class TodayCashAmount implements Serializable {
        public String standardString; // 显示字符
        public double amount;
        /**
         * The explicit 0L equals Java's default for a long, so this behaves the same as the
         * sibling classes that leave cent uninitialized.
         */
        public long cent = 0L;
    }

    public static class TodayWechatAomunt implements Serializable {
        public String standardString;
        public long cent;
        public double amount;
    }

    public static class TodayAlipayAmount implements Serializable {
        public String standardString;
        public long cent;
        public double amount;
    }

    public static class TodayBalanceAmount implements Serializable {
        public String standardString; // 显示字符
        public long cent;
        public double amount;
    }

    public static class TodayOnlineAmount implements Serializable {
        public String standardString;
    }

    public static class TotalAmount implements Serializable {
        public String standardString;
        public long cent;
        public double amount;
    }

    public static class UnitPrice implements Serializable {
        public String standardString;
    }
}
