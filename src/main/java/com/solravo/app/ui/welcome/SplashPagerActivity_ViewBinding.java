/*
 * Binds the ViewPager and go button of SplashPagerActivity to views found by id, and clears them
 * on unbind. Views are looked up under the activity's decor view unless a root view is given, and
 * each lookup requires a view of the stated type. unbind nulls both fields and the held activity,
 * so it may run only once.
 */
package com.solravo.app.ui.welcome;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SplashPagerActivity_ViewBinding implements Unbinder {
  public SplashPagerActivity target;

  @UiThread
  public SplashPagerActivity_ViewBinding(SplashPagerActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashPagerActivity_ViewBinding(SplashPagerActivity target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewPager.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashPagerActivity target = this.target;
    // Calling unbind twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.btnGo = null;
  }
}
