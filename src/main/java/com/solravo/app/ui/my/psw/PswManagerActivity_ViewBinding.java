/*
 * Connects PswManagerActivity to its views: the constructor stores the title text and the
 * pay-password row on the activity. The row and the back icon each get a debouncing click
 * listener, and both call the activity's onClick, which switches on view id. The view references
 * kept here let unbind remove those listeners. unbind clears everything once and throws on a
 * repeat call.
 */
package com.solravo.app.ui.my.psw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.ItemView;

public class PswManagerActivity_ViewBinding implements Unbinder {
   public PswManagerActivity target;
   public View backView;
   public View payPswView;

   @UiThread
   public PswManagerActivity_ViewBinding(PswManagerActivity target) {
      // Searches from the window's decor view, so the content view must already be set.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public PswManagerActivity_ViewBinding(final PswManagerActivity target, View source) {
      this.target = target;
      target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'titleTv'", TextView.class);
      View view = Utils.findRequiredView(source, R.id.set_pay_psw, "field 'mItemView' and method 'onClick'");
      // castView throws if the view at set_pay_psw is not an ItemView.
      target.mItemView = Utils.castView(view, R.id.set_pay_psw, "field 'mItemView'", ItemView.class);
      this.payPswView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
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
      PswManagerActivity target = this.target;
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.titleTv = null;
         target.mItemView = null;
         this.payPswView.setOnClickListener(null);
         this.payPswView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}
