// Stand-in for vlayout (its published build is on the old support RecyclerView): LayoutHelper,
// the layout of one DelegateAdapter.Adapter's items, which DelegateAdapter places at a range of
// global positions.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int mStart = 0;
    private int mEnd = -1;
    private int mItemCount = 0;

    public void setRange(int start, int end) {
        mStart = start;
        mEnd = end;
    }

    public boolean isOutOfRange(int position) {
        return position < mStart || position > mEnd;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    /** First global position of this section. */
    public int getStart() {
        return mStart;
    }
}
