/*
 * Holds one payment result as strings, amounts included, so any arithmetic needs the caller to
 * parse them first. Every getter returns what its setter stored, or null if that setter never ran;
 * nothing validates or converts.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;

/**
 * Marked Serializable so instances can go through Java object serialization. Every field declared
 * here is a String, which is itself serializable.
 */
public class PayResultData extends DataClass implements Serializable {

    /**
     * Text, not a number: "12.50" and "12.5" are unequal as strings even though their values
     * match.
     */
    private String payAmount;
    private String resultCode;
    private String vipAmount;
    private String payType;
    private String nonceStr;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String payFinishTime;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(String vipAmount) {
        this.vipAmount = vipAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public void setPayFinishTime(String payFinishTime) {
        this.payFinishTime = payFinishTime;
    }
}
