package com.brinetor.qijubang;

import android.view.View;

import com.brinetor.qijubang.Activity.MoneyDetailActivity;
import com.brinetor.qijubang.Activity.RechargeDetailActivity;
import com.brinetor.qijubang.Activity.ScroceDetailActivity;
import com.brinetor.qijubang.Activity.WriteOfDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manager's shop data tab, per date range and store, and its links. */
public class ShopDataTest extends AppTest {

    @Test
    public void figuresPerRangeAndStoreWithLinks() {
        MainActivity main = ReportsGroup.signIn("13800000001");
        ReportsGroup.tab(main, 3);
        View shop = main.mShopDataFragment.getView();

        // The seeded receipts of the day before yesterday and yesterday, all stores.
        ReportsGroup.pickRange(shop, 2, 1);
        AppDriver.until(() -> "185.00".equals(AppDriver.text(shop, R.id.total)));
        assertEquals("153.00", AppDriver.text(shop, R.id.actual));
        assertEquals("3", AppDriver.text(shop, R.id.totalCount));
        assertEquals(true, shop.findViewById(R.id.customPieChart).isShown());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.llRecharge).getVisibility());

        int[] links = {R.id.money, R.id.Writeof, R.id.recharge, R.id.pointdetail};
        Class<?>[] screens = {MoneyDetailActivity.class, WriteOfDetailActivity.class, RechargeDetailActivity.class, ScroceDetailActivity.class};
        for (int i = 0; i < links.length; i++) {
            shop.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // Store 示例二店 only: one cash receipt; recharge and points are the head office's.
        ReportsGroup.pickStore(shop, 2);
        AppDriver.until(() -> "35.00".equals(AppDriver.text(shop, R.id.total)));
        assertEquals(View.GONE, shop.findViewById(R.id.llRecharge).getVisibility());

        // No payments in the range: the pie chart is hidden.
        ReportsGroup.pickRange(shop, 60, 59);
        AppDriver.until(() -> "0.00".equals(AppDriver.text(shop, R.id.total)));
        assertEquals(false, shop.findViewById(R.id.customPieChart).isShown());
    }
}
