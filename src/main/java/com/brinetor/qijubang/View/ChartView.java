/*
 * Compound view that inflates a pie-chart layout into itself and fills it with payment-method
 * totals; callers construct it, then call initPie with the overall total and the four method
 * amounts.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brinetor.qijubang.Bean.AssetKcData;
import com.brinetor.qijubang.R;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends LinearLayout {
    Context mContext;
    View view;
    AssetKcPie mChart;
    public ChartView(Context context) {
        super(context);
        init(context);
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context){
        mContext=context;
        // getParent() is still null while the constructor runs, so no layout params come from a
        // parent and they are set explicitly below, making the chart match the width and wrap its
        // height.
        view = LayoutInflater.from(mContext).inflate(R.layout.chatview, (ViewGroup) getParent(),false);
        view.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(view);
        mChart = view.findViewById(R.id.assetkc_chart);



    }
    public void initPie(double all,double ali,double weixin,double yuee,double cash){
        // all only decides visibility: a zero total hides the chart, and its value is not used
        // otherwise.
        if (all==0){
            view.setVisibility(GONE);
        }else {
            view.setVisibility(VISIBLE);
            List<AssetKcData> list = new ArrayList<AssetKcData>();

            // Slice order is cash, balance, WeChat, Alipay, each with its own fixed color,
            // regardless of the argument order of initPie.
            list.add(new AssetKcData(ContextCompat.getColor(mContext, R.color.color_57d890), "现金", (float) cash));
            list.add(new AssetKcData(ContextCompat.getColor(mContext, R.color.color_fb7e7e), "余额支付", (float) yuee));
            list.add(new AssetKcData(ContextCompat.getColor(mContext, R.color.color_7cb0f1), "微信支付", (float) weixin));
            list.add(new AssetKcData(ContextCompat.getColor(mContext, R.color.color_ffd28b), "支付宝支付", (float) ali));

            // The pie's total is the sum of the four slices, not all; e.g. cash 40, balance 30,
            // WeChat 20 and Alipay 10 pass 100, and if the parts sum to 90 while all is 100,
            // setData receives 90.
            mChart.setData(list, (float) (ali+weixin+yuee+cash));
        }

    }
}
