// Stand-in for vlayout (its published build is on the old support RecyclerView):
// VirtualLayoutManager, an androidx GridLayoutManager whose span sizes follow each section's
// LayoutHelper (a GridLayoutHelper section lays out as a grid, any other section one item per
// row), with the helpers' margins and gaps applied as item offsets.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout's VirtualLayoutManager extends LinearLayoutManager and places each section through its
 * LayoutHelper. This stub leaves placement to GridLayoutManager instead, so setLayoutHelpers picks
 * one span count that every grid's column count divides: the least common multiple. For example, a
 * fixed 2-column grid and a fixed 3-column grid give 6, and a 3-column auto-expand grid also
 * counts 1 and 2, giving 6, so a last row of 2 items gets 3 spans each. Margins and gaps become
 * item offsets rather than space the layout leaves around the section.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    private final List<LayoutHelper> mHelpers = new ArrayList<>();

    private final SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            LayoutHelper helper = findLayoutHelper(position);
            if (!(helper instanceof GridLayoutHelper)) {
                return getSpanCount();
            }
            GridLayoutHelper grid = (GridLayoutHelper) helper;
            int columns = grid.getSpanCount();
            int inLastRow = grid.getItemCount() % columns;
            int local = position - grid.getStart();
            if (grid.isAutoExpand() && inLastRow != 0 && local >= grid.getItemCount() - inLastRow) {
                columns = inLastRow;
            }
            return getSpanCount() / columns;
        }
    };

    private final RecyclerView.ItemDecoration mOffsets = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = position == RecyclerView.NO_POSITION ? null : findLayoutHelper(position);
            if (helper instanceof MarginLayoutHelper) {
                setOffsets(outRect, (MarginLayoutHelper) helper, position - helper.getStart());
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        setSpanSizeLookup(mSpanSizeLookup);
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        if (helpers != mHelpers) {
            mHelpers.clear();
            if (helpers != null) {
                mHelpers.addAll(helpers);
            }
        }
        int spanCount = 1;
        for (LayoutHelper helper : mHelpers) {
            if (helper instanceof GridLayoutHelper) {
                GridLayoutHelper grid = (GridLayoutHelper) helper;
                int low = grid.isAutoExpand() ? 1 : grid.getSpanCount();
                for (int columns = low; columns <= grid.getSpanCount(); columns++) {
                    spanCount = spanCount / gcd(spanCount, columns) * columns;
                }
            }
        }
        if (spanCount != getSpanCount()) {
            setSpanCount(spanCount);
        }
        mSpanSizeLookup.invalidateSpanIndexCache();
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return mHelpers;
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        return findLayoutHelper(position);
    }

    private LayoutHelper findLayoutHelper(int position) {
        for (LayoutHelper helper : mHelpers) {
            if (!helper.isOutOfRange(position)) {
                return helper;
            }
        }
        return null;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mOffsets);
        view.addItemDecoration(mOffsets);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(mOffsets);
        super.onDetachedFromWindow(view, recycler);
    }

    /** Margins around the section, gaps between its rows and columns (vertical layout). */
    private void setOffsets(Rect outRect, MarginLayoutHelper helper, int local) {
        int count = helper.getItemCount();
        if (helper instanceof GridLayoutHelper) {
            GridLayoutHelper grid = (GridLayoutHelper) helper;
            int start = helper.getStart();
            int spanSize = mSpanSizeLookup.getSpanSize(start + local);
            int columns = getSpanCount() / spanSize;
            int column = mSpanSizeLookup.getSpanIndex(start + local, getSpanCount()) / spanSize;
            int row = local / grid.getSpanCount();
            int lastRow = (count - 1) / grid.getSpanCount();
            int extra = grid.getMarginLeft() + grid.getMarginRight() + (columns - 1) * grid.getHGap();
            outRect.left = grid.getMarginLeft() + column * grid.getHGap() - column * extra / columns;
            outRect.right = (column + 1) * extra / columns - grid.getMarginLeft() - column * grid.getHGap();
            outRect.top = row == 0 ? grid.getMarginTop() : grid.getVGap();
            outRect.bottom = row == lastRow ? grid.getMarginBottom() : 0;
        } else {
            int divider = helper instanceof LinearLayoutHelper ? ((LinearLayoutHelper) helper).getDividerHeight() : 0;
            outRect.left = helper.getMarginLeft();
            outRect.right = helper.getMarginRight();
            outRect.top = local == 0 ? helper.getMarginTop() : divider;
            outRect.bottom = local == count - 1 ? helper.getMarginBottom() : 0;
        }
    }
}
