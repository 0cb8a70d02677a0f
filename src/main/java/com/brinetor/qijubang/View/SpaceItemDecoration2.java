/*
 * Spreads the column gap over the cells of a row by column index, so every cell loses the same
 * width and every gap is the full space. There is no gap at the outer edges, and half a space is
 * added below each cell.
 */
package com.brinetor.qijubang.View;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing: space between columns (none at the outer edges) and below every row.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Needs a GridLayoutManager; any other layout manager fails this cast.
        int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Assumes each item takes one column; a view with no adapter position (−1) counts as
        // column 0.
        int column = Math.max(parent.getChildAdapterPosition(view), 0) % span;
        outRect.left = column * space / span;
        // E.g. span 3 and space 30 give left/right 0/20, 10/10 and 20/0, so each gap is 30 and
        // each cell loses 20.
        outRect.right = space - (column + 1) * space / span;
        outRect.bottom = space / 2;
    }
}
