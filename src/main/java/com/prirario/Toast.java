package com.prirario;

import android.content.Context;

/**
 * Short and long toasts; shown on the application context so a closing screen doesn't cut them.
 */
public class Toast {

    public static class T {

        public static void showShort(Context context, String message) {
            android.widget.Toast.makeText(context.getApplicationContext(), message, android.widget.Toast.LENGTH_SHORT).show();
        }

        public static void showLong(Context context, String message) {
            android.widget.Toast.makeText(context.getApplicationContext(), message, android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
