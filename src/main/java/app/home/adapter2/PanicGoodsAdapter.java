/*
 * Supplies one flash-sale card per PanicGoods entry to a vlayout DelegateAdapter. Binding builds
 * the title with a shop-type icon, a styled two-price line, a coupon badge and a sales count. A
 * single flag, isClick, decides whether the card shows the active pink look with an enabled "立即抢购"
 * button or the green, disabled "即将开抢" look. Taps go to a GoodsAdapter.GoodsClickListener. The buy
 * button reports every tap it receives, while taps on the card body are reported only when
 * clickable is set.
 */
package app.home.adapter2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.home.PanicGoods;
import com.solravo.app.widget.CouponView;

import java.util.List;

import app.util.GoodsIconMapper;
import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;

public class PanicGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutHelper layoutHelper;
    public List<PanicGoods> goods;
    public GoodsAdapter.GoodsClickListener clickListener;
    /**
     * Defaults to false, so card-body taps are ignored until setClickable(true) is called; the buy
     * button is not affected.
     */
    public boolean clickable;
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public PanicGoodsAdapter(Context context, LayoutHelper layoutHelper, List<PanicGoods> goods) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemHolder = LayoutInflater.from(context).inflate(R.layout.item_panic_goods, parent, false);
        return new PanicGoodsHolder(itemHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PanicGoodsHolder h = (PanicGoodsHolder) holder;
        // Visibility is reset on each bind so that a recycled card always shows the buy button.
        h.getBuyButton().setVisibility(View.VISIBLE);
        PanicGoods info = goods.get(position);

        int goodsType = info.getShoptype();
        // The title icon is chosen by GoodsIconMapper from the shop type, not from the goods
        // source.
        setColoredText(h.getTitleView(), info.getItemtitle(),
                GoodsIconMapper.INSTANCE.getTitleIconRes(goodsType));

        // itemendprice is shown first at full size, and itemprice is shown second, greyed and
        // struck through.
        String originalPrice = SpanUtils.trimTrailingZeros(info.getItemendprice());
        String discountPrice = SpanUtils.trimTrailingZeros(info.getItemprice());

        // For example, "19.9" and "9.9" build "¥19.9 ¥9.9", which is 10 characters long.
        String formatText = "¥" + originalPrice + " ¥" + discountPrice;
        SpannableString spannableString = new SpannableString(formatText);
        // This span shrinks only the leading "¥".
        spannableString.setSpan(new RelativeSizeSpan(0.65f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // start is an index into originalPrice, and formatText is offset by one for the "¥"
        // prefix, so start + 1 lands on the matching character in formatText. For "19.9", start is
        // 2 and shrinking begins at the "." at index 3, which keeps "19" full size. For "20",
        // shrinking begins at the space after the integer.
        int start = originalPrice.contains(".") ? originalPrice.indexOf(".") : originalPrice.length();
        spannableString.setSpan(new RelativeSizeSpan(0.65f), start + 1, formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first price plus its "¥" prefix take originalPrice.length() + 1 characters, and one
        // more is the separating space. That puts the greyed range at the second "¥": index 6
        // through 9 in the example.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)), originalPrice.length() + 2, formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), originalPrice.length() + 2, formatText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        h.getPriceView().setText(spannableString);

        // A zero coupon amount hides the badge header and shows the fixed label "特价精选" in place of
        // a price.
        if (SpanUtils.isZeroValue(info.getCouponmoney())) {
            h.getCouponView().setHeaderTextVisible(false);
            h.getCouponView().setText("特价精选");
        } else {
            h.getCouponView().setHeaderTextVisible(true);
            h.getCouponView().setText("¥" + info.getCouponmoney());
        }

        // 加载图片
        ImageLoader2.getInstance().loadRoundedWithPlaceholder(context, info.getItempic(), 4, h.getPicView(), R.drawable.goods_default);
        String sales = "已抢" + info.getItemsale() + "件";
        h.getSaleView().setText(sales);
        // The sales count is drawn in the active colour only while the item is clickable.
        h.getSaleView().setTextColor(ResourceUtils.getColor(info.isClick() ? R.color.color_FF035B : R.color.color_order_bg));

        h.getBuyButton().setEnabled(info.isClick());
        h.getBuyButton().setText(info.isClick() ? "立即抢购" : "即将开抢");
        h.getBgLeft().setImageResource(info.isClick() ? R.drawable.bg_pink_left_1 : R.drawable.bg_green_left_1);
        h.getBgRight().setImageResource(info.isClick() ? R.drawable.bg_pink_right_2 : R.drawable.bg_green_right_2);
        h.getBuyButton().setTextColor(ResourceUtils.getColor(R.color.color_white));
        // The button is disabled when isClick is false, so it reports taps only while the sale is
        // open. It always sends isShare as false.
        h.getBuyButton().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(position, false);
            }
        });
        // Card-body taps are dropped unless clickable is true, even when a listener is set.
        h.getRootView().setOnClickListener(v -> {
            if (!clickable) return;
            if (clickListener != null)
                clickListener.onItemClick(position, false);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every card uses view type 9 and the item_panic_goods layout.
        return 9;
    }

    public static class PanicGoodsHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView picView;
        public TextView titleView, priceView, saleView, buyButton;
        public CouponView couponView;
        public ImageView bgLeft, bgRight;

        public PanicGoodsHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            picView = itemView.findViewById(R.id.goodsPic);
            titleView = itemView.findViewById(R.id.goodsTitle);
            // The left coupon view in this layout is hidden once, when the card is created, and
            // binding never shows it again.
            itemView.findViewById(R.id.leftCouponView).setVisibility(View.GONE);
            couponView = itemView.findViewById(R.id.couponView);
            priceView = itemView.findViewById(R.id.goodsPrice);
            saleView = itemView.findViewById(R.id.saleSizeTv);
            buyButton = itemView.findViewById(R.id.buyButton);
            bgLeft = itemView.findViewById(R.id.bg_iv_1);
            bgRight = itemView.findViewById(R.id.bg_iv_2);
        }

        public ImageView getPicView() {
            return picView;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getSaleView() {
            return saleView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getBuyButton() {
            return buyButton;
        }

        public CouponView getCouponView() {
            return couponView;
        }

        public ImageView getBgLeft() {
            return bgLeft;
        }

        public ImageView getBgRight() {
            return bgRight;
        }
    }

    /**
     * Clearing the text before appending stops the previous item's title and icon from staying in
     * front of the new title.
     */
    private void setColoredText(TextView textView, String text, int iconResId) {
        textView.setText("");
        textView.append(SpanUtils.withLeadingIcon(text, ResourceUtils.getDrawable(iconResId)));
    }

    /**
     * Hides layoutView when amount is zero; otherwise it shows layoutView and writes the amount
     * into textView with a "¥" prefix.
     */
    private void bindPrice(View layoutView, TextView textView, String amount) {
        boolean isZero = SpanUtils.isZeroValue(amount);
        layoutView.setVisibility(isZero ? View.GONE : View.VISIBLE);

        if (!isZero) {
            textView.setText("¥" + amount);
        }
    }

    public void setOnItemClickListener(GoodsAdapter.GoodsClickListener listener) {
        this.clickListener = listener;
    }

    public interface PanicGoodsClickListener {
        void onItemClick(int position, boolean isShare);
    }
}
