package com.brinetor.qijubang.Bean;

/**
 * Auto-login result. Every field, userId included, is a String.
 */
public class AppAutoLoginData extends DataClass {
    public String realName; // 商户姓名
    public String userBizType; // 商户类型（商家：STOREKEEPER, 个人（导购）：GUIDEKEEPER, 渠道：CHANNEL, 个人：PERSONAL）
    public String userId; // 商户ID
}
