/*
 * Connects GuiMIHuiLoginActivity's ID field, bind button, clear icon and back icon to its layout.
 * It sends clicks on the last three to onViewClicked through debouncing listeners. The
 * one-argument constructor searches from the decor view. unbind nulls the four fields, detaches
 * every listener it set, and throws if it is called twice.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GuiMIHuiLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeat unbind is detected.
   */
  public GuiMIHuiLoginActivity target;

  /**
   * Clickable views kept only so that unbind can detach their listeners.
   */
  public View view2131230823;

  public View view2131231500;

  public View view2131231494;

  @UiThread
  public GuiMIHuiLoginActivity_ViewBinding(GuiMIHuiLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuiMIHuiLoginActivity_ViewBinding(final GuiMIHuiLoginActivity target, View source) {
    this.target = target;

    View view;
    // The ID field has no click handler, so it is only looked up as an EditText.
    target.idEt = Utils.findRequiredViewAsType(source, R.id.act_guimihui_id_tv, "field 'idEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_gmh_bind, "field 'bindBtn' and method 'onViewClicked'");
    target.bindBtn = Utils.castView(view, R.id.act_gmh_bind, "field 'bindBtn'", Button.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view serves as the iv_delete field and as a click target; findRequiredView throws
    // if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound both as a field and to onViewClicked, where it finishes the activity
    // whatever the type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131231494 = view;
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
    GuiMIHuiLoginActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idEt = null;
    target.bindBtn = null;
    target.iv_delete = null;
    target.backIv = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131231494.setOnClickListener(null);
    view2131231494 = null;
  }
}
