/*
 * Maps point-change type codes to display labels, each constant holding one label that is read
 * through getPointChangeType.
 */
package com.brinetor.qijubang.UtilsEnum;

public enum PointChangeType {
    BUY_PRODUCT("消费抵扣"),
    RECOMMEND("推荐"),
    INTEGRAL_EXCHANGE("积分兑换"),
    BE_RECOMMEND("被推荐"),
    SUPPLIER_PRESENT("商家变更"),
    HISTORY("历史积分"),
    PLATFORM_ADJUSTMENT("商家扣除"),
    CONSUME_PRESENT("消费赠送"),
    CONSUME_RETURN("消费失败返还"),
    RECHARGE_GIFT("充值赠送"),
    SUBSCRIBE("关注送积分"),
    CLEAR("积分清零"),
    ACTIVE("开卡赠送"),

    ;



    private String pointType;

    PointChangeType(String pointType) {
        this.pointType=pointType;
    }
    public String getPointChangeType() {
        return pointType;
    }

    /**
     * Matching is exact and case-sensitive against the constant name, e.g. "CLEAR" yields its
     * label while "clear", null or an unknown code yields an empty string, so callers get a blank
     * label rather than an exception.
     */
    public static String getPointTypeStr(String type){
        PointChangeType[] p=PointChangeType.values();
        for(int i=0;i<p.length;i++){
            if(p[i].toString().equals(type)){
               return p[i].getPointChangeType();
            }
        }
        return "";
    }
}
