/*
 * Shows a store list where a row can be marked as selected by position or by store name. A marked
 * row shows the check image and the accent colour. Callers set the mark through setIndex or
 * setShopname. Neither setter refreshes the list, so a change appears only when rows are rebound.
 */
package com.brinetor.qijubang.Adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.StoreData;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopListAdapter extends BaseAdapter<StoreData.ListBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so by default only the name can mark a row.
     */
    public int SeltedIndex = -1;
    private String shopname;

    public ShopListAdapter() {
        super(R.layout.item_shop_list);
    }

    @Override
    public void fillData(BaseViewHolder helper, StoreData.ListBean item) {
        TextView shopTextView = helper.getView(R.id.shop);
        // Highlight the row picked by position or matching the current shop name
        if (helper.getLayoutPosition() == SeltedIndex || item.getStoreName().equals(shopname)) {
            helper.getView(R.id.seltedimage).setVisibility(View.VISIBLE);
            shopTextView.setTextColor(ContextCompat.getColor(shopTextView.getContext(), R.color.color_ground));
        } else {
            helper.getView(R.id.seltedimage).setVisibility(View.GONE);
            shopTextView.setTextColor(ContextCompat.getColor(shopTextView.getContext(), R.color.color_333333));
        }

        shopTextView.setText(item.getStoreName());

    }


    public void setIndex(int selt) {
        SeltedIndex = selt;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
