/*
 * Butter Knife binding that fills CouponGoodsActivity's title, tab and frame fields from a view
 * tree and routes back-button clicks to its onClick. unbind clears those fields and the listener
 * and may run only once.
 */
package com.solravo.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.TabView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponGoodsActivity_ViewBinding implements Unbinder {
  public CouponGoodsActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View backView;

  @UiThread
  public CouponGoodsActivity_ViewBinding(CouponGoodsActivity target) {
    // The activity form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponGoodsActivity_ViewBinding(final CouponGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.act_coupon_goods_tabView, "field 'mTabView'", TabView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.act_coupon_goods_fl, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores further clicks until the next frame after one is handled, so
    // a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGoodsActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTabView = null;
    target.mFrameLayout = null;

    // Detaching the listener drops the back view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
