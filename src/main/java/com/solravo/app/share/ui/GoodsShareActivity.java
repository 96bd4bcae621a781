/*
 * Builds a screen for sharing one goods item. It reads the cached config (or asks the presenter
 * for it), sets up a state layout, and inflates a detached share card chosen by shareType. The
 * presenter's loadGoodsShare requests the goods. showGoodsInfo then fills the card, draws a QR
 * code, loads the first picture through Glide, snapshots the card into mainBitmap and fills the
 * picture grid. Each share button records pendingAction and either shares at once or requests
 * storage permission, whose callback dispatches on pendingAction. includeMainImage, toggled
 * through adView, decides whether the card snapshot joins the shared or saved images.
 */
package com.solravo.app.share.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.WriterException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.adapter.goods.share.GoodsPicShareAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GoodsShareInfo;
import com.solravo.app.model.bean.SharePicInfo;
import com.solravo.app.model.config.ConfigInfo;
import com.solravo.app.widget.ImageView1_1;
import com.solravo.app.widget.SelectView;
import com.solravo.app.widget.ShareDocVIew;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.ui.UniformSpacingDecoration;
import app.ui.dialog.WxCircleShareDialog;
import app.ui.state.LoadStateManager;
import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.callback.OnSelectChangeListener;
import app.share.ImageShareHelper;
import app.share.ShareHelper;
import app.share.presenter.GoodsSharePresenter;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.ImageUtils;
import app.util.QrCodeUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.util.TrackUtil;
import app.util.UserPrefs;

public class GoodsShareActivity extends BaseActivity<GoodsSharePresenter> implements OnSelectChangeListener, View.OnClickListener {
    public ShareDocVIew shareDoc;
    public SelectView adView;

    public TextView couponTv;
    public LinearLayout couponLayout;
    public ImageView shareImage;
    public ImageView1_1 goodsImage;
    public ImageView qrCodeImage;
    public TextView goodsTitleTv;
    public TextView priceTv;
    public TextView oldPriceTv;
    public TextView saleSizeTv;
    public RecyclerView picRecycler;
    public GoodsPicShareAdapter picAdapter;
    /**
     * This list is given to picAdapter in setupRecycler. showGoodsInfo appends to it and then
     * notifies the adapter, so the two must stay the same list.
     */
    public List<SharePicInfo> sharePicInfos = new ArrayList<>();
    @BindView(R.id.title_tv_title)
    public TextView titleTv;
    @BindView(R.id.fl_container)
    public FrameLayout mFrameLayout;
    public String goodsId;
    /**
     * 1.淘宝商品
     * 2.礼品分享
     * 3.爆款商城
     */
    public int shareType;
    public WxCircleShareDialog shareDialog;
    /**
     * Clipboard text. showGoodsInfo sets it to the goods title, and for type 1 the moments button
     * replaces it with the share doc content.
     */
    public String copyText = "";
    public String shareText;
    public View shareView;
    /**
     * Snapshot of shareView. It is replaced each time loadPicture finishes and cleared in
     * onDestroy.
     */
    public Bitmap mainBitmap;
    /**
     * 1 for type 1, 2 for types 2, 3, 4, 5 and 7, and 0 for any other type. It is passed to
     * loadGoodsShare.
     */
    public int layoutType;
    /**
     * 1 = chat share, 2 = moments, 3 = album. requestStoragePermission's callback reads it to
     * decide what to do after the permission result.
     */
    public int pendingAction;
    public ConfigInfo config;
    public List<String> smallImages;
    public GridLayoutManager gridLayoutManager;
    public boolean includeMainImage = true;
    /**
     * These names stay empty for types 4, 5 and 7, because the second switch in initData has no
     * case for them.
     */
    public String wechatEventName = "";
    public String wechatMomentEventName = "";
    public String albumEventName = "";

    @Override
    public GoodsSharePresenter createPresenter() {
        return new GoodsSharePresenter(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The config is cached as JSON under "config". When it is missing, a loading dialog is
        // shown and loadConfig is requested, and showGoodsInfo dismisses the dialog later.
        String configStr = SharedPref.getInstance(this).getString("config", "");
        if (!TextUtils.isEmpty(configStr)) {
            config = JSON.parseObject(configStr, ConfigInfo.class);
        } else {
            showLoadingDialog();
            getPresenter().loadConfig();
        }
        progressHelper = new LoadStateManager.StateLayoutBuilder(this)
                .addState(new LayoutResState(R.layout.item_share))
                .addState(new LiveEmptyState().setMessage("加载数据失败"))
                .build();
        // These views live in the state layout, not the activity content, so the lookups must come
        // after build().
        shareDoc = progressHelper.getLoadLayout().findViewById(R.id.act_share_doc);
        shareImage = progressHelper.getLoadLayout().findViewById(R.id.act_share_iv);
        picRecycler = progressHelper.getLoadLayout().findViewById(R.id.act_share_rcy);
        adView = progressHelper.getLoadLayout().findViewById(R.id.act_share_ad);
        progressHelper.getLoadLayout().findViewById(R.id.share_wechat_ll).setOnClickListener(this);
        progressHelper.getLoadLayout().findViewById(R.id.share_pengyouquan_ll).setOnClickListener(this);
        progressHelper.getLoadLayout().findViewById(R.id.share_kongjian_ll).setOnClickListener(this);
        // The state layout only appears once it is added to the container bound from fl_container.
        mFrameLayout.addView(progressHelper.getLoadLayout());
        goodsId = getIntent().getStringExtra("id");
        shareType = getIntent().getIntExtra("type", 1);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("创建分享");
        adView.setOnSelectChangeListener(this);
        // For any type outside these cases no card is inflated and layoutType stays 0.
        switch (shareType) {
            case 1:
                inflateTaobaoView();
                layoutType = 1;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
                inflateGiftView();
                layoutType = 2;
                // Gift-style types share only images, so the text doc panel is hidden.
                shareDoc.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        switch (shareType) {
            case 1:
                wechatEventName = "taobaoProductCreateShareToWechat";
                wechatMomentEventName = "taobaoProductCreateShareToWechatMoment";
                albumEventName = "taobaoProductCreateShareToAlbum";
                break;
            case 2:
                wechatEventName = "giftProductCreateShareToWechat";
                wechatMomentEventName = "giftProductCreateShareToWechatMoment";
                albumEventName = "giftProductCreateShareToAlbum";
                break;
            case 3:
                wechatEventName = "hotProductCreateShareToWechat";
                wechatMomentEventName = "hotProductCreateShareToWechatMoment";
                albumEventName = "hotProductCreateShareToAlbum";
                break;
            default:
                break;
        }

        // setupRecycler creates picAdapter. showGoodsInfo and the share paths rely on picAdapter,
        // so it must exist before the goods arrive.
        setupRecycler();
        getPresenter().loadGoodsShare(goodsId, layoutType);//请求商品信息
    }

    private void setupRecycler() {
        // The grid gets a vertical divider and then 5-unit uniform spacing.
        picRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // An existing manager is reused. Otherwise a 2-column grid is created.
        if (gridLayoutManager == null)
            gridLayoutManager = new GridLayoutManager(this, 2);
        picRecycler.setLayoutManager(gridLayoutManager);
        picRecycler.addItemDecoration(new UniformSpacingDecoration(5));
        picAdapter = new GoodsPicShareAdapter(sharePicInfos);
        // Picking a picture in the grid calls loadPicture, which rebuilds the card and mainBitmap
        // with that image.
        picAdapter.setListener(this::loadPicture);
        picRecycler.setAdapter(picAdapter);
    }

    private void inflateTaobaoView() {
        // Inflated with no parent and never attached, so the card is only measured through
        // ImageUtils.layoutView and drawn into a bitmap.
        shareView = LayoutInflater.from(this).inflate(R.layout.taobao_share_pic_1, null);
        goodsImage = shareView.findViewById(R.id.taobao_share_pic_goods_iv);
        qrCodeImage = shareView.findViewById(R.id.share_pic_erweima);
        goodsTitleTv = shareView.findViewById(R.id.taobao_share_pic_goods_title);
        priceTv = shareView.findViewById(R.id.taobao_share_pic_goods_price);
        oldPriceTv = shareView.findViewById(R.id.taobao_share_pic_goods_old_price);
        saleSizeTv = shareView.findViewById(R.id.taobao_share_pic_sale_size);
        couponTv = shareView.findViewById(R.id.share_pic_coupon_value);
        couponLayout = shareView.findViewById(R.id.share_pic_coupon_ll);
    }

    /**
     * The gift layout has no coupon views, so couponTv and couponLayout stay null. showGoodsInfo
     * only touches them when shareType is 1.
     */
    private void inflateGiftView() {
        shareView = LayoutInflater.from(this).inflate(R.layout.gift_share_pic_1, null);
        goodsImage = shareView.findViewById(R.id.gift_share_pic_goods_iv);
        qrCodeImage = shareView.findViewById(R.id.gift_share_pic_erweima);
        goodsTitleTv = shareView.findViewById(R.id.gift_share_pic_goods_title);
        priceTv = shareView.findViewById(R.id.gift_share_pic_goods_price);
        oldPriceTv = shareView.findViewById(R.id.gift_share_pic_goods_old_price);
        saleSizeTv = shareView.findViewById(R.id.gift_share_pic_sale_size);
    }

    /**
     * Saves the adapter's picture URLs when there are any, then saves mainBitmap if it is
     * included. The success toast appears right after both calls are made.
     */
    private void saveImages() {
        if (picAdapter.getPicUrls() != null && picAdapter.getPicUrls().size() > 0) {
            ImageLoader2.getInstance().saveImagesFromUrls(this, picAdapter.getPicUrls());
        }
        if (includeMainImage)
            ImageLoader2.getInstance().saveBitmap(this, mainBitmap);
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }


    private void shareWithPermission() {
        // Shows the "pick an image" prompt and stops when the main image is excluded and the
        // adapter's URL list is empty.
        if (!includeMainImage & picAdapter.getPicUrls() != null && picAdapter.getPicUrls().size() == 0) {
            Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // On API 23 and above, saving goes through the runtime permission request, whose callback
        // acts on pendingAction. Below that, images are saved directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            saveImages();
        }
    }

    private void shareImages() {
        String title = "";
        // Only type 1 sends the share doc content as the title. Every other type shares with an
        // empty title.
        if (1 == shareType) {
            title = shareDoc.getContent();
        }
        List<Bitmap> shareBitmaps = getShareBitmaps();
        if (shareBitmaps.size() == 0) {
            Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageShareHelper.shareToWechat(this, shareBitmaps, title);
    }

    /**
     * Copies the adapter's bitmaps so that adding the card snapshot leaves the adapter's list
     * unchanged. For example, 2 picked pictures with the main image included give 3 bitmaps.
     */
    private List<Bitmap> getShareBitmaps() {
        List<Bitmap> bitmaps = new ArrayList<>(picAdapter.getBitmaps());
        if (includeMainImage && !bitmaps.contains(mainBitmap)) {
            bitmaps.add(mainBitmap);
        }
        return bitmaps;
    }

    private void showQrCode(String shareUrl) {
        try {
            // Renders the share URL as a black QR code. An encoding failure is only printed and
            // leaves the previous image in place.
            qrCodeImage.setImageBitmap(QrCodeUtils.createQrBitmap(shareUrl, getResources().getColor(R.color.color_black)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void loadPicture(String url) {
        RequestOptions options = new RequestOptions();
        // Only type 2 rounds the picture corners, with a radius of 12. Other types load it
        // unchanged.
        if (shareType == 2) {
            options = RequestOptions.bitmapTransform(new RoundedCorners(12));
        }
        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Every listed type sets the same image view. For other types the image is
                        // not set, but the card is still snapshotted.
                        switch (shareType) {
                            case 1:
                                goodsImage.setImageBitmap(resource);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 2:
                            case 7:
                                goodsImage.setImageBitmap(resource);
                                break;
                            default:
                                break;
                        }
                        // The old snapshot is removed from the adapter's bitmaps before it is
                        // replaced, so a stale card is not shared along with the new one.
                        if (picAdapter.getBitmaps().contains(mainBitmap)) {
                            picAdapter.getBitmaps().remove(mainBitmap);
                        }
                        // The card is drawn after the new picture is set, so the snapshot shows
                        // it. shareImage then previews that snapshot.
                        mainBitmap = ImageUtils.viewToBitmap(shareView);
                        shareImage.setImageBitmap(mainBitmap);
                    }
                });
    }

    /**
     * The annotation binds the back button through the generated ViewBinding. The three share rows
     * get this listener in initData.
     */
    @OnClick(R.id.title_iv_left)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wechat_ll:
                // Each button first reports its event name together with the user's role and
                // region agent.
                TrackUtil.reportEventWithLevel(wechatEventName, UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                pendingAction = 1;
                // The current copyText is put on the clipboard before sharing, whatever the
                // permission outcome.
                AppUtils.copyToClipboard(this, copyText);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    shareImages();
                }
                break;
            case R.id.share_pengyouquan_ll:
                TrackUtil.reportEventWithLevel(wechatMomentEventName, UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                pendingAction = 2;
                // For type 1, the edited share doc text replaces the title as the clipboard text.
                if (1 == shareType) {
                    copyText = shareDoc.getContent();
                }
                AppUtils.copyToClipboard(this, copyText);
                ToastUtils.showToast("复制商品分享文案成功");
                List<Bitmap> shareBitmaps = getShareBitmaps();
                // With exactly one bitmap it shares straight to moments with no permission step,
                // for example when only the card snapshot is included. Otherwise the images are
                // saved and a dialog is shown.
                if (shareBitmaps.size() == 1) {
                    ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, shareBitmaps.get(0));
                } else {
                    shareWithPermission();
                    if (shareDialog == null)
                        shareDialog = new WxCircleShareDialog(this);
                    shareDialog.show();
                }
                break;
            case R.id.share_kongjian_ll:
                TrackUtil.reportEventWithLevel(albumEventName, UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                pendingAction = 3;
                shareWithPermission();
                break;
            case R.id.title_iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the share card and grid from the loaded goods. It must run after the card is inflated
     * and picAdapter is created.
     */
    public void showGoodsInfo(GoodsShareInfo info) {
        if (info.getSmall_images() == null) {
            smallImages = new ArrayList<>();
        } else {
            smallImages = info.getSmall_images().getString();
        }
        // The main picture URL is appended last. For small images [a, b] plus main picture p, the
        // list is [a, b, p] and the card first shows a. With no small images it is [p].
        smallImages.add(info.getPict_url());
        copyText = info.getTitle();
        goodsTitleTv.setText(info.getTitle());
        // The price keeps its trailing zeros trimmed. Type 1 gets a coupon-price suffix and other
        // types a member-price suffix.
        priceTv.setText(SpanUtils.shrinkEndWithColor("¥" + SpanUtils.trimTrailingZeros(info.getPrice()) + (shareType == 1 ? "券后" : "专享"), R.color.color_balk_333333));
        oldPriceTv.setText(SpanUtils.strikeThroughFrom((shareType == 1 ? "淘宝原价" : "原价") + SpanUtils.trimTrailingZeros(shareType == 1 ? info.getZk_final_price() : info.getReserve_price()), 0));
        // Type 1 compares against the discounted final price and other types against the reserve
        // price. A zero value hides the old price line.
        if (SpanUtils.isZeroValue(shareType == 1 ? info.getZk_final_price() : info.getReserve_price())) {
            oldPriceTv.setVisibility(View.GONE);
        }
        saleSizeTv.setText((shareType == 1 ? "月销" : "销量") + SpanUtils.formatWanShort(info.getVolume()));

        /*显示优惠券*/
        if (1 == shareType) {
            // Only type 1 has coupon views. A zero coupon hides the coupon block, and any other
            // amount is shown with trailing zeros trimmed.
            if (SpanUtils.isZeroValue(info.getCoupon_price())) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponTv.setText("¥" + SpanUtils.trimTrailingZeros(info.getCoupon_price()));
            }
        }
        // The detached card is laid out before the picture loads, so that loadPicture's snapshot
        // has a size.
        ImageUtils.layoutView(shareView);
        showQrCode(info.getShare_url());
        loadPicture(smallImages.get(0));
        adView.setChecked(true);
        for (int i = 0; i < smallImages.size(); i++) {
            SharePicInfo picInfo = new SharePicInfo();
            picInfo.setPicUrl(smallImages.get(i));
            // Only the first picture is marked as shown. It matches the picture the card was
            // loaded with.
            picInfo.setShowPic(i == 0);
            sharePicInfos.add(picInfo);
        }
        picAdapter.notifyDataSetChanged();
        /*设置分享文案*/
        List<String> list = new ArrayList<>();
        // The share doc gets seven lines: title, original price, coupon price, order link,
        // earnings, the user's invitation code and the share token.
        list.add(info.getTitle());
        list.add("【原价】:" + info.getZk_final_price());
        list.add("【券后价】：" + info.getPrice());
        list.add("【下单地址】：" + info.getShort_url());
        list.add("【分享赚钱】:" + info.getGet_money());
        list.add("【邀请码】：" + UserPrefs.getInvitationCode());
        list.add("【淘口令】：" + info.getTkl_code());
        shareDoc.setText(list);
        // Also closes the dialog opened in initData when the config had to be loaded.
        dismissLoadingDialog();
    }


    public void requestStoragePermission() {
        // The callback runs with the grant result and dispatches on pendingAction.
        AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // The chat share (1) runs whether or not permission was granted. Moments (2)
                    // and album (3) save only when it was granted. Any other value does nothing.
                    switch (pendingAction) {
                        case 1: // 分享微信
                            shareImages();
                            break;
                        case 3: // 保存到相册
                        case 2: // 朋友圈
                            if (granted) saveImages();
                            break;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onDestroy() {
        // The adapter's cache is cleared and the snapshot reference dropped before the activity is
        // destroyed.
        if (picAdapter != null) {
            picAdapter.clearCache();
        }
        mainBitmap = null;
        super.onDestroy();
    }


    @Override
    public void onImageCheckChanged(View view, boolean isChecked) {
        // Decides whether the card snapshot is included in shares and saves.
        includeMainImage = isChecked;
    }
}
