/*
 * Binds the coupon list. Each row is drawn as selected or unselected by comparing its id with
 * cardReceiveId. The logo, the brand name and the discount or cash value are read from the card's
 * JSON string. setCardReceiveId changes the selection, and rows show it once they are bound again.
 */
package com.brinetor.qijubang.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brinetor.qijubang.Bean.PointData;
import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.CropCircleTransformation;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.prirario.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponAdapter extends BaseAdapter<PointData.InfoBean.CardList, BaseViewHolder> {
    private String cardReceiveId;

    public CouponAdapter(String cardReceiveId) {
        super(R.layout.item_coupon);
        this.cardReceiveId = cardReceiveId;
    }

    @Override
    public void fillData(final BaseViewHolder helper, final PointData.InfoBean.CardList item) {
        // Shows the first ten characters of the start and end times. Both strings must be at least
        // that long.
        helper.setText(R.id.time, "有效期:" + item.getValidStartTime().substring(0 , 10) + "-" + item.getValidEndTime().substring(0 , 10));
        helper.setText(R.id.shiyongguizhe, item.getTitle());

        ImageView imageView = helper.getView(R.id.seletedimage);
        View typecard = helper.getView(R.id.clayout);
        // cardReceiveId must be non-null, because equals is called on it.
        if (cardReceiveId.equals(item.getId())) {
            typecard.setBackgroundResource(R.mipmap.f_15);
            imageView.setImageResource(R.mipmap.e_44);
        }else {
            typecard.setBackgroundResource(R.mipmap.f_18);
            imageView.setImageResource(R.mipmap.e_46);
        }

        try {
            // A JSONException from any missing key stops the rest of this block. Later fields in
            // the row keep whatever a recycled row showed.
            JSONObject jsonObject = new JSONObject(item.getCardInfoJson());
            JSONObject info = jsonObject.getJSONObject("base_info");
            String ulr = info.getString("logo_url");
            if (!TextUtils.isEmpty(ulr)) {
                // The logo is loaded only when logo_url is non-empty. It is cropped round and
                // falls back to the tx image on error.
                Picasso.with(mContext).load(ulr).placeholder(R.mipmap.tx).error(R.mipmap.tx).transform(new CropCircleTransformation()).into((ImageView) helper.getView(R.id.headimage));
            }
            String brand_name = info.getString("brand_name");
            helper.setText(R.id.shopname, brand_name);

            if ("DISCOUNT".equals(item.getCardType())) {
                helper.setText(R.id.zhekou, jsonObject.getString("sys_discount") + "折");
            } else if ("CASH".equals(item.getCardType())) {
                // reduce_cost is divided by 100.0 before display. A stored 1500, for example, is
                // shown as 15 when div returns the plain quotient.
                helper.setText(R.id.zhekou, "￥" + DensityUtil.div(jsonObject.getLong("reduce_cost"), 100.0) + "元");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setCardReceiveId(String cardReceiveId) {
        this.cardReceiveId = cardReceiveId;
    }
}
