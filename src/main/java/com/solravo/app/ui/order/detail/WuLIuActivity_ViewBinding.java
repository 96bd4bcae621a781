/*
 * Connects WuLIuActivity to its layout. The constructor looks up each view by id and writes it
 * into the activity's public fields, then wires the back and copy buttons to the activity's single
 * onClick. unbind reverses all of this. Construction must happen after the activity's content view
 * is set, and unbind may run only once per binding object.
 */
package com.solravo.app.ui.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class WuLIuActivity_ViewBinding implements Unbinder {
  public WuLIuActivity target;

  /**
   * Kept only so that unbind can detach the click listener from these views later.
   */
  public View backView;

  public View copyView;

  @UiThread
  public WuLIuActivity_ViewBinding(WuLIuActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuLIuActivity_ViewBinding(final WuLIuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_wuliu_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'titleTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.item_wuliu_company, "field 'companyTv'", TextView.class);
    target.wuliuIdTv = Utils.findRequiredViewAsType(source, R.id.item_wuliu_order, "field 'wuliuIdTv'", TextView.class);
    target.newWuLiuTv = Utils.findRequiredViewAsType(source, R.id.item_order_new_info, "field 'newWuLiuTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.item_wuliu_iv, "field 'arrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards to the shared onClick,
    // which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wuliu_order_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WuLIuActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleTv = null;
    target.companyTv = null;
    target.wuliuIdTv = null;
    target.newWuLiuTv = null;
    target.arrowIv = null;

    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
