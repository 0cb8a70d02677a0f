/*
 * Robolectric tests of the receipt details screen (MoneyDetailActivity) and of DateTitleLayout,
 * the date-range bar the reports share, run against the in-process MerchantServer. The
 * ReportsGroup helpers sign in, pick a range of days back from today or a store, read the list
 * rows and page with load-more. The first test narrows the seeded receipts by range, by store and
 * by the filter dialog. The second adds 22 orders on one old day to check paging after a store
 * change. The third hosts the layout in a bare activity and records every range its listener
 * reports.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetor.qijubang.Activity.MoneyDetailActivity;
import com.brinetor.qijubang.Bean.MoneyData;
import com.brinetor.qijubang.View.DateTitleLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Receipt details, and the date ranges of DateTitleLayout that every report uses. */
public class ReceiptDetailsTest extends AppTest {

    @Test
    public void receiptsByRangeStoreAndFilter() {
        MainActivity main = ReportsGroup.signIn("13800000001");
        // For the manager, tab index 2 is 收银工具, which holds the receipt details entry.
        ReportsGroup.tab(main, 2);
        AppDriver.click(main, R.id.moneydetail);
        Activity details = AppDriver.follow(main);
        assertEquals(MoneyDetailActivity.class, details.getClass());
        View screen = details.getWindow().getDecorView();
        // A total starting with ¥ means the first query has answered.
        AppDriver.until(() -> AppDriver.text(screen, R.id.sumTotalAmount).startsWith("¥"));

        // The seeded receipts of the day before yesterday and yesterday: 100 + 35 + 50.
        ReportsGroup.pickRange(screen, 2, 1);
        AppDriver.until(() -> "¥185.00".equals(AppDriver.text(screen, R.id.sumTotalAmount)));
        // The total and real amounts differ: 185 total against 153 real.
        assertEquals("¥153.00", AppDriver.text(screen, R.id.sumRealAmount));
        assertEquals(3, ReportsGroup.rows(details).size());
        // The range label joins the first and last day with 至.
        assertEquals(ReportsGroup.daysAgo(2) + "至" + ReportsGroup.daysAgo(1), AppDriver.text(screen, R.id.date));
        assertTrue(screen.findViewById(R.id.date).isShown());

        // Store 示例旗舰店 only: 100 + 50.
        ReportsGroup.pickStore(screen, 1);
        AppDriver.until(() -> "¥150.00".equals(AppDriver.text(screen, R.id.sumTotalAmount)));
        assertEquals("示例旗舰店", AppDriver.text(screen, R.id.textshop));

        // The filter dialog: member nickname 李四, paid by balance, picked after 取消 cleared the picks;
        // the pick stays shown when its row is bound again.
        AppDriver.click(details, R.id.morequery);
        Dialog filter = ShadowDialog.getLatestDialog();
        // 取消 clears earlier picks; the dialog stays open for new ones.
        AppDriver.click(filter.findViewById(R.id.cancle));
        RecyclerView payTypes = filter.findViewById(R.id.RecyclerView);
        // Row 2 of the pay types is 余额.
        AppDriver.click(payTypes.getChildAt(2).findViewById(R.id.text));
        // Rebinding every row, then waiting for the layout, checks that the selection is kept in
        // the data rather than only in the old views.
        payTypes.getAdapter().notifyDataSetChanged();
        AppDriver.until(() -> !payTypes.isLayoutRequested());
        assertEquals("余额", AppDriver.text(payTypes.getChildAt(2), R.id.text));
        assertTrue(payTypes.getChildAt(2).findViewById(R.id.text).isSelected());
        ((EditText) filter.findViewById(R.id.ed_phone)).setText("李四");
        AppDriver.click(filter.findViewById(R.id.sumbit));
        AppDriver.until(() -> "¥50.00".equals(AppDriver.text(screen, R.id.sumTotalAmount)));
        assertEquals(1, ReportsGroup.rows(details).size());
        // Only the one balance-paid receipt of 李四 remains, with ¥2.00 paid in points.
        assertEquals("¥2.00", AppDriver.text(screen, R.id.integralPayAmount));
    }

    @Test
    public void storePickedAfterPagingStartsAgainFromPageOne() {
        // Only the sign-in is needed, so the main screen is closed at once.
        ReportsGroup.signIn("13800000001").finish();
        synchronized (AppDriver.server) {
            for (int i = 0; i < 22; i++) {
                MerchantServer.Order o = new MerchantServer.Order();
                // Even indices go to store 101 and odd ones to 102, eleven orders each. Distinct
                // minutes from 10:00 to 10:21 give every order its own time.
                o.supplierId = i % 2 == 0 ? "101" : "102";
                o.storeName = i % 2 == 0 ? "示例旗舰店" : "示例二店";
                o.cashierName = "王店长";
                o.payType = "CASH";
                o.status = "SUCCESS";
                o.total = o.real = 100;
                o.payFinishTime = ReportsGroup.daysAgo(300) + String.format(" 10:%02d:00", i);
                AppDriver.server.data().orders.add(o);
            }
        }
        Activity details = AppDriver.launch(MoneyDetailActivity.class, new Intent());
        View screen = details.getWindow().getDecorView();
        TextView total = screen.findViewById(R.id.sumTotalAmount);
        // One day, 300 days ago, holding the 22 orders added above.
        ReportsGroup.pickRange(screen, 300, 300);
        AppDriver.until(() -> ReportsGroup.rows(details).size() == 10);
        // Pages hold ten: load-more brings 20 rows, then the last 2 make 22.
        ReportsGroup.loadMore(details, 20);
        ReportsGroup.loadMore(details, 22);

        // Store 示例二店, picked once the list is paged to its end: its first page, and load-more on again.
        ReportsGroup.pickStore(screen, 2);
        // Store 2's eleven orders of 1.00 each give ¥11.00.
        AppDriver.until(() -> "¥11.00".equals(total.getText().toString()));
        AppDriver.idle();
        // The store pick restarts at page one, ten rows, and load-more then adds the eleventh.
        assertEquals(10, ReportsGroup.rows(details).size());
        ReportsGroup.loadMore(details, 11);
        for (Object row : ReportsGroup.rows(details)) {
            assertEquals("示例二店", ((MoneyData.ListBean) row).getStoreName());
        }
    }

    @Test
    public void dateRangesTodaySevenThirtyAndCustom() {
        // A bare activity hosts the layout, so it is tested apart from any report screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DateTitleLayout title = new DateTitleLayout(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(title);
        List<String> got = new ArrayList<>();
        title.setOnSeletedDateListener((index, begin, end, beginDate, endDate) ->
                got.add(index + "|" + begin + "|" + end + "|" + beginDate + "|" + endDate));
        // The preset tabs report a whole-day range with null bare dates; the layout starts on
        // today.
        String today = ReportsGroup.daysAgo(0), days = " 00:00:00|" + today + " 23:59:59|null|null";
        assertEquals(today + " 00:00:00", title.getBegindate());
        assertEquals(today + " 23:59:59", title.getEnddate());
        // A tap on the tab already chosen reports nothing.
        for (int tab : new int[]{R.id.mTextViewData_1, R.id.mTextViewData_2, R.id.mTextViewData_3, R.id.mTextViewData_3, R.id.mTextViewData_1}) {
            title.findViewById(tab).performClick();
        }
        // Seven days run from six days ago through today, and thirty days from 29 days ago.
        assertEquals(Arrays.asList("1|" + ReportsGroup.daysAgo(6) + days, "2|" + ReportsGroup.daysAgo(29) + days, "0|" + today + days), got);

        // A cancelled custom range reports nothing and gives the highlight back to the chosen tab.
        title.findViewById(R.id.mTextViewData_4).performClick();
        ArrayList<View> cancel = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(cancel, "取消", View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        // color_ground marks the chosen tab; after the cancel it is back on tab 1.
        int chosen = ContextCompat.getColor(host, R.color.color_ground);
        assertEquals(chosen, ((TextView) title.findViewById(R.id.mTextViewData_1)).getCurrentTextColor());
        assertEquals(3, got.size());

        // A confirmed custom range reports whole days and the bare dates.
        ReportsGroup.pickRange(title, 40, 35);
        String from = ReportsGroup.daysAgo(40), to = ReportsGroup.daysAgo(35);
        assertEquals("3|" + from + " 00:00:00|" + to + " 23:59:59|" + from + "|" + to, got.get(3));
        assertEquals(chosen, ((TextView) title.findViewById(R.id.mTextViewData_4)).getCurrentTextColor());
    }
}
