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
 * Binds the title, tab bar and container from the given root; a click on iv_back calls the
 * activity's onClick, which finishes it.
 */
public class YouPinGoodsActivity_ViewBinding implements Unbinder {
  public YouPinGoodsActivity target;

  public View backView;

  @w0
  public YouPinGoodsActivity_ViewBinding(YouPinGoodsActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public YouPinGoodsActivity_ViewBinding(final YouPinGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = g_2.c(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mTabView = g_2.c(source, R.id.tabView, "field 'mTabView'", TabView.class);
    target.mFrameLayout = g_2.c(source, R.id.fl, "field 'mFrameLayout'", FrameLayout.class);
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
    YouPinGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws.
    this.target = null;

    target.mTitleTv = null;
    target.mTabView = null;
    target.mFrameLayout = null;

    // Removing the listener releases the back view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
