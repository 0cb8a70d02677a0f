/*
 * Maps user role codes to display labels and classifies a role code as store manager or cashier,
 * always comparing against the constant names.
 */
package com.brinetor.qijubang.UtilsEnum;

import android.text.TextUtils;

public enum UserBizType {
    CASHIER("收银员"),
    STORE_NORMAL_ADMIN("高级管理员"),
    STORE_ADMIN("智慧门店"),
    STORE_ADMIN_AND_CARD_ROLL("智慧门店+礼卡小程序"),
    BRANCH_STORE_ADMIN("智慧门店（分店）"),
    BRANCH_STORE_ADMIN_AND_CARD_ROLL("智慧门店+礼卡小程序（分店）");


    private String userBizType;

    UserBizType(String userBizType) {
        this.userBizType=userBizType;
    }
    public String getUserBizType() {
        return userBizType;
    }

    public static String getTypeString(String type){
        UserBizType[] p=UserBizType.values();
        for(int i=0;i<p.length;i++){
            if(p[i].toString().equals(type)){
               return p[i].getUserBizType();
            }
        }
        return "";
    }

    /**
     * 根据角色判断是否为管理员
     */
    public static boolean isStoreManager(String userBizType){
        // Only STORE_NORMAL_ADMIN, STORE_ADMIN and STORE_ADMIN_AND_CARD_ROLL count; the two
        // BRANCH_ roles and CASHIER return false, as do null and empty input, which the TextUtils
        // check filters out before equals is called.
        if (!TextUtils.isEmpty(userBizType)&&(userBizType.equals(STORE_NORMAL_ADMIN.toString())
                ||userBizType.equals(STORE_ADMIN.toString())||userBizType.equals(STORE_ADMIN_AND_CARD_ROLL.toString()))
                ){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 根据角色判断是否为收银员
     */
    public static boolean isCashier(String userBizType){
        // Calling equals on the constant's name makes a null role return false instead of
        // throwing.
        if (CASHIER.toString().equals(userBizType)){
            return true;
        }else {
            return false;
        }
    }
}
