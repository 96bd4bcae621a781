/*
 * Binds WebViewActivity's views the ButterKnife way. The constructor looks up each required view
 * under a root view, stores it in the target's fields, and attaches debouncing click listeners
 * that forward to target.onClick. unbind undoes this: it clears the target's fields and detaches
 * the three listeners. It can run only once per binding, because a second call finds target null
 * and throws.
 */
package com.solravo.app.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public View titleLeftView;

  public View buyView;

  public View backView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The activity form uses the window's decor view as the root, so the lookups search the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the target's view fields and routes clicks on three views to target.onClick. Those three
   * views are kept here so unbind() can detach their listeners later.
   */
  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the view is missing or has the wrong type. The quoted field
    // name is used in that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_webView, "field 'mWebView'", WebView.class);
    target.parentTitleView = Utils.findRequiredViewAsType(source, 2131231949, "field 'parentTitleView'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, 2131231986, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.tv_back_left, "field 'titleLeft'", TextView.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores a second tap that comes before it re-enables itself, so
    // onClick isn't run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, 2131232027, "field 'rightTv'", TextView.class);
    target.mLorreTecLl = Utils.findRequiredViewAsType(source, R.id.free_buy_ll, "field 'mLorreTecLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.free_buy, "field 'mBuyTv' and method 'onClick'");
    target.mBuyTv = Utils.castView(view, R.id.free_buy, "field 'mBuyTv'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightIv = Utils.findRequiredViewAsType(source, 2131231730, "field 'rightIv'", ImageView.class);
    // This view is bound only for its click. No field on the activity holds it, which is why
    // backView keeps it for unbind.
    view = Utils.findRequiredView(source, 2131231494, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // The null check is what makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.parentTitleView = null;
    target.titleTv = null;
    target.titleLeft = null;
    target.rightTv = null;
    target.mLorreTecLl = null;
    target.mBuyTv = null;
    target.rightIv = null;

    // Removing the listeners drops their references to the activity, which the anonymous
    // DebouncingOnClickListener objects capture.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
