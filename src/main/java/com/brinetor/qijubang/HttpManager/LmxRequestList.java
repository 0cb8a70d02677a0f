/*
 * Keeps a static map from a screen's simple class name to the Cancelable of requests it started,
 * so onDestory can cancel and drop them when that screen ends.
 */
package com.brinetor.qijubang.HttpManager;

import android.content.Context;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 网络请求
 */

public class LmxRequestList {

    /**
     * Keys are compared by reference, so equal names held in different String objects make
     * separate entries; onDestory matches with equals and cancels all of them.
     */
    public static IdentityHashMap<String, Object> mMapRequest;

    public static IdentityHashMap<String, Object> getInstince() {
        if (mMapRequest == null) {
            mMapRequest = new IdentityHashMap<>();
        }
        return mMapRequest;
    }

    public static void setData(String name, Object object) {
        if (mMapRequest != null) {
            mMapRequest.put(name, object);
        }
    }

    /**
     *  在Activity被摧毁的时候cancel掉activity中网络请求
     */
    public static void onDestory(Context context) {
        if (mMapRequest != null) {
            Iterator<Map.Entry<String, Object>> it = mMapRequest.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                if (context.getClass().getSimpleName().equals(entry.getKey())) {
                    // Every stored value must be a Callback.Cancelable, or this cast throws.
                    Callback.Cancelable cancle = (Callback.Cancelable) entry.getValue();
                    cancle.cancel();
                    it.remove();
                }
            }
        }
    }
}
