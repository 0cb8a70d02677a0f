/*
 * Shows pay-method choices as toggleable text rows and records the chosen type codes in one list
 * shared by all rows. That list is the adapter's state: binding reads it to set each row's
 * selected look, and clicks add or remove codes. getChcekType hands the same list to callers, and
 * cleardata empties it.
 */
package com.brinetor.qijubang.Adapter;

import android.view.View;
import android.widget.TextView;

import com.brinetor.qijubang.Bean.MoneyType;
import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MoneyPayTypeAdapter extends BaseAdapter<MoneyType, BaseViewHolder> {

    /**
     * Holds the type codes of the chosen rows, not their names; the contains checks keep each code
     * in the list at most once.
     */
    List<String> list = new ArrayList<>();

    public MoneyPayTypeAdapter() {
        super(R.layout.item_moneytype);
    }

    @Override
    public void fillData(BaseViewHolder helper, final MoneyType item) {
        final TextView textView = helper.getView(R.id.text);
        // A bound or rebound row shows whether its type is in the chosen list.
        textView.setSelected(list.contains(item.getType()));
        helper.setText(R.id.text, item.getName());
        // Toggle selection and keep the list of chosen pay types in sync
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Branches on the view's current state rather than the list; since binding and
                // clicks keep both in step, the guards only prevent duplicate adds or removing an
                // absent code.
                if (textView.isSelected()) {
                    textView.setSelected(false);
                    if (list.contains(item.getType())) {
                        // A String argument picks List.remove(Object), so the matching code is
                        // removed rather than an index.
                        list.remove(item.getType());
                    }
                } else {
                    textView.setSelected(true);
                    if (!list.contains(item.getType())) {
                        list.add(item.getType());
                    }

                }
            }
        });
    }

    /**
     * Returns the live list, so later clicks change what a caller already holds.
     */
    public List<String> getChcekType() {
        return list;
    }

    /**
     * Empties the list after requesting a refresh; rows rebound afterwards read the empty list and
     * show as unselected.
     */
    public void cleardata() {
        notifyDataSetChanged();
        list.clear();
    }
}
