/*
 * Points-record search form with two text fields plus a change type chosen through a nested
 * PointChangeTypeDialog. The child dialog reports a display name and a code: the name goes on the
 * type label and the code into pointtype. Submit sends pointtype together with the two field texts
 * to OnQuery. Cancel clears all three without closing, and close dismisses without reporting.
 */
package com.brinetor.qijubang.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinetor.qijubang.R;

public class ScoreDialog extends Dialog implements View.OnClickListener {
  OnQuery mOnQuery;
    /**
     * Starts empty, so submitting without choosing a type sends "".
     */
    private String pointtype="";
    public interface  OnQuery{
        public void Query( String weixn,String  phone,String pointType);
    }
    public ScoreDialog(@NonNull Context context, OnQuery m) {
        super(context, R.style.dialog);
        mContext=context;
           mOnQuery=m;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        mEdit_phone = findViewById(R.id.ed_phone);
        mEdit_weixin = findViewById(R.id.ed_weixin);
        TextView cancle = findViewById(R.id.cancle);
        TextView sumbit = findViewById(R.id.sumbit);
        type = findViewById(R.id.type);
        FrameLayout colse = findViewById(R.id.close);
        cancle.setOnClickListener(this);
        colse.setOnClickListener(this);
        sumbit.setOnClickListener(this);
        type.setOnClickListener(this);
    }

    EditText mEdit_phone;
    EditText mEdit_weixin;
    TextView type;
    private Context mContext;
    private PointChangeTypeDialog mPointChangeTypeDialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.cancle:
              mEdit_weixin.setText("");
                mEdit_phone.setText("");
                // The code and the label are cleared together, so the shown name and the code sent
                // on submit stay in step.
                pointtype="";
                type.setText("");

                break;
            case R.id.sumbit:
                dismiss();
                        String weixin = mEdit_weixin.getText().toString();
                        String phone = mEdit_phone.getText().toString();
                        mOnQuery.Query(weixin, phone,pointtype);


                break;
            case R.id.type:
                // The child dialog is created once and reused with its single listener; later taps
                // only show it again.
                if(mPointChangeTypeDialog==null){
                    mPointChangeTypeDialog = new PointChangeTypeDialog(mContext);
                    mPointChangeTypeDialog.setOnItemClickListener(new PointChangeTypeDialog.Item() {
                        @Override
                        public void onItem(String name,String type) {
                            pointtype=type;
                            // Qualified with ScoreDialog.this because the callback's parameter
                            // named type hides the field.
                            ScoreDialog.this.type.setText(name);

                        }
                    });
                }
                mPointChangeTypeDialog.show();
                break;

        }
    }



}
