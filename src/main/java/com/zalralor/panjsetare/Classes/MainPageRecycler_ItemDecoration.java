/*
 * Decorates RecyclerView items by giving each one a right offset of the configured margin, except
 * the item at layout position 3, whose right offset is 0.
 */
package com.zalralor.panjsetare.Classes;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MainPageRecycler_ItemDecoration extends RecyclerView.ItemDecoration {

    private int ItemMargin;

    public MainPageRecycler_ItemDecoration(int itemMargin) {
        ItemMargin = itemMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Positions are zero-based. Position 3 is the fourth item, and every other position,
        // including later ones, keeps the margin.
        int position = parent.getChildLayoutPosition(view);
        if (position != 3) {
            outRect.right = ItemMargin;
        } else {
            outRect.right = 0;
        }

    }
}
