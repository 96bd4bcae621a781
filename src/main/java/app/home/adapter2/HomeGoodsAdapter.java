/*
 * Binds a list of wrapped goods entries to RecyclerView rows of two kinds, a goods card and a
 * "more" tile, chosen by each wrapper's view type, where 20 means the tile. onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills it according to the holder's class. Both
 * kinds report taps through the single GoodsClickListener set by setOnItemClickListener. The list
 * and the listener are public fields that are read at bind and click time, so replacing them
 * affects only later binds and taps.
 */
package app.home.adapter2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solravo.app.R;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.bean.HomeChosenGoods;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import com.solravo.app.widget.CouponView;
import com.solravo.app.widget.RoundImageView;

import java.util.List;

public class HomeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public GoodsClickListener listener;
    /**
     * Each entry pairs a HomeChosenGoods with its view type; getItemCount treats a null list as
     * zero rows.
     */
    public List<ViewType<HomeChosenGoods>> goods;
    public Context context;

    public HomeGoodsAdapter(Context context, List<ViewType<HomeChosenGoods>> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper's own type drives onCreateViewHolder: 20 yields a MoreViewHolder and any
        // other value a GoodsViewHolder.
        return goods.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodsViewHolder){
            GoodsViewHolder goodsViewholder = (GoodsViewHolder) holder;
            // The cast relies on the row being inflated against the RecyclerView parent, which
            // gives it RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) goodsViewholder.rootView.getLayoutParams();
            // The margin is written on every bind, 2dp for position 0 and 0 otherwise, so a
            // recycled view that once showed the first row doesn't keep its extra margin.
            layoutParams.leftMargin = DensityUtils.dpToPx(position == 0 ? 2.0f : 0f);
            HomeChosenGoods bean = goods.get(position).getT();
            goodsViewholder.titleView.setText(bean.getTitle());
            ImageLoader2.getInstance().loadWithPlaceholder(context, bean.getImageUrl(), goodsViewholder.goodsImage, R.drawable.goods_default);
            // Type 1 goods get the orange badge and it is always shown: a zero coupon price hides
            // the header and shows a fixed label, otherwise the header and the trimmed coupon
            // price appear.
            if (bean.getType() == 1) {
                if (SpanUtils.isZeroValue(bean.getCouponPrice())) {
                    goodsViewholder.couponView.setHeaderTextVisible(false);
                    goodsViewholder.couponView.setText("特价精选");
                } else {
                    goodsViewholder.couponView.setHeaderTextVisible(true);
                    goodsViewholder.couponView.setHeaderText(bean.getType() == 1 ? "券" : "赚");
                    goodsViewholder.couponView.setText("¥" + SpanUtils.trimTrailingZeros(bean.getCouponPrice()));
                }
                goodsViewholder.couponView.setColor(ResourceUtils.getColor(R.color.color_FF7D00), ResourceUtils.getColor(R.color.color_1AFF7D00));
                goodsViewholder.couponView.setVisibility(View.VISIBLE);
            } else {
                // Other types use the red colors; a zero coupon price makes the badge INVISIBLE
                // rather than GONE, so it still takes up its space in the card.
                goodsViewholder.couponView.setHeaderText(bean.getType() == 1 ? "券" : "赚");
                goodsViewholder.couponView.setText("¥" + SpanUtils.trimTrailingZeros(bean.getCouponPrice()));
                goodsViewholder.couponView.setColor(ResourceUtils.getColor(R.color.color_FF035B), ResourceUtils.getColor(R.color.color_1AFF035B));
                goodsViewholder.couponView.setVisibility(SpanUtils.isZeroValue(bean.getCouponPrice()) ? View.INVISIBLE : View.VISIBLE);
            }
            String sDiscountPrice = SpanUtils.trimTrailingZeros(bean.getDiscountPrice());
            String sReservePrice = SpanUtils.trimTrailingZeros(bean.getReservePrice());
            // The trailing space keeps the string shape "¥current original" even without an
            // original price; with trimmed prices 9.9 and 19.9 this gives "¥9.9 ¥19.9", while a
            // zero or equal reserve price gives "¥9.9 ".
            String sPrice = SpanUtils.isZeroValue(bean.getReservePrice()) || bean.getDiscountPrice().equals(bean.getReservePrice()) ? ("¥" + sDiscountPrice + " ") : ("¥" + sDiscountPrice + " ¥" + sReservePrice);
            // The first space separates the two prices; because both shapes contain a space, index
            // is never -1. For "¥9.9 ¥19.9", index is 4: the size span covers "9.9" (chars 1 to 4)
            // and the color and strikethrough cover "¥19.9" (5 to end). For "¥9.9 " those two
            // spans cover an empty range.
            int index = sPrice.indexOf(" ");
            SpannableString ss = new SpannableString(sPrice);
            //现价大小
            ss.setSpan(new RelativeSizeSpan(1.4f), 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //原价颜色
            ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_text)), index + 1, sPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //原价删除线
            ss.setSpan(new StrikethroughSpan(), index + 1, sPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsViewholder.priceView.setText(ss);
            // The lambda captures the position bound here and reports it with isMore false.
            goodsViewholder.rootView.setOnClickListener(v -> {
                if (listener != null) listener.onGoodsClick(position,false);
            });
        }else {
            ((MoreViewHolder) holder).moreView
                    .setOnClickListener(v -> {
                        // The more tile has no data position, so it reports -1 with isMore true.
                        if (listener != null) listener.onGoodsClick(-1,true);
                    });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 20 is the "more" item
        if (20 == viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_more,parent,false);
            return new MoreViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_8,parent,false);
            return new GoodsViewHolder(view);
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public RoundImageView goodsImage;
        public TextView titleView;
        public CouponView couponView;
        public TextView priceView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            goodsImage = itemView.findViewById(R.id.goodsIv);
            titleView = itemView.findViewById(R.id.goodsTitle);
            couponView = itemView.findViewById(R.id.vouchers);
            priceView = itemView.findViewById(R.id.goodsPrice);
            // The original-price view is hidden once at creation because the struck-through
            // original price is drawn inside priceView instead.
            itemView.findViewById(R.id.oldGoodsPrice).setVisibility(View.GONE);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder{

        public TextView moreView;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            moreView = itemView.findViewById(R.id.item_look_more);
            // This assumes item_more gives this view a GradientDrawable background; any other
            // drawable type throws ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) moreView.getBackground();
            drawable.setColor(ResourceUtils.getColor(R.color.color_FF246C));
        }
    }

    public void setOnItemClickListener(GoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host; receives goods taps and more-tile taps apart by the isMore flag.
     */
    public interface GoodsClickListener {
        /**
         * goods item click
         * @param position item index
         * @param isMore true - more click, false - item click
         */
        void onGoodsClick(int position, boolean isMore);
    }
}
