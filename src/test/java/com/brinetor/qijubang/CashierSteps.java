package com.brinetor.qijubang;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brinetor.qijubang.Activity.LoginActivity;
import com.brinetor.qijubang.View.MyKeyboardView;

import merchantserver.MerchantServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps the cashier group's tests share: sign in, tap the amount keys, answer the scanner. */
final class CashierSteps {

    private CashierSteps() {
    }

    /** Signs in on the login screen and returns the main screen it opens. */
    static Activity signIn(String mobile) {
        final LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.username)).setText(mobile);
        ((EditText) login.findViewById(R.id.edittextPwd)).setText("123456");
        AppDriver.click(login, R.id.login);
        AppDriver.until(login::isFinishing);
        return AppDriver.follow(login);
    }

    /** Taps the keys of the cashier's keyboard: digits, '.', 'D' delete, 'C' clear. */
    static void keys(Activity cashier, String keys) {
        MyKeyboardView view = cashier.findViewById(R.id.customKeyboard);
        for (char c : keys.toCharArray()) {
            int code = c == '.' ? 88 : c == 'D' ? -5 : c == 'C' ? 9995 : c;
            Keyboard.Key key = null;
            for (Keyboard.Key k : view.getKeyboard().getKeys()) {
                if (k.codes[0] == code) key = k;
            }
            float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            AppDriver.idle();
        }
    }

    /** Types the code on the scanner the caller opened last and hands its answer back. */
    static void scan(Activity caller, String code) {
        Activity scanner = AppDriver.follow(caller);
        ViewGroup box = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(code);
        box.getChildAt(1).performClick();
        back(caller, scanner);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    static void back(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppDriver.idle();
    }

    static MerchantServer.Staff staff(String userId) {
        for (MerchantServer.Staff s : AppDriver.server().data().staff) {
            if (s.userId.equals(userId)) return s;
        }
        throw new AssertionError(userId);
    }
}
