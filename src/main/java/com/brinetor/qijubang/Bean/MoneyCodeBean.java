/*
 * Wraps one info record: card and gift details (title, card code and type, gift name and value), a
 * payment code, a QR number, a timestamp, balance and removal values, and a nested GainMoneyBean
 * money value. Every field sits behind a plain getter and setter, so the object only carries data;
 * nothing here computes or checks it.
 */
package com.brinetor.qijubang.Bean;

public class MoneyCodeBean extends DataClass {

    /**
     * Null until set, so callers must check getInfo before reading any field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String title;
        /**
         * balance, giftValue and removeAmount are bare doubles, unlike gainMoney, which carries
         * display text, cent and currency. Doubles can hold binary rounding error, so exact sums
         * should be made in cents.
         */
        private double balance;
        private String removeWay;
        private String source;
        private String paymentCode;
        /**
         * Kept as text and never parsed here.
         */
        private String timestamp;
        private int removeUserId;
        /**
         * A single String, not a list; any separator inside it is left to the caller to split.
         */
        private String cardTypeList;
        private String qrCodeNo;
        private double giftValue;
        private GainMoneyBean gainMoney;
        private String gid;
        private String giftName;
        private String cardCode;
        /**
         * cardReceiveId, removeUserId and supplierId read 0 when never set, which cannot be told
         * apart from a real id of 0.
         */
        private int cardReceiveId;
        private String cardType;
        private double removeAmount;
        private String backgroundPicUrl;
        private int supplierId;
        /**
         * The only boolean flag; isForce, by contrast, is a String, so its values must be matched
         * as text.
         */
        private boolean checkGid;
        private String isForce;

        public String getIsForce() {
            return isForce;
        }

        public void setIsForce(String isForce) {
            this.isForce = isForce;
        }

        /**
         * The boolean getter uses the is prefix, so bean tools map it to the checkGid property.
         */
        public boolean isCheckGid() {
            return checkGid;
        }

        public void setCheckGid(boolean checkGid) {
            this.checkGid = checkGid;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public int getRemoveUserId() {
            return removeUserId;
        }

        public void setRemoveUserId(int removeUserId) {
            this.removeUserId = removeUserId;
        }

        public int getCardReceiveId() {
            return cardReceiveId;
        }

        public void setCardReceiveId(int cardReceiveId) {
            this.cardReceiveId = cardReceiveId;
        }

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getCardTypeList() {
            return cardTypeList;
        }

        public void setCardTypeList(String cardTypeList) {
            this.cardTypeList = cardTypeList;
        }

        public double getRemoveAmount() {
            return removeAmount;
        }

        public void setRemoveAmount(double removeAmount) {
            this.removeAmount = removeAmount;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRemoveWay() {
            return removeWay;
        }

        public void setRemoveWay(String removeWay) {
            this.removeWay = removeWay;
        }

        /**
         * Stored as given; nothing here loads or checks it.
         */
        public String getBackgroundPicUrl() {
            return backgroundPicUrl;
        }

        public void setBackgroundPicUrl(String backgroundPicUrl) {
            this.backgroundPicUrl = backgroundPicUrl;
        }

        /**
         * gid is stored alongside checkGid; this class does not act on either.
         */
        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getQrCodeNo() {
            return qrCodeNo;
        }

        public void setQrCodeNo(String qrCodeNo) {
            this.qrCodeNo = qrCodeNo;
        }

        public double getGiftValue() {
            return giftValue;
        }

        public void setGiftValue(double giftValue) {
            this.giftValue = giftValue;
        }

        /**
         * Returns the nested object itself, so edits through it change this record.
         */
        public GainMoneyBean getGainMoney() {
            return gainMoney;
        }

        public void setGainMoney(GainMoneyBean gainMoney) {
            this.gainMoney = gainMoney;
        }

        /**
         * In the sample, cent 150 over centFactor 100 matches amount 1.5 and the display text
         * ¥1.50. The three are set independently, so nothing keeps them consistent.
         */
        public static class GainMoneyBean {
            /**
             * standardString : ¥1.50
             * cent : 150
             * amount : 1.5
             * centFactor : 100
             * currency : CNY
             */

            private String standardString;
            /**
             * Cents held as a long avoid int overflow and the rounding error of a double, so exact
             * arithmetic should use this field.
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

            /**
             * setCent and setAmount write separate fields, so updating one leaves the other stale
             * until it is set too.
             */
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

            /**
             * A code string such as the sample's CNY; no conversion is done.
             */
            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }
    }

}
