/*
 * Binds a SendMoreFragment's view fields to views looked up by id under a given root view, and
 * clears them again. The constructor resolves each id with Utils.findRequiredViewAsType, which
 * requires a view of the stated type to exist, and writes it straight into the fragment's public
 * fields. unbind nulls the same seven fields and drops the held fragment, so each binding can be
 * unbound once.
 */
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SendMoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  public SendMoreFragment target;

  @UiThread
  public SendMoreFragment_ViewBinding(SendMoreFragment target, View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when the id is missing or has the
    // wrong type.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.sendGift = Utils.findRequiredViewAsType(source, R.id.sendGift, "field 'sendGift'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMoreFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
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
