/*
 * Binds each GiftGoods into one row of the item_gife_goods layout through BaseQuickAdapter's
 * convert callback. The int style given at construction picks one of two price and commission
 * layouts: styles 4 and 5 show cash plus yo_money_not as a mixed-size price and show commission to
 * any agent, while every other style shows the sale price, an optional "送" yo_money line and
 * commission only to agents with a positive role id. In both cases the flag image and
 * item_coupon_3 are hidden and title, product image, a single product-point tag and sales count
 * are filled.
 */
package com.solravo.app.gift;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.gift.GiftGoods;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader2;
import app.util.SpanUtils;
import app.util.UserPrefs;
import com.zhy.view.flowlayout.TagAdapter;

public class YouPinAdapter extends BaseQuickAdapter<GiftGoods, BaseViewHolder> {
    /**
     * Only the values 4 and 5 are tested; every other value, including 0, takes the sale-price
     * layout.
     */
    public int style;

    public YouPinAdapter(@NonNull List<GiftGoods> data, int style) {
        super(R.layout.item_gife_goods, data);
        this.style = style;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftGoods item) {
        // 礼包图片
        ImageView goodsImage = (ImageView) helper.getView(R.id.item_gift_pic);
        // 标签图片
        ImageView goodsFlagImage = (ImageView) helper.getView(R.id.goodsFlag);
        // 标题
        TextView goodsTitle = (TextView) helper.getView(R.id.goodsTitle);
        // 佣金图片
        View giftView = helper.getView(R.id.item_gift);
        TextView bonusTv = (TextView) helper.getView(R.id.tv_bonus);
        TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.item_gift_flowLayout);
        List<String> flags = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getProduct_point())) {
            flags.add(item.getProduct_point());
        }
        // A new TagAdapter per bind replaces tags left from the item this recycled row showed
        // before.
        flowLayout.setAdapter(new TagAdapter<String>(flags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_goods_flag, parent, false);
                // The cast relies on the FlowLayout parent handing out margin layout params when
                // the tag is inflated against it.
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                p.leftMargin = 0;
                String text = s;
                if (s.length() > 8) {
                    // Example: a 12-character point becomes its first 8 characters followed by
                    // "...".
                    text = s.substring(0, 8) + "...";
                }
                tv.setText(text);
                return tv;
            }
        });
        // 礼包价格
        TextView goodsPrice = (TextView) helper.getView(R.id.item_gift_goods_price);
        // 礼包原价
        TextView oldPriceTv = (TextView) helper.getView(R.id.item_gift_goods_old_price);
        // 礼包销售数量
        TextView saleSizeTv = (TextView) helper.getView(R.id.item_gift_goods_sale_size);
        // Unlike the banner used elsewhere, this row loads product_img and sets no placeholder.
        ImageLoader2.getInstance().loadImage(goodsImage.getContext(), item.getProduct_img(), goodsImage);
        goodsFlagImage.setVisibility(View.GONE);
        goodsTitle.setText(item.getProduct_name());
        // In BaseViewHolder setGone with false sets the view to GONE, so the coupon is hidden for
        // every style.
        helper.setGone(R.id.item_coupon_3, false);
        if (4 == style || 5 == style) {
            // A yo_money_not of 0 shows only the sale price; any other value, even negative,
            // builds the combined cash text.
            if (item.getYo_money_not() == 0) {
                goodsPrice.setText(SpanUtils.trimTrailingZeros(item.getSale_price()));
            } else {
                String cash = SpanUtils.trimTrailingZeros(item.getCash()) + " + " + item.getYo_money_not() + "优米";
                // The first "+" is the separator added just above, so with cash "99" and
                // yo_money_not 200 the text is "99 + 200优米", index is 3, and "+ 200优米" is drawn at
                // 75% size while "99 " keeps full size.
                int index = cash.indexOf("+");
                SpannableString s = new SpannableString(cash);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);
                s.setSpan(sizeSpan, index, cash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsPrice.setText(s);
            }
            // For styles 4 and 5 being an agent is enough; the role id is not checked.
            if (UserPrefs.isAgent()) {
                if (SpanUtils.isZeroValue(item.getCommission())) {
                    giftView.setVisibility(View.GONE);
                } else {
                    giftView.setVisibility(View.VISIBLE);
                    String bonuc = "¥" + SpanUtils.trimTrailingZeros(item.getCommission());
                    bonusTv.setText(bonuc);
                }
            } else {
                giftView.setVisibility(View.GONE);
            }
        } else {
            LinearLayout songLayout = (LinearLayout) helper.getView(R.id.song_layout);
            // Only a strictly positive yo_money shows the "送" line, so 0 and negative values hide
            // it.
            if (item.getYo_money() > 0) {
                songLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.song_value, item.getYo_money() + "优米");
            } else {
                songLayout.setVisibility(View.GONE);
            }
            goodsPrice.setText(SpanUtils.trimTrailingZeros(item.getSale_price()));
            // 设置是否是代理，是否显示优赚(代理商可见)
            if (UserPrefs.isAgent()) {
                if (SpanUtils.isZeroValue(item.getCommission())) {
                    giftView.setVisibility(View.GONE);
                } else {
                    // Here an agent also needs a role id above 0 to see the commission.
                    boolean hasPermission = UserPrefs.getRoleId() > 0;
                    giftView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                    String bonuc = "¥" + SpanUtils.trimTrailingZeros(item.getCommission());
                    bonusTv.setText(bonuc);
                }
            } else {
                giftView.setVisibility(View.GONE);
            }
        }
        // Shared by both styles: the volume passes through formatWan and is prefixed with "已售".
        saleSizeTv.setText("已售" + SpanUtils.formatWan(item.getVolume()));
    }
}
