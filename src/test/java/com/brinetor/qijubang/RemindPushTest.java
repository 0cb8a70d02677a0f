/*
 * Covers three cashier features: the reminder switch, whose checked state mirrors and writes staff
 * 9002's receivePush field on the server; one push tick, which must post a notification under the
 * push id, speak the same memo through TextToSpeech and mark the push delivered; and the
 * money-received screen built from a money extra.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.brinetor.qijubang.Activity.ReceiveMoneyResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import merchantserver.MerchantServer;

import static com.brinetor.qijubang.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment reminder setting, the push tick, the money-received screen. */
public class RemindPushTest extends AppTest {

    /** Tools tab → reminder setting: the box shows the server's state, each tap stores the new one. */
    @Test
    public void reminderSwitchesOnAndOff() {
        Activity main = CashierSteps.signIn("13800000002");
        ((ViewPager) main.findViewById(R.id.vp_2)).setCurrentItem(1);
        AppDriver.click(main, R.id.moneyremind);
        final Activity remind = AppDriver.follow(main);
        final CheckBox box = remind.findViewById(R.id.pushstatus);
        // The box is read only once visible, since the unchecked state asserted next is meant to
        // be the one loaded from the server.
        AppDriver.until(() -> box.getVisibility() == View.VISIBLE);
        assertFalse(box.isChecked());

        AppDriver.click(box);
        // Waiting for the toast means the save has been answered, so the stored flag can be
        // compared right after.
        AppDriver.until(() -> "已开启收款提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box.isChecked());
        assertEquals("YES", receivePush());

        AppDriver.click(box);
        AppDriver.until(() -> "已关闭收款提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(box.isChecked());
        assertEquals("NO", receivePush());
    }

    /**
     * Server data is read under its monitor, as in every other test here.
     */
    private static String receivePush() {
        synchronized (AppDriver.server) {
            return CashierSteps.staff("9002").receivePush;
        }
    }

    /** One tick fetches the cashier's payment message, shows and speaks it, and acknowledges the batch. */
    @Test
    public void pushTickNotifiesSpeaksAndAcknowledges() throws Exception {
        CashierSteps.signIn("13800000002");
        final MerchantServer.Push push = new MerchantServer.Push();
        push.id = 770001;
        push.staffId = "9002";
        push.memo = "你有一笔支付宝支付12.50元已到账，请查收";
        synchronized (AppDriver.server) {
            AppDriver.server.data().pushes.add(push);
        }
        AppDriver.pushTick();
        final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with the push id as its id, so it is looked up by 770001.
        AppDriver.until(() -> shadowOf(nm).getNotification(push.id) != null);
        assertEquals(push.memo, shadowOf(nm).getNotification(push.id).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never reports readiness by itself, so the test calls onInit with
        // SUCCESS before checking the last spoken text.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(push.memo, shadowOf(tts).getLastSpokenText());
        AppDriver.until(() -> {
            synchronized (AppDriver.server) {
                return push.delivered;
            }
        });
    }

    @Test
    public void moneyReceivedScreen() {
        // Only the money extra is passed, so the payment type and the time shown come from the
        // screen itself; the time must start with today's yyyy-MM-dd date.
        Activity screen = AppDriver.launch(ReceiveMoneyResultActivity.class, new Intent().putExtra("money", "88.80"));
        assertEquals("¥88.80", text(screen, R.id.tvMoney));
        assertEquals("微信支付", text(screen, R.id.tvType));
        assertTrue(text(screen, R.id.tvTime).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }
}
