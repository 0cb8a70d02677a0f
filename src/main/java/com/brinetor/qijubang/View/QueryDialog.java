/*
 * Contact search form: submit dismisses the dialog and passes the WeChat and phone texts to the
 * OnQuery given at construction, while close and cancel only dismiss.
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

public class QueryDialog extends Dialog implements View.OnClickListener {
   OnQuery mOnQuery;

    public interface  OnQuery{
        /**
         * The first argument is the ed_weixin text and the second the ed_phone text; either may be
         * empty.
         */
        public void Query( String weixn,String  phone);
    }
   public QueryDialog(@NonNull Context context,OnQuery m) {
        super(context, R.style.dialog);
        mContext=context;
           mOnQuery=m;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_morequery);
        mEdit_phone = findViewById(R.id.ed_phone);
        mEdit_weixin = findViewById(R.id.ed_weixin);
        TextView cancle = findViewById(R.id.cancle);
        TextView sumbit = findViewById(R.id.sumbit);
        FrameLayout colse = findViewById(R.id.close);
        cancle.setOnClickListener(this);
        colse.setOnClickListener(this);
        sumbit.setOnClickListener(this);
    }

    EditText mEdit_phone;
    EditText mEdit_weixin;
    private Context mContext;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close and cancel share one path through the case fall-through, so cancelling
            // discards the input without any callback.
            case R.id.close:
            case R.id.cancle:
                dismiss();

                break;
            case R.id.sumbit:
                // Text is read after dismiss, since the views keep their content. The callback is
                // called unchecked, so it must be non-null.
                dismiss();
                        String weixin = mEdit_weixin.getText().toString();
                        String phone = mEdit_phone.getText().toString();
                        mOnQuery.Query(weixin, phone);

                break;

        }
    }
}
