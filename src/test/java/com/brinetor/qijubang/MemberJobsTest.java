/*
 * Robolectric tests of the manager's member tab (MenberManagerFragment), the member details screen
 * and GiftCardActivity, run against the in-process MerchantServer. memberTab signs in as the
 * manager, opens the second bottom tab and waits for the first page of ten members. search, find
 * and row then let a test reach one member or one list row by its text. Loads are asynchronous, so
 * every step that waits on the server polls with AppDriver.until on a list size or a label. Extra
 * point rows and coupon templates are added to the server data under its monitor before the
 * screens are opened, which fills a second page of each list.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetor.qijubang.Activity.GiftCardActivity;
import com.brinetor.qijubang.Activity.MemberMessageActivity;
import com.brinetor.qijubang.Adapter.GiftCardAdapter;
import com.brinetor.qijubang.Bean.ShopCouponListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manager's member list, a member's details and gifting a shop coupon. */
public class MemberJobsTest extends AppTest {
    /**
     * Set by memberTab. openMember and the first test follow activities started from it, so
     * memberTab must run first.
     */
    private MainActivity main;

    private MenberManagerFragment memberTab() {
        AppDriver.signIn("13800000001", null);
        main = AppDriver.launch(MainActivity.class, new Intent());
        // For the manager, tab index 1 is 会员管理.
        AppDriver.click(((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(1));
        MenberManagerFragment tab = main.mMenberManagerFragment;
        // The first page holds ten members.
        AppDriver.until(() -> count(tab.mRecyclerView) == 10);
        return tab;
    }

    /**
     * Counts the adapter's items, including rows that are not laid out, not the views on screen.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static void search(MenberManagerFragment tab, String key, int rows) {
        EditText box = tab.getView().findViewById(R.id.sarch);
        box.setText(key);
        // Setting the text alone does not search; the IME search action starts the query. An empty
        // key brings the list back to its first page of ten.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.until(() -> count(tab.mRecyclerView) == rows);
    }

    /** The shown view with this text, or null. */
    private static View find(View v, String text) {
        // Only shown TextViews match, and only when the whole text equals the key. The search is
        // depth-first, so the first match in child order wins.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row holding this view. */
    private static View row(View v) {
        // Climbs the parents until the next one is the RecyclerView. The view must sit inside a
        // list row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private Activity openMember(MenberManagerFragment tab, String name) {
        // Narrows the list to the one member with this name, then opens that row.
        search(tab, name, 1);
        AppDriver.click(tab.mRecyclerView.getChildAt(0));
        Activity member = AppDriver.follow(main);
        // The details are loaded once the score ends with 分 and the money ends with 元.
        AppDriver.until(() -> AppDriver.text(member, R.id.tvScore).endsWith("分") && AppDriver.text(member, R.id.tvMoney).endsWith("元"));
        return member;
    }

    @Test
    public void memberListSearchesFiltersPagesAndOpensAMember() {
        MenberManagerFragment tab = memberTab();
        // Scrolling far past the end triggers load-more, which brings the list to all twelve
        // members.
        tab.mRecyclerView.scrollBy(0, 100000);
        AppDriver.until(() -> count(tab.mRecyclerView) == 12);

        search(tab, "张三", 1);
        search(tab, "", 10);
        // The first child of the drop-down menu holds its headers: index 0 filters by grade and
        // index 1 by spending.
        ViewGroup headers = (ViewGroup) tab.mDropDownMenu.getChildAt(0);
        AppDriver.click(headers.getChildAt(0));
        AppDriver.click(row(find(tab.mDropDownMenu, "金卡")));
        // The filters combine: 金卡 alone leaves two members, and 高消费 on top of it leaves one.
        AppDriver.until(() -> count(tab.mRecyclerView) == 2);
        AppDriver.click(headers.getChildAt(1));
        AppDriver.click(row(find(tab.mDropDownMenu, "高消费")));
        AppDriver.until(() -> count(tab.mRecyclerView) == 1);
        // After a pick, each header shows the chosen option as its label.
        assertEquals("金卡", ((TextView) ((ViewGroup) headers.getChildAt(0)).getChildAt(0)).getText());
        assertEquals("高消费", ((TextView) ((ViewGroup) headers.getChildAt(1)).getChildAt(0)).getText());
        assertEquals("张三", AppDriver.text(tab.mRecyclerView.getChildAt(0), R.id.tvNickName));

        AppDriver.click(tab.mRecyclerView.getChildAt(0));
        Activity member = AppDriver.follow(main);
        AppDriver.until(() -> AppDriver.text(member, R.id.tvGrade).length() > 0);
        assertEquals("张三", AppDriver.text(member, R.id.tvNickName));
        // The grade is shown with its discount, here 8.0折.
        assertEquals("金卡(8.0折)", AppDriver.text(member, R.id.tvGrade));
        // The highlighted first tab, 交易订单, shows the member's orders on open.
        RecyclerView orders = member.findViewById(R.id.recyclerView);
        // The list is typed as BaseQuickAdapter to read its data. The orders tab fills it without
        // a tap.
        AppDriver.until(() -> !((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().isEmpty());
    }

    @Test
    public void memberDetailsChangePointsAndBalanceThenUpdateTheListRow() {
        MerchantServer server = AppDriver.server();
        synchronized (server) {
            // ten old point rows, so that the points tab has a second page
            for (int i = 0; i < 10; i++) {
                MerchantServer.PointRow old = new MerchantServer.PointRow();
                old.userId = 10007;
                old.amount = 1;
                old.supplierId = "101";
                old.changeType = "SUPPLIER_PRESENT";
                old.time = "2020-01-01 10:00:0" + i;
                server.data().pointRows.add(old);
            }
        }
        MenberManagerFragment tab = memberTab();
        Activity member = openMember(tab, "吴九");
        // The starting points and balance, with their units stripped, are the base of every
        // expected value below.
        int points = Integer.parseInt(AppDriver.text(member, R.id.tvScore).replace("分", ""));
        double money = Double.parseDouble(AppDriver.text(member, R.id.tvMoney).replace("元", ""));

        AppDriver.click(member, R.id.pointupdate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // deletepoint switches the dialog to deduction; ed_weixin takes the amount and ed_phone
        // the note.
        AppDriver.click(dialog.findViewById(R.id.deletepoint));
        ((EditText) dialog.findViewById(R.id.ed_weixin)).setText("100");
        ((EditText) dialog.findViewById(R.id.ed_phone)).setText("手动扣减");
        AppDriver.click(dialog.findViewById(R.id.sumbit));
        AppDriver.until(() -> AppDriver.text(member, R.id.tvScore).equals((points - 100) + "分"));

        // the first rule, 100 yuan with 10 yuan and 100 points given
        AppDriver.click(member, R.id.chongzhi);
        // With nothing typed, the dialog submits the first rule: the balance rises by 100 + 10 =
        // 110, and the 100 points given cancel the 100 deducted above.
        Dialog recharge = ShadowDialog.getLatestDialog();
        AppDriver.click(recharge.findViewById(R.id.sumbit));
        AppDriver.until(() -> AppDriver.text(member, R.id.tvMoney).equals(String.format(Locale.ROOT, "%.2f元", money + 110)));
        assertEquals(points + "分", AppDriver.text(member, R.id.tvScore));
        // The second recharge goes through the same dialog object, recharge, which the test keeps
        // using after the tap.
        AppDriver.click(member, R.id.chongzhi);
        // A digit typed over the selected 9 of 9.5 replaces it.
        EditText amount = recharge.findViewById(R.id.ed_weixin);
        amount.setText("9.5");
        // replace(0, 1, "2") types over the selected first character, so "9.5" becomes "2.5".
        amount.getText().replace(0, 1, "2");
        assertEquals("2.5", amount.getText().toString());
        AppDriver.click(recharge.findViewById(R.id.sumbit));
        // 2.5 matches no rule and brings no bonus, so the balance is money + 110 + 2.5 = money +
        // 112.5.
        AppDriver.until(() -> AppDriver.text(member, R.id.tvMoney).equals(String.format(Locale.ROOT, "%.2f元", money + 112.5)));

        AppDriver.click(member, R.id.giftcard);
        Dialog deduct = ShadowDialog.getLatestDialog();
        // A pasted number with two dots is refused.
        ((EditText) deduct.findViewById(R.id.ed_weixin)).setText("1.2.");
        // A text with two dots is rejected outright, so the field stays empty.
        assertEquals("", AppDriver.text(deduct.getWindow().getDecorView(), R.id.ed_weixin));
        ((EditText) deduct.findViewById(R.id.ed_weixin)).setText("0.5");
        AppDriver.click(deduct.findViewById(R.id.sumbit));
        // Deducting 0.5 leaves money + 112. Rounding to hundredths drops any floating-point
        // remainder of the sum, and the expected label uses the double's own string form.
        double left = Math.round((money + 112) * 100) / 100.0;
        AppDriver.until(() -> AppDriver.text(member, R.id.tvMoney).equals(left + "元"));

        // One list shows each detail tab in turn: mTextViewData_2 for points and mTextViewData_3
        // for balance changes.
        RecyclerView rows = member.findViewById(R.id.recyclerView);
        AppDriver.click(member, R.id.mTextViewData_2);
        AppDriver.until(() -> count(rows) == 10);
        int pointRows = 0;
        synchronized (server) {
            for (MerchantServer.PointRow p : server.data().pointRows) {
                if (p.userId == 10007) pointRows++;
            }
        }
        // Pages hold ten rows, so after one load-more the list shows this member's point rows up
        // to twenty.
        final int secondPage = Math.min(pointRows, 20);
        rows.scrollBy(0, 100000);
        AppDriver.until(() -> count(rows) == secondPage);
        AppDriver.click(member, R.id.mTextViewData_3);
        AppDriver.until(() -> find(rows, "-0.50元") != null);
        // Three balance rows are expected, one of them the 0.50 deduction.
        assertEquals(3, count(rows));

        AppDriver.click(member, R.id.back);
        // Robolectric does not pass a result back by itself. The member screen's result code and
        // intent are delivered to main by hand, as from the screen it started, so the list row
        // refreshes.
        shadowOf(main).receiveResult(new Intent(main, MemberMessageActivity.class),
                shadowOf(member).getResultCode(), shadowOf(member).getResultIntent());
        AppDriver.idle();
        View row = tab.mRecyclerView.getChildAt(0);
        // The row shows the balance with a ￥ prefix and the points as a bare number.
        assertEquals("￥" + left, AppDriver.text(row, R.id.tvMoney));
        assertEquals(String.valueOf(points), AppDriver.text(row, R.id.tvScore));
        synchronized (server) {
            for (MerchantServer.Member m : server.data().members) {
                if (m.userId == 10007) {
                    // The server keeps balances in hundredths, so the shown balance times a
                    // hundred must equal it.
                    assertEquals(Math.round(left * 100), m.balance);
                    assertEquals(points, m.points);
                }
            }
        }
    }

    @Test
    public void giftCardSendsTheChosenCouponToTheMember() {
        AppDriver.signIn("13800000001", null);
        MerchantServer server = AppDriver.server();
        synchronized (server) {
            // nine more cash coupons: twelve in all, so that the list has a second page
            for (int i = 0; i < 9; i++) {
                MerchantServer.Template t = new MerchantServer.Template();
                t.cardId = "P" + i;
                t.title = "加页券" + i;
                t.cardType = "CASH";
                t.reduceCost = 100;
                t.dataInfoType = "DATE_TYPE_PERMANENT";
                server.data().templates.add(t);
            }
        }
        // Count of this member's T3 cards before the gift; the coupon sent below should add one.
        int before = held(server);
        GiftCardActivity gift = AppDriver.launch(GiftCardActivity.class, new Intent().putExtra("memberId", "10006"));
        RecyclerView coupons = gift.findViewById(R.id.mRecyclerView);
        // The first page holds ten coupons.
        AppDriver.until(() -> count(coupons) == 10);

        // A row of a cash coupon, bound again to a coupon of another type, keeps no amount.
        GiftCardAdapter adapter = (GiftCardAdapter) coupons.getAdapter();
        RecyclerView.ViewHolder shown = coupons.findViewHolderForAdapterPosition(0);
        // The first row is a cash coupon showing its reduction, 10.00元.
        assertEquals("10.00元", AppDriver.text(shown.itemView, R.id.tvReduce));
        ShopCouponListData.Item other = new ShopCouponListData.Item();
        other.cardType = "GIFT";
        adapter.getData().set(0, other);
        adapter.onBindViewHolder((BaseViewHolder) shown, 0);
        // Rebinding the same holder to a GIFT item must clear both amount fields. Their joined
        // text is "" only when both are empty.
        assertEquals("", AppDriver.text(shown.itemView, R.id.tvReduce) + AppDriver.text(shown.itemView, R.id.tvLeast));

        coupons.scrollBy(0, 100000);
        AppDriver.until(() -> count(coupons) == 12);
        AppDriver.idle();
        // Checked again after idling, so a second load-more that adds rows would fail here.
        assertEquals(12, count(coupons));
        coupons.scrollToPosition(0);
        // find only matches shown views, so the list is first scrolled back to the top.
        AppDriver.until(() -> find(coupons, "5元无门槛券") != null);
        AppDriver.click(row(find(coupons, "5元无门槛券")).findViewById(R.id.send));
        // The send button opens a confirmation dialog; the gift goes out only after its positive
        // button.
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, held(server));
    }

    /**
     * Counts member 10006's cards with card id T3, the template the gift test expects to be sent.
     */
    private static int held(MerchantServer server) {
        int held = 0;
        synchronized (server) {
            for (MerchantServer.Card card : server.data().cards) {
                if (card.userId == 10006 && "T3".equals(card.cardId)) {
                    held++;
                }
            }
        }
        return held;
    }
}
