/*
 * Binds recharge options in a two-column style grid. The row at SeltedIndex is drawn highlighted.
 * Each row shows the charge amount and the credited amount as one two-style string, plus an
 * optional line for bonus points and title. Even and odd positions get mirrored margins. Selection
 * lives only in SeltedIndex, so after setIndex the caller has to rebind rows before the highlight
 * moves.
 */
package com.brinetor.qijubang.Adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.ChongzhiData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirario.DensityUtil;

public class ChongzhiAdapter extends BaseAdapter<ChongzhiData.ListBean, BaseViewHolder> {
    /**
     * Holds the layout position of the highlighted row. It starts at 0, so the first row is
     * selected until setIndex changes it.
     */
    private int SeltedIndex = 0;

    public ChongzhiAdapter() {
        super(R.layout.item_chongzhi);
    }

    @Override
    public void fillData(BaseViewHolder helper, ChongzhiData.ListBean item) {
        TextView chongzhimoney = helper.getView(R.id.chongzhimoney);
        TextView points = helper.getView(R.id.points);
        View layout = helper.getView(R.id.layout);
        // Both branches set the text colors and the background, so a recycled row never keeps the
        // look of its previous selection state.
        if (helper.getLayoutPosition() == SeltedIndex) {
            chongzhimoney.setTextColor(chongzhimoney.getContext().getResources().getColor(R.color.white));
            points.setTextColor(chongzhimoney.getContext().getResources().getColor(R.color.white));
            layout.setBackgroundResource(R.drawable.shape_chongzhigift);
        } else {
            layout.setBackgroundResource(R.drawable.shape_money);
            chongzhimoney.setTextColor(chongzhimoney.getContext().getResources().getColor(R.color.color_ground));
            points.setTextColor(chongzhimoney.getContext().getResources().getColor(R.color.color_666666));
        }

        String m1 = item.getChargeAmount().getAmount() + "元";
        // The second part shows the value DensityUtil.add returns for the charge and gift amounts,
        // after "到账".
        String m2 = "到账" + DensityUtil.add(item.getChargeAmount().getAmount(), item.getGiftAmount().getAmount()) + "元";
        SpannableString spannableString = new SpannableString(m1 + m2);
        //设置字体颜色
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, m1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans split at m1.length(), so the charge part uses style0 and the credited part
        // uses style1.
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style1), m1.length(), m1.length() + m2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chongzhimoney.setText(spannableString, TextView.BufferType.SPANNABLE);
        //设置积分
        String title = item.getTitle();
        int giftBonus = item.getGiftBonus();

        // With no title and no bonus, the points line gets zero height instead of showing empty
        // text.
        if (TextUtils.isEmpty(title) && giftBonus == 0) {
            points.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            points.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With bonus 50 and title X the text is "送50积分,X". With bonus 0 only the title shows.
            // With no title only "送50积分" shows.
            if (giftBonus == 0) {
                points.setText(title);
            } else if (TextUtils.isEmpty(title)) {
                points.setText("送" + giftBonus + "积分");
            } else {
                points.setText("送" + giftBonus + "积分," + title);
            }
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();//已获得LayoutParams，而不是MarginLayoutParams
        // Even positions get 20dp on the left and 10dp on the right, and odd positions the
        // reverse, so neighboring cells mirror each other.
        if (helper.getLayoutPosition() % 2 == 0) {
            lp.leftMargin = DensityUtil.dip2px(chongzhimoney.getContext(), 20);
            lp.topMargin = DensityUtil.dip2px(chongzhimoney.getContext(), 15);
            lp.rightMargin = DensityUtil.dip2px(chongzhimoney.getContext(), 10);
        } else {
            lp.leftMargin = DensityUtil.dip2px(chongzhimoney.getContext(), 10);
            lp.topMargin = DensityUtil.dip2px(chongzhimoney.getContext(), 15);
            lp.rightMargin = DensityUtil.dip2px(chongzhimoney.getContext(), 20);
        }
    }

    public void setIndex(int index) {
        SeltedIndex = index;
    }

    public int getIndex() {
        return SeltedIndex;
    }
}
