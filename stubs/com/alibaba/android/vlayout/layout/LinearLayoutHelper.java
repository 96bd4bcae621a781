// Stand-in for vlayout on androidx: LinearLayoutHelper, one item per row with a gap between rows.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends MarginLayoutHelper {

    protected int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight < 0 ? 0 : dividerHeight;
    }

    public int getDividerHeight() {
        return mDividerHeight;
    }
}
