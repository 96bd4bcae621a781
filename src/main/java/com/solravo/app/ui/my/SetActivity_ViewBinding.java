/*
 * Connects SetActivity to its layout: the constructor looks up views by id under a root view,
 * stores two text views on the activity, and attaches a debouncing click listener to five views.
 * All five listeners forward to the activity's single onClick, which must tell them apart by view
 * id. The binding keeps its own references to the clickable views so that unbind can detach their
 * listeners and null the activity's fields, and unbind works once per binding.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class SetActivity_ViewBinding implements Unbinder {
   public SetActivity target;
   public View rightTitleView;
   public View aboutUsView;
   public View pswManagerView;
   public View backView;
   public View logoutView;

   @UiThread
   public SetActivity_ViewBinding(SetActivity target) {
      // Uses the window's decor view as the search root, so the activity's content view must
      // already be set or every required lookup throws.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public SetActivity_ViewBinding(final SetActivity target, View source) {
      this.target = target;
      // findRequiredView throws if the id is absent, and the quoted text names the field and
      // method in that error. rightTv is both stored on the activity as rightTitleTv and made
      // clickable.
      View view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTitleTv' and method 'onClick'");
      target.rightTitleTv = Utils.castView(view, R.id.rightTv, "field 'rightTitleTv'", TextView.class);
      this.rightTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
      // The back, logout, password-manager and about-us views are only clickable and are not
      // stored on the activity. The binding keeps them solely for unbind.
      view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.act_set_logout, "method 'onClick'");
      this.logoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.act_set_psw_manager, "method 'onClick'");
      this.pswManagerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.act_set_about_us, "method 'onClick'");
      this.aboutUsView = view;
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
      // A null target marks the binding as already used, so a second unbind throws instead of
      // touching views that are gone.
      SetActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rightTitleTv = null;
         target.titleTv = null;
         // Detaching the listeners stops later clicks from reaching an activity whose fields are
         // now null.
         this.rightTitleView.setOnClickListener(null);
         this.rightTitleView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
         this.logoutView.setOnClickListener(null);
         this.logoutView = null;
         this.pswManagerView.setOnClickListener(null);
         this.pswManagerView = null;
         this.aboutUsView.setOnClickListener(null);
         this.aboutUsView = null;
      }
   }
}
