/*
 * Holds four money totals, a text field named now, a page count and a list of per-entry records,
 * and each record carries two money values of its own. Every money value is a separate static
 * nested class with the same five fields (currency, cent, centFactor, standardString and amount).
 * Because they are separate types, no conversion links them, and copying one into another means
 * copying field by field. All the types are plain mutable holders: each getter returns the stored
 * field and each setter assigns its argument with no check, so nothing here computes or validates
 * a value.
 */
package com.brinetor.qijubang.Bean;

import java.util.List;

/**
 * Fields keep Java defaults until set: the four totals, now and list are null and totalpage is 0,
 * so readers must allow for null before dereferencing a total or iterating the list.
 */
public class RechargeData extends DataClass {

    /**
     * Each of the four total fields has its own type even though the types share one field layout,
     * so a TotalGiveAmountBean cannot be passed where a TotalPaymentAmountBean is expected.
     */
    private TotalGiveAmountBean totalGiveAmount;
    private TotalUserBalanceBean totalUserBalance;
    private TotalRechargeAmountBean totalRechargeAmount;
    private String now;
    private TotalPaymentAmountBean totalPaymentAmount;
    /**
     * Plain int with no bound enforced; a value of 0 cannot be told apart from one that was never
     * set.
     */
    private int totalpage;
    /**
     * Typed as ListBean, so every element, when present, exposes the per-entry getters below; the
     * list may be null or empty, and nothing here tells the two apart.
     */
    private List<ListBean> list;

    /**
     * Money value with five independent fields: cent and centFactor are ints, amount is a double,
     * and standardString and currency are text. No method keeps them consistent with one another,
     * so setting one field leaves the others unchanged.
     */
    public static class TotalGiveAmountBean {

        private String currency;
        /**
         * An int holds values from -2147483648 to 2147483647, and setCent stores any of them as
         * given.
         */
        private int cent;
        private int centFactor;
        private String standardString;
        /**
         * Stored as a double, so amount holds a binary floating-point value while cent keeps an
         * int; the two are set and read separately.
         */
        private double amount;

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
     * Same five-field layout as TotalGiveAmountBean, kept as a distinct type for the
     * totalUserBalance field.
     */
    public static class TotalUserBalanceBean {

        private String currency;
        private int cent;
        private int centFactor;
        private String standardString;
        private double amount;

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
     * Same layout again, held by the totalRechargeAmount field.
     */
    public static class TotalRechargeAmountBean {

        private String currency;
        private int cent;
        private int centFactor;
        private String standardString;
        private double amount;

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
     * Fourth copy of the five-field money layout, held by totalPaymentAmount.
     */
    public static class TotalPaymentAmountBean {

        private String currency;
        private int cent;
        private int centFactor;
        private String standardString;
        private double amount;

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
     * One entry of list, made of identifiers, text fields and two nested money values. Like the
     * outer class it is a mutable holder whose object fields stay null and numeric fields stay 0
     * until their setters are called.
     */
    public static class ListBean {

        /**
         * These per-entry money values are types declared inside ListBean, unlike the outer
         * totals, so they are referred to as ListBean.GiveAmountBean and
         * ListBean.PaymentAmountBean.
         */
        private GiveAmountBean giveAmount;
        /**
         * id is a long while supplierId and userId are ints, so id can hold values beyond
         * 2147483647 that the other two cannot.
         */
        private long id;
        private String payType;
        private PaymentAmountBean paymentAmount;
        private String paymentFlowId;
        private String status;
        private String realName;
        private String mobile;
        private String nickname;
        private String storeName;
        /**
         * The time fields are kept as strings with no parsing or format check, so whatever text is
         * set is returned unchanged.
         */
        private String successTime;
        /**
         * Plain int stored as given; 0 is both the default and a value that can be set.
         */
        private int giveBonus;
        private String rawAddTime;
        private String rawUpdateTime;
        private int supplierId;
        private int userId;
        /**
         * Declared with a wildcard element type, so callers reading it get Object elements and
         * must cast, and the compiler rejects adding any element other than null through this
         * reference.
         */
        private List<?> memberCardDOList;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public String getPaymentFlowId() {
            return paymentFlowId;
        }

        public void setPaymentFlowId(String paymentFlowId) {
            this.paymentFlowId = paymentFlowId;
        }

        public int getGiveBonus() {
            return giveBonus;
        }

        public void setGiveBonus(int giveBonus) {
            this.giveBonus = giveBonus;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getRawAddTime() {
            return rawAddTime;
        }

        public void setRawAddTime(String rawAddTime) {
            this.rawAddTime = rawAddTime;
        }

        public PaymentAmountBean getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(PaymentAmountBean paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getRawUpdateTime() {
            return rawUpdateTime;
        }

        public void setRawUpdateTime(String rawUpdateTime) {
            this.rawUpdateTime = rawUpdateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public GiveAmountBean getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(GiveAmountBean giveAmount) {
            this.giveAmount = giveAmount;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to the list are seen
         * through this entry.
         */
        public List<?> getMemberCardDOList() {
            return memberCardDOList;
        }

        public void setMemberCardDOList(List<?> memberCardDOList) {
            this.memberCardDOList = memberCardDOList;
        }

        /**
         * Same five fields as the outer total types but a separate nested type, reached through
         * the giveAmount field of a ListBean.
         */
        public static class GiveAmountBean {

            private String currency;
            private int cent;
            private int centFactor;
            private String standardString;
            private double amount;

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
         * Same layout once more, reached through the paymentAmount field of a ListBean.
         */
        public static class PaymentAmountBean {

            private String currency;
            private int cent;
            private int centFactor;
            private String standardString;
            private double amount;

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
     * Returns the stored reference, so changing fields on the returned object also changes this
     * RechargeData's total.
     */
    public TotalGiveAmountBean getTotalGiveAmount() {
        return totalGiveAmount;
    }

    public void setTotalGiveAmount(TotalGiveAmountBean totalGiveAmount) {
        this.totalGiveAmount = totalGiveAmount;
    }

    public TotalUserBalanceBean getTotalUserBalance() {
        return totalUserBalance;
    }

    public void setTotalUserBalance(TotalUserBalanceBean totalUserBalance) {
        this.totalUserBalance = totalUserBalance;
    }

    public TotalRechargeAmountBean getTotalRechargeAmount() {
        return totalRechargeAmount;
    }

    public void setTotalRechargeAmount(TotalRechargeAmountBean totalRechargeAmount) {
        this.totalRechargeAmount = totalRechargeAmount;
    }

    /**
     * now is plain text returned exactly as set, with no parsing.
     */
    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public TotalPaymentAmountBean getTotalPaymentAmount() {
        return totalPaymentAmount;
    }

    public void setTotalPaymentAmount(TotalPaymentAmountBean totalPaymentAmount) {
        this.totalPaymentAmount = totalPaymentAmount;
    }

    /**
     * Returns 0 both when the field was never set and when 0 was set.
     */
    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * Returns the same list object that setList stored, or null if none was set; adding to or
     * removing from it changes this object's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
