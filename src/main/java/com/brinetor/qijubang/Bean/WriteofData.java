/*
 * Holds one page of results as plain fields with getters and setters and no logic of its own: a
 * page count, an InfoBean summary of counts and a money total, and a list of ListBean rows, each
 * with card, user, store and time fields plus two money values. All three money values share one
 * five-field layout but are separate nested classes, so none can be passed where another is
 * expected. Nothing is validated or converted here; unset int fields read as 0 and unset object or
 * String fields as null.
 */
package com.brinetor.qijubang.Bean;

import java.util.List;

/**
 * Inherits from DataClass, the type LmxHttp decodes every post response into so it can read
 * getCode and getMessage; an instance of this subclass carries those inherited members alongside
 * the page data.
 */
public class WriteofData extends DataClass {

    /**
     * Stored as supplied and never derived from list, so an empty or null list can sit beside any
     * value here, and an unset count stays 0.
     */
    private int totalpage;
    /**
     * Null until setInfo is called, so callers must check it before reading counts or totals
     * through it.
     */
    private InfoBean info;
    /**
     * Null until set; setList stores the caller's reference and getList returns that same list, so
     * changing it through either side changes this object.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class InfoBean {

        /**
         * totalCount and payCount are independent ints; nothing here keeps payCount at or below
         * totalCount, and either reads 0 when never set.
         */
        private int totalCount;
        /**
         * Null until set, unlike the int counts beside it, which default to 0.
         */
        private TotalAmountBean totalAmount;
        private int payCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public TotalAmountBean getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(TotalAmountBean totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        /**
         * Same field layout as GainMoneyBean and RemoveAmountBean inside ListBean but a distinct
         * type, so code that formats money must handle each class separately or copy fields across
         * by hand.
         */
        public static class TotalAmountBean {
            /**
             * The value is kept in several forms at once (int cent, double amount, int centFactor
             * and a ready-made string) and no setter updates the others, so after changing one
             * field the rest keep their old values until they are set too.
             */
            private int cent;
            /**
             * Being a double, amount cannot hold most decimal fractions exactly: 0.1 stored here
             * is a binary approximation, whereas cent is an exact int.
             */
            private double amount;
            private int centFactor;
            private String standardString;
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

    /**
     * One row of the page: a flat mix of ids, names, times and two money objects, each set on its
     * own with no check or link between them.
     */
    public static class ListBean {

        /**
         * Numeric ids are ints defaulting to 0, while cardId and cardCode below are Strings
         * defaulting to null, so an unset int id cannot be told apart from a real id of 0.
         */
        private int receiveCardId;
        private int memberCardId;
        private int memberCardRemoveRecordId;
        private String remark;
        /**
         * Every time field, rawAddTime and rawUpdateTime included, is an unparsed String;
         * comparing them as text orders them correctly only if all values share one fixed-width
         * format.
         */
        private String receiveTime;
        private String removeTime;
        private String removeStoreName;
        private int supplierId;
        private String removeUserName;
        private String giftName;
        private String userName;
        private GainMoneyBean gainMoney;
        private String removeWay;
        private String rawAddTime;
        private String rawUpdateTime;
        /**
         * Independent of gainMoney, so either can be null without the other; getRemoveAmount
         * returns the stored instance, and changing its fields changes this row.
         */
        private RemoveAmountBean removeAmount;
        private String title;
        private String cardCode;
        private int userId;
        private int removeUserId;
        /**
         * cardType and removeWay are free-form Strings, not enums, so any value passes their
         * setters unchecked and comparisons must use equals rather than ==.
         */
        private String cardType;
        private String cardId;

        public GainMoneyBean getGainMoney() {
            return gainMoney;
        }

        public void setGainMoney(GainMoneyBean gainMoney) {
            this.gainMoney = gainMoney;
        }

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getRemoveUserId() {
            return removeUserId;
        }

        public void setRemoveUserId(int removeUserId) {
            this.removeUserId = removeUserId;
        }

        public int getReceiveCardId() {
            return receiveCardId;
        }

        public void setReceiveCardId(int receiveCardId) {
            this.receiveCardId = receiveCardId;
        }

        public int getMemberCardRemoveRecordId() {
            return memberCardRemoveRecordId;
        }

        public void setMemberCardRemoveRecordId(int memberCardRemoveRecordId) {
            this.memberCardRemoveRecordId = memberCardRemoveRecordId;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public int getMemberCardId() {
            return memberCardId;
        }

        public void setMemberCardId(int memberCardId) {
            this.memberCardId = memberCardId;
        }

        public String getRemoveUserName() {
            return removeUserName;
        }

        public void setRemoveUserName(String removeUserName) {
            this.removeUserName = removeUserName;
        }

        public String getRawAddTime() {
            return rawAddTime;
        }

        public void setRawAddTime(String rawAddTime) {
            this.rawAddTime = rawAddTime;
        }

        public RemoveAmountBean getRemoveAmount() {
            return removeAmount;
        }

        public void setRemoveAmount(RemoveAmountBean removeAmount) {
            this.removeAmount = removeAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemoveStoreName() {
            return removeStoreName;
        }

        public void setRemoveStoreName(String removeStoreName) {
            this.removeStoreName = removeStoreName;
        }

        public String getRemoveWay() {
            return removeWay;
        }

        public void setRemoveWay(String removeWay) {
            this.removeWay = removeWay;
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

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getRemoveTime() {
            return removeTime;
        }

        public void setRemoveTime(String removeTime) {
            this.removeTime = removeTime;
        }

        /**
         * Second copy of the money layout; a field added to one of the three classes has to be
         * added to the others to keep them alike.
         */
        public static class GainMoneyBean {

            private int cent;
            private double amount;
            private int centFactor;
            private String standardString;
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
         * Third copy of the money layout; like the others, its setters store each value with no
         * cross-checking.
         */
        public static class RemoveAmountBean {

            private int cent;
            private double amount;
            private int centFactor;
            private String standardString;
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
