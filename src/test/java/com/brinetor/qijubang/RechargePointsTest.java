/*
 * Drives the manager's recharge and points detail screens as a user would: open them from the shop
 * data tab, pick a day range in the calendar dialog, wait for the server's answer, then narrow the
 * list through the more-query dialog and check the rows and totals. The second test seeds 21
 * recharges on one day and pages through them, checking that a scroll past the last page adds no
 * rows and leaves the page counter at 3. Server data is read and changed only inside blocks
 * synchronized on AppDriver.server.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brinetor.qijubang.Activity.RechargeDetailActivity;
import com.brinetor.qijubang.Activity.ScroceDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;

/** Recharge and points details with their filter dialogs; and paging that stops at totalpage. */
public class RechargePointsTest extends AppTest {

    @Test
    public void rechargeAndPointsFiltered() {
        MainActivity main = ReportsGroup.signIn("13800000001");
        // Tab 3 is the shop data page whose recharge and points links are tapped below.
        ReportsGroup.tab(main, 3);
        View shop = main.mShopDataFragment.getView();

        AppDriver.click(shop.findViewById(R.id.recharge));
        Activity recharge = AppDriver.follow(main);
        assertEquals(RechargeDetailActivity.class, recharge.getClass());
        View screen = recharge.getWindow().getDecorView();
        // From 30 to 30 is the single day 30 days back, which holds one recharge worth 500.00 on
        // the server.
        ReportsGroup.pickRange(screen, 30, 30);
        AppDriver.until(() -> "500.00".equals(AppDriver.text(screen, R.id.totalRechargeAmount)));
        assertEquals(1, ReportsGroup.rows(recharge).size());
        AppDriver.click(recharge, R.id.morequery);
        Dialog query = ShadowDialog.getLatestDialog();
        ((EditText) query.findViewById(R.id.ed_phone)).setText("13900000002");
        AppDriver.click(query.findViewById(R.id.sumbit));
        // A phone with no recharges in that range empties the list, and the total falls back to
        // 0.00 instead of keeping the old figure.
        AppDriver.until(() -> ReportsGroup.rows(recharge).isEmpty());
        assertEquals("0.00", AppDriver.text(screen, R.id.totalRechargeAmount));

        synchronized (AppDriver.server) {
            MerchantServer.PointRow gift = new MerchantServer.PointRow();
            gift.userId = 10005;
            gift.amount = 100;
            gift.supplierId = "101";
            gift.changeType = "RECHARGE_GIFT";
            // Fifteen days back lies inside the 30-to-1 range picked below, so the gift joins the
            // two rows already there.
            gift.time = ReportsGroup.daysAgo(15) + " 10:00:00";
            AppDriver.server.data().pointRows.add(gift);
        }
        AppDriver.click(shop.findViewById(R.id.pointdetail));
        Activity points = AppDriver.follow(main);
        assertEquals(ScroceDetailActivity.class, points.getClass());
        View list = points.getWindow().getDecorView();
        ReportsGroup.pickRange(list, 30, 1);
        AppDriver.until(() -> ReportsGroup.rows(points).size() == 3);
        assertEquals("2100", AppDriver.text(list, R.id.totalUserBalance));
        assertEquals("1900", AppDriver.text(list, R.id.nouserpoint));
        ArrayList<View> gifts = new ArrayList<>();
        list.findViewsWithText(gifts, "充值赠送", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, gifts.size());
        AppDriver.click(points, R.id.morequery);
        Dialog filter = ShadowDialog.getLatestDialog();
        AppDriver.click(filter.findViewById(R.id.type));
        Dialog types = ShadowDialog.getLatestDialog();
        AppDriver.click(((ViewGroup) types.findViewById(R.id.recyclerview)).getChildAt(0));
        AppDriver.click(filter.findViewById(R.id.sumbit));
        AppDriver.until(() -> ReportsGroup.rows(points).size() == 1);
        assertEquals("0", AppDriver.text(list, R.id.totalUserBalance));
        assertEquals("200", AppDriver.text(list, R.id.totalRechargeAmount));
    }

    @Test
    public void loadMoreStopsAtTotalPage() {
        ReportsGroup.signIn("13800000001").finish();
        synchronized (AppDriver.server) {
            // Minutes 10:00 to 10:20 on one day give 21 rows, which at ten per page make pages of
            // 10, 20 and 21 rows.
            for (int i = 0; i < 21; i++) {
                MerchantServer.Recharge r = new MerchantServer.Recharge();
                r.userId = 10005;
                r.supplierId = "101";
                r.payment = 100;
                r.time = ReportsGroup.daysAgo(200) + String.format(" 10:%02d:00", i);
                AppDriver.server.data().recharges.add(r);
            }
        }
        Activity recharge = AppDriver.launch(RechargeDetailActivity.class, new Intent());
        ReportsGroup.pickRange(recharge.getWindow().getDecorView(), 200, 200);
        AppDriver.until(() -> ReportsGroup.rows(recharge).size() == 10);
        // The third scroll finds no further page, so the count must stay at 21.
        for (int expected : new int[]{20, 21, 21}) {
            ReportsGroup.loadMore(recharge, expected);
        }
        AppDriver.idle();
        // pageNumber is read by reflection; it stays 3 only if the extra scroll did not advance
        // it.
        assertEquals(3, (int) ReflectionHelpers.getField(recharge, "pageNumber"));
    }
}
