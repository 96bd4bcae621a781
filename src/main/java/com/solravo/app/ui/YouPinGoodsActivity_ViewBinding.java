/*
 * Butter Knife binding that fills YouPinGoodsActivity's title, tab and frame fields from a view
 * tree and sends back-button clicks to its onClick. unbind reverses this and throws if it is
 * called again.
 */
package com.solravo.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.TabView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YouPinGoodsActivity_ViewBinding implements Unbinder {
  public YouPinGoodsActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View backView;

  @UiThread
  public YouPinGoodsActivity_ViewBinding(YouPinGoodsActivity target) {
    // The activity form looks up views in the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouPinGoodsActivity_ViewBinding(final YouPinGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'mTabView'", TabView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops clicks that follow a handled one within the same frame, so a
    // double tap finishes the activity once.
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
    YouPinGoodsActivity target = this.target;
    // The second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTabView = null;
    target.mFrameLayout = null;

    // Removing the listener drops the back view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
