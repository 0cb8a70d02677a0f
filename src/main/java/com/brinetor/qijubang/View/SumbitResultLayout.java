/*
 * Custom LinearLayout that inflates a result layout holding one image and one text, where setCode
 * picks the image from a numeric code and sets the message text.
 */
package com.brinetor.qijubang.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.R;

public class SumbitResultLayout extends LinearLayout {

    Context context;

    private ImageView mImageView;

    private TextView mTextView;


    public SumbitResultLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SumbitResultLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrap-content height are set by hand before adding.
        View layout = LayoutInflater.from(context).inflate(R.layout.sumbitsuccess, null);
        LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(vparams);
        addView(layout);
        mImageView = layout.findViewById(R.id.imagesucess);
        mTextView = layout.findViewById(R.id.textsucess);
    }

    public void setCode(int code, String sucessTpis) {
        code(code);
        mTextView.setText(sucessTpis);
    }

    /**
     * 1 and 0 each map to their own image; any other value, such as -1 or 2, falls back to a third
     * image.
     */
    public void code(int code){
        if(code == 1){
            mImageView.setImageResource(R.mipmap.e_97);
        }else if(code == 0){
            mImageView.setImageResource(R.mipmap.e_92);
        }else{
            mImageView.setImageResource(R.mipmap.e_95);
        }
    }

}
