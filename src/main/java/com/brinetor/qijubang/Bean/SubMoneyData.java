/*
 * Wraps a single money value, balanceLeft, in a DataClass subclass. The nested bean stores
 * standardString, cent, amount, centFactor and currency with no calculation, and getBalanceLeft
 * returns null until setBalanceLeft stores a bean.
 */
package com.brinetor.qijubang.Bean;

public class SubMoneyData extends DataClass {

    public BalanceLeftBean getBalanceLeft() {
        return balanceLeft;
    }

    public void setBalanceLeft(BalanceLeftBean balanceLeft) {
        this.balanceLeft = balanceLeft;
    }

    private BalanceLeftBean balanceLeft;

    public static class BalanceLeftBean {
        private String standardString;
        /**
         * cent is a long here, so it accepts values above 2,147,483,647, unlike the int cent in
         * ShopData's DataBean money beans.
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
