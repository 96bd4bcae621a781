/*
 * Connects InputCodeCheckActivity's phone label, code field, countdown label and login button to
 * its layout. It routes clicks on the countdown label and the login button to onViewClicked
 * through debouncing listeners. The one-argument constructor searches from the decor view. unbind
 * nulls the four fields, removes both listeners, and throws if it is called twice.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class InputCodeCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  public InputCodeCheckActivity target;

  /**
   * Clickable views held so that unbind can remove their listeners.
   */
  public View view2131231008;

  public View view2131231576;

  @UiThread
  public InputCodeCheckActivity_ViewBinding(InputCodeCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeCheckActivity_ViewBinding(final InputCodeCheckActivity target, View source) {
    this.target = target;

    View view;
    // The phone label and code field take no clicks, so they are only looked up by type.
    target.tvCheckPhone = Utils.findRequiredViewAsType(source, R.id.tv_check_phone, "field 'tvCheckPhone'", TextView.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    // The countdown label is both a field and a click target; debouncing keeps a double tap from
    // sending two resend requests.
    view = Utils.findRequiredView(source, R.id.code_time, "field 'codeTime' and method 'onViewClicked'");
    target.codeTime = Utils.castView(view, R.id.code_time, "field 'codeTime'", TextView.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeCheckActivity target = this.target;
    // Throws on a repeat unbind before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckPhone = null;
    target.etCheckCode = null;
    target.codeTime = null;
    target.login = null;

    // Clearing the listeners releases their references to the activity.
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
  }
}
