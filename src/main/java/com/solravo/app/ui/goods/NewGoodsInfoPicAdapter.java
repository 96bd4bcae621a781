package com.solravo.app.ui.goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import java.util.List;

import app.util.ImageLoader2;

/**
 * The goods description pictures of NewGoodsInfoActivity, one per row under the header view. A
 * url without a scheme gets "http:" in front.
 */
public class NewGoodsInfoPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewGoodsInfoPicAdapter(List<String> data) {
        super(R.layout.item_iv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        if (!url.contains("http")) {
            url = "http:" + url;
        }
        ImageView image = helper.getView(R.id.item_iv);
        ImageLoader2.getInstance().loadWithPlaceholderOriginalSize(mContext, url, image, R.mipmap.goods_default);
    }
}
