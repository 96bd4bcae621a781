/*
 * Binds each row: it registers now_buy as a child click, loads the picture, prefixes the title
 * with the platform icon, and formats the original and discount prices through SpanUtils.
 */
package com.solravo.app.adapter.act.free;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.home.PersonalGoodsInfo;

import java.util.List;

import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;

/**
 * Personal (coupon) goods of a 0元购 activity, drawn with item_goods_5 like the personal-goods rows
 * of NewLorreTecAdapter. The "now_buy" button is a child click.
 */
public class PersonalGoodsAdapter extends BaseQuickAdapter<PersonalGoodsInfo, BaseViewHolder> {
    public PersonalGoodsAdapter(@Nullable List<PersonalGoodsInfo> data) {
        super(R.layout.item_goods_5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalGoodsInfo item) {
        // Registered on every bind, so a reused holder keeps the child click. Taps on now_buy
        // reach the screen's item-child-click listener.
        helper.addOnClickListener(R.id.now_buy);
        ImageView imageView = helper.getView(R.id.goods_pic);
        ImageLoader2.getInstance().loadImage(imageView.getContext(), item.getImageUrl(), imageView);
        // A source of "1" selects the Tmall icon; any other value selects the Taobao icon.
        helper.setText(R.id.goods_name, SpanUtils.withLeadingIcon(item.getTitle(), ResourceUtils.getDrawable(item.getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb)));
        // Both prices pass through trimTrailingZeros before their labels are added.
        helper.setText(R.id.old_goods_price, "原价¥" + SpanUtils.trimTrailingZeros(item.getZkFinalPrice()));
        // The ¥ sign is the first character, so shrinkFirstChar applies to it and not to the
        // digits.
        helper.setText(R.id.now_goods_price, SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(item.getDiscountPrice())));
    }
}
