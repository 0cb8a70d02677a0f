package com.brinetor.qijubang.View;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Limits an amount field to digits and one decimal point, with at most two decimals and no value
 * above MAX_VALUE.
 */
public class EditInputFilter implements InputFilter {
    public double MAX_VALUE=99999999;
    public static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    Context context;
    Pattern pattern;
    public EditInputFilter(Context context, double maxmoney) {
        this.context=context;
        this.MAX_VALUE=maxmoney;
        // Matches digits with at most one dot, including the empty string.
        pattern = Pattern.compile("[0-9]*\\.?[0-9]*");
    }

    public void setMAX_VALUE(double maxmoney){
       this.MAX_VALUE=maxmoney;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher=pattern.matcher(source);

        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()){
                return "";
            }else{
                if (sourceText.contains(POINTER)){  //只能输入一个小数点
                    return "";
                }
            }
            int index = destText.indexOf(POINTER);
            //小数点后已有两位(选中的部分不算)且在小数点之后输入时拒绝
            if ((destText.trim().length()) - (dend - dstart) - index > POINTER_LENGTH && dstart > index) {
                return "";
            }
        } else {
            if (!matcher.matches()){
                return "";
            }else {
                // A leading "." is turned into "0.".
                if (POINTER.equals(source) && dstart==0) {
                    return "0.";
                }

                //输入0时，不能在小数点前面
                if ("0".equals(source) && dstart == 0) {
                    return "";
                }
            }
        }
        // Builds the text as it would read after the edit (the selection replaced), so it can be
        // compared with MAX_VALUE.
        String first = destText.substring(0, dstart);
        String second = destText.substring(dend, destText.length());
        String sum = first + sourceText + second;
        // At most two decimals after the edit, also for a pasted number or a dot typed mid-number.
        if (sum.contains(POINTER) && sum.length() - sum.indexOf(POINTER) - 1 > POINTER_LENGTH) {
            return dest.subSequence(dstart, dend);
        }
        double sumText = Double.parseDouble(sum);
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
