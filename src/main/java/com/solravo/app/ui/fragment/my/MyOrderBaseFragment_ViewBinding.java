/*
 * Binds the order list's RecyclerView and SmartRefreshLayout from an inflated view into a
 * MyOrderBaseFragment, and unbind sets both back to null. The constructor throws if either id is
 * missing or its view has another type. unbind works only once, because a second call finds target
 * already null and throws.
 */
package com.solravo.app.ui.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

public class MyOrderBaseFragment_ViewBinding implements Unbinder {
  public MyOrderBaseFragment target;

  @UiThread
  public MyOrderBaseFragment_ViewBinding(MyOrderBaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_order_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
