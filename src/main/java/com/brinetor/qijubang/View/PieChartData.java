/*
 * Public mutable holder for a color int, text, double value and float percent.
 */
package com.brinetor.qijubang.View;

public class PieChartData {
    public int color;
    public String content;
    public double numbers;
    public float percent;
}
