package com.brinetor.qijubang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brinetor.qijubang.Activity.CardWriteofActivity;
import com.brinetor.qijubang.Activity.CashierActivity;
import com.brinetor.qijubang.Activity.ScanWorkActivity;
import com.maning.library.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The camera permission is asked before any scan; a denial opens no scanner, a grant goes on with the scan that asked. */
public class CameraPermissionTest extends AppTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /** Asserts the camera was asked for, answers, and returns the scanner started, if any. */
    private static ShadowActivity.IntentForResult answer(Activity screen, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(screen).clearNextStartedActivities();
        if (grant) {
            shadowOf(screen.getApplication()).grantPermissions(CAMERA);
        }
        screen.onRequestPermissionsResult(asked.requestCode, CAMERA,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void scansWaitForTheCameraPermission() {
        AppDriver.signIn("13800000002", null);
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.click(main, R.id.layouthexiao);
        assertNull(answer(main, false));
        assertEquals("没有相机权限，无法扫码", ShadowToast.getTextOfLatestToast());

        // Granted at the prompt, the scan that asked goes on: home write-off, then the tools' check-in.
        AppDriver.click(main, R.id.layouthexiao);
        assertEquals(CardWriteofActivity.class, ReportsGroup.typeScan(main, answer(main, true), "100000000002").getClass());
        // Once granted, the home write-off scan opens the scanner without asking again.
        shadowOf(main).clearNextStartedActivities();
        AppDriver.click(main, R.id.layouthexiao);
        assertEquals(1002, shadowOf(main).getNextStartedActivityForResult().requestCode);

        shadowOf(main.getApplication()).denyPermissions(CAMERA);
        ReportsGroup.tab(main, 1);
        AppDriver.click(main, R.id.scanwork);
        assertEquals(ScanWorkActivity.class, ReportsGroup.typeScan(main, answer(main, true), "qrcodeNo=QR101").getClass());

        shadowOf(main.getApplication()).denyPermissions(CAMERA);
        CashierActivity cashier = AppDriver.launch(CashierActivity.class, new Intent().putExtra("shopName", "示例二店"));
        AppDriver.click(cashier, R.id.payyue);
        ShadowActivity.IntentForResult scan = answer(cashier, true);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1001, scan.requestCode);
    }
}
