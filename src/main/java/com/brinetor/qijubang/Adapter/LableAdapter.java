/*
 * Binds member label names and marks the row at index as selected. The index starts at -1, so no
 * row is selected at first. setIndex only stores the value; rows change once they are rebound.
 */
package com.brinetor.qijubang.Adapter;

import android.widget.TextView;

import com.brinetor.qijubang.Bean.MemberLabelData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @desc 会员标签
 */

public class LableAdapter extends BaseAdapter<MemberLabelData.Item, BaseViewHolder> {
    public int index = -1;

    public LableAdapter() {
        super(R.layout.item_lable);
    }

    @Override
    public void fillData(BaseViewHolder helper, MemberLabelData.Item item) {
        TextView textView = helper.getView(R.id.text);
        textView.setText(item.labelName);
        if (helper.getPosition() == index) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

    }

    public void setIndex(int in) {
        index = in;
    }
}
