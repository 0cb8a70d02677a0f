package com.brinetor.qijubang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.datelibrary.DatePicker.Item;
import com.maning.library.zxing.CaptureActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the receipts, write-off, scan work, shop data, recharge and points tests. */
final class ReportsGroup {

    private ReportsGroup() {
    }

    /** Logs in through the app's login call, stores what LoginActivity stores and opens MainActivity. */
    static MainActivity signIn(String mobile) {
        AppDriver.signIn(mobile, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        return AppDriver.launch(MainActivity.class, new Intent());
    }

    static void tab(MainActivity main, int index) {
        AppDriver.click(((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(index));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a scan tool, types the code on the scanner screen, hands its answer back; returns the screen then opened. */
    static Activity scan(MainActivity main, int tool, String code) {
        AppDriver.click(main, tool);
        return typeScan(main, shadowOf(main).getNextStartedActivityForResult(), code);
    }

    /** Types the code on the scanner screen that main asked for, hands its answer back; returns the screen then opened. */
    static Activity typeScan(MainActivity main, ShadowActivity.IntentForResult asked, String code) {
        Activity scanner = AppDriver.launch(CaptureActivity.class, asked.intent);
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        shadowOf(main).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppDriver.idle();
        return AppDriver.follow(main);
    }

    /** Opens the store picker under root and taps the store in this row of its list. */
    static void pickStore(View root, int row) {
        View picker = root.findViewById(R.id.PopuWindowLayout);
        AppDriver.click(((ViewGroup) picker).getChildAt(0));
        PopupWindow popup = ReflectionHelpers.getField(picker, "popuWindow");
        AppDriver.click(((ViewGroup) popup.getContentView().findViewById(R.id.RecyclerView)).getChildAt(row));
    }

    /** Opens the custom range tab under root and taps the two days, given as days ago. */
    static void pickRange(View root, int from, int to) {
        AppDriver.click(root.findViewById(R.id.mTextViewData_4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int ago : new int[]{from, to}) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -ago);
            String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, day, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                Item m = (Item) v.getTag();
                if (m != null && m.getYear() == c.get(Calendar.YEAR) && m.getMonth() == c.get(Calendar.MONTH) + 1
                        && day.equals(((TextView) v).getText().toString())) {
                    AppDriver.click(v);
                }
            }
        }
    }

    /** Scrolls the list to its end, as a user pulls for more, until it holds the expected rows. */
    static void loadMore(Activity activity, int expected) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        AppDriver.until(() -> rows(activity).size() == expected);
    }

    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return String.format("%tF", c);
    }

    static List<?> rows(Activity activity) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
    }

}
