/*
 * Connects ChangeResultFragment to its inflated view: the constructor finds the image, message and
 * button by id under source and stores them on the fragment. It also sends button clicks to the
 * fragment's onClick through a debouncing listener. unbind nulls those fields and removes the
 * listener, and may be called only once.
 */
package com.solravo.app.ui.my.psw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class ChangeResultFragment_ViewBinding implements Unbinder {
   public ChangeResultFragment target;
   public View buttonView;

   @UiThread
   public ChangeResultFragment_ViewBinding(final ChangeResultFragment target, View source) {
      this.target = target;
      target.iv = Utils.findRequiredViewAsType(source, R.id.fm_change_result_iv, "field 'iv'", ImageView.class);
      target.mTextView = Utils.findRequiredViewAsType(source, R.id.fm_change_result_content, "field 'mTextView'", TextView.class);
      // The button is looked up once and used both as the mButton field and as the click source,
      // so buttonView keeps it for unbind.
      View view = Utils.findRequiredView(source, R.id.fm_change_result_btn, "field 'mButton' and method 'onClick'");
      target.mButton = Utils.castView(view, R.id.fm_change_result_btn, "field 'mButton'", TextView.class);
      this.buttonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      ChangeResultFragment target = this.target;
      // A second unbind finds target null and throws IllegalStateException.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.iv = null;
         target.mTextView = null;
         target.mButton = null;
         this.buttonView.setOnClickListener(null);
         this.buttonView = null;
      }
   }
}
