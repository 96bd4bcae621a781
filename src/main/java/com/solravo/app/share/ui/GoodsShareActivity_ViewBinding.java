/*
 * Binds GoodsShareActivity's views. The constructor looks up the title text and the fl_container
 * frame in the source view, which defaults to the window's decor view. It wires the back button
 * through a debouncing listener to target.onClick. unbind clears these references and the
 * listener.
 */
package com.solravo.app.share.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solravo.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsShareActivity_ViewBinding implements Unbinder {
  public GoodsShareActivity target;

  public View titleLeftView;

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'titleTv'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onClick'");
    titleLeftView = view;
    // The debouncing listener passes the click to target.onClick, which finishes the activity for
    // this id.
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
    GoodsShareActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mFrameLayout = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

  }
}
