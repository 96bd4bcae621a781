/*
 * Connects OrderInfoActivity's annotated fields and its onClick method to views. The constructor
 * looks up each required view in source, which is the activity's decor view by default, stores it
 * in the target's field, and routes clicks on pay, cancel, confirm and back to target.onClick.
 * unbind later clears those fields and the four listeners and drops the reference to the activity.
 */
package com.solravo.app.ui.order.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  public OrderInfoActivity target;

  public View viewPay;
  public View viewCancelOrder;
  public View viewSureGetGoods;
  public View viewBack;
  @UiThread public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong class. Its
    // message uses the description string to name the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.sureGetGoodsView = Utils.findRequiredView(source, R.id.act_order_info_ll, "field 'sureGetGoodsView'");
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.pay, "field 'mPayTv'", TextView.class);
    viewPay = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap on pay does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrderTv' and method 'onClick'");
    target.mCancelOrderTv = Utils.castView(view, R.id.cancel_order, "field 'mCancelOrderTv'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_order_info_btn, "field 'mSureGetGoodsBtn' and method 'onClick'");
    target.mSureGetGoodsBtn = Utils.castView(view, R.id.act_order_info_btn, "field 'mSureGetGoodsBtn'", Button.class);
    viewSureGetGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnPayTv = Utils.findRequiredViewAsType(source, R.id.un_pay_money, "field 'mUnPayTv'", TextView.class);
    // The back container gets only a click listener, with no field. viewBack keeps it so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back_ll, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.sureGetGoodsView = null;
    target.mPayTv = null;
    target.mCancelOrderTv = null;
    target.mSureGetGoodsBtn = null;
    target.mUnPayTv = null;

    // The listeners are removed before the views are dropped, so a late click cannot call onClick
    // on the unbound activity.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewSureGetGoods.setOnClickListener(null);
    viewSureGetGoods = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
