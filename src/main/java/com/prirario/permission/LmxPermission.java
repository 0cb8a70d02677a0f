/*
 * hasPermission checks a single permission. with(activity) returns a builder that collects a
 * request code and permissions and sends them through ActivityCompat. The Activity receives
 * Android's answer and hands it to onRequestPermissionsResult, which sorts it and calls one of the
 * listener's two methods.
 */
package com.prirario.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, ask Android, and sort the answer into granted and denied.
 */
public class LmxPermission {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Permission with(Activity activity) {
        return new Request(activity);
    }

    /**
     * Calls onSucceed when every asked permission was granted, otherwise onFailed with the denied
     * ones (an empty answer, i.e. the request was interrupted, also counts as failed).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each permission is matched to the result at the same index, and a missing result counts
        // as denied; e.g. [A, B] with [GRANTED, DENIED] ends in onFailed with [B].
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An empty permissions array leaves granted empty, so it goes to onFailed with an empty
        // list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    private static class Request implements Permission {

        private final Activity activity;
        /**
         * Stays 0 if requestCode is never called.
         */
        private int requestCode;
        /**
         * Starts empty, so send without permission(...) passes an empty array rather than null.
         */
        private String[] permissions = new String[0];

        Request(Activity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public Permission requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @NonNull
        @Override
        public Permission permission(String... permissions) {
            // Replaces any earlier permissions instead of adding to them.
            this.permissions = permissions;
            return this;
        }

        @Override
        public void send() {
            // Returns at once; the answer arrives later in the Activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
