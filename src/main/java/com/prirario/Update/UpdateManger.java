/*
 * Configured by chaining with(), createDialog and the setters, then show. The context from
 * createDialog is used for the dialog, for the permission request and for starting
 * UpdateSoftActivity with the url, and it must be an Activity when storage isn't granted yet. The
 * update click either opens the download screen at once or asks for storage under REQUEST_STORAGE,
 * and that path ends in onRequestPermissionsResult.
 */
package com.prirario.Update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brinetor.qijubang.Activity.UpdateSoftActivity;
import com.prirario.Toast.T;
import com.prirario.permission.LmxPermission;
import com.prirario.permission.PermissionListener;

import java.util.List;

/**
 * The update dialog: title, message, an update button and, unless the update is forced, a later
 * button. A forced dialog can't be dismissed and stays up under the download screen. The update
 * button first asks for storage where it isn't granted yet; the screen's
 * onRequestPermissionsResult must be forwarded here.
 */
public class UpdateManger {

    /**
     * Marks this class's own permission request, so results for other requests are ignored.
     */
    private static final int REQUEST_STORAGE = 2001;

    private Context mContext;
    private String title;
    private String message;
    private String url;
    /**
     * True hides the later button and blocks back, outside taps and closing on update.
     */
    private boolean force;
    private AlertDialog dialog;

    /**
     * Each call returns a new, unconfigured instance.
     */
    public static UpdateManger with() {
        return new UpdateManger();
    }

    /**
     * Must be called before show, since every later step uses this context.
     */
    public UpdateManger createDialog(Context context) {
        mContext = context;
        return this;
    }

    public UpdateManger setTitile(String title) {
        this.title = title;
        return this;
    }

    public UpdateManger setForceUpdate(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateManger setMessage(String message) {
        this.message = message;
        return this;
    }

    public UpdateManger setUrl(String url) {
        this.url = url;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            // With a null listener the later button just closes the dialog.
            builder.setNegativeButton("以后再说", null);
        }
        // Assigned before show so the onShow listener can reach the buttons through this field.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Set here so a forced dialog isn't closed by the click.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-forced dialog closes at once, whether or not the permission is
                        // granted later.
                        if (!force) {
                            dialog.dismiss();
                        }
                        if (LmxPermission.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            download();
                        } else {
                            // The cast requires the context to be an Activity; the answer arrives
                            // in that Activity's onRequestPermissionsResult, which must pass it
                            // here.
                            LmxPermission.with((Activity) mContext)
                                    .requestCode(REQUEST_STORAGE)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .send();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes belong to the screen itself and are left alone.
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        LmxPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> permissions) {
                download();
            }

            @Override
            public void onFailed(int requestCode, List<String> permissions) {
                // A forced dialog is still showing, so the user can tap update to ask again.
                T.showShort(mContext, "没有存储权限，无法下载更新");
            }
        });
    }

    private void download() {
        Intent intent = new Intent(mContext, UpdateSoftActivity.class);
        // Passes the APK address under the url extra.
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
}
