/*
 * Shows one of two share cards in fragment_layout, chosen by the "type" extra: 6 for a course
 * share and 15, the default, for an invite. The chosen card view receives the presenter's data and
 * reports each rendered bitmap back through a listener, which stores it in shareBitmap. initData
 * picks the card and registers the listener first, then loadShareContent shows a loading dialog
 * and asks the presenter for the matching data. showInviteFriend and showSubjectShare hand the
 * data to the card and dismiss the dialog. The buttons save or share shareBitmap, capturing the
 * card's mAdView if no bitmap has been reported yet.
 */
package com.solravo.app.share.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.colleage.SubjectShareInfo;
import com.solravo.app.model.my.InviteFriend;

import app.share.presenter.InviteSharePresenter;
import app.share.view.BaseShareView;
import app.share.invite.InviteFriendView;
import app.share.invite.SubjectShareView;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.ImageUtils;
import app.share.ShareHelper;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class NewInviteShareActivity extends BaseActivity<InviteSharePresenter> {


    @BindView(R.id.title_view)
    public TextView mTitleView;
    @BindView(R.id.fragment_layout)
    public FrameLayout mFrameLayout;

    /**
     * Set from the "type" extra; it selects both the card view and the presenter call.
     */
    public int shareType;
    /**
     * Used only by the course share; it is 0 when the extra is absent.
     */
    public long shareId;

    public Bitmap shareBitmap;
    public BaseShareView shareDelegate;

    public static void start(Context context, int type, long id) {
        Intent intent = new Intent(context, NewInviteShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Leaves out the id, which initData then reads as 0.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, NewInviteShareActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public InviteSharePresenter createPresenter() {
        return new InviteSharePresenter(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_invite_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing type falls back to 15, the invite card.
        shareType = intent.getIntExtra("type", 15);
        shareId = intent.getLongExtra("id", 0);

        mTitleView.setVisibility(View.VISIBLE);
        switch (shareType) {
            case 6:
                mTitleView.setText("课程分享");
                shareDelegate = new SubjectShareView(this, mFrameLayout);
                break;
            case 15:
                mTitleView.setText("邀请好友");
                shareDelegate = new InviteFriendView(this, mFrameLayout);
                break;
        }
        // Registered before loading starts so the first rendered bitmap is captured. The lambda
        // returns Unit.INSTANCE to match the listener's Kotlin function type.
        shareDelegate.setMakeBitmapListener(bitmap -> {
            shareBitmap = bitmap;
            return Unit.INSTANCE;
        });
        loadShareContent();
    }

    private void loadShareContent() {
        showLoadingDialog();
        // Uses the same type values as initData, so the request matches the card view that was
        // created.
        switch (shareType) {
            case 6:
                getPresenter().loadSubjectShare(shareId);
                break;
            case 15:
                getPresenter().loadInviteFriends();
                break;
        }
    }

    public void showInviteFriend(InviteFriend result) {
        // The card renders the data; the listener above then receives the resulting bitmap.
        shareDelegate.setData(result);
        dismissLoadingDialog();
    }

    public void showSubjectShare(SubjectShareInfo result){
        shareDelegate.setData(result);
        dismissLoadingDialog();
    }

    @OnClick({R.id.header_right_image, R.id.act_my_invite_friend_download, R.id.act_my_invite_friend_share_wx, R.id.act_my_invite_friend_share_wx_circle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right_image:
                finish();
                break;
            case R.id.act_my_invite_friend_download:
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                if (null == shareBitmap) {
                    // Falls back to capturing the card's view when no bitmap has been reported
                    // yet.
                    shareBitmap = ImageUtils.captureView(shareDelegate.mAdView);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    saveCardWithPermission();
                } else {
                    saveBitmap();
                }
                break;
            case R.id.act_my_invite_friend_share_wx:
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                if (null == shareBitmap) {
                    shareBitmap = ImageUtils.captureView(shareDelegate.mAdView);
                }
                ShareHelper.shareImage(SHARE_MEDIA.WEIXIN, this, shareBitmap);
                break;
            case R.id.act_my_invite_friend_share_wx_circle:
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                if (null == shareBitmap) {
                    shareBitmap = ImageUtils.captureView(shareDelegate.mAdView);
                }
                ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, shareBitmap);
                break;
        }
    }


    public void saveCardWithPermission() {
        // Saving runs only after the storage permissions are granted; a refusal shows nothing.
        AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                if (result) {
                    saveBitmap();
                }
            }
        });
    }

    private void saveBitmap() {
        ImageLoader2.getInstance().saveBitmap(this, shareBitmap);
        // The toast follows the save call directly, without checking its outcome.
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
