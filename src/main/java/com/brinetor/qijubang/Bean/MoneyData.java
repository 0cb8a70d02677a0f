/*
 * Holds one page of results as plain mutable state: a text value `now`, a page count, a summary
 * block (InfoBean) of a count and five totals, and a list of rows (ListBean), each with text
 * details, a long order id and five amounts. Every nested amount type has the same five fields but
 * is a separate class, so one can't be assigned where another is expected. No method computes,
 * checks or converts anything. Each getter returns exactly what its setter last stored, or the
 * Java default (null, 0, 0.0) if that setter never ran.
 */
package com.brinetor.qijubang.Bean;

import java.util.List;

/**
 * Inherits whatever DataClass declares alongside these fields. No constructor is written, so only
 * the implicit no-argument one exists, and it leaves every field at its default until a setter
 * runs.
 */
public class MoneyData extends DataClass{

    /**
     * Stored as text and returned unchanged; nothing here parses or formats it.
     */
    private String now;
    /**
     * Reads 0 when never set. Nothing ties it to the size of list or to info's totalCount, so a
     * caller that relies on them agreeing must check that itself.
     */
    private int totalpage;

    /**
     * Null until setInfo runs, so a chain such as getInfo().getSumRealAmount().getAmount() throws
     * a NullPointerException if either object in it is missing.
     */
    private InfoBean info;

    /**
     * Null, not an empty list, until setList runs; loop code must handle that case.
     */
    private List<ListBean> list;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself rather than a copy, so rows added or removed through the
     * returned reference change this object too.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference as given. Later changes the caller makes to that list show up
     * here, and passing null removes the rows.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type, so it can be created without a MoneyData instance and cannot see the
     * outer object's fields. Its own five amount types are declared inside it.
     */
    public static class InfoBean {
        /**
         * Defaults to 0. It is a separate number from totalpage and from the size of list, and no
         * code here keeps the three consistent.
         */
        private int totalCount;

        private SumRealAmountBean sumRealAmount;

        private MemberCardDiscountAmountBean memberCardDiscountAmount;

        private CardPayAmountBean cardPayAmount;

        private SumTotalAmountBean sumTotalAmount;

        private IntegralPayAmountBean integralPayAmount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public SumRealAmountBean getSumRealAmount() {
            return sumRealAmount;
        }

        public void setSumRealAmount(SumRealAmountBean sumRealAmount) {
            this.sumRealAmount = sumRealAmount;
        }

        public MemberCardDiscountAmountBean getMemberCardDiscountAmount() {
            return memberCardDiscountAmount;
        }

        public void setMemberCardDiscountAmount(MemberCardDiscountAmountBean memberCardDiscountAmount) {
            this.memberCardDiscountAmount = memberCardDiscountAmount;
        }

        public CardPayAmountBean getCardPayAmount() {
            return cardPayAmount;
        }

        public void setCardPayAmount(CardPayAmountBean cardPayAmount) {
            this.cardPayAmount = cardPayAmount;
        }

        public SumTotalAmountBean getSumTotalAmount() {
            return sumTotalAmount;
        }

        public void setSumTotalAmount(SumTotalAmountBean sumTotalAmount) {
            this.sumTotalAmount = sumTotalAmount;
        }

        public IntegralPayAmountBean getIntegralPayAmount() {
            return integralPayAmount;
        }

        public void setIntegralPayAmount(IntegralPayAmountBean integralPayAmount) {
            this.integralPayAmount = integralPayAmount;
        }

        /**
         * amount, cent and centFactor are stored independently: setting amount to 12.5 leaves cent
         * at whatever it held before. A writer must set all three to keep them consistent.
         */
        public static class SumRealAmountBean {
            /**
             * A double, so fractional values are binary approximations; sums of many of them can
             * drift. cent holds an exact int when a whole-number value is wanted.
             */
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            /**
             * Returned verbatim by getStandardString. It is never rebuilt from amount or currency,
             * so it can disagree with them if only some fields were set.
             */
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Field for field the same as SumRealAmountBean, but a distinct type. Code that must treat
         * both alike has to repeat itself or read the individual getters.
         */
        public static class MemberCardDiscountAmountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Nothing adds this value to, or subtracts it from, the other InfoBean totals. Any
         * arithmetic relation between them holds only if the stored data already satisfies it.
         */
        public static class CardPayAmountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Separate from SumRealAmountBean even though the two share a shape. Neither is derived
         * from the other, so a difference between them comes only from the values stored.
         */
        public static class SumTotalAmountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Stored like the other totals, with no limits: negative amounts, a zero centFactor or a
         * null currency are all kept as given.
         */
        public static class IntegralPayAmountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }
    }

    /**
     * One row of list, holding its own five amount types; these are distinct from InfoBean's even
     * where names and shapes match. Text fields are kept as strings, and orderId as a long.
     */
    public static class ListBean {
        private String cardCode;
        private String storeName;
        private String nickname;
        private TotalAmountBean totalAmount;
        /**
         * Declared before the remaining fields, with its accessors placed straight after. Java
         * member order has no effect on access, so this placement changes nothing.
         */
        private UserDiscountBean userDiscount;

        public UserDiscountBean getUserDiscount() {
            return userDiscount;
        }

        public void setUserDiscount(UserDiscountBean userDiscount) {
            this.userDiscount = userDiscount;
        }

        private String payType;
        private RealAmountBean realAmount;
        /**
         * Text, not a date type. Sorting these strings orders them character by character, which
         * matches time order only if every value has the same fixed-width layout; otherwise "9"
         * sorts after "10".
         */
        private String payFinishTime;
        private String cashierName;
        /**
         * A long, so ids above Integer.MAX_VALUE (2147483647) fit. When unset it reads as 0, which
         * can't be told apart from a stored id of 0.
         */
        private long orderId;

        private UserPointAmountBean userPointAmount;

        private GainMoneyBean gainMoney;

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public TotalAmountBean getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(TotalAmountBean totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public RealAmountBean getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(RealAmountBean realAmount) {
            this.realAmount = realAmount;
        }

        public String getPayFinishTime() {
            return payFinishTime;
        }

        public void setPayFinishTime(String payFinishTime) {
            this.payFinishTime = payFinishTime;
        }

        public String getCashierName() {
            return cashierName;
        }

        public void setCashierName(String cashierName) {
            this.cashierName = cashierName;
        }

        public UserPointAmountBean getUserPointAmount() {
            return userPointAmount;
        }

        public void setUserPointAmount(UserPointAmountBean userPointAmount) {
            this.userPointAmount = userPointAmount;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public GainMoneyBean getGainMoney() {
            return gainMoney;
        }

        public void setGainMoney(GainMoneyBean gainMoney) {
            this.gainMoney = gainMoney;
        }

        /**
         * Declared with its accessors above the other row fields, but shaped like every other
         * amount type. Nothing limits its sign or range.
         */
        public static class UserDiscountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Kept apart from realAmount with no link between them. For example, totalAmount 20.0 and
         * realAmount 18.0 are stored as given, and the 2.0 between them is never computed here.
         */
        public static class TotalAmountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Same shape as InfoBean.SumRealAmountBean but not interchangeable with it. Moving a row
         * value into a summary object means copying each field across.
         */
        public static class RealAmountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Its amount is a double like the others. Whether a value should be whole is not enforced:
         * 3.5 is accepted and stored unchanged.
         */
        public static class UserPointAmountBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Last of the row's amount types. As with the rest, nothing fills it in from other fields,
         * so it stays null unless setGainMoney is called.
         */
        public static class GainMoneyBean {
            private double amount;
            private int cent;
            private int centFactor;
            private String currency;
            private String standardString;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            /**
             * Returns 0.0 when never set, which looks the same as a stored zero.
             */
            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            /**
             * Accepts any string, including null or an empty one; nothing checks it against a set
             * of currency codes.
             */
            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }
    }
}
