/*
 * Shows a date-range picker in a dialog pinned to the bottom of the screen, full width and two
 * thirds of the screen height. When the end day is picked, it formats both ends as year-month-day
 * with zero-padded month and day, asks Utils.getDays for the span, and hands the two dates and the
 * span to the onDayFinish callback. It then closes the dialog half a second later. The picker's
 * cancel action closes the dialog at once and then reports onCancle.
 */
package com.example.datelibrary.DatePicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.datelibrary.R;

import java.util.ArrayList;

public class DateDialog extends Dialog {
    private DatePickerView datePicker;
    /**
     * Month entries from Utils.generateMonths, filled in onCreate and passed to the picker.
     */
    private ArrayList<Item> items;
    private Context mContext;
    private onDayFinish monDayFinish;

    /**
     * 日期回调接口
     */

    public interface onDayFinish {
        /**
         * start and end are formatted dates; day is the count from Utils.getDays as a string.
         */
        void onDay(String start, String end, String day);

        void onCancle();
    }

    public DateDialog(@NonNull Context context, onDayFinish onDayFinish) {
        // The layout and listeners are set in onCreate, so the picker exists only after the dialog
        // is first shown.
        super(context, R.style.dialog2);
        mContext = context;
        monDayFinish = onDayFinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setStyle();
        //初始化Dialog
        setCancelable(false);
        items = Utils.generateMonths();
        datePicker = findViewById(R.id.datePicker);
        datePicker.setItems(items);
        datePicker.setStartEndDaySelectListener(new StartEndDayClickListener() {
            @Override
            public void startDayClicked(Item item, int day) {
            }

            @Override
            public void endDayClicked(Item startItem, int startDay, Item endItem, int endDay) {

                String strm, strd, endm, endd;
                // Pads to two digits, so month 3 becomes "03" and month 12 stays "12"; the same
                // rule applies to the three blocks below.
                if (startItem.getMonth() < 10) {
                    strm = "0" + startItem.getMonth();
                } else {
                    strm = startItem.getMonth() + "";
                }
                if (startDay < 10) {
                    strd = "0" + startDay;
                } else {
                    strd = startDay + "";
                }
                if (endItem.getMonth() < 10) {
                    endm = "0" + endItem.getMonth();
                } else {
                    endm = endItem.getMonth() + "";
                }
                if (endDay < 10) {
                    endd = "0" + endDay;
                } else {
                    endd = endDay + "";
                }
                // getDays gets unpadded parts (month 3, day 5 as "3-5"), while the callback below
                // gets the padded "03-05" form.
                long d = Utils.getDays(startItem.getYear() + "-" + startItem.getMonth() + "-" + startDay, endItem.getYear() + "-" + endItem.getMonth() + "-" + endDay);
                if (monDayFinish != null) {
                    monDayFinish.onDay(startItem.getYear() + "-" + strm + "-" + strd,
                            endItem.getYear() + "-" + endm + "-" + endd, String.valueOf(d));

                    // Dismissal waits 500 ms and happens only when a listener is set; with no
                    // listener the dialog stays open after a range is picked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            DateDialog.this.dismiss();
                        }
                    }, 500);

                }

            }
        });
        // Since setCancelable(false) blocks the back key, this cancel action and a completed range
        // are the only paths that close the dialog.
        datePicker.setOnCancleLisener(new DatePickerView.Cancle() {
            @Override
            public void onCancle() {
                DateDialog.this.dismiss();
                if (monDayFinish != null) {
                    monDayFinish.onCancle();
                }
            }
        });

    }

    /**
     * 设置窗口显示
     */

    public void setStyle() {
        //获得窗体对象
        Window window = getWindow();
        //设置窗体的对齐方式
        window.setGravity(Gravity.BOTTOM);//底部
        //设置窗体进入和退出动画
        window.setWindowAnimations(R.style.dialogStyle);   //添加动画
        // Removing the decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer arithmetic multiplies first, so a 1920 px display gives 3840 / 3 = 1280 px.
        lp.height = getWindowHeight(mContext) * 2 / 3;
        //设置窗体的属性
        window.setAttributes(lp);
    }


    /**
     * 获得屏幕的高度
     */
    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display's height in pixels.
        return wm.getDefaultDisplay().getHeight();
    }
}
