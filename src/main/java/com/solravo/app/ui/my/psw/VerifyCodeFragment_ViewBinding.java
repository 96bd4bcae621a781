/*
 * Connects VerifyCodeFragment to its inflated view: the constructor stores the phone text,
 * countdown button, code input and parent layout on the fragment. It routes clicks on the
 * countdown button to the fragment's onClick through a debouncing listener. unbind nulls those
 * four fields and removes the listener, and throws if it was already called.
 */
package com.solravo.app.ui.my.psw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.DownTimeButton;
import com.solravo.app.widget.PasswordView_1;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
   public VerifyCodeFragment target;
   public View downTimeView;

   @UiThread
   public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
      this.target = target;
      target.mTel = Utils.findRequiredViewAsType(source, R.id.fm_verify_code_show_tel, "field 'mTel'", TextView.class);
      // The countdown button is found once and serves as both the mTimeButton field and the click
      // source. downTimeView keeps it so unbind can detach the listener.
      View view = Utils.findRequiredView(source, R.id.fm_verify_code_down_time, "field 'mTimeButton' and method 'onClick'");
      target.mTimeButton = Utils.castView(view, R.id.fm_verify_code_down_time, "field 'mTimeButton'", DownTimeButton.class);
      this.downTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.psw, "field 'mPasswordView'", PasswordView_1.class);
      target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      VerifyCodeFragment target = this.target;
      // target is null after the first unbind, which makes a second call throw.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTel = null;
         target.mTimeButton = null;
         target.mPasswordView = null;
         target.parentView = null;
         this.downTimeView.setOnClickListener(null);
         this.downTimeView = null;
      }
   }
}
