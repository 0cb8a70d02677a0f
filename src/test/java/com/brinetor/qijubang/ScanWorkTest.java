/*
 * Scans a link carrying qrcodeNo QR102 from the tools tab, then checks the check-in screen's name,
 * store and success texts and that the server recorded a clock-in for user 9001 at store 102.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.view.View;

import com.brinetor.qijubang.Activity.ScanWorkActivity;

import org.junit.Test;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;

/** The scan work tool hands the scanned store code to the check-in screen. */
public class ScanWorkTest extends AppTest {

    @Test
    public void scannedStoreCodeChecksIn() {
        int before;
        synchronized (AppDriver.server()) {
            // The count before sign-in is the index of the first clock-in this test adds, read
            // back below with get(before).
            before = AppDriver.server.data().clockIns.size();
        }
        MainActivity main = ReportsGroup.signIn("13800000001");
        ReportsGroup.tab(main, 2);
        Activity checkIn = ReportsGroup.scan(main, R.id.scanwork, "https://example.com/work?qrcodeNo=QR102");
        assertEquals(ScanWorkActivity.class, checkIn.getClass());
        View screen = checkIn.getWindow().getDecorView();
        AppDriver.until(() -> "王店长".equals(AppDriver.text(screen, R.id.name)));
        assertEquals("收银门店：示例二店", AppDriver.text(screen, R.id.cardaddress));
        assertEquals("打卡成功", AppDriver.text(screen, R.id.cardsuccess));
        synchronized (AppDriver.server) {
            MerchantServer.ClockIn last = AppDriver.server.data().clockIns.get(before);
            assertEquals("9001 102", last.userId + " " + last.supplierId);
        }
    }
}
