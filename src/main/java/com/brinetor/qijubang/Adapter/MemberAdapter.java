/*
 * Binds member grade names. The row at index shows the check image and the highlight color, and
 * every other row hides the image and uses the normal color. An index of -1 means no grade is
 * selected. Rows reflect setIndex only after they are rebound.
 */
package com.brinetor.qijubang.Adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.MemberGradeData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @desc 会员等级
 */

public class MemberAdapter extends BaseAdapter<MemberGradeData.Item, BaseViewHolder> {
    public int index = -1;

    public MemberAdapter() {
        super(R.layout.item_member);
    }

    @Override
    public void fillData(BaseViewHolder helper, MemberGradeData.Item item) {
        TextView member = helper.getView(R.id.shop);
        member.setText(item.userLevelName);
        if (helper.getPosition() == index) {
            helper.getView(R.id.seltedimage).setVisibility(View.VISIBLE);
            member.setTextColor(ContextCompat.getColor(member.getContext(), R.color.color_ground));
        } else {
            helper.getView(R.id.seltedimage).setVisibility(View.GONE);
            member.setTextColor(ContextCompat.getColor(member.getContext(), R.color.color_333333));
        }

    }

    public void setIndex(int in) {
        index = in;
    }
}
