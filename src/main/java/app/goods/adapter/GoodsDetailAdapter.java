/*
 * Builds the header block of a goods detail screen as one section of a vlayout DelegateAdapter,
 * with one row per GoodsDetail inflated from item_goods_info_header. onBindViewHolder fills the
 * image banner, price, sales count, original price, title and share button, then branches on
 * displayMode. Modes 1 and 21 go on to show the platform icons, the shop and the coupon card.
 * Every other mode hides those views, fills a tag row and returns early. displayMode is fixed in
 * the constructor, while saleMode and the two click listeners are set later and read at bind or
 * click time.
 */
package app.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.util.AppUtils;
import app.util.BannerImageLoader;
import app.util.ImageLoader2;
import app.util.LoopLogger;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's list and layout helper by reference and reads them at bind and
 * layout time.
 */
@Deprecated
public class GoodsDetailAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<GoodsDetail> details;
    /**
     * 1 and 21 select the layout with shop and coupon views: 1 trims the price and adds a coupon
     * suffix, while 21 hides the share button and the coupon card. 2, 3 and 4 add a market price,
     * and any value other than 1 or 21 takes the tag-row layout.
     */
    public int displayMode;
    /**
     * Only 21 changes anything, switching the sales prefix from 销量 to 月销. The field stays at its
     * default 0 unless setSaleMode is called.
     */
    public int saleMode;
    public LayoutHelper layoutHelper;
    public OnCouponClickListener couponClickListener;
    public OnShareClickListener shareClickListener;
    
    public interface OnCouponClickListener {
        void onCouponClick(String url);
    }

    public interface OnShareClickListener {
        void onShareClick();
    }

    public GoodsDetailAdapter(Context context, List<GoodsDetail> details, LayoutHelper layoutHelper, int
            displayMode) {
        this.context = context;
        this.details = details;
        this.layoutHelper = layoutHelper;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public int getItemCount() {
        // size is called on the list directly, so details must not be null.
        return details.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_goods_info_header, parent, false);
        return new GoodsDetailViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds GoodsDetailViewHolder.
        final GoodsDetail goodsDetail = details.get(position);
        GoodsDetailViewHolder goodsDetailViewHolder = (GoodsDetailViewHolder) holder;
        //轮播图
        if (goodsDetail.getSmall_images() != null && goodsDetail.getSmall_images().getUrls() != null && goodsDetail
                .getSmall_images().getUrls().size() != 0) {
            // The banner is rebuilt on every bind. A missing image object, a missing URL list and
            // an empty list all fall back to a new empty list, so setupBanner never receives null.
            setupBanner(goodsDetailViewHolder.banner, goodsDetail.getSmall_images().getUrls());
        } else {
            setupBanner(goodsDetailViewHolder.banner, new ArrayList<>());
        }
        //商品价格
        {
            String priceContent;
            // Mode 1 appends 券后 to the trimmed price and passes the string to shrinkEndWithColor.
            // Mode 21 does the same but skips trimTrailingZeros. Other modes pass the trimmed
            // price, whose first character is the ¥ sign, to shrinkFirstChar.
            if (displayMode == 1) {
                priceContent = "¥" + SpanUtils.trimTrailingZeros(goodsDetail.getPrice()) + "券后";
                goodsDetailViewHolder.price.setText(SpanUtils.shrinkEndWithColor(priceContent, R.color.color_balk_333333));
            } else if (displayMode == 21) {
                priceContent = "¥" + goodsDetail.getPrice() + "券后";
                goodsDetailViewHolder.price.setText(SpanUtils.shrinkEndWithColor(priceContent, R.color.color_balk_333333));
            } else {
                priceContent = "¥" + SpanUtils.trimTrailingZeros(goodsDetail.getPrice());
                goodsDetailViewHolder.price.setText(SpanUtils.shrinkFirstChar(priceContent));
            }
        }


        //商品销售量
        String volumeTemp = SpanUtils.formatWan(goodsDetail.getVolume());
        LoopLogger.info("销量：" + volumeTemp);
        // The volume string comes from formatWan, and the prefix depends only on saleMode.
        goodsDetailViewHolder.saleSize.setText(((saleMode == 21 ? "月销" : "销量") + volumeTemp));
        //商品原价
        switch (displayMode) {
            case 1:
            case 21:
                // The offset passed with each label equals that label's character count: 4 for
                // 淘宝原价 here and 3 for 市场价 below.
                goodsDetailViewHolder.oldPrice.setText(SpanUtils.strikeThroughFrom("淘宝原价 " + SpanUtils
                        .trimTrailingZeros(goodsDetail.getZk_final_price()), 4));
                break;
            case 2:
            case 3:
            case 4:
                //如果没有市场价不显示
                if (SpanUtils.isZeroValue(goodsDetail.getReserve_price())) {
                    goodsDetailViewHolder.oldPrice.setVisibility(View.GONE);
                } else {
                    goodsDetailViewHolder.oldPrice.setVisibility(View.VISIBLE);
                    goodsDetailViewHolder.oldPrice.setText(SpanUtils.strikeThroughFrom("市场价" + SpanUtils.trimTrailingZeros(goodsDetail.getReserve_price()), 3));
                }
                break;
        }
        //商品标题
        goodsDetailViewHolder.title.setText(goodsDetail.getTitle());
        //复制标题
        goodsDetailViewHolder.title.setOnLongClickListener(v -> {
            // The copied text is the title as currently displayed, with surrounding whitespace
            // trimmed.
            AppUtils.copyToClipboard(goodsDetailViewHolder.title.getContext(), goodsDetailViewHolder.title.getText().toString().trim());
            ToastUtils.showToast("复制成功");
            // Returning false leaves the long press unconsumed, so other long-click handling on
            // the view can still run.
            return false;
        });

        //购物须知
        goodsDetailViewHolder.couponRule.setText(goodsDetail.getCoupon_info());
        // This replaces the coupon info set on the line above, so after bind the label always
        // reads 无门槛.
        goodsDetailViewHolder.couponRule.setText("无门槛");

        //分享按钮
        if (21 == displayMode) {
            // Mode 21 hides the share button; the click listener below is attached in every mode.
            goodsDetailViewHolder.shareText.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so setShareClickListener may be called after
        // rows are bound.
        goodsDetailViewHolder.shareText.setOnClickListener(v -> {
            if (shareClickListener != null) {
                shareClickListener.onShareClick();
            }
        });

        if (1 == displayMode || 21 == displayMode) {
            // user_type 0 and 1 set matching small and large icons; any other value leaves
            // whatever images the holder already had.
            switch (goodsDetail.getUser_type()) {
                case 0:
                    //淘宝
                    goodsDetailViewHolder.headerIcon.setImageResource(R.mipmap.tb);
                    goodsDetailViewHolder.typeBigIcon.setImageResource(R.drawable.taobao_big);
                    break;
                case 1:
                    //天猫
                    goodsDetailViewHolder.headerIcon.setImageResource(R.mipmap.tmall);
                    goodsDetailViewHolder.typeBigIcon.setImageResource(R.drawable.tmall_big);
                    break;
            }
            //商铺图像
            ImageLoader2.getInstance().loadWithPlaceholder(context, goodsDetail.getShop_logo().getPict_url(),
                    goodsDetailViewHolder.shopLogo, R.drawable.default_shop_logo);
            //商铺名称
            goodsDetailViewHolder.shopName.setText(goodsDetail.getNick().replace(" ", "\n"));
        } else {
            //隐藏 header
            goodsDetailViewHolder.headerIcon.setVisibility(View.GONE);
            // Also hiding the coupon card here is needed because the coupon section below is never
            // reached in these modes.
            goodsDetailViewHolder.couponView.setVisibility(View.GONE);
            //隐藏 店铺信息
            goodsDetailViewHolder.storeView.setVisibility(View.GONE);
            goodsDetailViewHolder.flowLayout.setVisibility(View.VISIBLE);
            // flags holds at most one entry, the product point. It stays empty when that value is
            // null or empty, leaving the tag row with no tags.
            List<String> flags = new ArrayList<>();
            //添加飘带数据
            if (!TextUtils.isEmpty(goodsDetail.getProductPoint())) {
                flags.add(goodsDetail.getProductPoint());
            }
            goodsDetailViewHolder.flowLayout.setAdapter(new TagAdapter<String>(flags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_goods_flag, parent,
                            false);
                    tv.setTextColor(ResourceUtils.getColor(R.color.color_ff5100));
                    tv.setBackgroundResource(R.drawable.goods_flag);
                    tv.setText(s);
                    return tv;
                }
            });
            // Returning here skips the coupon section, which applies only to modes 1 and 21.
            return;
        }


        //优惠券
        if (21 == displayMode || SpanUtils.isZeroValue(goodsDetail.getCoupon_price())) {
            goodsDetailViewHolder.couponView.setVisibility(View.GONE);
        } else {
            goodsDetailViewHolder.couponMoney.setText(SpanUtils.trimTrailingZeros(goodsDetail.getCoupon_price()));
            // The size shrinks as the raw coupon price string grows; for example "20" gives 63 dip
            // and "10.5" gives 43.
            goodsDetailViewHolder.couponMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getPriceTextSize(goodsDetail
                    .getCoupon_price()));
            // Each dash in the start and end times becomes a dot, and the two times are then
            // joined by a dash. Both values must be non-null.
            goodsDetailViewHolder.couponDate.setText("使用期限：" + goodsDetail.getCoupon_start_time().replaceAll("-", ".") + "-" +
                    goodsDetail.getCoupon_end_time().replaceAll("-", "."));

            goodsDetailViewHolder.couponButton.setOnClickListener(v -> {
                if (couponClickListener != null) {
                    // The coupon click URL goes to the listener only if one is set; a tap with no
                    // listener does nothing.
                    couponClickListener.onCouponClick(goodsDetail.getCoupon_click_url());
                }
            });
        }

    }

    /**
     * Maps string length to a text size in dip: 1–2 characters give 63, 3 give 56, 4 give 43, and
     * 0 or 5 and more give 30. For example, "100" gives 56. A null argument throws.
     */
    private int getPriceTextSize(String priceTemp) {
        int priceTempLength = priceTemp.length();
        switch (priceTempLength) {
            case 1:
            case 2:
                return 63;
            case 3:
                return 56;
            case 4:
                return 43;

        }
        return 30;
    }

    /**
     * The value is read during bind, so rows that are already bound keep their old prefix until
     * they are bound again.
     */
    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    /**
     * Looks up every child view once, when the row is created, so binding only sets values on
     * these references.
     */
    public class GoodsDetailViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;
        public TextView price;
        public TextView title;
        public TextView saleSize;
        public View couponView;
        public TextView couponMoney;
        public TextView couponDate;
        public ImageView backButton, couponButton, shopLogo, typeBigIcon, headerIcon;
        public TextView couponRule, oldPrice, shopName, storeAllCoupon;
        public TextView shareText;
        public TagFlowLayout flowLayout;
        public View storeView;

        public GoodsDetailViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.goods_header_banner);
            backButton = itemView.findViewById(R.id.goods_header_back);
            // This assumes context is a GoodsInfoActivity; with any other Context the cast fails
            // when back is tapped.
            backButton.setOnClickListener(v -> ((GoodsInfoActivity) context).finish());
            price = itemView.findViewById(R.id.goods_price);
            saleSize = itemView.findViewById(R.id.goods_header_sale_size);
            oldPrice = itemView.findViewById(R.id.goods_old_price);
            headerIcon = itemView.findViewById(R.id.goods_header_icon);
            title = itemView.findViewById(R.id.goods_header_title);
            shareText = itemView.findViewById(R.id.goods_header_share);
            couponView = itemView.findViewById(R.id.item_coupon_view);
            couponMoney = itemView.findViewById(R.id.item_coupon_money);
            couponButton = itemView.findViewById(R.id.item_coupon_btn);
            couponDate = itemView.findViewById(R.id.item_coupon_date);
            storeView = itemView.findViewById(R.id.item_store_view);
            shopLogo = itemView.findViewById(R.id.item_store_icon);
            shopName = itemView.findViewById(R.id.item_store_name);
            typeBigIcon = itemView.findViewById(R.id.item_store_big_icon);
            storeAllCoupon = itemView.findViewById(R.id.item_store_all_coupon);
            couponRule = itemView.findViewById(R.id.item_coupon_rule);
            flowLayout = itemView.findViewById(R.id.item_goods_info_header_flowLayout);
        }
    }

    /**
     * Applies the loader, image list, animation, auto-play and a 2500 ms interval before start(),
     * so the banner begins with these settings. Style and indicator gravity are passed as plain
     * numbers.
     */
    private void setupBanner(Banner banner, List<String> images) {
        banner.setBannerStyle(2);

        // 设置图片加载器
        banner.setImageLoader(new BannerImageLoader());

        // 设置图片集合
        banner.setImages(images);

        // 设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);

        // 设置自动轮播
        banner.isAutoPlay(true);

        // 设置轮播时间
        banner.setDelayTime(2500);

        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        // 启动 banner
        banner.start();

        // With both focus flags off, the banner itself cannot receive focus.
        banner.setFocusable(false);
        banner.setFocusableInTouchMode(false);
    }


    /**
     * Like the share listener, this one is read at tap time, so it can be set after binding.
     */
    public void setCouponClickListener(OnCouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    public void setShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }
}
