package com.solravo.app.ui.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import g.b.i_2;
import g.b.w0;

import i.c.g_2;

/**
 * Binds the welcome screen's default background, ad image and skip label, and clears them in
 * unbind().
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  @w0
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Activity form: views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.mDefaultBgIv = g_2.c(source, R.id.act_welcome_iv, "field 'mDefaultBgIv'", ImageView.class);
    target.mAdIv = g_2.c(source, R.id.adIv, "field 'mAdIv'", ImageView.class);
    target.mToMainTv = g_2.c(source, R.id.toMain, "field 'mToMainTv'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultBgIv = null;
    target.mAdIv = null;
    target.mToMainTv = null;
  }
}
