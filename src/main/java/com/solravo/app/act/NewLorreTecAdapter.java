/*
 * Binds the mixed campaign list, where each GoodsItem's type picks one of three row layouts. Free
 * goods rows load an image and a store logo, and the first one gets a special badge. Personal
 * goods rows show prices, round the bottom of the last row, and expose a now_buy button for the
 * activity's child-click listener. The title row has no binding code.
 */
package com.solravo.app.act;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import androidx.annotation.Nullable;

import java.util.List;

import app.lorretec.GoodsItem;
import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.DensityUtils;

/**
 * Item types 1, 2 and 3 must match the types NewLorreTecActivity gives its GoodsItems: free goods,
 * personal goods, and the personal-goods title row.
 */
public class NewLorreTecAdapter extends BaseMultiItemQuickAdapter<GoodsItem, BaseViewHolder> {
    /**
     * Starts empty when given null (see NewLorreTecActivity). Each item type registered here must
     * have a layout, or rows of that type cannot be created.
     */
    public NewLorreTecAdapter(@Nullable List<GoodsItem> data) {
        super(data);
        addItemType(GoodsItem.TYPE_FREE_GOODS, R.layout.item_goods_4);
        addItemType(GoodsItem.TYPE_PERSONAL_GOODS, R.layout.item_goods_5);
        addItemType(GoodsItem.TYPE_HEADER, R.layout.new_free_buy_personal_title);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsItem item) {
        if (helper.getItemViewType() == GoodsItem.TYPE_FREE_GOODS) {
            // The header sits at position 0, so position 1 is the first free goods item. It gets
            // its own badge.
            // Other rows get the layout's empty badge back when a recycled row held position 1.
            ImageView badge = helper.getView(R.id.good_type);
            if (helper.getLayoutPosition() == 1) {
                badge.setImageResource(R.drawable.bg_free_buy_2);
            } else {
                badge.setImageDrawable(null);
            }
            // Both margins are set on every bind, so recycled rows always get the same 16dp inset.
            // The cast assumes the card's parent in item_goods_4 is a FrameLayout.
            CardView view = helper.getView(R.id.item_goods_4_view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
            lp.leftMargin = DensityUtils.dp(16);
            lp.rightMargin = DensityUtils.dp(16);

            ImageView imageView = helper.getView(R.id.goods_iv);
            ImageLoader2.getInstance().loadImage(imageView.getContext(), item.getFreeGoods().getImageUrl(), imageView);
            imageView = helper.getView(R.id.goods_source_logo);
            // A source of "1" shows the tmall logo. Any other value, including an empty string,
            // shows the tb logo.
            imageView.setImageResource(item.getFreeGoods().getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb);
            helper.setText(R.id.goods_name, item.getFreeGoods().getTitle());

        } else if (helper.getItemViewType() == GoodsItem.TYPE_PERSONAL_GOODS) {

            ConstraintLayout view = helper.getView(R.id.item_goods_5_view);
            // Here the row's root is cast straight to RecyclerView.LayoutParams, since
            // item_goods_5_view is the view the list holds.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.leftMargin = DensityUtils.dp(12);
            params.rightMargin = DensityUtils.dp(12);
            view.setPadding(DensityUtils.dp(15), 0, DensityUtils.dp(15), DensityUtils.dp(16));
            // The header takes position 0, so data index i sits at layout position i + 1. The last
            // data item is therefore at position getData().size(). For example, with 5 items, the
            // row at position 5 gets the bottom-rounded background and rows 1 to 4 get the plain
            // one. The else branch resets recycled rows.
            if (helper.getLayoutPosition() == getData().size()) {
                view.setBackgroundResource(R.drawable.bg_color_bf9880_bottom_l_r_24);

            } else {
                view.setBackgroundResource(R.drawable.bg_color_bf9880_l_r);

            }
            // Registers now_buy for the adapter's child-click callback, which the activity uses to
            // open the product.
            helper.addOnClickListener(R.id.now_buy);
            ImageView imageView = helper.getView(R.id.goods_pic);
            ImageLoader2.getInstance().loadImage(imageView.getContext(), item.getPersonalGoods().getImageUrl(), imageView);
            helper.setText(R.id.goods_name, SpanUtils.withLeadingIcon(item.getPersonalGoods().getTitle(), ResourceUtils.getDrawable(item.getPersonalGoods().getSource().equals("1") ? R.mipmap.tmall : R.mipmap.tb)));
            // The original price gets a fixed prefix and the discounted price a "¥" sign.
            // trimTrailingZeros removes trailing zeros, and shrinkFirstChar shrinks the leading
            // "¥".
            helper.setText(R.id.old_goods_price, "原价¥" + SpanUtils.trimTrailingZeros(item.getPersonalGoods().getZkFinalPrice()));
            helper.setText(R.id.now_goods_price,SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(item.getPersonalGoods().getDiscountPrice())));
        }
    }
}
