package com.prirario;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * dp to pixels, and money sums in exact decimal arithmetic. The sums come back as plain text
 * without trailing zeros, e.g. div(1500, 100) is "15" and add(100, 20.5) is "120.5".
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String add(double v1, double v2) {
        return plain(BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)));
    }

    public static String sub(double v1, double v2) {
        return plain(BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)));
    }

    /**
     * Rounded half up to 10 decimals when the quotient doesn't end.
     */
    public static String div(double v1, double v2) {
        return plain(BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP));
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
