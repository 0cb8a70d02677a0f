/*
 * Dialog for raising or lowering a points balance, with an add/subtract toggle, an amount field
 * and a remark field. After the dialog is shown, setPoint stores the current balance as a string
 * and resets the form to add mode. Submit validates the amount, refuses a subtraction larger than
 * the stored balance, dismisses, then calls OnChongzhi.change with the direction, amount and
 * remark.
 */
package com.brinetor.qijubang.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinetor.qijubang.R;
import com.prirario.Toast.T;

public class UpdatePointDialog extends Dialog implements View.OnClickListener {

    EditText mEditRemark;

    EditText mEditPoint;

    OnChongzhi mOnQuery;

    private Context mContext;

    /**
     * Current balance as text; its default "0" makes any subtraction before setPoint is called
     * fail the limit check.
     */
    String maxPoint = "0";

    public interface OnChongzhi {
        void change(boolean isAdd, int point, String remark);
    }

    public UpdatePointDialog(@NonNull Context context, OnChongzhi onQuery) {
        super(context, R.style.dialog);
        mContext = context;
        mOnQuery = onQuery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_point);
        mEditRemark = findViewById(R.id.ed_phone);
        mEditPoint = findViewById(R.id.ed_weixin);
        TextView cancle = findViewById(R.id.cancle);
        TextView sumbit = findViewById(R.id.sumbit);
        FrameLayout colse = findViewById(R.id.close);
        cancle.setOnClickListener(this);
        colse.setOnClickListener(this);
        sumbit.setOnClickListener(this);
        addpoint = findViewById(R.id.addpoint);
        addpoint.setSelected(true);
        deletepoint = findViewById(R.id.deletepoint);
        addpoint.setOnClickListener(this);
        deletepoint.setOnClickListener(this);
    }

    TextView addpoint;
    TextView deletepoint;


    /**
     * Touches views bound in onCreate, so it must be called after the dialog has been shown.
     */
    public void setPoint(String point) {
        maxPoint = point;
        addpoint.setSelected(true);
        deletepoint.setSelected(false);
        mEditRemark.setText("");
        mEditPoint.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.cancle:
                dismiss();
                break;
            case R.id.sumbit:
                String point = mEditPoint.getText().toString();
                // Empty text and a value of 0 are both refused before any other check.
                if (TextUtils.isEmpty(point) || Integer.parseInt(point) == 0) {
                    T.showShort(mContext,"积分赠送不能为0");
                    return;
                }
                String remark = mEditRemark.getText().toString();
                boolean isAdd = false;
                if (deletepoint.isSelected()) {
                    // Subtraction limit: with maxPoint "50", entering 80 shows the toast and keeps
                    // the dialog open, while 50 itself passes.
                    if (Integer.parseInt(maxPoint) < Integer.parseInt(point)) {
                        T.showShort(mContext,"减少的积分不能大于" + maxPoint + "积分");
                        return;
                    }
                    isAdd = false;
                }

                // The addpoint and deletepoint cases keep the two toggles mutually exclusive, so
                // this sets isAdd to true only in add mode.
                if (addpoint.isSelected()) {
                    isAdd = true;
                }
                // The dialog is dismissed first, then the callback runs with the parsed amount.
                dismiss();
                mOnQuery.change(isAdd, Integer.parseInt(point), remark);
                break;
            case R.id.addpoint:
                addpoint.setSelected(true);
                deletepoint.setSelected(false);
                break;
            case R.id.deletepoint:
                addpoint.setSelected(false);
                deletepoint.setSelected(true);
                break;
        }

    }
}
