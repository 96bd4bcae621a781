package com.solravo.app.ui.songduoduo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

import g.b.i_2;
import g.b.w0;

import i.c.g_2;

/**
 * Binds the fragment's view fields to views found in the given root, and clears them again in
 * unbind().
 */
public class SendMoreFragment_ViewBinding implements Unbinder {
  public SendMoreFragment target;

  @w0
  public SendMoreFragment_ViewBinding(SendMoreFragment target, View source) {
    this.target = target;

    target.parentLayout = g_2.c(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.appBarLayout = g_2.c(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rcy = g_2.c(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.toolbarLl = g_2.c(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
    target.titleTv = g_2.c(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartRefreshLayout = g_2.c(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.sendGift = g_2.c(source, R.id.sendGift, "field 'sendGift'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SendMoreFragment target = this.target;
    // unbind() works only once. The first call clears target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.appBarLayout = null;
    target.rcy = null;
    target.toolbarLl = null;
    target.titleTv = null;
    target.smartRefreshLayout = null;
    target.sendGift = null;
  }
}
