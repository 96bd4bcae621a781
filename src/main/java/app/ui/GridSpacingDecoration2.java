/*
 * Sets per-item offsets in a RecyclerView so that items are separated by horizontalSpacing and
 * verticalSpacing. getItemOffsets finds a column and a column count from the layout manager. It
 * uses the span lookup for grids and the span index for staggered grids, then hands both to
 * applyOffsets, which splits each horizontal gap between the two neighbours. Plain linear lists
 * get full side padding instead. includeEdge decides whether the outer edges also get spacing.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.LoopLogger;

public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;
    public boolean includeEdge = false;

    public GridSpacingDecoration2(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        LoopLogger.info("H:" + horizontalSpacing + "   V:" + verticalSpacing);
    }

    @Override
    public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view,
                               @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
        // The base implementation zeroes outRect, so a layout manager that matches none of the
        // branches below ends with no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int totalSpanSize = gridLayoutManager.getSpanCount();
            int spanSize = spanSizeLookup.getSpanSize(position);
            // This assumes every item shares this item's span size: with 4 spans and a span size
            // of 2 it gives 2 columns, and position 5 lands in column 1.
            int spanCount = totalSpanSize / spanSize;
            int column = position % spanCount;

            applyOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = layoutParams.getSpanIndex();
            applyOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.right = outRect.left = horizontalSpacing;
            if (includeEdge) {
                if (position == 0) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {
                if (position > 0) {
                    outRect.top = verticalSpacing;
                }
            }
        }
    }

    private void applyOffsets(Rect outRect, int position, int column, int spanCount) {
        if (includeEdge) {
            // Left shrinks and right grows across the columns, so each shared gap adds up to
            // horizontalSpacing. With 30 px and 3 columns, columns 0 to 2 get left 30/20/10 and
            // right 10/20/30. Integer division truncates when the spacing is not a multiple of
            // spanCount.
            outRect.left = horizontalSpacing * (spanCount - column) / spanCount;
            outRect.right = horizontalSpacing * (column + 1) / spanCount;
            // The first row is taken to be the positions below spanCount, and only it gets top
            // spacing.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges the outer sides get 0: with 30 px and 3 columns, left is 0/10/20 and
            // right is 20/10/0, so every inner gap is still 30.
            outRect.left = horizontalSpacing * column / spanCount;
            outRect.right = horizontalSpacing * (spanCount - 1 - column) / spanCount;
            // Every row except the first gets top spacing, which places the vertical gap above
            // each later row.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
