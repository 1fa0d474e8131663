/*
 * RecyclerView item decoration that spreads horizontal spacing over a grid of spanCount columns
 * and adds topSpacing above every row except the first.
 */
package app.files;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import static app.support.ResourceUtils.xorStrings;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    public final int topSpacing;

    /**
     * Mind the argument order: topSpacing comes before spacing.
     */
    public GridSpacingDecoration(int spanCount, int topSpacing, int spacing) {
        xorStrings("", "");
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int pos = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, with every item counted as one cell.
        final int column = pos % spanCount;

        // The right offset of one item plus the left offset of its neighbour always equals
        // spacing. For example, with spanCount 3 and spacing 30, column 0 gets 0 and 20, column 1
        // gets 10 and 10, and column 2 gets 20 and 0. Every inner gap is then 30, and the outer
        // edges get none.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions 0 to spanCount-1 form the first row and get no top offset.
        if (pos >= spanCount)
            outRect.top = topSpacing;
    }
}
