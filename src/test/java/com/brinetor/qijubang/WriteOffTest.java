/*
 * Runs the manager's write-off tools end to end: a typed coupon lookup that is refused, a typed
 * gift-card lookup followed by a write-off, and a scanned payment code that locks the code field
 * and writes off a stored-value card. The server's write-off records are then checked by code, way
 * and amount, and the records screen by its row titles.
 */
package com.brinetor.qijubang;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brinetor.qijubang.Activity.CardWriteofActivity;
import com.brinetor.qijubang.Activity.WriteOfDetailActivity;
import com.brinetor.qijubang.Bean.WriteofData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A gift card written off by its typed code after a coupon was looked up, a stored-value card by its scanned 8-digit payment code, and the records. */
public class WriteOffTest extends AppTest {

    @Test
    public void typedCardAndScannedPaymentCodeThenRecords() {
        MainActivity main = ReportsGroup.signIn("13800000001");
        ReportsGroup.tab(main, 2);

        AppDriver.click(main, R.id.carhexiao);
        Activity typed = AppDriver.follow(main);
        assertEquals(CardWriteofActivity.class, typed.getClass());
        // A discount coupon can't be written off here; the gift card looked up after it can.
        ((EditText) typed.findViewById(R.id.editNo)).setText("100000000002");
        AppDriver.click(typed, R.id.layoutsearch);
        AppDriver.until(() -> typed.findViewById(R.id.carmeaage).getVisibility() == View.VISIBLE);
        // The refusal is shown in the view with id login, the same one tapped below to submit.
        assertEquals("该卡券无法核销", AppDriver.text(typed, R.id.login));
        ((EditText) typed.findViewById(R.id.editNo)).setText("100000000003");
        AppDriver.click(typed, R.id.layoutsearch);
        AppDriver.until(() -> "兑换商品: 咖啡一杯".equals(AppDriver.text(typed, R.id.tvDesc)));
        // Submit writes off the card shown, even when the field was edited after the lookup.
        ((EditText) typed.findViewById(R.id.editNo)).setText("66668888");
        AppDriver.click(typed, R.id.login);
        AppDriver.until(() -> typed.findViewById(R.id.SumbitResultLayout).getVisibility() == View.VISIBLE);

        // The scanned 8-digit code resolves to card 100000000005, recorded below with way QR_CODE.
        Activity scanned = ReportsGroup.scan(main, R.id.scanhexiao, "66668888");
        assertEquals(CardWriteofActivity.class, scanned.getClass());
        // A scanned code cannot be edited, unlike a typed one.
        assertFalse(scanned.findViewById(R.id.editNo).isEnabled());
        AppDriver.until(() -> scanned.findViewById(R.id.carmeaage).getVisibility() == View.VISIBLE);
        assertEquals("本次核销:50.0元", AppDriver.text(scanned.getWindow().getDecorView(), R.id.tvDesc));
        AppDriver.click(scanned, R.id.login);
        AppDriver.until(() -> scanned.findViewById(R.id.SumbitResultLayout).getVisibility() == View.VISIBLE);

        synchronized (AppDriver.server) {
            List<String> ways = new ArrayList<>();
            for (MerchantServer.WriteOff w : AppDriver.server.data().writeOffs) ways.add(w.cardCode + " " + w.removeWay + " " + w.removeAmount);
            // Amounts are kept in hundredths: 5000 is the 50.0 shown for the scanned card, and
            // 2000 is 20.0 for the gift card.
            assertTrue(ways.toString(), ways.contains("100000000003 CARD_NO 2000") && ways.contains("100000000005 QR_CODE 5000"));
        }

        AppDriver.click(main, R.id.hexiao);
        Activity records = AppDriver.follow(main);
        assertEquals(WriteOfDetailActivity.class, records.getClass());
        // At least two, since the records may also hold write-offs already on the server.
        AppDriver.until(() -> ReportsGroup.rows(records).size() >= 2);
        List<String> titles = new ArrayList<>();
        for (Object row : ReportsGroup.rows(records)) titles.add(((WriteofData.ListBean) row).getTitle());
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("免费咖啡兑换券", "200元储值卡")));
    }
}
