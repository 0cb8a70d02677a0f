/*
 * Lists point-change choices from the dialog's ScoreItem entries, writing each item's name into
 * its row.
 */
package com.brinetor.qijubang.Adapter;

import com.brinetor.qijubang.R;
import com.brinetor.qijubang.View.PointChangeTypeDialog;
import com.chad.library.adapter.base.BaseViewHolder;

public class PointChagenAdapter extends BaseAdapter<PointChangeTypeDialog.ScoreItem, BaseViewHolder> {

    public PointChagenAdapter() {
        super(R.layout.item_pointchagen);
    }

    @Override
    public void fillData(BaseViewHolder helper, PointChangeTypeDialog.ScoreItem item) {
        // Reads the name field directly from the item.
        helper.setText(R.id.ware, item.name);
    }
}
