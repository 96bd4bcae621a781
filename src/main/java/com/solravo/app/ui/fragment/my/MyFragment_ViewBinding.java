/*
 * Binds MyFragment's view fields by id from the given root view and sends clicks on six views to
 * the fragment's single onClick method. Each clickable view is stored in a field of this class so
 * unbind can remove its listener. unbind nulls the nineteen fragment fields bound in the
 * constructor, detaches the six listeners and throws if it is called again.
 */
package com.solravo.app.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  /**
   * These six fields keep the clickable views so unbind can detach their listeners, including
   * those views that have no fragment field.
   */
  public View photoView;

  public View copyView;

  public View inviteView;

  public View moneyView;

  public View youmiView;

  public View amountView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.mFunctionRV = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mFunctionRV'", RecyclerView.class);
    target.mUserFunctionRV = Utils.findRequiredViewAsType(source, R.id.rv_user_function, "field 'mUserFunctionRV'", RecyclerView.class);
    target.mBillRV = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mBillRV'", RecyclerView.class);
    // One local variable is reused for each view that both fills a field and takes a click
    // listener.
    View view;
    // The view is looked up once and used both as the mPhotoIv field and as a click target.
    // castView checks that it is a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'mPhotoIv' and method 'onClick'");
    target.mPhotoIv = Utils.castView(view, R.id.iv_mine, "field 'mPhotoIv'", CircleImageView.class);
    photoView = view;
    // Every click listener here forwards to the same target.onClick, which has to tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.mAngleIv = Utils.findRequiredViewAsType(source, R.id.angle, "field 'mAngleIv'", ImageView.class);
    target.invitationCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'invitationCodeTv'", TextView.class);
    target.invitationNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'invitationNum'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'totalAmountTv'", TextView.class);
    target.mShowYouMi = Utils.findRequiredViewAsType(source, R.id.show_youmi, "field 'mShowYouMi'", TextView.class);
    // copyTv follows the same pattern, serving both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'copyTv' and method 'onClick'");
    target.copyTv = Utils.castView(view, R.id.tv_copy, "field 'copyTv'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'topLayout'", LinearLayout.class);
    // inviteLayout is cast to LinearLayout, so the layout must declare ll_invite as one.
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'inviteLayout' and method 'onClick'");
    target.inviteLayout = Utils.castView(view, R.id.ll_invite, "field 'inviteLayout'", LinearLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vipTv'", TextView.class);
    target.quDaiIv = Utils.findRequiredViewAsType(source, R.id.head_king, "field 'quDaiIv'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_relative, "field 'mRelativeLayout'", RelativeLayout.class);
    target.youmiDetail = Utils.findRequiredViewAsType(source, R.id.youmiDetail, "field 'youmiDetail'", LinearLayout.class);
    target.youmi = Utils.findRequiredViewAsType(source, R.id.youmi, "field 'youmi'", TextView.class);
    // ll_money, youmi_ll and layout_amout are only click targets and have no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    view = Utils.findRequiredView(source, R.id.youmi_ll, "method 'onClick'");
    youmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
    view = Utils.findRequiredView(source, R.id.layout_amout, "method 'onClick'");
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target serves as the bound marker, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunctionRV = null;
    target.mUserFunctionRV = null;
    target.mBillRV = null;
    target.mPhotoIv = null;
    target.userNameTv = null;
    target.mAngleIv = null;
    target.invitationCodeTv = null;
    target.invitationNum = null;
    target.amountTv = null;
    target.totalAmountTv = null;
    target.mShowYouMi = null;
    target.copyTv = null;
    target.topLayout = null;
    target.inviteLayout = null;
    target.vipTv = null;
    target.quDaiIv = null;
    target.mRelativeLayout = null;
    target.youmiDetail = null;
    target.youmi = null;

    // Each listener captures target, so removing the listeners lets the views drop that reference.
    photoView.setOnClickListener(null);
    photoView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    youmiView.setOnClickListener(null);
    youmiView = null;
    amountView.setOnClickListener(null);
    amountView = null;
  }
}
