// Stand-in for the BaseQuickAdapter library (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One inflated row per item. The header views sit in one vertical LinearLayout that is put on top
 * of row 0 (or alone, with the empty view, when there is no data), so the layout position of every
 * holder is its data position and the positions handed to the listeners index getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEAD = 1 << 28;
    private static final int EMPTY = 1 << 29;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // This stub rebinds every row after appending; the library notifies only the inserted
        // range, so rows already shown are not redrawn there.
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        addHeaderView(header, -1);
    }

    public void addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (index < 0 || index > mHeaderLayout.getChildCount()) {
            index = mHeaderLayout.getChildCount();
        }
        mHeaderLayout.addView(header, index);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    /**
     * Null until the first header is added.
     */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    /**
     * Shown (under the headers) while the data is empty.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Rows appear without an animation in this stand-in.
     */
    public void openLoadAnimation(int animationType) {
    }

    /**
     * This stand-in draws no load-more footer; EasyRefreshLayout does the paging.
     */
    public void loadMoreEnd(boolean gone) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    private boolean hasHeader() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return hasHeader() || mEmptyView != null ? 1 : 0;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return EMPTY;
        }
        int type = getDefItemViewType(position);
        return position == 0 && hasHeader() ? type | HEAD : type;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType != EMPTY && (viewType & HEAD) == 0) {
            View row = inflater.inflate(getLayoutId(viewType), parent, false);
            return createHolder(row, row);
        }
        // Row 0 with the headers above it, or the headers and the empty view when there is no data
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View row = null;
        if (viewType != EMPTY) {
            row = inflater.inflate(getLayoutId(viewType & ~HEAD), box, false);
            box.addView(row);
        }
        return createHolder(box, row);
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view, View row) {
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.row = row;
        holder.adapter = this;
        if (row != null) {
            // Only the row gets this click, so taps on the headers stacked above row 0 are not
            // item clicks; the library sets the listener on the whole item view and subtracts the
            // header count from the position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.itemView != holder.row) {
            ViewGroup box = (ViewGroup) holder.itemView;
            if (hasHeader()) {
                move(mHeaderLayout, box, 0);
            }
            if (mData.isEmpty()) {
                if (mEmptyView != null) {
                    move(mEmptyView, box, box.getChildCount());
                }
                return;
            }
        }
        convert(holder, mData.get(position));
    }

    private static void move(View view, ViewGroup to, int index) {
        if (view.getParent() == to) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        to.addView(view, index);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
