/*
 * Butter Knife binding that fills the base activity's title view and frame layout from a view
 * tree, by default the window decor view. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.solravo.app.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.TitleView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class RecyclerViewBaseActivity_ViewBinding implements Unbinder {
  public RecyclerViewBaseActivity target;

  @UiThread
  public RecyclerViewBaseActivity_ViewBinding(RecyclerViewBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecyclerViewBaseActivity_ViewBinding(RecyclerViewBaseActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.act_my_list_fmLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail fast.
    this.target = null;

    target.mTitleView = null;
    target.mFrameLayout = null;
  }
}
