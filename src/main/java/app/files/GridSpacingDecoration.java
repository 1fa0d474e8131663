package app.files;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0;

import static app.support.ResourceUtils.xorStrings;

public final class GridSpacingDecoration extends x0 {

    public final int spanCount;
    public final int spacing;

    public final int topSpacing;

    public GridSpacingDecoration(int spanCount, int topSpacing, int spacing) {
        xorStrings("", "");
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public final void a(Rect outRect, View view, RecyclerView parent) {

        final int pos = parent.getChildAdapterPosition(view);
        final int column = pos % spanCount;

        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (pos >= spanCount)
            outRect.top = topSpacing;
    }
}
