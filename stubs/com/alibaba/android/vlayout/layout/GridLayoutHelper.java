// Stand-in for vlayout on androidx: GridLayoutHelper, spanCount items per row with gaps.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends MarginLayoutHelper {

    protected int mSpanCount;
    protected int mHGap;
    protected int mVGap;
    protected boolean mIsAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = spanCount < 1 ? 1 : spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setHGap(int hGap) {
        mHGap = hGap < 0 ? 0 : hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap < 0 ? 0 : vGap;
    }

    /** With auto-expand on, the items of a short last row share the whole width. */
    public void setAutoExpand(boolean isAutoExpand) {
        mIsAutoExpand = isAutoExpand;
    }

    public int getHGap() {
        return mHGap;
    }

    public int getVGap() {
        return mVGap;
    }

    public boolean isAutoExpand() {
        return mIsAutoExpand;
    }
}
