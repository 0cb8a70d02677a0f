/*
 * Holds two public nested Serializable records, info and userInfoTestBean, read and written
 * directly as fields with no accessors.
 */
package com.brinetor.qijubang.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoData extends DataClass {
    public InfoBean info;
    public static class InfoBean implements Serializable {
        public String storeName;
        public String realName;
        public String userName;
        public String userCustomType;
    }

    /**
     * Gson reads and writes this field under the key userInfoTest rather than its field name.
     */
    @SerializedName(value = "userInfoTest")
    public UserInfoTestBean userInfoTestBean;
    public static class UserInfoTestBean implements Serializable {
        public int supplierId;
    }

}
