/*
 * Connects BindingPhoneActivity's four view fields to its layout and routes clicks on the send
 * button, the clear icon and both agreement links to onViewClicked through debouncing listeners.
 * The one-argument constructor searches from the activity's decor view. Each clickable view is
 * kept in a field so that unbind can detach its listener. unbind also nulls the activity's view
 * fields, and a second call throws IllegalStateException.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is the signal that the bindings have already been cleared.
   */
  public BindingPhoneActivity target;

  /**
   * Clickable views held here only so that unbind can remove their listeners.
   */
  public View view2131230810;

  public View view2131231500;

  public View view2131232025;

  public View view2131231682;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.act_bind_phone_send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.act_bind_phone_send_code, "field 'sendCode'", Button.class);
    view2131230810 = view;
    // A debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // one tap cannot trigger two send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are only looked up and cast, not kept in this class.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.iv_delete, "field 'mImageView'", ImageView.class);
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", SelectView.class);
    // The two agreement links are not stored on the activity; this class keeps them only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131232025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyAgreementTv, "method 'onViewClicked'");
    view2131231682 = view;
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
    BindingPhoneActivity target = this.target;
    // Prevents a second unbind from running against an activity whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCode = null;
    target.mEditText = null;
    target.mImageView = null;
    target.checkView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
  }
}
