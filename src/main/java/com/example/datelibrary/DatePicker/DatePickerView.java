/*
 * The constructor builds a fixed header (cancel, prompt, weekday names) once, and setItems fills
 * the scroll area with one grid per given month. Each pickable cell carries its month Item as tag
 * and its day as text, and onClick and refresh recover the date from those two. startItem/startDay
 * and endItem/endDay hold the selection. onClick updates them, repaints through refresh and
 * reports to the listener. Dates are compared as yyyymmdd integers built by key.
 */
package com.example.datelibrary.DatePicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month grids built in code. The first tapped day is the start, the second the end (an earlier
 * second day swaps the two); a tap after a finished range starts a new one. Days after today
 * cannot be picked.
 */
public class DatePickerView extends LinearLayout implements View.OnClickListener {

    /**
     * Called when the cancel text is tapped, and only if a handler was set.
     */
    public interface Cancle {
        void onCancle();
    }

    /**
     * Background of the chosen start and end days; COLOR_RANGE shades the days between them.
     */
    private static final int COLOR_SELECTED = 0xFFF58C39;
    private static final int COLOR_RANGE = 0xFFFDE3CF;

    private LinearLayout mMonths;
    private ScrollView mScrollView;
    private TextView mTips;
    /**
     * Holds only the clickable cells, those on or before today; refresh walks this list.
     */
    private List<TextView> mDays = new ArrayList<>();
    private StartEndDayClickListener mListener;
    private Cancle mCancle;
    /**
     * startItem null means nothing is chosen yet; a start with endItem null means the range is
     * half done.
     */
    private Item startItem, endItem;
    private int startDay, endDay;
    /**
     * Set once in the constructor as a key; setItems compares each day against it.
     */
    private int today;
    private float density;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        density = getResources().getDisplayMetrics().density;
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1 to match Item's 1 to 12.
        today = key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));

        LinearLayout bar = new LinearLayout(context);
        TextView cancle = text("取消", 16, Color.GRAY);
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancle != null) {
                    mCancle.onCancle();
                }
            }
        });
        bar.addView(cancle, new LayoutParams(dp(64), dp(48)));
        mTips = text("请选择开始日期", 16, Color.BLACK);
        bar.addView(mTips, new LayoutParams(0, dp(48), 1));
        // An empty spacer as wide as the cancel text keeps the prompt centred across the bar.
        bar.addView(new View(context), new LayoutParams(dp(64), dp(48)));
        addView(bar);

        LinearLayout week = new LinearLayout(context);
        // The weekday header starts on Sunday, matching the blank count in setItems.
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(text(w, 14, Color.GRAY), new LayoutParams(0, dp(32), 1));
        }
        addView(week);

        mScrollView = new ScrollView(context);
        mMonths = new LinearLayout(context);
        mMonths.setOrientation(VERTICAL);
        mScrollView.addView(mMonths);
        // Zero height with weight 1 lets the month list fill whatever space the header rows leave.
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setItems(ArrayList<Item> items) {
        // Drops earlier months and clickable cells, so repeated calls don't stack grids.
        mMonths.removeAllViews();
        mDays.clear();
        Calendar c = Calendar.getInstance();
        for (Item item : items) {
            TextView title = text(item.getYear() + "年" + item.getMonth() + "月", 16, Color.BLACK);
            mMonths.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            c.clear();
            c.set(item.getYear(), item.getMonth() - 1, 1);
            // DAY_OF_WEEK is 1 for Sunday, so this counts the empty cells before day 1; e.g. a
            // month starting on Wednesday (4) gets 3.
            int blank = c.get(Calendar.DAY_OF_WEEK) - 1;
            int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout row = null;
            for (int i = 0; i < blank + count; i++) {
                // A new row starts at every multiple of seven. The last row may be short, and its
                // weight sum of 7 keeps its cells the same width as the others.
                if (i % 7 == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(7);
                    mMonths.addView(row);
                }
                if (i < blank) {
                    row.addView(new View(getContext()), new LayoutParams(0, dp(40), 1));
                    continue;
                }
                int day = i - blank + 1;
                TextView cell = text(String.valueOf(day), 15, Color.BLACK);
                cell.setTag(item);
                // Later days are greyed and get no listener, so they can't be picked and refresh
                // never repaints them.
                if (key(item.getYear(), item.getMonth(), day) > today) {
                    cell.setTextColor(Color.LTGRAY);
                } else {
                    cell.setOnClickListener(this);
                    mDays.add(cell);
                }
                row.addView(cell, new LayoutParams(0, dp(40), 1));
            }
        }
        // Posted so the scroll runs after layout, leaving the latest month in view.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(FOCUS_DOWN);
            }
        });
    }

    public void setStartEndDaySelectListener(StartEndDayClickListener listener) {
        mListener = listener;
    }

    public void setOnCancleLisener(Cancle cancle) {
        mCancle = cancle;
    }

    @Override
    public void onClick(View v) {
        Item item = (Item) v.getTag();
        // The day is read back from the cell's text, so that text must stay the bare day number.
        int day = Integer.parseInt(((TextView) v).getText().toString());
        // Starts a new range when nothing is chosen or the previous range is complete.
        if (startItem == null || endItem != null) {
            startItem = item;
            startDay = day;
            endItem = null;
            mTips.setText("请选择结束日期");
            refresh();
            if (mListener != null) {
                mListener.startDayClicked(startItem, startDay);
            }
            return;
        }
        endItem = item;
        endDay = day;
        // An earlier second day swaps the two, so the listener always gets start ≤ end; e.g.
        // picking 10 then 3 reports 3 to 10.
        if (key(endItem, endDay) < key(startItem, startDay)) {
            endItem = startItem;
            endDay = startDay;
            startItem = item;
            startDay = day;
        }
        mTips.setText("请选择开始日期");
        refresh();
        if (mListener != null) {
            mListener.endDayClicked(startItem, startDay, endItem, endDay);
        }
    }

    /**
     * Marks the chosen ends and shades the days between them.
     */
    private void refresh() {
        int start = key(startItem, startDay);
        // With no end yet, end equals start, so only the start is marked and nothing is shaded.
        int end = endItem == null ? start : key(endItem, endDay);
        for (TextView cell : mDays) {
            int k = key((Item) cell.getTag(), Integer.parseInt(cell.getText().toString()));
            boolean edge = k == start || k == end;
            // The ends are kept out of the shaded range; a one-day range marks a single cell.
            cell.setBackgroundColor(edge ? COLOR_SELECTED : k > start && k < end ? COLOR_RANGE : Color.TRANSPARENT);
            cell.setTextColor(edge ? Color.WHITE : Color.BLACK);
        }
    }

    private int key(Item item, int day) {
        return key(item.getYear(), item.getMonth(), day);
    }

    private int key(int year, int month, int day) {
        // Sorts dates correctly because month ≤ 12 and day ≤ 31; e.g. 2024-3-7 gives 20240307.
        return year * 10000 + month * 100 + day;
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private int dp(int value) {
        // Truncates rather than rounds.
        return (int) (value * density);
    }
}
