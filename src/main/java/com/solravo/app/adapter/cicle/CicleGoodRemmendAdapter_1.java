/*
 * Binds each CicleRecommendInfo_1 into an item_cicle_goods row: the title, the price with a yuan
 * sign in front, and the first picture. BaseQuickAdapter calls convert for every row it shows.
 * Taps on the goods row and on tv_share go to the child-click listener that the owning screen sets
 * on the adapter.
 */
package com.solravo.app.adapter.cicle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.cicle.CicleRecommendInfo_1;

import app.util.ImageLoader2;

import java.util.List;

/**
 * Recommended goods of the circle: the goods row (item_goods_3: its first picture and title) opens
 * the goods, tv_share shares it.
 */
public class CicleGoodRemmendAdapter_1 extends BaseQuickAdapter<CicleRecommendInfo_1, BaseViewHolder> {

    public CicleGoodRemmendAdapter_1(List<CicleRecommendInfo_1> data) {
        super(R.layout.item_cicle_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CicleRecommendInfo_1 item) {
        helper.setText(R.id.goodsTitle, item.getTitle());
        helper.setText(R.id.goodsPrice, "¥" + item.getPrice());
        // A null or empty image list passes null to the loader instead of calling get(0), which
        // would throw on an empty list; a list such as [a, b] loads only a.
        ImageLoader2.getInstance().loadImage(mContext, item.getImgurl() == null || item.getImgurl().isEmpty() ? null
                : item.getImgurl().get(0), helper.getView(R.id.goodsPic));
        helper.addOnClickListener(R.id.item_goods_3, R.id.tv_share);
    }
}
