/*
 * Builds a permission request by chaining: requestCode and permission each return a Permission,
 * ending in send.
 */
package com.prirario.permission;

import android.support.annotation.NonNull;

public interface Permission {
    /**
     * 请求码
     *
     */
    @NonNull
    Permission requestCode(int requestCode);

    /**
     * 申请一维数组的权限们
     *
     */
    @NonNull
    Permission permission(String... permissions);

    /**
     * 发送
     *
     */
    void send();

}
