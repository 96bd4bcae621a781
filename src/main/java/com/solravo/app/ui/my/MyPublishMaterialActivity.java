/*
 * Shows a paged list of posted materials, and each item can preview its images or be shared. The
 * intent's type picks the title and goes, with the page number, to the presenter, whose results
 * return through onDataLoaded. Sharing spans several callbacks that share state: an item click
 * stores currentItem, the share dialog stores pendingAction, and the permission callback reads
 * both to either download and share the images or save them. Image sharing loads every bitmap off
 * the main thread and shares once all of them are collected.
 */
package com.solravo.app.ui.my;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity;
import com.solravo.app.R;
import com.solravo.app.adapter.cicle.CicleGoodRemmendAdapter;
import com.solravo.app.base.App;
import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.ui.RecyclerViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import app.presenter.my.activity.PublishMaterialPresenter;
import app.ui.dialog.ShareDialog;
import app.ui.dialog.WxCircleShareDialog;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.LoopLogger;
import app.share.ImageShareHelper;
import app.share.ShareHelper;

import io.reactivex.Observable;

/**
 * @Description 我发布的素材
 */
public class MyPublishMaterialActivity extends RecyclerViewBaseActivity<PublishMaterialPresenter> {
    public CicleGoodRemmendAdapter adapter;
    public int type;
    public WxCircleShareDialog copyDialog;
    public ShareDialog shareDialog;
    public CicleRecommendInfo.DataBean currentItem;//当前操作的item
    public List<CicleRecommendInfo.DataBean> materials;
    /**
     * Set by the share dialog: 1 shares images, 2 copies the text and saves images, 3 saves
     * images. The permission callback reads it.
     */
    public int pendingAction;

    @Override
    public String getEmptyText() {
        return "暂未发布内容";
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Type defaults to 1; values other than 1 or 3 leave the title as it is.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                mTitleView.setCenterText("宣传素材");
                break;
            case 3:
                mTitleView.setCenterText("商学院");
                break;
        }
        setupAdapter();
    }

    private void setupAdapter() {
        materials = new ArrayList<>();
        // The adapter starts with no data; items arrive through onDataLoaded.
        adapter = new CicleGoodRemmendAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // currentItem is updated on every child click before acting, so later dialog and
            // permission callbacks work on the last clicked item.
            currentItem = (CicleRecommendInfo.DataBean) adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.iv_photo) {
                ImagePreviewActivity.show(this,  0, (ArrayList<String>) currentItem.getContent_img(), position);
            } else if (id == R.id.tv_share) {
                onShareClick();
            }
        });
    }

    private void onShareClick() {
        // An item with no images just has its text copied; no share dialog is shown.
        if (currentItem.getContent_img() == null || currentItem.getContent_img().size() == 0) {
            AppUtils.copyToClipboard(this, currentItem.getContent());
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is built once and reused; its listener reads currentItem when a choice is
        // made, not when the dialog was created.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setListener(type -> {
                switch (type) {
                    case 1:
                        pendingAction = 1;
                        // From API 23 on, storage permission is requested first and the callback
                        // starts the download; on older versions the download starts at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkStoragePermission();
                        } else {
                            downloadAndShare(currentItem);
                        }
                        break;
                    case 2:
                        pendingAction = 2;
                        AppUtils.copyToClipboard(this, currentItem.getContent());
                        // The text is already on the clipboard; the permission callback saves the
                        // images only if permission is granted, while the second dialog is shown.
                        checkStoragePermission();
                        if (copyDialog == null)
                            copyDialog = new WxCircleShareDialog(this);
                        copyDialog.show();
                        break;
                    case 3:
                        pendingAction = 3;
                        checkStoragePermission();
                        break;
                }
                // The share dialog closes after any choice, including an unknown type.
                shareDialog.dismiss();
            });
        }
        shareDialog.show();
    }

    private void downloadAndShare(CicleRecommendInfo.DataBean item) {
        List<String> imageUrls = item.getContent_img();
        List<Bitmap> bmps = new ArrayList<>();
        // With no image URLs, only the text is shared.
        if (imageUrls == null || imageUrls.size() == 0) {
            ShareHelper.shareText(this, item.getContent());
            return;
        }
        // load every image as a bitmap, then share once all of them are collected
        Observable.fromIterable(imageUrls)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(url -> {
                    return Glide.with(this)
                            .asBitmap()
                            .load(url)
                            .submit()
                            .get();
                })
                .map(bitmap -> addBitmap(bmps, bitmap))
                .filter(bitmaps -> {
                    return bitmaps.size() == imageUrls.size();
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bitmaps -> {
                    // bmps is the same list the stream filled, so it holds every loaded bitmap in
                    // URL order.
                    ImageShareHelper.shareImages(this, bmps, item.getContent());
                }, throwable -> LoopLogger.info("share images: " + throwable));
    }

    public void onDataLoaded(CicleRecommendInfo info) {
        // Page 1 replaces the list. A null response shows the empty view, while a non-null but
        // empty list takes the success branch with no rows.
        if (pageNum == 1) {
            if (info == null || info.getData() == null) {
                refreshLayout.finishRefresh(true);
                progressHelper.showEmpty();
            } else {
                adapter.setNewData(info.getData());
                refreshLayout.finishRefresh(true);
                progressHelper.showSuccess();
            }
        } else {
            // For later pages the load-more spinner stops first; a null or empty page marks the
            // end of the data, and otherwise rows are appended.
            refreshLayout.finishLoadMore(true);
            if (info == null || info.getData() == null || info.getData().size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(info.getData());
            }
        }
    }

    @Override
    public PublishMaterialPresenter createPresenter() {
        return new PublishMaterialPresenter(App.currentUser);
    }

    @Override
    public void loadData() {
        getPresenter().loadMaterials(type, pageNum);
    }

    /**
     * Stops both the refresh and load-more indicators, whichever one is running.
     */
    public void finishLoading() {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    /**
     * Returns the same list it was given so it can pass down the stream; the throws clause fits
     * RxJava's Function signature.
     */
    public static List<Bitmap> addBitmap(List<Bitmap> list, Bitmap t) throws Exception {
        list.add(t);
        return list;
    }

    public void checkStoragePermission() {
        AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // For action 1 the download runs whatever the permission result is; for
                    // actions 2 and 3 images are saved only when aBoolean is true.
                    if (pendingAction == 1) {
                        downloadAndShare(currentItem);
                    } else {
                        LoopLogger.info("SS: " + aBoolean);
                        if (aBoolean) {
                            saveImages(currentItem);
                        }
                    }
                });
    }

    private void saveImages(CicleRecommendInfo.DataBean item) {
        // With no images nothing is saved and no toast appears.
        if (item.getContent_img() != null && item.getContent_img().size() > 0) {
            ImageLoader2.getInstance().saveImagesFromUrls(this, item.getContent_img());
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}
