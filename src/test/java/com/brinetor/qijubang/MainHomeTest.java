/*
 * Robolectric tests that drive MainActivity and its home fragment through AppDriver against the
 * in-process MerchantServer, whose data they read and edit while holding the server's monitor. The
 * phone number passed to AppDriver.signIn picks the staff account, and its role decides which
 * bottom tabs appear. One test adds a store and an order and changes a staff role, then undoes all
 * three in its finally block so later tests see the seeded data unchanged. The last two tests call
 * UserBizType and HomepageFragment directly, with no screen.
 */
package com.brinetor.qijubang;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinetor.qijubang.Activity.LoginActivity;
import com.brinetor.qijubang.Activity.MoneyDetailActivity;
import com.brinetor.qijubang.UtilsEnum.UserBizType;
import com.brinetor.qijubang.View.RoleUpdateDialog;
import com.prirario.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs by role, back twice to exit, and the home screen. */
public class MainHomeTest extends AppTest {

    /**
     * Joins the labels of the bottom tabs in screen order. Each child of tl_2 is a tab whose
     * second child (index 1) holds the label. A space follows each label and trim drops the last
     * one, so three tabs give "首页 收银工具 店铺数据".
     */
    private static String tabTitles(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.tl_2);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            s.append(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void tabsFollowTheRoleAndBackTwiceExits() {
        // The cashier number gets three tabs, without 会员管理, while the manager below gets four.
        AppDriver.signIn("13800000002", null);
        MainActivity cashier = AppDriver.launch(MainActivity.class, new Intent());
        assertEquals("首页 收银工具 店铺数据", tabTitles(cashier));

        AppDriver.signIn("13800000001", null);
        MainActivity manager = AppDriver.launch(MainActivity.class, new Intent());
        assertEquals("首页 会员管理 收银工具 店铺数据", tabTitles(manager));
        // The same key event is sent twice in a row. The first press only shows the toast and
        // leaves the activity running; the second, following it at once, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        manager.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次将退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(manager.isFinishing());
        manager.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(manager.isFinishing());
    }

    @Test
    public void homeShowsTheChosenStoreArrivedMoneyAndTheRoleChange() {
        // The store and the order share supplier 199, so the order counts toward that store's day.
        // The amount 2000 is displayed as "20.00", so the order amounts are in hundredths.
        MerchantServer.Store store = new MerchantServer.Store();
        store.supplierId = "199";
        store.storeName = "测试三店";
        MerchantServer.Order order = new MerchantServer.Order();
        order.supplierId = "199";
        order.payType = "CASH";
        order.status = "SUCCESS";
        order.total = order.real = 2000;
        // The times are formatted from the current time, so the order falls on the day the home
        // screen shows.
        order.payFinishTime = order.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        MerchantServer.Staff me = null;
        synchronized (AppDriver.server()) {
            AppDriver.server.data().stores.add(store);
            AppDriver.server.data().orders.add(order);
            // Keeps the staff entry with userId 9001, the last match if there are several, so its
            // role can be changed later and restored in finally.
            for (MerchantServer.Staff s : AppDriver.server.data().staff) {
                me = "9001".equals(s.userId) ? s : me;
            }
        }
        try {
            AppDriver.signIn("13800000001", null);
            final MainActivity main = AppDriver.launch(MainActivity.class, new Intent());
            final View figures = main.findViewById(R.id.llManager);
            // A non-empty time label means the first home data has arrived.
            AppDriver.until(() -> ((TextView) main.findViewById(R.id.time)).length() > 0);

            // The store picker lists "all" and every store; choosing one shows its day.
            View picker = ((ViewGroup) main.findViewById(R.id.PopuWindowLayout)).getChildAt(0);
            AppDriver.click(picker);
            // Lets the main looper run for 200 ms so the popup opened by the click is shown before
            // it is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The popup window is read by reflection from the private field popuWindow of the
            // picker layout.
            PopupWindow popup = ReflectionHelpers.getField(main.findViewById(R.id.PopuWindowLayout), "popuWindow");
            ViewGroup rows = popup.getContentView().findViewById(R.id.RecyclerView);
            // The list inside the popup is measured and laid out by hand at 720 by 800. Until it
            // is laid out, the RecyclerView has no child rows to read or click.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 800);
            // The added store comes last in the picker, after "全部店铺" and the seeded stores, as the
            // next two asserts check.
            View last = rows.getChildAt(rows.getChildCount() - 1);
            assertEquals("全部店铺", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString());
            assertEquals("测试三店", ((TextView) ((ViewGroup) last).getChildAt(0)).getText().toString());
            AppDriver.click(last);
            // Choosing a single store hides the llManager figures, so their hiding marks the end
            // of the reload.
            AppDriver.until(() -> figures.getVisibility() == View.GONE);
            assertFalse(popup.isShowing());
            assertEquals("测试三店", ((TextView) main.findViewById(R.id.textshop)).getText().toString());
            // One order of 2000 shows as a total of 20.00 and a count of 1.
            assertEquals("20.00", ((TextView) main.findViewById(R.id.totalamount)).getText().toString());
            assertEquals("1", ((TextView) main.findViewById(R.id.paynumber)).getText().toString());
            assertEquals(View.VISIBLE, main.findViewById(R.id.layoutshishoujine).getVisibility());

            // A payment's "MESSAGE" broadcast shows the banner, which opens the receipts.
            main.sendBroadcast(new Intent("MESSAGE").putExtra("type", "微信支付").putExtra("money", "12.50"));
            AppDriver.idle();
            TextView banner = main.findViewById(R.id.messagetext);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("你有一笔微信支付12.50元已到账，请查收", banner.getText().toString());
            AppDriver.click(banner);
            assertEquals(MoneyDetailActivity.class, AppDriver.follow(main).getClass());

            // The server now reports another role: the next answer brings the role-changed dialog.
            synchronized (AppDriver.server) {
                // Only the role stored on the server changes. The app sees it in the next reply,
                // which the second store pick below requests.
                me.userBizType = "STORE_NORMAL_ADMIN";
            }
            AppDriver.click(picker);
            // The same picker and row views are reused. They were measured and laid out above.
            AppDriver.click(last);
            AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof RoleUpdateDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppDriver.idle();
            assertTrue(main.isFinishing());
            assertEquals("", PreferencesUtils.getStringPreference(main, "user_id", "x"));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Removes the added store and order and gives staff 9001 back its STORE_ADMIN role,
            // even when an assert above failed.
            synchronized (AppDriver.server) {
                AppDriver.server.data().stores.remove(store);
                AppDriver.server.data().orders.remove(order);
                me.userBizType = "STORE_ADMIN";
            }
        }
    }

    @Test
    public void rolesSplitCashiersHeadStoreManagersAndBranchManagers() {
        assertTrue(UserBizType.isCashier("CASHIER"));
        // A null role is not a cashier and does not throw.
        assertFalse(UserBizType.isCashier(null));
        assertFalse(UserBizType.isCashier("STORE_ADMIN"));
        for (String role : new String[]{"STORE_NORMAL_ADMIN", "STORE_ADMIN", "STORE_ADMIN_AND_CARD_ROLL"}) {
            assertTrue(role, UserBizType.isStoreManager(role));
        }
        // Branch-store roles are not store managers, and neither are "" and null.
        for (String role : new String[]{"BRANCH_STORE_ADMIN", "BRANCH_STORE_ADMIN_AND_CARD_ROLL", "CASHIER", "", null}) {
            assertFalse(role, UserBizType.isStoreManager(role));
        }
        assertEquals("智慧门店（分店）", UserBizType.getTypeString("BRANCH_STORE_ADMIN"));
        // A role with no known label maps to "", not null.
        assertEquals("", UserBizType.getTypeString("STOREKEEPER"));
    }

    @Test
    public void fragmentPercentOnAnyLocaleAndScrollOfAnEmptyList() {
        HomepageFragment home = HomepageFragment.getInstance();
        Locale device = Locale.getDefault();
        // Germany writes decimals with a comma, so these calls must give the same numbers as under
        // any default locale. The device locale is restored in finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The second argument over the first, times a hundred: 1 of 3 gives 33, 100 of 4 gives
            // 2500, and 0 of 0 gives 0 instead of failing.
            assertEquals(33, home.getPercent(3, 1));
            assertEquals(2500, home.getPercent(4, 100));
            assertEquals(0, home.getPercent(0, 0));
        } finally {
            Locale.setDefault(device);
        }
        // The list has a layout manager but no adapter and no rows, so its scroll distance is 0.
        RecyclerView empty = new RecyclerView(RuntimeEnvironment.getApplication());
        empty.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        assertEquals(0, home.getScollYDistance(empty));
    }
}
