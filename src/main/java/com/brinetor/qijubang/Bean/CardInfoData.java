/*
 * Wraps one card record under detailInfo, with a nested BalanceBean for its money value. Every
 * field is private behind a plain getter and setter pair, so the object is filled through setters
 * and read back unchanged. Times such as validStartTime and removeTime stay as Strings and are
 * never parsed or compared here.
 */
package com.brinetor.qijubang.Bean;

public class CardInfoData extends DataClass {


    /**
     * Null until setDetailInfo runs, so callers reading card fields through getDetailInfo should
     * check for null first.
     */
    private DetailInfoBean detailInfo;

    public DetailInfoBean getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(DetailInfoBean detailInfo) {
        this.detailInfo = detailInfo;
    }

    public static class DetailInfoBean {

        /**
         * The int ids default to 0 when never set, so 0 cannot be told apart from a real id of 0;
         * String fields instead stay null.
         */
        private int id;
        private int sysCardId;
        /**
         * cardId is a String while sysCardId is an int; the two are separate values and nothing
         * here links them.
         */
        private String cardId;
        private String openId;
        private String rawUpdateTime;
        private String validStartTime;
        private String receiveTime;
        private String title;
        private String cardCode;
        private String validEndTime;
        private String receiveChannel;
        private String giveFriendCardCode;
        private String cardStatus;
        /**
         * A String rather than a boolean, so the flag text is kept verbatim and must be compared
         * as text.
         */
        private String isGiveByFriend;
        private String giveFriendOpenId;
        private String stateWechat;
        private String removeWay;
        private String removeTime;
        private int removeUserId;
        private int removeSupplierId;
        private String rawAddTime;
        private int supplierId;
        private String cardType;
        /**
         * Same cent, amount, centFactor and currency shape as the money beans in the other
         * response classes, but declared separately, so they are not interchangeable types.
         */
        private BalanceBean balance;
        private String giveTime;
        /**
         * Kept as raw text; nothing in this class parses it, so any structure inside must be
         * decoded by the caller.
         */
        private String cardInfoJson;
        private int memberCardGiftId;
        private int userId;
        /**
         * Reads 0 when the gift id was never set.
         */
        public int getMemberCardGiftId() {
            return memberCardGiftId;
        }

        public void setMemberCardGiftId(int memberCardGiftId) {
            this.memberCardGiftId = memberCardGiftId;
        }

        /**
         * Read together with getGiveFriendCardCode and getGiveTime; each is stored independently,
         * so one may be set while the others stay null.
         */
        public String getGiveFriendOpenId() {
            return giveFriendOpenId;
        }

        public void setGiveFriendOpenId(String giveFriendOpenId) {
            this.giveFriendOpenId = giveFriendOpenId;
        }

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRawAddTime() {
            return rawAddTime;
        }

        public void setRawAddTime(String rawAddTime) {
            this.rawAddTime = rawAddTime;
        }

        /**
         * Returns the nested object itself, not a copy, so changes made through it alter this
         * card's balance.
         */
        public BalanceBean getBalance() {
            return balance;
        }

        public void setBalance(BalanceBean balance) {
            this.balance = balance;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getRawUpdateTime() {
            return rawUpdateTime;
        }

        public void setRawUpdateTime(String rawUpdateTime) {
            this.rawUpdateTime = rawUpdateTime;
        }

        public String getRemoveWay() {
            return removeWay;
        }

        public void setRemoveWay(String removeWay) {
            this.removeWay = removeWay;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getIsGiveByFriend() {
            return isGiveByFriend;
        }

        public void setIsGiveByFriend(String isGiveByFriend) {
            this.isGiveByFriend = isGiveByFriend;
        }

        public int getSysCardId() {
            return sysCardId;
        }

        public void setSysCardId(int sysCardId) {
            this.sysCardId = sysCardId;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getGiveTime() {
            return giveTime;
        }

        public void setGiveTime(String giveTime) {
            this.giveTime = giveTime;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public String getCardInfoJson() {
            return cardInfoJson;
        }

        public void setCardInfoJson(String cardInfoJson) {
            this.cardInfoJson = cardInfoJson;
        }

        /**
         * removeUserId and removeSupplierId sit beside removeWay and removeTime; none of them is
         * checked against cardStatus.
         */
        public int getRemoveUserId() {
            return removeUserId;
        }

        public void setRemoveUserId(int removeUserId) {
            this.removeUserId = removeUserId;
        }

        public int getRemoveSupplierId() {
            return removeSupplierId;
        }

        public void setRemoveSupplierId(int removeSupplierId) {
            this.removeSupplierId = removeSupplierId;
        }

        public String getStateWechat() {
            return stateWechat;
        }

        public void setStateWechat(String stateWechat) {
            this.stateWechat = stateWechat;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        /**
         * cardStatus is free text; this class defines no allowed values, so callers must match the
         * strings the source sends.
         */
        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public String getGiveFriendCardCode() {
            return giveFriendCardCode;
        }

        public void setGiveFriendCardCode(String giveFriendCardCode) {
            this.giveFriendCardCode = giveFriendCardCode;
        }

        public String getReceiveChannel() {
            return receiveChannel;
        }

        public void setReceiveChannel(String receiveChannel) {
            this.receiveChannel = receiveChannel;
        }

        public String getRemoveTime() {
            return removeTime;
        }

        public void setRemoveTime(String removeTime) {
            this.removeTime = removeTime;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        /**
         * A money value held three ways: display text, an integer cent count and a double amount,
         * plus the centFactor scale and a currency code. The setters store each independently, so
         * nothing keeps cent, amount and centFactor consistent.
         */
        public static class BalanceBean {

            private String standardString;
            /**
             * A long, so large totals in the smallest unit do not overflow as an int would past
             * 2,147,483,647.
             */
            private long cent;
            /**
             * A double can carry binary rounding error, so exact arithmetic should use cent rather
             * than amount.
             */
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

            /**
             * The currency code is stored as given; nothing here validates it or converts between
             * currencies.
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
