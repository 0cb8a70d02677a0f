/*
 * Carries one public, Serializable UserInfo holding a single userBizType string.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;

public class UserBaseInfoData extends DataClass {
    public UserInfo userInfo;

    public static class UserInfo implements Serializable {
        public String userBizType;
    }
}
