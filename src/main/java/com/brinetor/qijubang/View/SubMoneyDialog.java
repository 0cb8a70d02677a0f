/*
 * Shows a dialog for entering an amount to deduct from a balance and hands the entered amount back
 * through the MoneyEdit callback. The caller builds it, shows it so onCreate binds the views, then
 * calls setMoney, which stores the balance, installs an input filter built from it and resets the
 * labels. A text watcher recomputes the remaining amount on each edit, and submit passes the
 * trimmed text to the callback before dismissing.
 */
package com.brinetor.qijubang.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinetor.qijubang.R;
import com.prirario.DensityUtil;
import com.prirario.Toast.T;

public class SubMoneyDialog extends Dialog implements View.OnClickListener {

    EditText mEditMoney;

    MoneyEdit mMoneyEdit;

    private Context mContext;

    /**
     * Balance set by setMoney; it stays 0 until then, so the remaining-amount label is computed
     * against 0.
     */
    private double money;

    TextView textyue;

    TextView lastyue;

    public interface MoneyEdit {
        void getMoney(String money);
    }

    public SubMoneyDialog(@NonNull Context context, MoneyEdit moneyEdit) {
        super(context, R.style.dialog);
        mContext = context;
        mMoneyEdit = moneyEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submoney);
        mEditMoney = findViewById(R.id.ed_weixin);
        TextView cancle = findViewById(R.id.cancle);
        TextView sumbit = findViewById(R.id.sumbit);
        FrameLayout colse = findViewById(R.id.close);
        cancle.setOnClickListener(this);
        colse.setOnClickListener(this);
        sumbit.setOnClickListener(this);
        textyue = findViewById(R.id.textyue);
        lastyue = findViewById(R.id.lastyue);
        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Passes the balance and the typed amount to DensityUtil.sub; with a balance
                    // of 100 and "30" typed, the label shows the result of sub(100, 30).
                    lastyue.setText("剩余金额:  " + DensityUtil.sub(money, Double.parseDouble(s.toString())) );
                } else {
                    // nothing entered: the remaining amount is the full balance again
                    lastyue.setText("剩余金额:  " + money);
                }
            }
        });
    }


    /**
     * Uses mEditMoney, textyue and lastyue, which onCreate looks up, so it must run after the
     * dialog has been shown.
     */
    public void setMoney(double money) {
        this.money = money;
        // setFilters replaces any earlier filter, so calling setMoney again swaps in a filter
        // built from the new balance.
        InputFilter[] filters = {new EditInputFilter(mContext,this.money)};
        mEditMoney.setFilters(filters);
        textyue.setText("账户余额:  " + this.money + "元");
        lastyue.setText("剩余金额:  " + this.money);
        // Clearing the field fires afterTextChanged with empty text, which writes the full balance
        // to lastyue again.
        mEditMoney.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.cancle:
                dismiss();
                break;
            case R.id.sumbit:
                String money = mEditMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    T.showShort(mContext,"请输入扣款金额");
                    return;
                }
                // A trailing dot is dropped before the callback, e.g. "12." is passed on as "12".
                if(money.endsWith(".")){
                    money = money.replace(".","");
                }
                // The callback receives the text as a string, not a number, and the dialog closes
                // right after.
                mMoneyEdit.getMoney(money);
                dismiss();
                break;
        }

    }
}
