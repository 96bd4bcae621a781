/*
 * Binds each GiftGoods into one row of the item_gife_goods_1 layout through BaseQuickAdapter's
 * convert callback, which runs again each time a recycled holder is reused. The pageType string
 * fixed at construction selects the variant: "gift_fragment" adds side margins and a yo_money
 * coupon, "you_pin_goods_act" hides the flag image and uses a looser role check for the commission
 * coupon, and any other value needs an agent account plus a stricter role check. Image, title, one
 * product-point tag, price and sales count are filled for every page type.
 */
package com.solravo.app.gift;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.widget.CouponView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.SpanUtils;
import app.util.UserPrefs;
import com.zhy.view.flowlayout.TagAdapter;

public class NewGiftAdapter extends BaseQuickAdapter<GiftGoods, BaseViewHolder> {
    /**
     * Compared by string equality in convert, so null or any unknown value takes the default
     * branches.
     */
    public String pageType;

    public NewGiftAdapter(@NonNull List<GiftGoods> data, String pageType) {
        super(R.layout.item_gife_goods_1, data);
        this.pageType = pageType;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftGoods item) {
        if ("gift_fragment".equals(pageType)) {
            View giftGoodsV = helper.getView(R.id.item_gift_goods_v);
            // The cast requires item_gift_goods_v to be the row root placed straight into the
            // RecyclerView; other layout params would throw ClassCastException here.
            ViewGroup.MarginLayoutParams p = (RecyclerView.LayoutParams) giftGoodsV.getLayoutParams();
            // 12dp on each side is turned into pixels for the current screen density.
            p.leftMargin = DensityUtils.dp2px(12.0F);
            p.rightMargin = DensityUtils.dp2px(12.0F);
            giftGoodsV.setLayoutParams(p);

            // The coupon is hidden when yo_money is 0, but its text below is still set, so the
            // hidden view may hold a stale-looking value.
            helper.setVisible(R.id.item_coupon_3, item.getYo_money() != 0);
            CouponView couponView = (CouponView) helper.getView(R.id.item_coupon_3);
            couponView.setHeaderText("送");
            // With yo_money 50 the coupon reads "送" as header and "50优米" as text.
            couponView.setText(item.getYo_money() + "优米");
        }
        // 礼包图片
        ImageView goodsImage = (ImageView) helper.getView(R.id.item_gift_pic);
        // 标签图片
        ImageView goodsFlagImage = (ImageView) helper.getView(R.id.goodsFlag);
        // 标题
        TextView goodsTitle = (TextView) helper.getView(R.id.goodsTitle);
        // 佣金图片
        CouponView bonusCoupon = (CouponView) helper.getView(R.id.item_coupon_1);
        TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.item_gift_flowLayout);
        // The list holds at most one tag, product_point; when it is null or empty the flow layout
        // gets an empty adapter and shows no tag.
        List<String> flags = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getProduct_point())) {
            flags.add(item.getProduct_point());
        }
        // A fresh TagAdapter is set on every bind so a recycled row never keeps the previous
        // item's tags.
        flowLayout.setAdapter(new TagAdapter<String>(flags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_goods_flag, parent, false);
                String text = s;
                // Tags longer than 8 characters keep their first 8 and gain "...", so a
                // 10-character point shows 8 characters plus the dots; 8 or fewer are shown whole.
                if (s.length() > 8) {
                    text = s.substring(0, 8) + "...";
                }
                tv.setText(text);
                return tv;
            }
        });
        // 礼包价格
        TextView goodsPrice = (TextView) helper.getView(R.id.item_gift_goods_price);
        // 礼包销售数量
        TextView goodsSaleSize = (TextView) helper.getView(R.id.item_gift_goods_sale_size);
        ImageLoader2.getInstance().loadWithPlaceholder(goodsImage.getContext(), item.getBanner(),
                goodsImage, R.drawable.default_long_pic);
        if ("you_pin_goods_act".equals(pageType)) {
            goodsFlagImage.setVisibility(View.GONE);
        } else {
            // product_type 0 hides the flag image; any other value, including negatives, shows it.
            goodsFlagImage.setVisibility(item.getProduct_type() == 0 ? View.GONE : View.VISIBLE);
        }
        goodsTitle.setText(item.getProduct_name());
        // 设置是否是代理，是否显示优赚(代理商可见)
        if ("you_pin_goods_act".equals(pageType)) {
            // A zero commission hides the coupon whatever the user's role.
            if (SpanUtils.isZeroValue(item.getCommission())) {
                bonusCoupon.setVisibility(View.GONE);
            } else {
                // On this page any role id above 0 is enough, and being an agent is not checked.
                boolean hasPermission = UserPrefs.getRoleId() > 0;
                bonusCoupon.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                String bonuc = "¥" + SpanUtils.trimTrailingZeros(item.getCommission());
                bonusCoupon.setText(bonuc);
            }
        } else {
            if (UserPrefs.isAgent()) {
                if (SpanUtils.isZeroValue(item.getCommission())) {
                    bonusCoupon.setVisibility(View.GONE);
                } else {
                    // Outside the you_pin page the user must be an agent and also have a role id
                    // above 7.
                    boolean hasPermission = UserPrefs.getRoleId() > 7;
                    bonusCoupon.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                    String bonuc = "¥" + SpanUtils.trimTrailingZeros(item.getCommission());
                    bonusCoupon.setText(bonuc);
                }
            } else {
                bonusCoupon.setVisibility(View.GONE);
            }
        }
        // The "¥" prefix is added before shrinkFirstChar runs, so the first character it works on
        // is the currency sign.
        goodsPrice.setText(SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(item.getSale_price())));
        // The sales count is passed through formatWan and prefixed with "已售".
        goodsSaleSize.setText("已售" + SpanUtils.formatWan(item.getVolume()));
    }
}
