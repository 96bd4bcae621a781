/*
 * Looks up the list and refresh views in the given source view and stores them in OrderFragment2's
 * fields. unbind nulls those fields again. No click listeners are involved, so unbinding only
 * clears the view references.
 */
package com.solravo.app.ui.order.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class OrderFragment2_ViewBinding implements Unbinder {
  public OrderFragment2 target;

  @UiThread
  public OrderFragment2_ViewBinding(OrderFragment2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment2 target = this.target;
    // Throws on a repeated unbind, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
