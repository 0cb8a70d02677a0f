/*
 * Holds one record as private fields behind getter and setter pairs: a nested BalanceBean money
 * value, a level name, userCustomType2, a nickname, and the ints userId and discount. The
 * accessors only store and return, so balance stays null until setBalance runs and the ints read 0
 * until set.
 */
package com.brinetor.qijubang.Bean;

public class VipLoginData extends DataClass {

    private BalanceBean balance;
    private String userLevelName;
    private String userCustomType2;
    /**
     * userId and discount are ints, so a value never set and an explicit 0 both read as 0; only
     * the object fields can show absence with null.
     */
    private int userId;
    private String nickname;
    private int discount;

    public BalanceBean getBalance() {
        return balance;
    }

    /**
     * Stores the reference as given, so the caller and this object share one BalanceBean and later
     * edits through either show in both.
     */
    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public String getUserCustomType2() {
        return userCustomType2;
    }

    public void setUserCustomType2(String userCustomType2) {
        this.userCustomType2 = userCustomType2;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * Same five fields as SubMoneyData.BalanceLeftBean, including a long cent; the two are
     * separate classes, so a balance passes between them only by copying each field.
     */
    public static class BalanceBean {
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
