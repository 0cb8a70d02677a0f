/*
 * Maps payment-type codes to their display labels. getPayTypeStr compares the input with each
 * constant's name, which toString returns here, and gives back the label of the match, or an empty
 * string for an unknown or null code.
 */
package com.brinetor.qijubang.UtilsEnum;

public enum PayType {
    MEMBER_CARD("会员卡支付"),
    SCAN_CODE("扫码支付"),
    WECHATPAY("微信支付"),
    CASH("现金"),
    WECHATPAY_SWEEP_CODE("扫码枪微信支付"),
    ALIPAY_SWEEP_CODE("扫码枪支付宝支付"),
    ALIPAY("支付宝"),
    BALANCE_PAYMENT("余额支付");


    private String payType;

    PayType(String payType) {
        this.payType=payType;
    }
    public String getPayType() {
        return payType;
    }

    public static String getPayTypeStr(String type){
        PayType[] p=PayType.values();
        for(int i=0;i<p.length;i++){
            if(p[i].toString().equals(type)){
               return p[i].getPayType();
            }
        }
        return "";
    }


}
