/*
 * Tests of the version check against the server that AppDriver starts, with each check's two
 * thresholds written into the server's version record first. The forced threshold goes to
 * extendAttributeOne and the optional one to extendAttributeTwo, always under the server's
 * monitor, as the other tests do when they touch its data. The first test follows a forced update
 * from the main screen's dialog, through the storage permission, to the download screen. The
 * second calls AboutUsActivity.checkVersion several times on one screen and reads the dialog and
 * the version text after each call.
 */
package com.brinetor.qijubang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Activity.AboutUsActivity;
import com.brinetor.qijubang.Activity.UpdateSoftActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check, update dialog, download screen; and the forced/optional/current rule. */
public class AppUpdateTest extends AppTest {

    /**
     * AppDriver.server() also starts the server if no test has done so yet, so the lock is always
     * taken on a live instance.
     */
    private static void thresholds(String forced, String optional) {
        synchronized (AppDriver.server()) {
            AppDriver.server.data().version.extendAttributeOne = forced;
            AppDriver.server.data().version.extendAttributeTwo = optional;
        }
    }

    /**
     * Puts back the pair "1" and "10", under which the app sees no update, so a later test's
     * screens open no dialog by chance.
     */
    @After
    public void restoreThresholds() {
        thresholds("1", "10");
    }

    @Test
    public void forcedUpdateOpensTheDownloadWhichRefusesAnUnsignedPackage() {
        // The forced threshold, 11, is above the optional one, 10, so the forced branch decides
        // what the dialog looks like.
        thresholds("11", "10");
        AppDriver.signIn("13800000002", null);
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        // MainActivity runs the check on its own after launch, so the test waits for the
        // AlertDialog to appear.
        AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 提升收银速度", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A forced dialog can't be cancelled and hides its negative button, so the user has only
        // the update button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Robolectric records the permission request but never answers it, so the test grants the
        // permission and calls onRequestPermissionsResult itself.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        final Activity download = AppDriver.follow(main);
        assertEquals(UpdateSoftActivity.class, download.getClass());
        // The url extra is expected to end with the server's download path.
        assertTrue(download.getIntent().getStringExtra("url").endsWith("/app/download/qijubang.apk"));

        // The stand-in's package is not signed like the app: it is deleted and the retry offered.
        AppDriver.until(() -> "下载失败,请重试".equals(((TextView) download.findViewById(R.id.tvNotifyUpdate)).getText().toString()));
        // When the download fails, the retry button shows and the download directory is left
        // empty.
        assertEquals(View.VISIBLE, download.findViewById(R.id.btnReDownLoad).getVisibility());
        assertEquals(0, new File(download.getExternalCacheDir(), "download").list().length);
        // The forced dialog still shows after the failed download.
        assertTrue(dialog.isShowing());
    }

    /** Returns the dialog the check opened, or null; the check's text is in about's textversion. */
    private static AlertDialog check(AboutUsActivity about, String forced, String optional) {
        thresholds(forced, optional);
        final TextView text = about.findViewById(R.id.textversion);
        text.setText("");
        // A new dialog is told apart from the last one by identity; if the latest dialog is still
        // the same object, check returns null.
        final Dialog before = ShadowDialog.getLatestDialog();
        // The 1.5 s limit ends the wait when the check writes no text at all, as with an empty
        // forced threshold, instead of running until's 10 s timeout.
        final long end = System.currentTimeMillis() + 1500;
        about.checkVersion(text, true);
        AppDriver.until(() -> text.length() > 0 || System.currentTimeMillis() > end);
        Dialog after = ShadowDialog.getLatestDialog();
        return after == before ? null : (AlertDialog) after;
    }

    @Test
    public void forcedWinsThenOptionalElseCurrent() {
        AboutUsActivity about = AppDriver.launch(AboutUsActivity.class, new Intent());
        final TextView text = about.findViewById(R.id.textversion);
        AppDriver.until(() -> text.length() > 0);

        // With 11 and 12, the forced threshold wins even though the optional one is higher: the
        // text shows V11.0, and the dialog can't be cancelled.
        AlertDialog forced = check(about, "11", "12");
        assertEquals("新版本: V11.0", text.getText().toString());
        assertFalse(shadowOf(forced).isCancelable());

        // With 10 and 10.5, only the optional threshold fires, which gives a cancellable dialog
        // with the negative button showing.
        AlertDialog optional = check(about, "10", "10.5");
        assertEquals("新版本: V10.5", text.getText().toString());
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // With 10 and 10, no dialog opens, and both the text and a toast report the current
        // version.
        assertNull(check(about, "10", "10"));
        assertEquals("当前已经是最新版本", text.getText().toString());
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        // With an empty forced threshold, no dialog opens and the text stays empty, so this call
        // returns when the 1.5 s deadline passes.
        assertNull(check(about, "", "11"));
        assertEquals("", text.getText().toString());
    }
}
