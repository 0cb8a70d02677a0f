/*
 * A header bar with four date tabs: today, the last 7 days, the last 30 days, and a custom range
 * picked in a DateDialog. Each tab is a TextView with an underline View, and setColor highlights
 * one pair. Tapping a preset tab recomputes begindate and enddate through getDate(String), which
 * formats with getDate(long). The registered onSeletedDate listener then receives the range with
 * day-start and day-end times appended. The custom tab only changes the stored range when the
 * dialog confirms; cancelling restores the previous highlight.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.R;
import com.example.datelibrary.DatePicker.DateDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTitleLayout extends LinearLayout implements View.OnClickListener {
    Context context;
    TextView mTextViewData_1;
    TextView mTextViewData_2;
    TextView mTextViewData_3;
    TextView mTextViewData_4;
    View mViewData_1;
    View mViewData_2;
    View mViewData_3;
    View mViewData_4;
    TextView mTextViewDate;
    TextView mTextViewMoreQuery;
    View mMoreLayout;
    DateDialog dateDialog;
    /**
     * Index of the active tab, 0 to 3. It starts at 0 to match the today range that init computes.
     * It becomes 3 only after the dialog confirms, never when tab 4 is merely tapped.
     */
    public int mSeletedIndex = 0;
    /**
     * Optional listener, checked for null before every call.
     */
    onSeletedDate monSeleted;
    /**
     * Plain yyyy-MM-dd strings with no time part, written by getDate(String) or by the dialog
     * callback. The time suffixes are added only when reading them out.
     */
    String begindate;
    String enddate;

    public DateTitleLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DateTitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        // The layout is inflated with a null root, so its root layout params are dropped; the next
        // line sets width and height explicitly before adding it.
        View view = LayoutInflater.from(context).inflate(R.layout.include_date, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        mMoreLayout = view.findViewById(R.id.morelayout);
        mTextViewDate = view.findViewById(R.id.date);
        mTextViewMoreQuery = view.findViewById(R.id.morequery);
        mTextViewData_1 = view.findViewById(R.id.mTextViewData_1);
        mTextViewData_2 = view.findViewById(R.id.mTextViewData_2);
        mTextViewData_3 = view.findViewById(R.id.mTextViewData_3);
        mTextViewData_4 = view.findViewById(R.id.mTextViewData_4);
        mViewData_1 = view.findViewById(R.id.mViewData_1);
        mViewData_2 = view.findViewById(R.id.mViewData_2);
        mViewData_3 = view.findViewById(R.id.mViewData_3);
        mViewData_4 = view.findViewById(R.id.mViewData_4);
        mTextViewData_1.setOnClickListener(this);
        mTextViewData_2.setOnClickListener(this);
        mTextViewData_3.setOnClickListener(this);
        mTextViewData_4.setOnClickListener(this);

        // Computes today's range so getBegindate and getEnddate return real dates before any tap.
        // The tab colours are left as the layout defines them.
        getDate("0");
    }


    @Override
    public void onClick(View v) {
        if (v == mTextViewData_1) {
            // Tapping the preset that is already active does nothing: no recompute and no
            // callback. Since the index starts at 0, a first tap on tab 1 is ignored.
            if (mSeletedIndex == 0) {
                return;
            }
            mSeletedIndex = 0;
            setColor(0);
            // The range is recomputed from the clock at tap time and then reported. The listener
            // therefore always sees the fresh begindate and enddate.
            getDate("0");
            if (monSeleted != null)
                monSeleted.SeletedDate(0, begindate + " 00:00:00", enddate + " 23:59:59", null ,null);
        }
        if (v == mTextViewData_2) {
            if (mSeletedIndex == 1) {
                return;
            }
            mSeletedIndex = 1;
            setColor(1);
            getDate("1");
            if (monSeleted != null)
                monSeleted.SeletedDate(1, begindate + " 00:00:00", enddate + " 23:59:59",null ,null);
        }
        if (v == mTextViewData_3) {
            if (mSeletedIndex == 2) {
                return;
            }
            mSeletedIndex = 2;
            setColor(2);
            getDate("2");
            if (monSeleted != null)
                monSeleted.SeletedDate(2, begindate + " 00:00:00", enddate + " 23:59:59",null ,null);
        }
        if (v == mTextViewData_4) {
            // The tab is highlighted at once, but mSeletedIndex and the stored range stay as they
            // were until the dialog reports a choice.
            setColor(3);
            // The dialog is created lazily on the first tap and reused afterwards, so the same
            // callback writes to this view's fields on every later confirm or cancel.
            if (dateDialog == null) {
                dateDialog = new DateDialog(context, new DateDialog.onDayFinish() {
                    @Override
                    public void onDay(String startday, String endDay, String days) {
                        // A confirmed custom range replaces the stored dates. The listener also
                        // gets the bare dates as the last two arguments, where the presets pass
                        // null.
                        mSeletedIndex = 3;
                        begindate = startday ;
                        enddate = endDay;
                        if (monSeleted != null)
                            monSeleted.SeletedDate(3, begindate + " 00:00:00", enddate + " 23:59:59" , begindate,enddate );
                    }

                    @Override
                    public void onCancle() {
                        // Because mSeletedIndex was not changed on tap, this puts the highlight
                        // back on the tab that was active before the dialog opened.
                        setColor(mSeletedIndex);
                    }
                });
            }
            // Tab 4 has no early return, so it reopens the dialog even while a custom range is
            // already active.
            dateDialog.show();
        }
    }

    /**
     * The chosen tab's text and underline get color_ground; the other three get color_333333 text
     * and a color_eeeeee underline. An index outside 0 to 3 matches no case and leaves all colours
     * unchanged.
     */
    public void setColor(int index) {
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

    public TextView getDateView() {
        return mTextViewDate;
    }

    public TextView getQueryView() {
        return mTextViewMoreQuery;
    }

    public void setGoneMore() {
        mMoreLayout.setVisibility(GONE);
    }

    /**
     * Every range ends today and includes today. An ordertype other than "0", "1" or "2" leaves
     * begindate and enddate untouched.
     */
    public void getDate(String ordertype) {
        Date curDate = new Date();// 获取当前时间
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        if ("0".equals(ordertype)) {
            //获取当前日期
            begindate = getDate(cal.getTime().getTime());
            enddate = getDate(cal.getTime().getTime());
        } else if ("1".equals(ordertype)) {
            //最近7天
            enddate = getDate(cal.getTime().getTime());
            // Going back 6 days gives a 7-day inclusive window: if today is day 10, the range is
            // days 4 to 10. Calendar.add carries into the previous month, so day 3 minus 6 lands
            // in the month before.
            cal.add(Calendar.DAY_OF_MONTH, -6);
            begindate = getDate(cal.getTime().getTime());
        } else if ("2".equals(ordertype)) {
            //最近30天
            enddate = getDate(cal.getTime().getTime());
            // Going back 29 days gives a 30-day window that includes today, by the same inclusive
            // counting as the 7-day case.
            cal.add(Calendar.DAY_OF_MONTH, -29);
            begindate = getDate(cal.getTime().getTime());
        }
    }

    public String getDate(long time) {
        // A new formatter is built per call, using the default locale and time zone.
        // DateFormat.format(Object) accepts the long as a Number of epoch milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(time);
    }

    /**
     * Returns the same start-of-day form that the listener receives as beginTime, e.g. a stored
     * "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00".
     */
    public String getBegindate() {
        return begindate + " 00:00:00";
    }

    public String getEnddate() {
        return enddate + " 23:59:59";
    }

    public void setOnSeletedDateListener(onSeletedDate m) {
        monSeleted = m;
    }

    /**
     * index is the tab (0 to 3). beginTime and endTime always carry the 00:00:00 and 23:59:59
     * suffixes. beginDate and endDate are non-null only for the custom range, index 3.
     */
    public interface onSeletedDate {
        void SeletedDate(int index, String beginTime, String endTime, String beginDate, String endDate);
    }
}
