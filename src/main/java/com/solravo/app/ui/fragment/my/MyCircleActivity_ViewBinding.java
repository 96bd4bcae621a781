/*
 * Binds MyCircleActivity's title and frame views and sends clicks on iv_left to the activity's
 * onClick through ButterKnife's debouncing listener. The one-argument constructor searches the
 * window's decor view, so it only finds the views after the content layout is set. unbind nulls
 * the fields and removes the click listener.
 */
package com.solravo.app.ui.fragment.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class MyCircleActivity_ViewBinding implements Unbinder {
  public MyCircleActivity target;

  /**
   * Kept so unbind can remove the listener it sets.
   */
  public View clickView;

  @UiThread
  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleActivity_ViewBinding(MyCircleActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.act_my_circle_fmLayout, "field 'mFrameLayout'", FrameLayout.class);
    // The view is only used to hold the click listener and is not stored in the activity.
    clickView = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    // The debouncing listener drops clicks that follow too closely after one already handled, then
    // forwards to target.onClick.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFrameLayout = null;

    // Removing the listener stops the view from keeping the anonymous listener, which captures
    // target, alive after unbind.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
