/*
 * Routes the quick adapter's convert callback to an abstract fillData, turns on load animation 1
 * for every subclass, and makes loadMoreEnd callable from outside.
 */
package com.brinetor.qijubang.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
        openLoadAnimation(1);
    }


    @Override
    protected void convert(K helper, T item) {
        fillData(helper, item);
    }

    public abstract void fillData(K helper, T item);


    public void setLoadMoreEnd(boolean isloadmoreview) {
        loadMoreEnd(isloadmoreview);
    }


}
