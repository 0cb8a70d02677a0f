/*
 * Date helpers for the picker: the list of months it shows, and the number of days between two
 * date strings.
 */
package com.example.datelibrary.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class Utils {

    /**
     * The last twelve months, oldest first, ending with the current one.
     */
    public static ArrayList<Item> generateMonths() {
        ArrayList<Item> items = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 and then 11 months back gives the first of twelve months; e.g. in March 2024 the
        // list runs from April 2023 to March 2024.
        c.add(Calendar.MONTH, -11);
        for (int i = 0; i < 12; i++) {
            items.add(new Item(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
            c.add(Calendar.MONTH, 1);
        }
        return items;
    }

    /**
     * Days from start to end, both unpadded y-M-d, e.g. "2024-3-1" to "2024-3-7" gives 6.
     */
    public static long getDays(String start, String end) {
        // Both dates become UTC midnight, so no daylight-saving hour makes the division inexact;
        // an end before the start gives a negative count.
        return (toMillis(end) - toMillis(start)) / (24 * 60 * 60 * 1000L);
    }

    private static long toMillis(String date) {
        String[] s = date.split("-");
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        // Needs three dash-separated numbers; zero-padded parts such as 03 also parse, while
        // anything else throws.
        c.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1, Integer.parseInt(s[2]));
        return c.getTimeInMillis();
    }
}
