/*
 * Adds the same inset on all four sides of every grid item, so an outer edge gets half the gap two
 * neighbours share.
 */
package com.mivorio.dev706873.app765639;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts the same small gap around every cell of the grid.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    /**
     * The dp value is converted once and truncated to whole pixels: 2 px at xhdpi, and 0 px on a
     * screen of density 0.75.
     */
    GridSpacingDecoration(Context context) {
        // 1 dp on each side, 2 dp between neighbouring cells.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
            context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
