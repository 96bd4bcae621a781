/*
 * Binds ShopCarBuyGoodsActivity's price text, layout and list from the source view, and routes
 * both the pay and back buttons to the activity's single onClick, which switches on the view id.
 * The two clickable views are kept in fields so unbind can detach their listeners; unbind works
 * once and throws if called again.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopCarBuyGoodsActivity_ViewBinding implements Unbinder {
  public ShopCarBuyGoodsActivity target;

  public View clickView;

  public View backView;

  @UiThread
  public ShopCarBuyGoodsActivity_ViewBinding(ShopCarBuyGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarBuyGoodsActivity_ViewBinding(final ShopCarBuyGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_price, "field 'mPayPriceTv'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_ll, "field 'parentView'", LinearLayout.class);
    target.mRcy = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_rcy, "field 'mRcy'", RecyclerView.class);
    // Both buttons use DebouncingOnClickListener to drop repeat clicks that come too close
    // together; the pay branch also has its own double-click check.
    view = Utils.findRequiredView(source, R.id.act_buy_goods_pay, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_buy_goods_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarBuyGoodsActivity target = this.target;
    // A second unbind finds target null and throws, so the clearing below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayPriceTv = null;
    target.parentView = null;
    target.mRcy = null;

    // Listeners are removed so these views stop holding the activity through the inner listener
    // classes.
    clickView.setOnClickListener(null);
    clickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
