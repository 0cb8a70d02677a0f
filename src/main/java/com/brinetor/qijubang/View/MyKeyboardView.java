package com.brinetor.qijubang.View;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The cashier's amount keyboard; CustomKeyboard gives it its keys and handles them.
 */
public class MyKeyboardView extends KeyboardView {

    private Context mContext;

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
