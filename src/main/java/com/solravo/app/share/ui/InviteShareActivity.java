/*
 * Builds an invite card off-screen and lets the user save it or share it to WeChat or Moments. The
 * card is an inflated layout that is not added to the screen. It holds the cached user's name and
 * avatar, a QR code of the configured invite url, one colored box per invite-code character, and
 * an ad image as its background. initData inflates the card, sets up the horizontal ad list, shows
 * a loading dialog and asks the presenter to load. showInviteFriends then fills the list, colors
 * the code, sizes the card and loads the first ad. Each ad load re-captures the card into
 * shareBitmap, which is the bitmap the save and share buttons use.
 */
package com.solravo.app.share.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.adapter.my.InviteFriendAdAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.config.ConfigInfo;
import com.solravo.app.model.my.InviteFriend;

import app.share.presenter.InviteSharePresenter;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.ImageUtils;
import app.util.LoopLogger;
import app.util.QrCodeUtils;
import app.util.ResourceUtils;
import app.util.UserPrefs;
import app.share.ShareHelper;
import app.ui.GridSpacingDecoration2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

@Deprecated
public class InviteShareActivity extends BaseActivity<InviteSharePresenter> {

    @BindView(R.id.title_view)
    public TextView mTitleView;
    @BindView(R.id.ad_view)
    public ImageView mShowADView;
    @BindView(R.id.common_list_view)
    public RecyclerView mRecyclerView;

    /**
     * Inflated card; it is only sized by ImageUtils.resizeView and rendered into bitmaps, never
     * added to this activity's layout.
     */
    public View shareView;
    public LinearLayout adLayout;

    public ImageView userPhotoView;
    public TextView userNameView;
    public ImageView qrCodeView;
    /**
     * Latest rendering of the card. It is replaced each time an ad image finishes loading, and
     * captured on demand by onClick while still null.
     */
    public Bitmap shareBitmap;
    public LinearLayout inviteCodeLayout;
    public InviteFriendAdAdapter adapter;
    /**
     * Read from the "code" extra. Each character becomes one colored box in buildCodeBoxes.
     */
    public String inviteCode;

    /**
     * The code is stored under "code", the key initData reads back.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, InviteShareActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_invite_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleView.setText("邀请好友");
        mTitleView.setVisibility(View.VISIBLE);
        inviteCode = getIntent().getStringExtra("code");
        // The card must exist before the list click handler or showInviteFriends touch adLayout or
        // inviteCodeLayout.
        initItemView();
        initRecyclerView();
        showLoadingDialog();
        getPresenter().loadInviteFriends();
    }

    @Override
    public InviteSharePresenter createPresenter() {
        return new InviteSharePresenter(App.currentUser);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Leaves 6 dp of spacing between the horizontal ad thumbnails.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(DensityUtils.dp2px(6.0F), 0, false));
        // Starts with no data; showInviteFriends supplies the items through setNewData.
        adapter = new InviteFriendAdAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Picking an ad recolors the code boxes to that ad's color and reloads the background,
        // which also re-renders shareBitmap.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            setCodeColor(this.adapter.getData().get(position).getColor());
            InviteFriend.InviteFriendInfo info = this.adapter.getData().get(position);
            loadAdImage(info.getImg_url(), info.getDefaultResource());
        });
    }

    // a resource of 0 means the image is loaded from the url
    private void loadAdImage(String url, int resource) {
        RequestBuilder<Bitmap> bitmapRequestBuilder;
        if (resource == 0) {
            bitmapRequestBuilder = Glide.with(this).asBitmap().load(url);
        } else {
            bitmapRequestBuilder = Glide.with(this).asBitmap().load(resource);
        }
        // Glide delivers the bitmap asynchronously. Until it arrives, shareBitmap keeps the
        // previous rendering, or null on the first load.
        bitmapRequestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The background is set before capturing so the captured card, and the preview in
                // mShowADView, already show the new ad.
                adLayout.setBackground(ImageUtils.toRoundedDrawable(bitmap));
                shareBitmap = ImageUtils.captureViewBitmap(shareView);
                mShowADView.setImageBitmap(shareBitmap);
            }
        });
    }

    private void initItemView() {
        // Inflated with no parent, so it gets no size from the window; showInviteFriends gives it
        // a fixed size before any capture.
        shareView = LayoutInflater.from(this).inflate(R.layout.item_invite_friend_1, null, false);
        adLayout = shareView.findViewById(R.id.ad_iv);
        userPhotoView = shareView.findViewById(R.id.user_photo);
        userNameView = shareView.findViewById(R.id.user_name);
        inviteCodeLayout = shareView.findViewById(R.id.invite_friend_invite_code);
        qrCodeView = shareView.findViewById(R.id.invite_friend_erweima);
        // Name and avatar come from the locally cached user info, not from the presenter's result.
        UserInfo user = UserPrefs.getCachedUserInfo();
        userNameView.setText(user.getName());
        ImageLoader2.getInstance().loadImage(this, user.getHeadimgurl(), userPhotoView);
        showQrCode();
    }

    public void showInviteFriends(InviteFriend result) {
        // A null or empty result is replaced by one built-in entry with color ef3a11 and a local
        // drawable. This keeps the later get(0) calls valid.
        if (result == null || result.getData() == null || result.getData().size() == 0) {
            result = new InviteFriend();
            List<InviteFriend.InviteFriendInfo> infos = new ArrayList<>();
            InviteFriend.InviteFriendInfo info = new InviteFriend.InviteFriendInfo();
            info.setColor("#ef3a11");
            info.setDefaultResource(R.drawable.default_invite_friend);
            info.setTitle("海量优惠券");
            infos.add(info);
            result.setData(infos);
        }
        adapter.setNewData(result.getData());
        // The first entry is the default selection for both the code color and the ad.
        setCodeColor(result.getData().get(0).getColor());
        // Fixes the card at 375 × 667 dp, so every capture has the same size whatever the screen
        // is.
        ImageUtils.resizeView(shareView, DensityUtils.dp2px(375.0F), DensityUtils.dp2px(667.0F));
        loadAdImage(result.getData().get(0).getImg_url(), result.getData().get(0).getDefaultResource());
    }


    /**
     * All three action buttons share the same steps: ignore a quick repeat tap, then make sure a
     * card bitmap exists before using it.
     */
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
                // Covers a tap that comes before any ad image has loaded; the card is captured as
                // it currently looks.
                if (null == shareBitmap) {
                    shareBitmap = ImageUtils.captureView(shareView);
                }
                // From API 23 storage permission is granted at runtime, so saving waits for the
                // permission result.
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
                    shareBitmap = ImageUtils.captureView(shareView);
                }
                ShareHelper.shareImage(SHARE_MEDIA.WEIXIN, InviteShareActivity.this, shareBitmap);
                break;
            case R.id.act_my_invite_friend_share_wx_circle:
                if (AppUtils.isDoubleClick()) {
                    return;
                }
                if (null == shareBitmap) {
                    shareBitmap = ImageUtils.captureView(shareView);
                }
                ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, InviteShareActivity.this, shareBitmap);
                break;
        }

    }

    public void saveCardWithPermission() {
        // Saving happens only when the request reports true; a refusal does nothing and shows no
        // message.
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
        // The success toast follows the save call directly, without checking its outcome.
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Encodes the configured invite url as a black QR code. With no config, or on WriterException,
     * the QR view is left empty.
     */
    private void showQrCode() {
        ConfigInfo config = UserPrefs.getConfig();
        if (config == null) {
            return;
        }
        try {
            Bitmap bitmap = QrCodeUtils.createQrBitmap(config.getInvite_url().getValue(), getResources().getColor(R.color.color_black));
            qrCodeView.setImageBitmap(bitmap);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out one square box per invite-code character, with a 2 dp gap between boxes, filling
     * the width declared in inviteCodeLayout's layout params. That width is the declared value,
     * not a measured one.
     */
    private void buildCodeBoxes(String color) {
        char[] codes = inviteCode.toCharArray();
        int width = ((LinearLayout.LayoutParams) inviteCodeLayout.getLayoutParams()).width;
        int space = DensityUtils.dp2px(2.0F);
        // n boxes share n − 1 gaps. For example, a width of 300 px, 6 characters and a 6 px gap
        // give (300 − 5·6) / 6 = 45 px squares.
        int size = (width - (codes.length - 1) * space) / codes.length;
        for (int i = 0; i < codes.length; i++) {
            TextView code = new TextView(this);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(size, size);
            code.setGravity(Gravity.CENTER);
            code.setTextColor(ResourceUtils.getColor(R.color.color_white));
            code.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0F);
            code.setBackgroundResource(R.drawable.bg_invite_code_3);
            // The background must be a GradientDrawable so each box can take the ad's color.
            GradientDrawable drawable = (GradientDrawable) code.getBackground();
            drawable.setColor(Color.parseColor(color));
            code.setTypeface(AppUtils.getDinTypeface());
            code.setText(String.valueOf(codes[i]));
            code.setLayoutParams(p);
            inviteCodeLayout.addView(code);
            // spacer after the code box
            if (i != codes.length - 1) {
                // A spacer is added only between boxes, matching the n − 1 gaps subtracted when
                // the size was computed.
                View v = new View(this);
                LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(space, 0);
                v.setLayoutParams(pp);
                inviteCodeLayout.addView(v);
            }
        }
    }

    private void updateCodeColor(String color) {
        int count = inviteCodeLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = inviteCodeLayout.getChildAt(i);
            // Skips the plain View spacers; only the character boxes carry a colored background.
            if (!(v instanceof TextView)) continue;
            TextView code = (TextView) v;
            GradientDrawable drawable = (GradientDrawable) code.getBackground();
            drawable.setColor(Color.parseColor(color));
        }
    }

    private void setCodeColor(String color) {
        // Accepts colors with or without a leading '#'. For example, "ef3a11" becomes "#ef3a11",
        // the form Color.parseColor needs.
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        LoopLogger.info("color: " + color);
        // The boxes are built on the first call only. Later calls just recolor them, so repeated
        // selections never add duplicate boxes.
        if (inviteCodeLayout.getChildCount() == 0) {
            buildCodeBoxes(color);
        } else {
            updateCodeColor(color);
        }
    }

    /**
     * Static accessors for an instance's shareBitmap; the setter returns the bitmap it stored.
     */
    public static Bitmap setShareBitmap(InviteShareActivity activity, Bitmap bitmap) {
        activity.shareBitmap = bitmap;
        return activity.shareBitmap;
    }

    public static Bitmap getShareBitmap(InviteShareActivity activity) {
        return activity.shareBitmap;
    }
}
