/*
 * Binds the views of MyUserInfoActivity's layout to its fields and sends clicks on the avatar,
 * name, sex, birthday, member-grade and invite-code rows to the activity's onClick. Each clickable
 * view is also kept in a field here so that unbind can detach its listener. unbind then nulls
 * every bound field and the stored views. A second call to unbind throws, because target has
 * already been cleared.
 */
package com.solravo.app.ui.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.CircleImageView;
import com.solravo.app.widget.ItemView;
import com.solravo.app.widget.TitleView;

/**
 * @Desc: 个人信息
 */
public class MyUserInfoActivity_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind, which also marks the bindings as already cleared.
   */
  public MyUserInfoActivity target;
  public View mineView;
  public View nameView;
  public View memberGradeView;
  public View birthView;
  public View sexView;
  public View inviteCodeView;

  @UiThread
  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout, so
    // every id bound here must exist in it.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.act_my_user_info_title, "field 'titleIv'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'mPhotoIv' and method 'onClick'");
    target.mPhotoIv = Utils.castView(view, R.id.iv_mine, "field 'mPhotoIv'", CircleImageView.class);
    mineView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view7) {
        target.onClick(view7);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name, "field 'mNameIv' and method 'onClick'");
    target.mNameIv = Utils.castView(view, R.id.iv_name, "field 'mNameIv'", ItemView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view7) {
        target.onClick(view7);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'mSexIv' and method 'onClick'");
    target.mSexIv = Utils.castView(view, R.id.iv_sex, "field 'mSexIv'", ItemView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view7) {
        target.onClick(view7);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_birth, "field 'mBirthIv' and method 'onClick'");
    target.mBirthIv = Utils.castView(view, R.id.iv_birth, "field 'mBirthIv'", ItemView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view7) {
        target.onClick(view7);
      }
    });
    // These rows are not clickable, so they are only looked up and cast; no listener is set and no
    // view is kept for unbind.
    target.mTelIv = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'mTelIv'", ItemView.class);
    target.mWXNickNameIv = Utils.findRequiredViewAsType(source, R.id.iv_wx_nick, "field 'mWXNickNameIv'", ItemView.class);
    target.mTaobaoNickNameIv = Utils.findRequiredViewAsType(source, R.id.iv_taobao_nick, "field 'mTaobaoNickNameIv'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.iv_member_grade, "field 'mMemberGradeIv' and method 'onClick'");
    target.mMemberGradeIv = Utils.castView(view, R.id.iv_member_grade, "field 'mMemberGradeIv'", ItemView.class);
    memberGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view7) {
        target.onClick(view7);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite_code, "field 'mInviteCodeIv' and method 'onClick'");
    target.mInviteCodeIv = Utils.castView(view, R.id.iv_invite_code, "field 'mInviteCodeIv'", ItemView.class);
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view7) {
        target.onClick(view7);
      }
    });
    target.mInviterIv = Utils.findRequiredViewAsType(source, R.id.iv_inviter, "field 'mInviterIv'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target before nulling the fields, so any later call fails at the null check instead
    // of running twice.
    MyUserInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleIv = null;
    target.mPhotoIv = null;
    target.mNameIv = null;
    target.mSexIv = null;
    target.mBirthIv = null;
    target.mTelIv = null;
    target.mWXNickNameIv = null;
    target.mTaobaoNickNameIv = null;
    target.mMemberGradeIv = null;
    target.mInviteCodeIv = null;
    target.mInviterIv = null;

    // Removes the click listeners set in the constructor, so the views no longer call back into
    // the released activity.
    mineView.setOnClickListener(null);
    mineView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    memberGradeView.setOnClickListener(null);
    memberGradeView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
  }
}
