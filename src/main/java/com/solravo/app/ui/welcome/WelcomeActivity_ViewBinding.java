/*
 * Binds the background image, ad image and skip text of WelcomeActivity to views found by id, and
 * clears them again. Lookups run under the decor view unless a root view is given, and each
 * requires a view of the stated type. unbind nulls the three fields and drops the activity, so it
 * can be called only once.
 */
package com.solravo.app.ui.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view as root lets all three ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.mDefaultBgIv = Utils.findRequiredViewAsType(source, R.id.act_welcome_iv, "field 'mDefaultBgIv'", ImageView.class);
    target.mAdIv = Utils.findRequiredViewAsType(source, R.id.adIv, "field 'mAdIv'", ImageView.class);
    target.mToMainTv = Utils.findRequiredViewAsType(source, R.id.toMain, "field 'mToMainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultBgIv = null;
    target.mAdIv = null;
    target.mToMainTv = null;
  }
}
