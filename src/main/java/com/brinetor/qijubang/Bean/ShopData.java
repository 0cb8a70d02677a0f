/*
 * Holds one nested result record as plain objects. ShopData carries two public strings and a
 * private DataBean. DataBean groups seven int counters, nine five-field money beans and a
 * PaymentDataBean, which nests four more money beans, one per payment channel. Every accessor only
 * stores or returns its field, with no calculation, validation or copying, so fields can be set in
 * any order and a getter hands back the very object that was set. Unset object fields read as null
 * and unset ints as 0, so readers must null-check each level, ShopData.getData and then the nested
 * bean, before reading an amount.
 */
package com.brinetor.qijubang.Bean;

/**
 * userBizType and userBizTypeChange are public fields read and assigned directly, while data is
 * reached only through getData and setData; both strings start as null.
 */
public class ShopData extends DataClass {
    public String userBizType;
    public String userBizTypeChange;

    /**
     * Returns the stored DataBean itself, so edits made through the returned object change this
     * ShopData; it stays null until setData stores a non-null bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Overwrites the whole DataBean reference; null is accepted and makes getData return null
     * again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson, used by UserInfoData in this package, maps JSON keys to field names by default, so if
     * this class is filled that way the key read here is data, and renaming the field changes
     * which key fills it.
     */
    private DataBean data;

    /**
     * Holds seventeen fields, each with one getter and one setter: seven ints and ten bean
     * references. Nothing links the values, so usedCardNumber, notUsedCardNumber and
     * totalCardNumber, for example, are each stored exactly as given with no sum checked. Being
     * static, it is created without a ShopData, as new ShopData.DataBean().
     */
    public static class DataBean {
        private UsedRechargeBean usedRecharge;
        private TotalBean total;
        private CardTotalAmountBean cardTotalAmount;
        private PaymentDataBean paymentData;
        /**
         * The int fields cannot be null: a value never set and an explicit 0 both read as 0,
         * unlike the bean fields, where null marks absence.
         */
        private int provideIntegral;
        private IntegralAmountBean integralAmount;
        private int usedCardNumber;
        private int notUsedCardNumber;
        private CardAmountBean cardAmount;
        private int totalCount;
        private int totalCardNumber;
        private AvergeBean averge;
        private LeftRechargeBean leftRecharge;
        private TotalRechargeBean totalRecharge;
        private ActualBean actual;
        private int cardNumber;
        public UsedRechargeBean getUsedRecharge() {
            return usedRecharge;
        }

        /**
         * Accepts only a UsedRechargeBean; the other money beans have identical fields but are
         * separate classes, so a TotalBean, say, cannot be passed here without copying its five
         * values into a new UsedRechargeBean.
         */
        public void setUsedRecharge(UsedRechargeBean usedRecharge) {
            this.usedRecharge = usedRecharge;
        }

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public CardTotalAmountBean getCardTotalAmount() {
            return cardTotalAmount;
        }

        public void setCardTotalAmount(CardTotalAmountBean cardTotalAmount) {
            this.cardTotalAmount = cardTotalAmount;
        }

        /**
         * PaymentDataBean is the one child holding further beans, so reading a channel total takes
         * three null checks: getData, getPaymentData, then the channel getter such as
         * getCashPayTotal.
         */
        public PaymentDataBean getPaymentData() {
            return paymentData;
        }

        public void setPaymentData(PaymentDataBean paymentData) {
            this.paymentData = paymentData;
        }

        public int getProvideIntegral() {
            return provideIntegral;
        }

        /**
         * Stores any int, negative values included; none of the DataBean setters apply a range
         * check.
         */
        public void setProvideIntegral(int provideIntegral) {
            this.provideIntegral = provideIntegral;
        }

        public int getUsedCardNumber() {
            return usedCardNumber;
        }

        public void setUsedCardNumber(int usedCardNumber) {
            this.usedCardNumber = usedCardNumber;
        }

        /**
         * Its field sits below these two accessors, between the integral and card-number members;
         * field order in Java has no effect on what the accessors read or write.
         */
        public int getNotUsedIntegral() {
            return notUsedIntegral;
        }

        public void setNotUsedIntegral(int notUsedIntegral) {
            this.notUsedIntegral = notUsedIntegral;
        }

        private int notUsedIntegral;

        public int getNotUsedCardNumber() {
            return notUsedCardNumber;
        }

        public void setNotUsedCardNumber(int notUsedCardNumber) {
            this.notUsedCardNumber = notUsedCardNumber;
        }

        public CardAmountBean getCardAmount() {
            return cardAmount;
        }

        public void setCardAmount(CardAmountBean cardAmount) {
            this.cardAmount = cardAmount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalCardNumber() {
            return totalCardNumber;
        }

        public void setTotalCardNumber(int totalCardNumber) {
            this.totalCardNumber = totalCardNumber;
        }

        public AvergeBean getAverge() {
            return averge;
        }

        public void setAverge(AvergeBean averge) {
            this.averge = averge;
        }

        public LeftRechargeBean getLeftRecharge() {
            return leftRecharge;
        }

        public void setLeftRecharge(LeftRechargeBean leftRecharge) {
            this.leftRecharge = leftRecharge;
        }

        public TotalRechargeBean getTotalRecharge() {
            return totalRecharge;
        }

        public void setTotalRecharge(TotalRechargeBean totalRecharge) {
            this.totalRecharge = totalRecharge;
        }

        public ActualBean getActual() {
            return actual;
        }

        public void setActual(ActualBean actual) {
            this.actual = actual;
        }

        public int getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(int cardNumber) {
            this.cardNumber = cardNumber;
        }

        public IntegralAmountBean getIntegralAmount() {
            return integralAmount;
        }

        public void setIntegralAmount(IntegralAmountBean integralAmount) {
            this.integralAmount = integralAmount;
        }

        /**
         * Money value behind integralAmount, made of standardString, cent, amount, centFactor and
         * currency. As in all nine money beans directly under DataBean, cent is an int, so it tops
         * out at 2,147,483,647, while the PaymentDataBean channels use long. The five fields are
         * independent: setting cent leaves amount and standardString unchanged, so a caller that
         * updates one must update the others itself.
         */
        public static class IntegralAmountBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
            }

            public int getCent() {
                return cent;
            }

            /**
             * Takes an int, so a long source needs an explicit cast that keeps only the low 32
             * bits; for example (int) 3000000000L becomes -1294967296.
             */
            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            /**
             * amount is a double, which holds most decimal fractions only approximately; 0.1 + 0.2
             * yields 0.30000000000000004, so two amounts that print alike may still differ under
             * ==, while the int cent compares exactly.
             */
            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCentFactor() {
                return centFactor;
            }

            /**
             * Any int is stored, zero included; no code in this class divides by it or derives
             * another field from it.
             */
            public void setCentFactor(int centFactor) {
                this.centFactor = centFactor;
            }

            public String getCurrency() {
                return currency;
            }

            /**
             * Accepts any string or null; no currency code format is checked.
             */
            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }

        /**
         * Holds DataBean.actual with the same five fields and int cent as IntegralAmountBean; the
         * classes share no supertype or interface, so code that formats both needs a separate
         * overload or a copy per class.
         */
        public static class ActualBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
         * Backs DataBean.totalRecharge; a null from getTotalRecharge means no bean was set, while
         * a bean with cent 0 is a stored zero, so the two cases need separate handling.
         */
        public static class TotalRechargeBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
         * Backs DataBean.leftRecharge; like its siblings it declares no constructor, so it only
         * gets the default no-argument one and is built empty, then filled through the five
         * setters.
         */
        public static class LeftRechargeBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
         * Backs DataBean.averge, spelled that way in the field, the accessors and the class name;
         * callers and any name-based mapping must use that spelling.
         */
        public static class AvergeBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
         * Backs DataBean.cardAmount, which sits beside the separate cardTotalAmount bean; the two
         * are different fields and classes, and neither is computed from the other or from the
         * card counts.
         */
        public static class CardAmountBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
         * Groups four channel totals, each its own class with the same five money fields but a
         * long cent and currency listed first; declaration order has no effect on the accessors or
         * on name-based mapping. Each channel is null until its own setter runs, independently of
         * the others, so any subset may be present.
         */
        public static class PaymentDataBean {
            private CashPayTotalBean cashPayTotal;
            private BalancePayTotalBean balancePayTotal;
            private AlipayTotalBean alipayTotal;
            private WechatPayTotalBean wechatPayTotal;

            public CashPayTotalBean getCashPayTotal() {
                return cashPayTotal;
            }

            public void setCashPayTotal(CashPayTotalBean cashPayTotal) {
                this.cashPayTotal = cashPayTotal;
            }

            public BalancePayTotalBean getBalancePayTotal() {
                return balancePayTotal;
            }

            public void setBalancePayTotal(BalancePayTotalBean balancePayTotal) {
                this.balancePayTotal = balancePayTotal;
            }

            public AlipayTotalBean getAlipayTotal() {
                return alipayTotal;
            }

            public void setAlipayTotal(AlipayTotalBean alipayTotal) {
                this.alipayTotal = alipayTotal;
            }

            public WechatPayTotalBean getWechatPayTotal() {
                return wechatPayTotal;
            }

            public void setWechatPayTotal(WechatPayTotalBean wechatPayTotal) {
                this.wechatPayTotal = wechatPayTotal;
            }

            /**
             * Cash channel total; cent is a long, so values above 2,147,483,647 fit here, but
             * copying one into an int-based bean such as TotalBean requires a narrowing cast.
             */
            public static class CashPayTotalBean {
                private String currency;
                private long cent;
                private double amount;
                private String standardString;
                private int centFactor;

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public long getCent() {
                    return cent;
                }

                public void setCent(long cent) {
                    this.cent = cent;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getStandardString() {
                    return standardString;
                }

                public void setStandardString(String standardString) {
                    this.standardString = standardString;
                }

                public int getCentFactor() {
                    return centFactor;
                }

                public void setCentFactor(int centFactor) {
                    this.centFactor = centFactor;
                }
            }

            /**
             * Balance channel total with the same layout as CashPayTotalBean; no code here sums
             * the four channels or compares them with DataBean.total, so each is stored exactly as
             * set.
             */
            public static class BalancePayTotalBean {
                private String currency;
                private long cent;
                private double amount;
                private String standardString;
                private int centFactor;

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public long getCent() {
                    return cent;
                }

                public void setCent(long cent) {
                    this.cent = cent;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getStandardString() {
                    return standardString;
                }

                public void setStandardString(String standardString) {
                    this.standardString = standardString;
                }

                public int getCentFactor() {
                    return centFactor;
                }

                public void setCentFactor(int centFactor) {
                    this.centFactor = centFactor;
                }
            }

            /**
             * Alipay channel total, read through PaymentDataBean.getAlipayTotal; it has the same
             * fields as the other channel beans but is a distinct class.
             */
            public static class AlipayTotalBean {
                private String currency;
                private long cent;
                private double amount;
                private String standardString;
                private int centFactor;

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public long getCent() {
                    return cent;
                }

                public void setCent(long cent) {
                    this.cent = cent;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getStandardString() {
                    return standardString;
                }

                public void setStandardString(String standardString) {
                    this.standardString = standardString;
                }

                public int getCentFactor() {
                    return centFactor;
                }

                public void setCentFactor(int centFactor) {
                    this.centFactor = centFactor;
                }
            }

            /**
             * WeChat Pay channel total; setCent takes a long, so an int argument widens with no
             * loss, e.g. setCent(500) stores 500L.
             */
            public static class WechatPayTotalBean {
                private String currency;
                private long cent;
                private double amount;
                private String standardString;
                private int centFactor;

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public long getCent() {
                    return cent;
                }

                public void setCent(long cent) {
                    this.cent = cent;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getStandardString() {
                    return standardString;
                }

                public void setStandardString(String standardString) {
                    this.standardString = standardString;
                }

                public int getCentFactor() {
                    return centFactor;
                }

                public void setCentFactor(int centFactor) {
                    this.centFactor = centFactor;
                }
            }
        }

        /**
         * Backs DataBean.cardTotalAmount; it is returned by reference like the other beans, so
         * getCardTotalAmount().setCent(...) updates the DataBean in place.
         */
        public static class CardTotalAmountBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
         * Backs DataBean.total, a value separate from totalCount and totalRecharge; nothing keeps
         * it in step with the payment channels or any other field.
         */
        public static class TotalBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
         * Backs DataBean.usedRecharge; with leftRecharge and totalRecharge these are three
         * independent beans, and no code derives one from the others.
         */
        public static class UsedRechargeBean {
            private String standardString;
            private int cent;
            private double amount;
            private int centFactor;
            private String currency;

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
}
