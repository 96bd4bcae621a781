package com.solravo.app.adapter.act.free;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.home.FreeGoodsInfo;

import java.util.List;

import app.util.ImageLoader2;

/**
 * Free-order goods of a 0元购 activity, drawn with item_goods_4 like the free-goods rows of
 * NewLorreTecAdapter: picture, shop logo (source "1" is Tmall, else Taobao) and title.
 */
public class FreeGoodsAdapter extends BaseQuickAdapter<FreeGoodsInfo, BaseViewHolder> {
    public FreeGoodsAdapter(@Nullable List<FreeGoodsInfo> data) {
        super(R.layout.item_goods_4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeGoodsInfo item) {
        ImageView imageView = helper.getView(R.id.goods_iv);
        ImageLoader2.getInstance().loadImage(imageView.getContext(), item.getImageUrl(), imageView);
        helper.setImageResource(R.id.goods_source_logo, item.getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb);
        helper.setText(R.id.goods_name, item.getTitle());
    }
}
