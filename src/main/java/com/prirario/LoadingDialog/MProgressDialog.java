package com.prirario.LoadingDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinner on a small dark rounded panel, built in code.
 */
public class MProgressDialog extends Dialog {

    private final Context mContext;

    public MProgressDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        GradientDrawable panel = new GradientDrawable();
        panel.setColor(0xCC000000);
        panel.setCornerRadius(8 * density);

        FrameLayout layout = new FrameLayout(context);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(panel);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the spinner alone; does nothing if it is already up or its screen is closing.
     */
    public void showNoText() {
        if (isShowing() || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            return;
        }
        show();
    }
}
