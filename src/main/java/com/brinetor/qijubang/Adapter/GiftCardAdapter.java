/*
 * Binds gift cards that are offered for sending. Each row shows a type icon, a value line and a
 * minimum-spend line chosen by cardType. A validity line is chosen by dataInfoType. Taps on the
 * send button are reported through the adapter's child-click callback, registered in fillData.
 */
package com.brinetor.qijubang.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.ShopCouponListData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class GiftCardAdapter extends BaseAdapter<ShopCouponListData.Item, BaseViewHolder> {


    public GiftCardAdapter() {
        super(R.layout.item_giftcard);
    }

    @Override
    public void fillData(BaseViewHolder helper, ShopCouponListData.Item item) {
        // Registers the send button so that its taps reach the adapter's item-child-click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.send);

        ImageView mImageView = helper.getView(R.id.typecard);
        TextView tvReduce = helper.getView(R.id.tvReduce);
        TextView tvLeast = helper.getView(R.id.tvLeast);

        String string = item.cardType;
        if ("CASH".equals(string)) {
            mImageView.setImageResource(R.mipmap.f_07);
            mImageView.setVisibility(View.VISIBLE);
            tvReduce.setText(item.reduceCost.standardString + "元");
            // A minimum of "0.00" is treated as no minimum. The line is hidden with INVISIBLE, so
            // it keeps its space in the layout.
            if ("0.00".equals(item.leastCost.standardString)) {
                tvLeast.setText("");
                tvLeast.setVisibility(View.INVISIBLE);
            } else {
                tvLeast.setText("满" + item.leastCost.standardString + "元可使用");
                tvLeast.setVisibility(View.VISIBLE);
            }
        } else if ("DISCOUNT".equals(string)) {
            mImageView.setImageResource(R.mipmap.f_10);
            mImageView.setVisibility(View.VISIBLE);
            tvReduce.setText(item.discount + "折");

            // Discount cards read their minimum from leastMoneyToUseBonus, not from leastCost.
            if ("0.00".equals(item.leastMoneyToUseBonus.standardString)) {
                tvLeast.setText("");
                tvLeast.setVisibility(View.INVISIBLE);
            } else {
                tvLeast.setText("满" + item.leastMoneyToUseBonus.standardString + "元可使用");
                tvLeast.setVisibility(View.VISIBLE);
            }
        } else {
            // Other card types hide the icon and clear what a recycled row showed.
            mImageView.setVisibility(View.GONE);
            tvReduce.setText("");
            tvLeast.setText("");
        }

        TextView tvCardName = helper.getView(R.id.tvCardName);
        tvCardName.setText(item.title);


        TextView tv = helper.getView(R.id.tvTime);
        String type = item.dataInfoType; //	使用时间的类型
        if ("DATE_TYPE_PERMANENT".equals(type)) {
            tv.setText("永久有效");
        } else if ("DATE_TYPE_FIX_TERM".equals(type)) {//	领取后生效天数，领取后多少天内有效
            // A start offset of "0" reads as taking effect on the day of receipt. Any other value,
            // such as 3, gives "领取3天后生效".
            if ("0".equals(item.fixBeginTerm)) {//	领取当天起生效的天数
                tv.setText("领取当天生效，有效期" + item.fixedTerm + "天");
            } else {
                tv.setText("领取" + item.fixBeginTerm + "天后生效，有效期" + item.fixedTerm + "天");
            }
        } else if ("DATE_TYPE_FIX_TIME_RANGE".equals(type)) {//	固定日期区间
            tv.setText(getDate(item.beginTimeStamp) + "至" + getDate(item.endTimeStamp));
        } else {
            // Unknown validity types clear the text so a recycled row does not show old dates.
            tv.setText("");
        }

    }

    /**
     * Returns the part of time before the first space, for example "A" for "A B". It returns an
     * empty string for null or empty input, or for input made only of spaces, which split turns
     * into an empty array.
     */
    private String getDate(String time) {
        String date = "";
        if (TextUtils.isEmpty(time)) {

        } else {
            String[] stimes = time.split(" ");
            if (stimes.length < 1) {
            } else {
                date = stimes[0];
            }
        }
        return date;
    }
}
