/*
 * Connects SetPayPswActivity to its views: the title text and the fl_content frame are stored on
 * the activity, and the back icon gets a debouncing listener that calls the activity's onClick.
 * unbind nulls both fields and removes the listener, and throws if called a second time.
 */
package com.solravo.app.ui.my.psw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class SetPayPswActivity_ViewBinding implements Unbinder {
   public SetPayPswActivity target;
   public View backView;

   @UiThread
   public SetPayPswActivity_ViewBinding(SetPayPswActivity target) {
      // Lookups start at the window's decor view, so they need the content view already in place.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public SetPayPswActivity_ViewBinding(final SetPayPswActivity target, View source) {
      this.target = target;
      target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'titleTv'", TextView.class);
      target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);
      // The back icon is not stored on the activity. backView keeps it only so unbind can detach
      // its listener.
      View view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
      this.backView = view;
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
      SetPayPswActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.titleTv = null;
         target.mFrameLayout = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}
