package com.prirario.permission;

import java.util.List;

/**
 * Both callbacks carry the request code, so one listener can serve several requests.
 */
public interface PermissionListener {
    /**
     * 权限申请成功回调
     *
     * @param permissions 申请成功的权限们
     */
    void onSucceed(int requestCode, List<String> permissions);

    /**
     * 权限申请失败回调
     *
     * @param permissions 申请失败的权限们
     */
    void onFailed(int requestCode, List<String> permissions);
}
