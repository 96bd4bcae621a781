/*
 * Supplies one recommendation card per GoodsInfo entry to a vlayout DelegateAdapter. Binding
 * builds a title with a platform icon, a coupon badge, a monthly sales line, and a two-part price
 * whose second part appears only when the coupon is non-zero. A left badge with the buy-award
 * amount depends on UserPrefs: the user must have no open id, a role id of at least 7, and a
 * non-zero award. Taps on a card are reported to a RecommendClickListener with its bound position.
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
import com.solravo.app.base.App;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.widget.CouponView;

import java.util.List;

import app.util.GoodsIconMapper;
import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.UserPrefs;

public class RecommendGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutHelper layoutHelper;
    public List<GoodsInfo> goods;
    public RecommendClickListener clickListener;

    public RecommendGoodsAdapter(Context context, LayoutHelper layoutHelper, List<GoodsInfo> goods) {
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
        View itemHolder = LayoutInflater.from(context).inflate(R.layout.item_recommend_goods, parent, false);
        return new RecommendGoodsHolder(itemHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendGoodsHolder h = (RecommendGoodsHolder) holder;

        GoodsInfo info = goods.get(position);

        // source must be a decimal integer string; anything else makes Integer.valueOf throw
        // NumberFormatException, and binding stops. The parsed id selects the small platform icon.
        int id = Integer.valueOf(info.getSource());
        setColoredText(h.getTitleView(), info.getTitle(),
                GoodsIconMapper.INSTANCE.getPlatformSmallIcon(id));

        // A zero coupon shows the plain "特价精选" badge with no header; otherwise the badge shows the
        // coupon amount with a "¥" prefix.
        if (SpanUtils.isZeroValue(info.getCouponPrice())) {
            h.getCouponView().setHeaderTextVisible(false);
            h.getCouponView().setText("特价精选");
        } else {
            h.getCouponView().setHeaderTextVisible(true);
            h.getCouponView().setText("¥" + info.getCouponPrice());
        }

        // Made visible on every bind so that a recycled card always shows the badge.
        h.getCouponView().setVisibility(View.VISIBLE);

        // The sales count is formatted by SpanUtils.formatWanShort before "月销" is put in front of
        // it.
        h.getSalesView().setText("月销" + SpanUtils.formatWanShort(info.getSalesNum()));

        // The badge text is written even when the badge ends up hidden. If the user has an open
        // id, the badge is hidden regardless of role.
        if (UserPrefs.hasNoOpenId()) {
            h.getLeftCouponView().setVisibility(UserPrefs.getRoleId() >= 7 && !SpanUtils.isZeroValue(info.getBuyAwardPrice()) ? View.VISIBLE : View.GONE);
            h.getLeftCouponView().setText("¥" + info.getBuyAwardPrice());
        } else
            h.getLeftCouponView().setVisibility(View.GONE);

        String originalPrice = info.getDiscountPrice();
        String discountPrice = info.getZkFinalPrice();

        // When the coupon is zero, only the first price and a trailing space are shown. The
        // greyed, struck range then starts at the text length and covers no characters. For
        // example, "19.9" and "15" build "¥19.9 ¥15", or "¥19.9 " when the coupon is zero.
        String formatText = SpanUtils.isZeroValue(info.getCouponPrice()) ? "¥" + originalPrice + " " : "¥" + originalPrice + " ¥" + discountPrice;
        SpannableString spannableString = new SpannableString(formatText);
        spannableString.setSpan(new RelativeSizeSpan(0.65f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // start is an index into originalPrice, and the "¥" prefix shifts it by one in formatText.
        // For "19.9", shrinking therefore starts at the ".", and "19" keeps full size.
        int start = originalPrice.contains(".") ? originalPrice.indexOf(".") : originalPrice.length();
        spannableString.setSpan(new RelativeSizeSpan(0.65f), start + 1, formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // originalPrice.length() + 2 skips the "¥", the first price and the space, so only the
        // second price and its "¥" are greyed and struck.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)), originalPrice.length() + 2, formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), originalPrice.length() + 2, formatText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        h.getPriceView().setText(spannableString);

        // 加载图片
        ImageLoader2.getInstance().loadRoundedWithPlaceholder(context, info.getImageUrl(), 4, h.getPicView(), R.drawable.goods_default);
        // Every tap reports isShare as false; this card has no share area.
        h.getRootView().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(position, false);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Uses view type 5, the same constant as GoodsAdapter.
        return 5;
    }

    public static class RecommendGoodsHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView picView;
        public TextView titleView, salesView, priceView;
        public CouponView couponView, leftCouponView;

        public RecommendGoodsHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            picView = itemView.findViewById(R.id.item_goods_img);
            titleView = itemView.findViewById(R.id.goodsTitle);
            salesView = itemView.findViewById(R.id.salesTv);
            priceView = itemView.findViewById(R.id.goodsPrice);
            leftCouponView = itemView.findViewById(R.id.leftCouponView);
            couponView = itemView.findViewById(R.id.couponView);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public CouponView getCouponView() {
            return couponView;
        }

        public TextView getSalesView() {
            return salesView;
        }

        public CouponView getLeftCouponView() {
            return leftCouponView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public ImageView getPicView() {
            return picView;
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Clearing first stops a recycled title view from keeping the previous item's text and icon.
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

    public void setOnItemClickListener(RecommendClickListener listener) {
        this.clickListener = listener;
    }

    public interface RecommendClickListener {
        void onItemClick(int position, boolean isShare);
    }
}
