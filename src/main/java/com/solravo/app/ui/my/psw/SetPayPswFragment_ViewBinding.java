/*
 * Connects SetPayPswFragment to its inflated view by finding five views by id under source and
 * storing them on the fragment. No click listeners are attached here; the fragment sets its own
 * listener on the password view. unbind nulls the five fields and works only once.
 */
package com.solravo.app.ui.my.psw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.PasswordView_1;

public class SetPayPswFragment_ViewBinding implements Unbinder {
   public SetPayPswFragment target;

   @UiThread
   public SetPayPswFragment_ViewBinding(SetPayPswFragment target, View source) {
      this.target = target;
      target.titleTv = Utils.findRequiredViewAsType(source, R.id.fm_input_psw_title, "field 'titleTv'", TextView.class);
      target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.fm_input_psw_subtitle, "field 'subtitleTv'", TextView.class);
      // findRequiredViewAsType throws if the view at fm_input_psw_psw is missing or is not a
      // PasswordView_1.
      target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.fm_input_psw_psw, "field 'mPasswordView'", PasswordView_1.class);
      target.resultTv = Utils.findRequiredViewAsType(source, R.id.psw_result, "field 'resultTv'", TextView.class);
      target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SetPayPswFragment target = this.target;
      // A second call finds target null and throws IllegalStateException.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.titleTv = null;
         target.subtitleTv = null;
         target.mPasswordView = null;
         target.resultTv = null;
         target.ll = null;
      }
   }
}
