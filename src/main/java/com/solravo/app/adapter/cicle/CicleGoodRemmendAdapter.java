/*
 * Binds each material post, always setting the text. The photo view is shown only when the post
 * has at least one image, and only the first image is loaded.
 */
package com.solravo.app.adapter.cicle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.cicle.CicleRecommendInfo;

import java.util.List;

import app.util.ImageLoader2;

/**
 * Publicity material posts: the text and the first picture; the picture (iv_photo) opens the
 * preview, tv_share shares the post.
 */
public class CicleGoodRemmendAdapter extends BaseQuickAdapter<CicleRecommendInfo.DataBean, BaseViewHolder> {

    public CicleGoodRemmendAdapter(List<CicleRecommendInfo.DataBean> data) {
        super(R.layout.item_publish_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CicleRecommendInfo.DataBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        List<String> images = item.getContent_img();
        boolean hasImage = images != null && !images.isEmpty();
        // setGone with true shows the view, so the photo is visible with images and gone for a
        // null or empty list.
        helper.setGone(R.id.iv_photo, hasImage);
        if (hasImage) {
            // Only images.get(0) is loaded; later pictures are not shown in the row.
            ImageLoader2.getInstance().loadImage(mContext, images.get(0), (ImageView) helper.getView(R.id.iv_photo));
        }
        // Both child clicks are registered even when the photo is gone, in which case it cannot be
        // tapped.
        helper.addOnClickListener(R.id.iv_photo, R.id.tv_share);
    }
}
