// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry):
// BaseItemDraggableAdapter; the app uses none of its drag or swipe calls, so it adds nothing.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
