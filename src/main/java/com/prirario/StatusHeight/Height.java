package com.prirario.StatusHeight;

import android.content.Context;

public class Height {

    /**
     * The system status bar height in pixels, 0 if the system doesn't define it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
