/*
 * Binds the header of a product detail page: one header card per GoodsDetail with a banner, price
 * lines, sales count, title and share button, plus either a shop-and-coupon block or a tag row.
 * The goodsType field, set by the owner through setGoodsType, chooses how the price, the
 * struck-through old price and the lower block are drawn, so it must be set before binding. When
 * the item has a video URL, its duration and size are read off the main thread, and then a video
 * entry appears whose tap starts VideoPlayActivity. Coupon and share taps are handed to two
 * optional listener interfaces.
 */
package app.goods.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.VideoInfo;
import com.solravo.app.ui.video.VideoPlayActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.BannerImageLoader;
import app.util.ImageLoader2;
import app.util.LoopLogger;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.video.MediaPlayerSource;
import app.video.MediaSource;
import app.video.MetadataSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情页头部Adapter
 */
public class GoodsInfoHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<GoodsDetail> goodsList;
    public LayoutHelper layoutHelper;
    /**
     * Defaults to 0 and is read only in onBindViewHolder; setGoodsType does not notify, so a
     * change shows on the next bind. With 0 the plain price, no old-price case and the tag branch
     * are used.
     */
    public int goodsType;
    /**
     * Both listener fields may stay null; the click handlers check them only when tapped.
     */
    public OnCouponClickListener couponClickListener;
    public OnShareClickListener shareClickListener;

    public GoodsInfoHeaderAdapter(Context context, List<GoodsDetail> goodsList, LayoutHelper layoutHelper) {
        this.context = context;
        this.goodsList = goodsList;
        this.layoutHelper = layoutHelper;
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
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsDetail goods = goodsList.get(position);
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        //video
        if (!TextUtils.isEmpty(goods.getVideo())) {
            // The probe in map runs on the io scheduler, away from the main thread; the second
            // observeOn brings the result back to the main thread so the subscriber may touch
            // views.
            Observable.just(goods.getVideo())
                    .observeOn(Schedulers.io())
                    .map(s -> {
                        MediaSource source;
                        // MetadataSource is tried first, and any exception from its constructor
                        // falls back to MediaPlayerSource; exceptions thrown later by the getters
                        // or the fallback reach the error callback instead.
                        try {
                            source = new MetadataSource(s);
                        } catch (Exception e) {
                            source = new MediaPlayerSource(s);
                        }
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.setDuration(source.getDuration());
                        videoInfo.setWidth(source.getWidth());
                        videoInfo.setHeight(source.getHeight());
                        // Released once its three values are copied out, so only the plain
                        // VideoInfo leaves the io thread.
                        source.release();
                        return videoInfo;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoInfo -> {
                        // The video entry is made visible only on success; on failure the error is
                        // logged and the layout keeps its earlier visibility.
                        headerViewHolder.storeCouponLayout.setVisibility(View.VISIBLE);
                        headerViewHolder.storeCouponTitle.setText(TimeUtils.formatDuration(videoInfo.getDuration()));
                        // The URL is added after the probe, so the VideoInfo handed to
                        // VideoPlayActivity carries duration, size and address together.
                        videoInfo.setUrl(goods.getVideo());
                        headerViewHolder.storeCouponLayout.setOnClickListener(v -> {
                            VideoPlayActivity.Companion.start(context, videoInfo);
                        });
                    }, throwable -> LoopLogger.info("视频信息读取失败：" + throwable));
        }
        //顶图
        if (goods.getSmall_images() == null || goods.getSmall_images().getUrls() == null || goods.getSmall_images().getUrls().size() == 0) {
            // An empty list is still passed, so the banner is configured and started, and a reused
            // holder's earlier images are replaced even when the item has none.
            setBannerImages(headerViewHolder.banner, new ArrayList<String>());
        } else {
            setBannerImages(headerViewHolder.banner, goods.getSmall_images().getUrls());
        }
        LoopLogger.info("类型3是" + goodsType);
        // Type 4: when isZeroValue reports either deduction amount, only the trimmed price shows
        // with its first character shrunk; otherwise the cash price and the deduction amount share
        // one line.
        if (goodsType == 4) {
            if (SpanUtils.isZeroValue(goods.getDeduction_account()) || SpanUtils.isZeroValue(goods.getUser_deduction_account())) {
                String price = "¥" + SpanUtils.trimTrailingZeros(goods.getPrice());
                headerViewHolder.priceText.setText(SpanUtils.shrinkFirstChar(price));
            } else {
                String price = "¥" + SpanUtils.trimTrailingZeros(goods.getCash());
                price = price + " 可抵扣¥" + goods.getDeduction_account();
                // Example: cash 12.5 and deduction 3 give "¥12.5 可抵扣¥3", 11 characters; start is
                // 5, the first space, and end is 11, so index 0–1 and 5–11 are drawn at half size
                // and the cash digits stay full size. A space inside the cash text would move
                // start.
                int start = price.indexOf(" ");
                int end = price.length();
                SpannableString spanText = new SpannableString(price);
                spanText.setSpan(new RelativeSizeSpan(0.5F), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new RelativeSizeSpan(0.5F), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                headerViewHolder.priceText.setText(spanText);
            }
        } else {
            if (goodsType == 21) {
                // Type 21 shows the raw price while type 1 trims trailing zeros; both append the
                // after-coupon suffix, which shrinkEndWithColor styles.
                String priceString = "¥" + goods.getPrice() + "券后";
                headerViewHolder.priceText.setText(SpanUtils.shrinkEndWithColor(priceString, R.color.color_balk_333333));
            } else if (goodsType == 1) {
                String priceString = "¥" + SpanUtils.trimTrailingZeros(goods.getPrice()) + "券后";
                headerViewHolder.priceText.setText(SpanUtils.shrinkEndWithColor(priceString, R.color.color_balk_333333));
            } else {
                String priceString = "¥" + SpanUtils.trimTrailingZeros(goods.getPrice());
                headerViewHolder.priceText.setText(SpanUtils.shrinkFirstChar(priceString));
            }
        }
        //销量
        LoopLogger.info("销量：" + SpanUtils.shrinkIntegerAndDecimal(String.valueOf(goods.getVolume())));
        // The prefix follows good_type, not goodsType: 1 picks the monthly-sales wording, any
        // other value the sold wording.
        headerViewHolder.saleSizeText.setText((goods.getGood_type() == 1 ? "月销" : "已售") + SpanUtils.shrinkIntegerAndDecimal(String.valueOf(goods.getVolume())));
        //老价格
        headerViewHolder.oldPriceText.setVisibility(View.VISIBLE);
        switch (goodsType) {
            case 4:
                // With yo_money_not 0 the market price is struck from index 3, the length of its
                // three-character label, and hidden when isZeroValue reports the reserve price;
                // otherwise the plain price shows with no strike.
                if (goods.getYo_money_not() == 0) {
                    headerViewHolder.oldPriceText.setText(SpanUtils.strikeThroughFrom("市场价¥" + SpanUtils.trimTrailingZeros(goods.getReserve_price()), 3));
                    if (SpanUtils.isZeroValue(goods.getReserve_price())) {
                        headerViewHolder.oldPriceText.setVisibility(View.GONE);
                    }
                } else {
                    headerViewHolder.oldPriceText.setText("原价 ¥" + SpanUtils.trimTrailingZeros(goods.getPrice()));
                }
                break;
            case 1:
            case 21:
                // The index 4 is the length of the four-character label, so the strike starts at
                // the space before the price.
                String saleString = "淘宝原价 " + SpanUtils.trimTrailingZeros(goods.getZk_final_price());
                headerViewHolder.oldPriceText.setText(SpanUtils.strikeThroughFrom(saleString, 4));
                break;
            case 2:
            case 3:
            case 7:
                String oldPrice = "市场价" + SpanUtils.trimTrailingZeros(goods.getReserve_price());
                headerViewHolder.oldPriceText.setText(SpanUtils.strikeThroughFrom(oldPrice, 3));
                if (SpanUtils.isZeroValue(goods.getReserve_price())) {
                    headerViewHolder.oldPriceText.setVisibility(View.GONE);
                }
                break;
        }
        //标题
        headerViewHolder.titleText.setText(goods.getTitle());
        //长按复制
        headerViewHolder.titleText.setOnLongClickListener(v -> {
            // Copies the trimmed title text; returning false leaves the long click unconsumed by
            // this listener.
            AppUtils.copyToClipboard(headerViewHolder.titleText.getContext(), headerViewHolder.titleText.getText().toString().trim());
            ToastUtils.showToast("复制成功");
            return false;
        });
        headerViewHolder.couponRuleText.setText(goods.getCoupon_info());
        // Replaces the coupon info set on the line above, so this label is what remains on screen.
        headerViewHolder.couponRuleText.setText("无门槛");

        //分享内容
        if (21 == goodsType) {
            // Hidden only here and never set back to visible in this method; the click listener
            // below is attached for every type.
            headerViewHolder.shareButton.setVisibility(View.GONE);
        }
        headerViewHolder.shareButton.setOnClickListener(v -> {
            if (shareClickListener != null) {
                shareClickListener.onShareClick();
            }
        });
        //类型1和21显示平台、店铺和优惠券，其他类型显示商品标签
        if (1 == goodsType || 21 == goodsType) {
            // user_type 0 and 1 each select a pair of platform icons; any other value leaves both
            // icons as they were.
            if (goods.getUser_type() == 0) {
                headerViewHolder.platformIcon.setImageResource(R.mipmap.tb);
                headerViewHolder.platformBigIcon.setImageResource(R.drawable.taobao_big);
            } else if (goods.getUser_type() == 1) {
                headerViewHolder.platformIcon.setImageResource(R.mipmap.tmall);
                headerViewHolder.platformBigIcon.setImageResource(R.drawable.tmall_big);
            }
            // getShop_logo() and getNick() are dereferenced without checks, so for types 1 and 21
            // both must be non-null.
            ImageLoader2.getInstance().loadWithPlaceholder(context,goods.getShop_logo().getPict_url(),headerViewHolder.shopLogo,R.drawable.default_shop_logo);
            // Every space in the shop nick becomes a line break, putting each word on its own
            // line.
            headerViewHolder.shopNameText.setText(goods.getNick().replace(" ", "\n"));
            // Type 21 never shows the coupon block, and neither does a coupon price that
            // isZeroValue reports.
            if (21 == goodsType || SpanUtils.isZeroValue(goods.getCoupon_price())) {
                //无优惠券
                headerViewHolder.couponView.setVisibility(View.GONE);
                // Returning here skips the completion log at the end, which runs only on the other
                // paths.
                return;
            } else {
                headerViewHolder.couponMoneyText.setText(SpanUtils.trimTrailingZeros(goods.getCoupon_price()));
                // The size comes from the length of the untrimmed coupon price, not from the
                // trimmed text shown.
                headerViewHolder.couponMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getPriceTextSize(goods.getCoupon_price()));
                // Every dash in both times becomes a dot and the two are joined by a dash; a null
                // start or end time would throw.
                headerViewHolder.couponDateText.setText("使用期限：" + goods.getCoupon_start_time().replaceAll("-", ".") + "-" + goods.getCoupon_end_time().replaceAll("-", "."));
                headerViewHolder.couponButton.setOnClickListener(v -> {
                    if (couponClickListener != null)
                        couponClickListener.onCouponClick(goods.getCoupon_click_url());
                });
            }
        }else{
            // Every other type hides the platform icon and the coupon and store blocks, and shows
            // the tag row instead.
            headerViewHolder.platformIcon.setVisibility(View.GONE);
            headerViewHolder.couponView.setVisibility(View.GONE);
            headerViewHolder.storeView.setVisibility(View.GONE);
            headerViewHolder.goodsFlowLayout.setVisibility(View.VISIBLE);
            // Holds at most one tag, the product point when non-empty; an empty list leaves the
            // tag row empty.
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(goods.getProductPoint()))
                list.add(goods.getProductPoint());
           // A new TagAdapter is set on every bind; each tag is inflated from item_goods_flag and
           // colored in getView.
           headerViewHolder.goodsFlowLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_goods_flag, parent, false);
                    tv.setTextColor(ResourceUtils.getColor(R.color.color_ff5100));
                    tv.setBackgroundResource(R.drawable.goods_flag);
                    tv.setText(s);
                    return tv;
                }
            });

        }
        LoopLogger.info("刷新完成");
    }


    /**
     * Reapplies the full banner setup on every bind, including image loader, autoplay and delay,
     * before start(); focus is switched off after starting.
     */
    private void setBannerImages(Banner banner, List<String> images) {
        banner.setBannerStyle(2);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setFocusable(false);
        banner.setFocusableInTouchMode(false);
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * 根据字符串长度返回文字大小
     */
    private int getPriceTextSize(String priceString) {
        // Example: "5" or "10" give 63, "100" gives 56, "1000" or "10.5" give 43, and an empty
        // string or five or more characters give 30; the caller applies the value in dip.
        switch (priceString.length()) {
            case 1:
            case 2:
                return 63;
            case 3:
                return 56;
            case 4:
                return 43;
            default:
                return 30;
        }
    }

    /**
     * Looks up every header subview once; storeCouponLayout and storeCouponTitle hold the video
     * entry and its duration text.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public Banner banner;//顶图
        public TextView priceText;//实际价格
        public TextView oldPriceText;//划线价格
        public TextView saleSizeText;//总销量
        public ImageView platformIcon;//平台
        public TextView titleText;//商品标题
        public TextView shareButton;//分享
        public View couponView;//优惠券【布局】
        public TextView couponMoneyText;//优惠券【金额】
        public ImageView couponButton;//优惠券【按钮】
        public TextView couponDateText;//优惠券【日期】
        public View storeView;//店铺
        public TextView shopNameText;//店铺名称
        public ImageView shopLogo;//店铺Logo
        public ImageView platformBigIcon;//平台logo
        public TextView storeAllCouponText;//查看全部优惠券
        public TextView couponRuleText;//优惠券规则
        public TagFlowLayout goodsFlowLayout;//商品标签
        public LinearLayout storeCouponLayout;//视频入口
        public TextView storeCouponTitle;//视频时长

        public HeaderViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.goods_header_banner);
            priceText = view.findViewById(R.id.goods_price);
            saleSizeText = view.findViewById(R.id.goods_header_sale_size);
            oldPriceText = view.findViewById(R.id.goods_old_price);
            platformIcon = view.findViewById(R.id.goods_header_icon);
            titleText = view.findViewById(R.id.goods_header_title);
            shareButton = view.findViewById(R.id.goods_header_share);
            couponView = view.findViewById(R.id.item_coupon_view);
            couponMoneyText = view.findViewById(R.id.item_coupon_money);
            couponButton = view.findViewById(R.id.item_coupon_btn);
            couponDateText = view.findViewById(R.id.item_coupon_date);
            storeView = view.findViewById(R.id.item_store_view);
            shopLogo = view.findViewById(R.id.item_shop_logo);
            shopNameText = view.findViewById(R.id.item_shop_nick);
            platformBigIcon = view.findViewById(R.id.item_shop_platform);
            storeAllCouponText = view.findViewById(R.id.item_store_all_coupon);
            couponRuleText = view.findViewById(R.id.item_coupon_rule);
            goodsFlowLayout = view.findViewById(R.id.item_goods_info_header_flowLayout);
            storeCouponLayout = view.findViewById(R.id.item_card_rl_title);
            storeCouponTitle = view.findViewById(R.id.item_card_tv_title);
        }
    }

    public void setCouponClickListener(OnCouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    public void setShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Receives the coupon click URL of the bound item when its coupon button is tapped.
     */
    public interface OnCouponClickListener {
        void onCouponClick(String url);
    }

    public interface OnShareClickListener {
        void onShareClick();
    }
}
