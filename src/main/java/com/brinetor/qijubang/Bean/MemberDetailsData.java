/*
 * Wraps a member's VIP details under vipDataInfo: discount, level code and name, integer points,
 * description text and a nested BalanceBean money value. All access goes through plain getters and
 * setters, with no validation or derived values.
 */
package com.brinetor.qijubang.Bean;

public class MemberDetailsData extends DataClass {


    /**
     * Null until set, so callers must check it before reading the level or balance.
     */
    private VipDataInfoBean vipDataInfo;

    public VipDataInfoBean getVipDataInfo() {
        return vipDataInfo;
    }

    public void setVipDataInfo(VipDataInfoBean vipDataInfo) {
        this.vipDataInfo = vipDataInfo;
    }

    public static class VipDataInfoBean {

        /**
         * Stored as a double with no range check; the class does not define its scale.
         */
        private double discount;
        /**
         * level holds the code and levelName its display text; they are set separately, and
         * nothing keeps them in step.
         */
        private String level;
        private String levelName;
        private BalanceBean balance;
        /**
         * An int here, unlike the String integral fields in the list responses, and it reads 0
         * when never set.
         */
        private int userIntegral;
        private String vipDescription;

        public BalanceBean getBalance() {
            return balance;
        }

        public void setBalance(BalanceBean balance) {
            this.balance = balance;
        }

        public int getUserIntegral() {
            return userIntegral;
        }

        public void setUserIntegral(int userIntegral) {
            this.userIntegral = userIntegral;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getVipDescription() {
            return vipDescription;
        }

        public void setVipDescription(String vipDescription) {
            this.vipDescription = vipDescription;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        /**
         * Same five-field money shape as CardInfoData's BalanceBean, but a separate type; cent,
         * amount and centFactor are stored independently and never reconciled.
         */
        public static class BalanceBean {

            private String standardString;
            /**
             * A long keeps large cent totals from overflowing the int range.
             */
            private long cent;
            private double amount;
            private int centFactor;
            private String currency;

            public String getStandardString() {
                return standardString;
            }

            public void setStandardString(String standardString) {
                this.standardString = standardString;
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
