/*
 * Custom LinearLayout that inflates a four-tab bar, labels the tabs and highlights the tapped one.
 * A tap on a tab label goes through onClick, which recolours via setColor and then reports the tab
 * index, 0 to 3, to the listener registered with setOnSeletedDateListener. The current tab is kept
 * in mSeletedIndex, which setColor reads to skip repainting when the tab has not changed.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.R;

public class TabBarLayout extends LinearLayout implements View.OnClickListener {

    Context context;

    /**
     * Hidden in init; nothing in this class makes it visible again.
     */
    View mMoreLayout;

    TextView mTextViewDate;
    TextView mTextViewMoreQuery;

    /**
     * Underline views; each pairs with the text view of the same number, and both take the
     * highlight colour together.
     */
    View mViewData_1;
    View mViewData_2;
    View mViewData_3;
    View mViewData_4;
    TextView mTextViewData_1;
    TextView mTextViewData_2;
    TextView mTextViewData_3;
    TextView mTextViewData_4;

    /**
     * Starts at 0 before any colour has been applied in code, so the first tab's look before a tap
     * comes from the layout resource, and a first tap on tab 0 does not repaint anything.
     */
    public int mSeletedIndex = 0;

    /**
     * Optional; onClick checks it for null, so taps before a listener is set only change colours.
     */
    onSeletedDate monSeleted;

    public interface onSeletedDate {
        void SeletedDate(int index);
    }

    public TabBarLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public TabBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        // A null parent means the inflated root's XML layout params are dropped, hence the
        // explicit full-width, wrap-content params below.
        View layout = LayoutInflater.from(context).inflate(R.layout.include_date, null);
        LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(vparams);
        addView(layout);
        mMoreLayout = layout.findViewById(R.id.morelayout);
        mMoreLayout.setVisibility(GONE);
        mTextViewDate = layout.findViewById(R.id.date);
        mTextViewMoreQuery = layout.findViewById(R.id.morequery);
        mTextViewData_1 = layout.findViewById(R.id.mTextViewData_1);
        mTextViewData_2 = layout.findViewById(R.id.mTextViewData_2);
        mTextViewData_3 = layout.findViewById(R.id.mTextViewData_3);
        mTextViewData_4 = layout.findViewById(R.id.mTextViewData_4);
        mViewData_1 = layout.findViewById(R.id.mViewData_1);
        mViewData_2 = layout.findViewById(R.id.mViewData_2);
        mViewData_3 = layout.findViewById(R.id.mViewData_3);
        mViewData_4 = layout.findViewById(R.id.mViewData_4);
        // Only the four text views get click listeners; the underline views are not clickable
        // through this class.
        mTextViewData_1.setOnClickListener(this);
        mTextViewData_2.setOnClickListener(this);
        mTextViewData_3.setOnClickListener(this);
        mTextViewData_4.setOnClickListener(this);
        mTextViewData_1.setText("交易订单");
        mTextViewData_2.setText("积分流水");
        mTextViewData_3.setText("余额明细");
        mTextViewData_4.setText("卡券明细");

    }

    @Override
    public void onClick(View v) {
        // Only one branch can match since v is a single view. The listener fires even when the
        // tapped tab is already selected, because only setColor checks the current index.
        if (v == mTextViewData_1) {
            setColor(0);
            if (monSeleted != null)
                monSeleted.SeletedDate(0);

        }
        if (v == mTextViewData_2) {
            setColor(1);
            if (monSeleted != null)
                monSeleted.SeletedDate(1);
        }
        if (v == mTextViewData_3) {
            setColor(2);
            if (monSeleted != null)
                monSeleted.SeletedDate(2);
        }

        if (v == mTextViewData_4) {
            setColor(3);
            if (monSeleted != null)
                monSeleted.SeletedDate(3);
        }
    }

    /**
     * The chosen tab gets color_ground for its text and underline; the other three get
     * color_333333 text and color_eeeeee underlines. Passing the current index does nothing. An
     * index outside 0 to 3 still overwrites mSeletedIndex but matches no case, so the colours stay
     * as they were.
     */
    public void setColor(int index) {
        if (mSeletedIndex != index) {
            mSeletedIndex = index;
            switch (index) {
                case 0:
                    mTextViewData_1.setTextColor(ContextCompat.getColor(context, R.color.color_ground));
                    mViewData_1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ground));
                    mTextViewData_2.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_3.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_3.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_4.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_4.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    break;
                case 1:
                    mTextViewData_2.setTextColor(ContextCompat.getColor(context, R.color.color_ground));
                    mViewData_2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ground));
                    mTextViewData_1.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_3.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_3.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_4.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_4.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    break;
                case 2:
                    mTextViewData_3.setTextColor(ContextCompat.getColor(context, R.color.color_ground));
                    mViewData_3.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ground));
                    mTextViewData_2.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_1.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_4.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_4.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    break;
                case 3:
                    mTextViewData_4.setTextColor(ContextCompat.getColor(context, R.color.color_ground));
                    mViewData_4.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ground));
                    mTextViewData_2.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_3.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_3.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    mTextViewData_1.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    mViewData_1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnSeletedDateListener(onSeletedDate m) {
        monSeleted = m;
    }
}
