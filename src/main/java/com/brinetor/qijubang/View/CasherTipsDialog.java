/*
 * Confirmation dialog that shows an amount with the yuan suffix and, on confirm, hands the same
 * amount string back through OnQuery; cancel only closes it.
 */
package com.brinetor.qijubang.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.R;

public class CasherTipsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    OnQuery mOnQuery;
    private String money;

    /**
     * The amount is kept as given and only displayed, so the caller passes it already formatted,
     * e.g. "25.50" shows as "25.50元"; a non-null listener is needed because submit calls it
     * directly.
     */
    public CasherTipsDialog(@NonNull Context context,String money,OnQuery onQuery) {
        super(context, R.style.dialog);
        mContext=context;
        this.money=money;
        mOnQuery=onQuery;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        TextView tvMoney=findViewById(R.id.tvMoney);
        TextView cancle = findViewById(R.id.cancle);
        TextView sumbit = findViewById(R.id.sumbit);
        tvMoney.setText(money+"元");
        cancle.setOnClickListener(this);
        sumbit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.sumbit:
                // The dialog closes before the callback runs, so the callback can open another
                // dialog or screen without this one still showing.
                dismiss();
                mOnQuery.Query(money);
                break;
        }
    }
    public interface OnQuery{
        void Query(String pay);
    }
}
