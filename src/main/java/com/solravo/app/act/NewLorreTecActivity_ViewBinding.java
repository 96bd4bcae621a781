/*
 * Connects NewLorreTecActivity to its layout. It looks up the five required views by id, puts them
 * into the activity's fields, and routes clicks on the back and share views to the activity's
 * onClick. The field view2131230925 keeps the back view and view2131231810 keeps the share view so
 * that unbind can remove their listeners. unbind clears everything it set and throws if called a
 * second time.
 */
package com.solravo.app.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewLorreTecActivity_ViewBinding implements Unbinder {
  public NewLorreTecActivity target;

  public View view2131230925;

  public View view2131231810;

  @UiThread
  public NewLorreTecActivity_ViewBinding(NewLorreTecActivity target) {
    // Without an explicit root view, it binds against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLorreTecActivity_ViewBinding(final NewLorreTecActivity target, View source) {
    this.target = target;

    View view;
    // A view that is required but missing, or of the wrong type, fails here and names the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTimeContainerLl = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'mTimeContainerLl'", LinearLayout.class);
    target.mTitleBarLl = Utils.findRequiredViewAsType(source, R.id.title_bar_ll, "field 'mTitleBarLl'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.showNameTv = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230925 = view;
    // A debouncing listener drops clicks that come too quickly after the previous one, so a double
    // tap cannot share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131231810 = view;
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
    NewLorreTecActivity target = this.target;
    // Setting target to null after the first call is what makes a second unbind fail with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTimeContainerLl = null;
    target.mTitleBarLl = null;
    target.mRefreshLayout = null;
    target.showNameTv = null;

    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231810.setOnClickListener(null);
    view2131231810 = null;
  }
}
