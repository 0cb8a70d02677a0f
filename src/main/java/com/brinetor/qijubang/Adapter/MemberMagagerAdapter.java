/*
 * Binds one member row with portrait, nickname, mobile, balance and points. The portrait URL comes
 * from userCustomType2. An empty URL sets the default image directly, so a recycled row never
 * keeps another member's photo.
 */
package com.brinetor.qijubang.Adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.MemberListData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class MemberMagagerAdapter extends BaseAdapter<MemberListData.Item, BaseViewHolder> {

    public MemberMagagerAdapter() {
        super(R.layout.item_member_manager);
    }

    @Override
    public void fillData(BaseViewHolder helper, MemberListData.Item item) {

        ImageView ivPortrait = helper.getView(R.id.ivPortrait);
        TextView tvNickName = helper.getView(R.id.tvNickName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        TextView tvMoney = helper.getView(R.id.tvMoney);
        TextView tvScore = helper.getView(R.id.tvScore);

        String url = item.userCustomType2;
        if (TextUtils.isEmpty(url)) {
            ivPortrait.setImageResource(R.mipmap.tx);
        } else {
            Picasso.with(mContext).load(url).placeholder(R.mipmap.tx).error(R.mipmap.tx).into(ivPortrait);
        }
        tvNickName.setText(item.nickname);
        tvMobile.setText(item.mobile);
        // The balance is shown as "￥" followed by the raw amount string, with no formatting
        // applied here.
        tvMoney.setText("￥" + item.userBalance.amount);
        tvScore.setText(item.userIntegral);
    }
}
