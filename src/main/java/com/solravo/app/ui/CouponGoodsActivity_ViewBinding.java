package com.solravo.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.TabView;

import g.b.i_2;
import g.b.w0;

import i.c.c;
import i.c.g_2;

/**
 * Binds the title, tab bar and container from the given root, and routes clicks on iv_back to the
 * activity's onClick.
 */
public class CouponGoodsActivity_ViewBinding implements Unbinder {
  public CouponGoodsActivity target;

  public View backView;

  @w0
  public CouponGoodsActivity_ViewBinding(CouponGoodsActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public CouponGoodsActivity_ViewBinding(final CouponGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = g_2.c(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mTabView = g_2.c(source, R.id.act_coupon_goods_tabView, "field 'mTabView'", TabView.class);
    target.mFrameLayout = g_2.c(source, R.id.act_coupon_goods_fl, "field 'mFrameLayout'", FrameLayout.class);
    view = g_2.a(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    CouponGoodsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTabView = null;
    target.mFrameLayout = null;

    // Drops the listener so the back view no longer references the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
