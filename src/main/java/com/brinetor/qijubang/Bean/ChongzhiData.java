/*
 * Holds a list of recharge offers. Each offer pairs a title and an integer giftBonus with two
 * money objects, one for the gift and one for the charge, and the Javadoc samples show the JSON
 * keys the fields mirror. The list and each object are reached through plain getters and setters,
 * with no checks or derived values.
 */
package com.brinetor.qijubang.Bean;

import java.util.List;

public class ChongzhiData extends DataClass {


    /**
     * Null until set, so callers see null for a missing list and an empty list for an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * title : 充值100元，送10元
         * giftAmount : {"standardString":"10.00","cent":"1000","currency":"CNY","amount":10,"centFactor":100}
         * chargeAmount : {"standardString":"100.00","cent":"10000","currency":"CNY","amount":100,"centFactor":100}
         * giftBonus : 1000
         */

        private String title;
        /**
         * In the sample, giftBonus 1000 equals giftAmount's cent 1000; the class keeps them as
         * separate fields and never compares them.
         */
        private int giftBonus;
        private GiftAmountBeanX giftAmount;
        private ChargeAmountBeanX chargeAmount;

        public int getGiftBonus() {
            return giftBonus;
        }

        public void setGiftBonus(int giftBonus) {
            this.giftBonus = giftBonus;
        }

        public GiftAmountBeanX getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(GiftAmountBeanX giftAmount) {
            this.giftAmount = giftAmount;
        }

        public ChargeAmountBeanX getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(ChargeAmountBeanX chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Same shape as ChargeAmountBeanX: display text, cent, amount, centFactor and currency. In
         * the sample, cent 1000 divided by centFactor 100 gives amount 10.0; the class stores each
         * value separately and does not check that relation.
         */
        public static class GiftAmountBeanX {
            /**
             * standardString : 10.00
             * cent : 1000
             * currency : CNY
             * amount : 10.0
             * centFactor : 100
             */

            private String standardString;
            /**
             * The sample shows cent quoted as text, while the field is a long.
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

            /**
             * Widens the stored long to a double, so the sample's cent reads back as 1000.0 rather
             * than 1000.
             */
            public double getCent() {
                return cent;
            }

            /**
             * Takes an int and widens it into the long field, so a value set this way is limited
             * to the int range.
             */
            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            /**
             * Takes an int and stores it as a double, so values set here are whole units; for
             * example, 10 becomes 10.0.
             */
            public void setAmount(int amount) {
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
         * Charge side of the offer. In the sample, cent 10000 over centFactor 100 gives amount
         * 100.0, and the title pairs this charge with the 10.00 gift.
         */
        public static class ChargeAmountBeanX {
            /**
             * standardString : 100.00
             * cent : 10000
             * currency : CNY
             * amount : 100.0
             * centFactor : 100
             */

            private String standardString;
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

            /**
             * Like GiftAmountBeanX, returns the long cent widened to a double, and setCent accepts
             * only an int.
             */
            public double getCent() {
                return cent;
            }

            public void setCent(int cent) {
                this.cent = cent;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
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
