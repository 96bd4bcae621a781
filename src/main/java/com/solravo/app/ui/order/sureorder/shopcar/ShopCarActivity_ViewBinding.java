/*
 * Wires ShopCarActivity's frame layout for ButterKnife. The one-argument constructor searches the
 * window's decor view, and unbind clears the field, so a binding is used once.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ShopCarActivity_ViewBinding implements Unbinder {
  public ShopCarActivity target;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    // Throws at bind time if act_shop_car_fl is missing or is not a FrameLayout.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.act_shop_car_fl, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
  }
}
