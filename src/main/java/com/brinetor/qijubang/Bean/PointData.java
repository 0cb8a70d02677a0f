/*
 * A plain data holder with no logic: PointData wraps one InfoBean, and InfoBean gathers the values
 * for one points payment. These are String flags, int counts and ids, eight money beans, a
 * card-receive record with its own balance, and a list of CardList entries. Values move in and out
 * only through setters and getters; no method computes, validates or converts anything, so any
 * rule tying the values together lives in the callers. Nothing is shared between instances and no
 * call order is required, but a field that was never set reads as null, 0 or 0.0.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分支付数据bean
 */

public class PointData extends DataClass {


    /**
     * The single entry point to all payment values; it stays null until setInfo is called, so a
     * caller reading getInfo().getX() on an unfilled object gets a NullPointerException.
     */
    private InfoBean info;



    /**
     * Returns the stored reference itself, so changes a caller makes to the returned InfoBean are
     * seen by every later caller of getInfo.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Replaces the whole InfoBean at once; no field is merged from the previous value.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be built without a PointData instance and is named
     * PointData.InfoBean from outside.
     */
    public static class InfoBean {
        private AvailableBalanceBean availableBalance;
        /**
         * Kept as free text; no code here checks it against a fixed set of values.
         */
        private String discountSettingType;
        /**
         * An int that reads 0 when never set, so a missing id cannot be told apart from an id of
         * 0.
         */
        private int receiveDetailInfoId;
        /**
         * Yes/no style flags in this class are Strings, not booleans, so callers must compare text
         * and must allow for null.
         */
        private String isUseCard;
        private NeedPayBean needPay;
        private VipAmountBean vipAmount;
        private String isNeedPayPassWord;
        /**
         * An int, so it cannot hold a fractional discount; if a fraction is stored, it has to be
         * scaled by the code that fills this field.
         */
        private int discount;
        private CardReduceAmountBean cardReduceAmount;
        /**
         * A card identifier kept as a String, separate from the cardCode fields in the nested card
         * classes; nothing here links the two.
         */
        private String cardNo;
        private String isOpenReduceBonus;
        private VipBean vip;
        /**
         * The one card-receive record for this payment, while cardList holds several card entries
         * of a different type with String ids.
         */
        private VipCardReceiveDetailDOBean vipCardReceiveDetailDO;
        private String userLevelName;
        /**
         * An int point count, capped at 2,147,483,647; if setUserPoint is never called it reads 0,
         * the same as a real zero balance.
         */
        private int userPoint;
        //总支付
        private TotalAmountBean totalAmount;
        //是否启用用户积分抵扣
        private String isUseUserPoint;
        //用户积分抵扣金额
        private IntegralAmountBean integralAmount;

        /**
         * Null until setCardList is called; setCardList stores the caller's list reference, so
         * later changes to that list show up through getCardList.
         */
        private List<CardList> cardList;

        public String getIsNeedPayPassWord() {
            return isNeedPayPassWord;
        }

        public void setIsNeedPayPassWord(String isNeedPayPassWord) {
            this.isNeedPayPassWord = isNeedPayPassWord;
        }

        public CardReduceAmountBean getCardReduceAmount() {
            return cardReduceAmount;
        }

        public void setCardReduceAmount(CardReduceAmountBean cardReduceAmount) {
            this.cardReduceAmount = cardReduceAmount;
        }

        public VipAmountBean getVipAmount() {
            return vipAmount;
        }

        public void setVipAmount(VipAmountBean vipAmount) {
            this.vipAmount = vipAmount;
        }

        /**
         * Returns 0 both for a real id of 0 and for an id that was never set.
         */
        public int getReceiveDetailInfoId() {
            return receiveDetailInfoId;
        }

        public void setReceiveDetailInfoId(int receiveDetailInfoId) {
            this.receiveDetailInfoId = receiveDetailInfoId;
        }

        public AvailableBalanceBean getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(AvailableBalanceBean availableBalance) {
            this.availableBalance = availableBalance;
        }

        public String getDiscountSettingType() {
            return discountSettingType;
        }

        public void setDiscountSettingType(String discountSettingType) {
            this.discountSettingType = discountSettingType;
        }

        public String getIsUseCard() {
            return isUseCard;
        }

        public void setIsUseCard(String isUseCard) {
            this.isUseCard = isUseCard;
        }

        public NeedPayBean getNeedPay() {
            return needPay;
        }

        public void setNeedPay(NeedPayBean needPay) {
            this.needPay = needPay;
        }



        /**
         * Returns the int exactly as stored; no scaling or range check is applied here.
         */
        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getIsOpenReduceBonus() {
            return isOpenReduceBonus;
        }

        public void setIsOpenReduceBonus(String isOpenReduceBonus) {
            this.isOpenReduceBonus = isOpenReduceBonus;
        }

        /**
         * Returns the stored VipBean reference, or null if setVip was never called.
         */
        public VipBean getVip() { return vip; }
        public void setVip(VipBean vip) {
            this.vip = vip;
        }

        /**
         * Reads 0 until setUserPoint is called, so a zero here does not prove the balance was
         * loaded.
         */
        public int getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(int userPoint) {
            this.userPoint = userPoint;
        }



        public String getUserLevelName() {
            return userLevelName;
        }

        public void setUserLevelName(String userLevelName) {
            this.userLevelName = userLevelName;
        }

        public VipCardReceiveDetailDOBean getVipCardReceiveDetailDO() {
            return vipCardReceiveDetailDO;
        }

        public void setVipCardReceiveDetailDO(VipCardReceiveDetailDOBean vipCardReceiveDetailDO) {
            this.vipCardReceiveDetailDO = vipCardReceiveDetailDO;
        }

        /**
         * One of nine classes with the same five money fields; each field is set on its own, so
         * nothing keeps amount, cent, centFactor and standardString in agreement with each other.
         */
        public static class AvailableBalanceBean {
            /**
             * A double, so adding several amounts can pick up binary rounding error (0.1 + 0.2
             * gives 0.30000000000000004); cent is a long and stays exact.
             */
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            /**
             * A separate String; calling setAmount or setCent does not refresh it.
             */
            private String standardString;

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

        /**
         * Same fields as AvailableBalanceBean but a distinct type, so one cannot be assigned where
         * the other is expected without copying field by field.
         */
        public static class NeedPayBean {
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            private String standardString;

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

        /**
         * Same money shape as the other amount beans; held in InfoBean.vipAmount, separate from
         * the VipBean held in InfoBean.vip.
         */
        public static class VipAmountBean {
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            private String standardString;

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

        /**
         * Same money shape; only the InfoBean.cardReduceAmount field holds this type.
         */
        public static class CardReduceAmountBean {
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            private String standardString;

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



        /**
         * Holds one card-receive record; here id, userId, refereeUserId and supplierId are ints,
         * while CardList keeps id and supplierId as Strings, so comparing the two needs a
         * conversion.
         */
        public static class VipCardReceiveDetailDOBean {

            private int id;
            private String cardCode;
            private String cardId;
            private String cardType;
            private String cardStatus;
            private String isRestoreVipCard;
            /**
             * Time values in this record are raw Strings; no parsing or format check happens here,
             * so ordering them as text works only if the producer uses a sortable format.
             */
            private String rawAddTime;
            private String rawUpdateTime;
            private String receiveTime;
            private int userId;
            private String activeTime;
            private int refereeUserId;
            /**
             * The record's own balance, of the nested BalanceBean type rather than
             * InfoBean.AvailableBalanceBean.
             */
            private BalanceBean balance;
            private String title;
            private String stateWechat;
            private String receiveChannel;
            private int supplierId;
            /**
             * Kept as an unparsed JSON String; no code here reads or validates its contents.
             */
            private String cardInfoJson;
            /**
             * An int, so a fractional bonus cannot be stored; it reads 0 when never set.
             */
            private int bonus;
            private String openId;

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

            public String getCardInfoJson() {
                return cardInfoJson;
            }

            public void setCardInfoJson(String cardInfoJson) {
                this.cardInfoJson = cardInfoJson;
            }

            public int getRefereeUserId() {
                return refereeUserId;
            }

            public void setRefereeUserId(int refereeUserId) {
                this.refereeUserId = refereeUserId;
            }

            public String getStateWechat() {
                return stateWechat;
            }

            public void setStateWechat(String stateWechat) {
                this.stateWechat = stateWechat;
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

            public String getCardStatus() {
                return cardStatus;
            }

            public void setCardStatus(String cardStatus) {
                this.cardStatus = cardStatus;
            }

            public String getIsRestoreVipCard() {
                return isRestoreVipCard;
            }

            public void setIsRestoreVipCard(String isRestoreVipCard) {
                this.isRestoreVipCard = isRestoreVipCard;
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

            public String getActiveTime() {
                return activeTime;
            }

            public void setActiveTime(String activeTime) {
                this.activeTime = activeTime;
            }

            public String getReceiveChannel() {
                return receiveChannel;
            }

            public void setReceiveChannel(String receiveChannel) {
                this.receiveChannel = receiveChannel;
            }

            public int getBonus() {
                return bonus;
            }

            public void setBonus(int bonus) {
                this.bonus = bonus;
            }

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            /**
             * Nested two levels deep, so outside code names it
             * PointData.InfoBean.VipCardReceiveDetailDOBean.BalanceBean; same five money fields as
             * the other amount beans.
             */
            public static class BalanceBean {
                private double amount;
                private long cent;
                private int centFactor;
                private String currency;
                private String standardString;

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
        /**
         * Same money shape as the other amount beans, held in InfoBean.vip.
         */
        public static class VipBean {
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            private String standardString;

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
        /**
         * Same five money fields as the other amount beans, each set and read on its own.
         */
        public static class NotNeededPayPassWordAmountBean {
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            private String standardString;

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
        /**
         * Same money shape; its getter and setter sit near the end of InfoBean, next to those for
         * isUseUserPoint and integralAmount.
         */
        public static class TotalAmountBean {
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            private String standardString;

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
        /**
         * Same money shape as the other amount beans; an instance is stored in
         * InfoBean.integralAmount.
         */
        public static class IntegralAmountBean {
            private double amount;
            private long cent;
            private int centFactor;
            private String currency;
            private String standardString;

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

        /**
         * Returns the flag as raw text, or null if it was never set; no conversion to boolean is
         * done.
         */
        public String getIsUseUserPoint() {
            return isUseUserPoint;
        }

        public void setIsUseUserPoint(String isUseUserPoint) {
            this.isUseUserPoint = isUseUserPoint;
        }

        public TotalAmountBean getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(TotalAmountBean totalAmount) {
            this.totalAmount = totalAmount;
        }

        public IntegralAmountBean getIntegralAmount() {
            return integralAmount;
        }

        public void setIntegralAmount(IntegralAmountBean integralAmount) {
            this.integralAmount = integralAmount;
        }





        /**
         * Returns the list stored by setCardList as is; it can be null or empty, and callers must
         * handle both before iterating.
         */
        public List<CardList> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardList> cardList) {
            this.cardList = cardList;
        }



        /**
         * Implements Serializable, and all eight fields are Strings, so an entry can be serialized
         * without its enclosing InfoBean, which is not Serializable.
         */
        public static class CardList implements Serializable {
            /**
             * A String id, unlike the int id in VipCardReceiveDetailDOBean.
             */
            private String id;
            private String cardCode;
            private String title;
            /**
             * Validity bounds are Strings; any date comparison needs parsing by the caller, since
             * nothing here does it.
             */
            private String validEndTime;
            private String validStartTime;
            private String cardType;
            private String cardInfoJson;
            /**
             * A String here but an int in VipCardReceiveDetailDOBean.
             */
            private String supplierId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCardCode() {
                return cardCode;
            }

            public void setCardCode(String cardCode) {
                this.cardCode = cardCode;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValidEndTime() {
                return validEndTime;
            }

            public void setValidEndTime(String validEndTime) {
                this.validEndTime = validEndTime;
            }

            public String getValidStartTime() {
                return validStartTime;
            }

            public void setValidStartTime(String validStartTime) {
                this.validStartTime = validStartTime;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public String getCardInfoJson() {
                return cardInfoJson;
            }

            public void setCardInfoJson(String cardInfoJson) {
                this.cardInfoJson = cardInfoJson;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }
        }

    }





}
