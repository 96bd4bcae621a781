/*
 * Connects InvitationCodeActivity's code field and bind button to its layout and sends button
 * clicks to the no-argument onClick through a debouncing listener. The one-argument constructor
 * searches from the decor view. unbind nulls both fields, removes the listener, and throws if it
 * is called twice.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  public InvitationCodeActivity target;

  public View view2131230952;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    // The button is bound both as a field and as the click target; findRequiredView throws if it
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onClick'");
    target.binding = Utils.castView(view, R.id.binding, "field 'binding'", Button.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_invite_code = null;
    target.binding = null;

    // Removing the listener releases its reference to the activity.
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
  }
}
