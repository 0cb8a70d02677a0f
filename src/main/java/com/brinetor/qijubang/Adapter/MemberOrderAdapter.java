package com.brinetor.qijubang.Adapter;

import com.brinetor.qijubang.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MemberOrderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Item types 1 to 4 each map to a layout. An item whose getItemType returns any other value
     * has no layout registered.
     */
    public MemberOrderAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_membe_order_content);
        addItemType(2, R.layout.item_member_score);
        addItemType(3, R.layout.item_member_yue);
        addItemType(4, R.layout.item_member_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
    }

}
