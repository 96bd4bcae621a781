/*
 * Feeds a product list into a vlayout DelegateAdapter, drawing one card per GoodsDetail with the
 * LayoutHelper supplied by the caller. Each bind fills the card from the item at that position and
 * passes card taps to an optional ItemClickListener as that position. The list is held by
 * reference, so its current size drives getItemCount and the owner must notify the adapter after
 * changing it.
 */
package app.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsDetail;

import java.util.List;

import app.listener.ItemClickListener;
import app.util.ImageLoader2;
import app.util.SpanUtils;

/**
 * 商品列表
 */

public class GoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutHelper layoutHelper;
    /**
     * The same list object the caller passed in, not a copy; a null list would throw in
     * getItemCount.
     */
    public List<GoodsDetail> goodsList;
    /**
     * Public and may be null; onBindViewHolder checks it only when a card is tapped, so it can be
     * set after binding.
     */
    public ItemClickListener itemClickListener;

    public GoodsAdapter(Context context, LayoutHelper mLayoutHelper, List<GoodsDetail> lists) {
        this.context = context;
        this.layoutHelper = mLayoutHelper;
        this.goodsList = lists;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type 7, so all cards share one holder layout; it differs
        // from the 1 and 2 returned by the header and title adapters, keeping their view types
        // apart.
        return 7;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself; the
        // holder then looks up all subviews once.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        GoodsDetail goodsList1 = goodsList.get(position);
        //商品封面
        ImageLoader2.getInstance().loadImage(context, goodsList1.getPict_url(), itemViewHolder.goodsImage);
        //商品名称
        itemViewHolder.goodsTitle.setText(goodsList1.getTitle());
        //商品价格
        itemViewHolder.goodsPriceText.setText(goodsList1.getPrice());
        //销量
        itemViewHolder.saleSizeText.setText("销量" + goodsList1.getVolume());
        //店铺名称
        itemViewHolder.nickText.setText(goodsList1.getNick());
        // The coupon strip follows whether a coupon click URL exists, null or empty hiding it;
        // both branches are needed because reused holders would otherwise keep the previous item's
        // visibility.
        if (TextUtils.isEmpty(goodsList1.getCoupon_click_url())) {
            itemViewHolder.couponView.setVisibility(View.GONE);
        } else {
            itemViewHolder.couponView.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the one from the item this holder showed
        // before, and it reports the position this holder was bound with.
        itemViewHolder.cardView.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(position);
        });
    }

    /**
     * Shows the icon and badge only when SpanUtils.isZeroValue does not report the price, and
     * writes the price with a ¥ prefix only then; when it does report it, the text view keeps
     * whatever it held before.
     */
    private void bindCouponPrice(ImageView iconView, View badgeImage, TextView priceView, String price) {
        final boolean hasCoupon = !SpanUtils.isZeroValue(price);
        iconView.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        badgeImage.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        if (hasCoupon) priceView.setText("¥" + price);
    }


    /**
     * Caches every subview of item_goods once per inflated card, so binds never repeat
     * findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.item_goods_cardView);//商品总布局
            couponView = view.findViewById(R.id.item_coupon_view);//优惠券
            goodsImage = view.findViewById(R.id.item_goods_img);//商品图片
            goodsTitle = view.findViewById(R.id.goodsTitle);//商品标题
            giftIcon = view.findViewById(R.id.item_gift_iv_1);//赠品图标
            giftLayout = view.findViewById(R.id.item_gift_ll_1);//赠品布局
            bonusText = view.findViewById(R.id.tv_bonus);//赠品金额
            couponIcon = view.findViewById(R.id.item_coupon_iv_2);//优惠券
            couponBadgeLayout = view.findViewById(R.id.item_coupon_ll_2);//券后布局
            voucherText = view.findViewById(R.id.tv_voucher);//券后
            goodsPriceText = view.findViewById(R.id.goodsPrice);//当前价格
            nickText = view.findViewById(R.id.item_shop_nick);//店铺名称
            saleSizeText = view.findViewById(R.id.item_sale_size);//销量
        }

        public CardView cardView;//商品总布局
        public ConstraintLayout couponView;//优惠券
        public ImageView goodsImage;//商品图
        public TextView goodsTitle;//商品标题
        public ImageView giftIcon;//赠品图标
        public LinearLayout giftLayout;//赠品布局
        public TextView bonusText;//赠品金额
        public ImageView couponIcon; //优惠券
        public LinearLayout couponBadgeLayout; //券后布局
        public TextView voucherText; //券后
        public TextView goodsPriceText;//当前价格
        public TextView nickText;//店铺名称
        public TextView saleSizeText;//销量

    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Replaces any earlier listener; passing null makes card taps do nothing.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
