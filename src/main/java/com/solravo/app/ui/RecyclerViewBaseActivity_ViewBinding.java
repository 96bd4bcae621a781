package com.solravo.app.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.TitleView;

import g.b.i_2;
import g.b.w0;

import i.c.g_2;

/**
 * Binds only the title view and the container; this screen has no click bindings.
 */
public class RecyclerViewBaseActivity_ViewBinding implements Unbinder {
  public RecyclerViewBaseActivity target;

  @w0
  public RecyclerViewBaseActivity_ViewBinding(RecyclerViewBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public RecyclerViewBaseActivity_ViewBinding(RecyclerViewBaseActivity target, View source) {
    this.target = target;

    target.mTitleView = g_2.c(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.mFrameLayout = g_2.c(source, R.id.act_my_list_fmLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    RecyclerViewBaseActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mFrameLayout = null;
  }
}
