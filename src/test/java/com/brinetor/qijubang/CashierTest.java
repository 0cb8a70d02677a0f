/*
 * Cashier tests against AppDriver's server. The first signs in through the login screen, types an
 * amount and scans a member code and a payment code. It then follows the result screen until
 * polling reports success, and checks the arrival notice in a notification, in speech, on the main
 * screen and in the server's order record. The second reads a member's points from the server's
 * data to work out the amount the cashier should show. The remaining tests call CashierActivity's
 * amount checks, its keyboard and PayResultActivity's status mapping directly.
 */
package com.brinetor.qijubang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brinetor.qijubang.Activity.CashierActivity;
import com.brinetor.qijubang.Activity.PayResultActivity;
import com.brinetor.qijubang.Bean.PayResultData;
import com.brinetor.qijubang.push.MusicService;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import merchantserver.MerchantServer;

import static com.brinetor.qijubang.CashierSteps.keys;
import static com.brinetor.qijubang.CashierSteps.scan;
import static com.brinetor.qijubang.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier, and the rules it rests on: amount check, keys, the server's sums, pay status. */
public class CashierTest extends AppTest {

    /** Home → cashier, member by scanned code, pay by scanned code: processing, polled, announced. */
    @Test
    public void memberPaysByScannedCodeAndArrivalIsAnnounced() throws Exception {
        // Staff 9001's receivePush is saved and set to "YES" under the server's lock, and the
        // finally block puts the old value back even when an assertion fails, so other tests see
        // the server's own setting.
        String before;
        synchronized (AppDriver.server()) {
            before = CashierSteps.staff("9001").receivePush;
            CashierSteps.staff("9001").receivePush = "YES";
        }
        try {
            payAndAnnounce();
        } finally {
            synchronized (AppDriver.server) {
                CashierSteps.staff("9001").receivePush = before;
            }
        }
    }

    private void payAndAnnounce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the camera already granted, each scan button opens the scanner at once instead of
        // prompting first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity main = CashierSteps.signIn("13800000001");
        AppDriver.click(main, R.id.shouyintai);
        final CashierActivity cashier = (CashierActivity) AppDriver.follow(main);
        keys(cashier, "20");
        AppDriver.click(cashier, R.id.payyue);
        scan(cashier, "660010007");
        // The member's sums come back from the server, so the test waits for the due amount before
        // reading the other fields.
        AppDriver.until(() -> "8.0".equals(text(cashier, R.id.shifuamount)));
        assertEquals("吴九", text(cashier, R.id.nickname));
        assertEquals("-￥4.0", text(cashier, R.id.leaveamount));

        AppDriver.click(cashier, R.id.wexinalipay);
        scan(cashier, "1350000000000001");
        // peek leaves the intent in the queue, so follow can still open the result screen from it.
        AppDriver.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        PayResultData sent = (PayResultData) shadowOf(cashier).peekNextStartedActivity().getSerializableExtra("data");
        // The pay call first answers BIZ_PROCESSING, so success can only come from the result
        // screen's polling.
        assertEquals("BIZ_PROCESSING", sent.getResultCode());
        final PayResultActivity result = (PayResultActivity) AppDriver.follow(cashier);
        AppDriver.until(() -> "收款成功".equals(text(result, R.id.statustext)));
        assertEquals("￥8.00", text(result, R.id.amount));

        // The arrival line is checked in three places: a notification, the spoken text and the
        // main screen's message.
        String said = "你有一笔微信支付8.00元已到账，请查收";
        boolean notified = false;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any posted notification may carry the text; |= keeps the result true once one of them
        // matches.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            notified |= said.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        assertTrue(notified);
        // Robolectric records a started service but never runs it, so MusicService is built from
        // the recorded intent and given one start command.
        Robolectric.buildService(MusicService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow TextToSpeech never initialises itself; calling onInit with SUCCESS lets the
        // service speak.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(said, shadowOf(tts).getLastSpokenText());
        assertEquals(said, text(main, R.id.messagetext));
        synchronized (AppDriver.server) {
            MerchantServer.Order order = null;
            // The order is matched by the nonceStr the cashier sent; if several match, the last
            // one is kept.
            for (MerchantServer.Order o : AppDriver.server.data().orders) {
                if (o.nonceStr.equals(sent.getNonceStr())) order = o;
            }
            assertEquals("SUCCESS", order.status);
            assertEquals(10007, order.userId);
        }
    }

    /** Grade discount, points on and off, the best card, a chosen card and no card, as the cashier shows them. */
    @Test
    public void serverSumsShownInCashier() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CashierSteps.signIn("13800000001");
        final CashierActivity cashier = AppDriver.launch(CashierActivity.class, new Intent());
        long points = 0;
        synchronized (AppDriver.server) {
            for (MerchantServer.Member m : AppDriver.server.data().members) {
                // Example: a member with 2500 points is capped at 1900, so need is (3800 - 1900) /
                // 100.0 = 19.0. A member with 500 points gives 33.0.
                if (m.userId == 10001) points = Math.min(m.points, 1900); // at most half of 38.00 left, 100 a yuan
            }
        }
        final String need = String.valueOf((3800 - points) / 100.0);
        // From an amount of 60, the grade discount of 12 and the best card of 10 leave 38.00, and
        // the points come off that.
        keys(cashier, "60");
        AppDriver.click(cashier, R.id.payyue);
        scan(cashier, "660010001");
        AppDriver.until(() -> need.equals(text(cashier, R.id.shifuamount)));
        assertEquals("-￥12.0", text(cashier, R.id.leaveamount));
        assertEquals("-￥10.0", text(cashier, R.id.cardamount));
        assertEquals("-￥" + points / 100.0, text(cashier, R.id.pointamount));

        // Turning points off brings the due amount back to 38.0 and shows the points as -￥0.0.
        AppDriver.click(cashier, R.id.checkpoint);
        AppDriver.until(() -> "38.0".equals(text(cashier, R.id.shifuamount)));
        assertEquals("-￥0.0", text(cashier, R.id.pointamount));

        Activity coupons = openCoupons(cashier);
        RecyclerView rows = coupons.findViewById(R.id.mRecyclerView);
        // The list is measured and laid out so that its rows exist as child views that the loop
        // can search.
        rows.measure(720, 1280);
        rows.layout(0, 0, 720, 1280);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only the row whose rule text matches is tapped; break stops after the first match.
            if ("全场9折券".equals(((TextView) rows.getChildAt(i).findViewById(R.id.shiyongguizhe)).getText().toString())) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        CashierSteps.back(cashier, coupons);
        // The 10% card works on 48 (60 less the 12 discount), taking off 4.8 and leaving 43.2,
        // with points still off.
        AppDriver.until(() -> "43.2".equals(text(cashier, R.id.shifuamount)));
        assertEquals("-￥4.8", text(cashier, R.id.cardamount));

        coupons = openCoupons(cashier);
        // Clearing the checkbox means no card, so only the grade discount remains: 60 - 12 = 48.0.
        coupons.findViewById(R.id.checkbox).performClick();
        CashierSteps.back(cashier, coupons);
        AppDriver.until(() -> "48.0".equals(text(cashier, R.id.shifuamount)));
        assertEquals("￥0.00", text(cashier, R.id.cardamount));
    }

    /**
     * Taps the coupon row and opens the coupon screen that the cashier starts.
     */
    private static Activity openCoupons(Activity cashier) {
        AppDriver.click(cashier, R.id.couponlayout);
        return AppDriver.follow(cashier);
    }

    @Test
    public void amountRules() {
        CashierActivity cashier = AppDriver.launch(CashierActivity.class, new Intent());
        // isMoney takes "0" and up to two decimals. It refuses an empty string, a leading zero
        // before digits, three decimals, a leading dot, a sign, a comma or a letter.
        for (String ok : new String[]{"0", "7", "0.5", "12.34", "100"}) assertTrue(ok, CashierActivity.isMoney(ok));
        for (String bad : new String[]{"", "012", "1.234", ".5", "-1", "1,5", "a"}) assertFalse(bad, CashierActivity.isMoney(bad));
        // Each refused amount is paired with the toast isPayMoney shows for it. A trailing dot, a
        // leading zero and a zero amount each get their own message.
        String[][] refused = {{"", "请输入消费金额"}, {"3.", "输入金额有误"}, {"01", "请输入正确的金额"}, {"0.00", "消费金额必须大于0"}};
        for (String[] r : refused) {
            assertFalse(r[0], cashier.isPayMoney(r[0]));
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // 0.01 is the smallest amount the check accepts.
        assertTrue(cashier.isPayMoney("0.01"));
    }

    @Test
    public void keyboardKeys() {
        CashierActivity cashier = AppDriver.launch(CashierActivity.class, new Intent());
        // A dot on an empty field is ignored. In "1..234" the second dot is dropped and so is a
        // third decimal digit, which gives 1.23.
        keys(cashier, ".");
        assertEquals("", text(cashier, R.id.etInputMoney));
        keys(cashier, "1..234");
        assertEquals("1.23", text(cashier, R.id.etInputMoney));
        keys(cashier, "D");
        assertEquals("1.2", text(cashier, R.id.etInputMoney));
        // Two deletes turn "1.2" into "1", then ".5" makes it 1.5.
        keys(cashier, "DD.5");
        assertEquals("1.5", text(cashier, R.id.etInputMoney));
        keys(cashier, "C");
        assertEquals("", text(cashier, R.id.etInputMoney));
        // The keyboard keeps a trailing dot, which isPayMoney refuses later, as the "3." case
        // shows.
        keys(cashier, "2.");
        assertEquals("2.", text(cashier, R.id.etInputMoney));
    }

    @Test
    public void payStatus() throws Exception {
        // Even with resultCode EXECUTE_SUCCESS, this code 0 answer makes the screen show the
        // failure text.
        PayResultData failed = new Gson().fromJson("{code:0,resultCode:'EXECUTE_SUCCESS',message:'会员余额不足'}", PayResultData.class);
        PayResultActivity result = AppDriver.launch(PayResultActivity.class, new Intent().putExtra("data", failed));
        assertEquals("收款失败，请重新发起收款", text(result, R.id.statustext));
        // Only EXECUTE_SUCCESS maps to 1. A failure code, null or an unknown code maps to 2.
        assertEquals(1, result.getPayStatus("EXECUTE_SUCCESS"));
        assertEquals(2, result.getPayStatus("EXECUTE_FAILURE"));
        assertEquals(2, result.getPayStatus(null));
        assertEquals(2, result.getPayStatus("TRADE_CLOSED"));
        Field timer = PayResultActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // No timer runs before a processing status. BIZ_PROCESSING (3) creates the CountDownTimer
        // that drives polling, and the test cancels it afterwards.
        assertEquals(null, timer.get(result));
        assertEquals(3, result.getPayStatus("BIZ_PROCESSING"));
        assertNotNull(timer.get(result));
        ((android.os.CountDownTimer) timer.get(result)).cancel();
    }
}
