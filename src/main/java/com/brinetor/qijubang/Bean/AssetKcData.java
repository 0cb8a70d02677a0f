/*
 * One pie-chart slice: color, label and value are fixed by the constructor and read through
 * getters. No setters exist, but the package-private fields stay writable within the package.
 */
package com.brinetor.qijubang.Bean;

/**
 * @desc  企钜米饼图实体类
 */
public class AssetKcData {

    // 颜色
    int color;
    // 描述
    String desc;
    // 数字
    float num;

    public String getDesc() {
        return desc;
    }

    public float getNum() {
        return num;
    }

    public int getColor() {
        return color;
    }

    public AssetKcData(int color, String desc, float num) {
        this.color = color;
        this.desc = desc;
        this.num = num;
    }

}
