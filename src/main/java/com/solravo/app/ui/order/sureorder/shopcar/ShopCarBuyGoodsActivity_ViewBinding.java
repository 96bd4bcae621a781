package com.solravo.app.ui.order.sureorder.shopcar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;

import g.b.i_2;
import g.b.w0;

import i.c.c;
import i.c.g_2;

public class ShopCarBuyGoodsActivity_ViewBinding implements Unbinder {
  public ShopCarBuyGoodsActivity target;

  public View clickView;

  public View backView;

  @w0
  public ShopCarBuyGoodsActivity_ViewBinding(ShopCarBuyGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The pay and back buttons both route to the same onClick, which tells them apart by view id.
   */
  @w0
  public ShopCarBuyGoodsActivity_ViewBinding(final ShopCarBuyGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mPayPriceTv = g_2.c(source, R.id.act_buy_goods_price, "field 'mPayPriceTv'", TextView.class);
    target.parentView = g_2.c(source, R.id.act_buy_goods_ll, "field 'parentView'", LinearLayout.class);
    target.mRcy = g_2.c(source, R.id.act_buy_goods_rcy, "field 'mRcy'", RecyclerView.class);
    view = g_2.a(source, R.id.act_buy_goods_pay, "method 'onClick'");
    // The clickable views are kept so unbind can detach their listeners, which hold a reference to
    // target.
    clickView = view;
    view.setOnClickListener(new c() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.a(source, R.id.act_buy_goods_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    ShopCarBuyGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayPriceTv = null;
    target.parentView = null;
    target.mRcy = null;

    // Listeners are detached before the views are dropped, so a late click cannot reach an unbound
    // activity.
    clickView.setOnClickListener(null);
    clickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
