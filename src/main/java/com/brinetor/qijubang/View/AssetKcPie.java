/*
 * setData turns each item into a slice whose share is its amount over the given total, then asks
 * for a redraw. onDraw puts the pie in the left half of the view and the legend to its right.
 * Slices start at 12 o'clock and follow each other clockwise, and each colour is shared by a slice
 * and its legend square. One paint is reused for slices, squares and text, so its colour is set
 * before every draw.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brinetor.qijubang.Bean.AssetKcData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart of the day's takings: one slice per item, sized num / total, in the item's colour,
 * with a legend of label and amount beside it.
 */
public class AssetKcPie extends View {

    /**
     * Rebuilt on every setData call; slices and legend rows are drawn in list order.
     */
    private List<PieChartData> mData = new ArrayList<>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    private float density;

    public AssetKcPie(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(13 * density);
    }

    public void setData(List<AssetKcData> list, float total) {
        mData.clear();
        for (AssetKcData item : list) {
            PieChartData data = new PieChartData();
            data.color = item.getColor();
            data.content = item.getDesc();
            data.numbers = item.getNum();
            // A total of zero or less gives every slice 0 instead of dividing by zero; e.g. num 30
            // of total 120 gives 0.25, a quarter circle.
            data.percent = total > 0 ? item.getNum() / total : 0;
            mData.add(data);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent; height defaults to 160 dp unless the parent's spec fixes or
        // caps it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 10 * density;
        // Diameter fits both the height and half the width, less padding; e.g. density 2 on
        // 800×320 px gives pad 20 and d = min(320, 400) − 40 = 280.
        float d = Math.min(getHeight(), getWidth() / 2) - 2 * pad;
        if (d <= 0 || mData.isEmpty()) {
            return;
        }
        mOval.set(pad, (getHeight() - d) / 2, pad + d, (getHeight() + d) / 2);
        float start = -90;
        for (PieChartData data : mData) {
            // Sweeps are chained, so the slices close the circle only when the amounts add up to
            // the total.
            float sweep = data.percent * 360;
            mPaint.setColor(data.color);
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            start += sweep;
        }
        float row = 24 * density;
        float x = mOval.right + 2 * pad;
        // Centres the legend block vertically, one 24 dp row per item.
        float y = (getHeight() - row * mData.size()) / 2;
        float box = 10 * density;
        for (PieChartData data : mData) {
            mPaint.setColor(data.color);
            canvas.drawRect(x, y + (row - box) / 2, x + box, y + (row + box) / 2, mPaint);
            mPaint.setColor(Color.DKGRAY);
            // The baseline offset −(descent+ascent)/2 centres the text vertically in its row;
            // amounts print with two decimals.
            canvas.drawText(data.content + "  " + String.format("%.2f", data.numbers) + "元",
                    x + box + pad / 2, y + row / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            y += row;
        }
    }
}
