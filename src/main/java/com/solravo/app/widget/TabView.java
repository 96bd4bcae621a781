/*
 * Builds a sort and filter bar from an inflated layout and reports the chosen sort key and coupon
 * flag to a listener. Tapping price or sales flips that item's direction, shows its direction
 * icon, resets the other item to neutral and builds sortKey from key plus suffix. Tapping the
 * title clears sortKey, and tapping the coupon item toggles couponFilter between 1 and 0; each of
 * these taps then calls OnFilterChangeListener with sortKey and couponFilter. The sort text
 * instead opens a SortPopup listing the types from setGiftTypes and forwards the picked type to
 * OnGiftTypeSelectedListener.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solravo.app.R;
import com.solravo.app.model.gift.GiftType;

import java.util.List;

import app.ui.SortPopup;
import app.util.ToastUtils;

public class TabView extends LinearLayout implements View.OnClickListener {
    /**
     * Fallback drawables and colors, used when the styled attributes are not set in XML.
     */
    public static final int NORMAL_ARROW = R.drawable.arrow_gray;
    public static final int DOWN_ARROW = R.drawable.arrow_gray_down;
    public static final int UP_ARROW = R.drawable.arrow_gray_up;
    public static final int NORMAL_COLOR = R.color.color_text;
    public static final int SELECTED_COLOR = R.color.color_ff5100;
    /**
     * The direction flags start false, so the first tap on price or sales switches that item to
     * descending.
     */
    public boolean couponChecked, priceDesc, salesDesc;
    public String priceKey;// price sort key prefix
    public String descSuffix;// Desc
    public String ascSuffix;
    public String salesKey;
    public String sortKey;
    /**
     * 1 while the coupon item is checked and 0 otherwise; it is the second argument passed to
     * onFilterChanged.
     */
    public int couponFilter;
    /**
     * The three icon fields act as the neutral, descending and ascending arrows: priceArrowIcon
     * resets an unselected item, saleArrowIcon marks descending and couponArrowIcon marks
     * ascending.
     */
    public int priceArrowIcon;
    public int saleArrowIcon;
    public int couponArrowIcon;
    public int sortColor;
    public int selectedColor;
    public View dividerView;
    public TextView titleTv;
    public ImageView priceIv;
    public ImageView saleIv;
    public ImageView couponIv;
    public TextView sortTxt;
    public LinearLayout couponLinear;
    public SortPopup sortPopup;
    public List<GiftType> giftTypes;
    public OnFilterChangeListener onFilterChangeListener;
    public OnGiftTypeSelectedListener onGiftTypeSelectedListener;
    public Context context;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.couponChecked = false;
        this.priceDesc = false;
        this.salesDesc = false;
        this.priceKey = "price";//按价格从低到高或者从高到底排列
        this.descSuffix = "_des";
        this.ascSuffix = "_asc";
        this.salesKey = "total_sales";
        this.sortKey = "";
        this.couponFilter = 0;
        this.context = context;
        // Attributes must be read before initViews, which applies sortColor and the arrow icons to
        // the inflated views.
        applyAttributes(attrs);
        initViews();
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        priceArrowIcon = a.getResourceId(R.styleable.TabView_tabView1_price_arrow, NORMAL_ARROW);
        saleArrowIcon = a.getResourceId(R.styleable.TabView_tabView2_sale_arrow, DOWN_ARROW);
        couponArrowIcon = a.getResourceId(R.styleable.TabView_tabView4_coupon_arrow, UP_ARROW);
        sortColor = a.getColor(R.styleable.TabView_tabView0_sort_color, context.getResources().getColor(NORMAL_COLOR));
        selectedColor = a.getColor(R.styleable.TabView_tabView3_selected_color, context.getResources().getColor(SELECTED_COLOR));
        a.recycle();
    }

    private void initViews() {
        // Inflated with no parent, so layout params are set by hand before the view is added as
        // this layout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.item_toolbar_, null);
        titleTv = (TextView) view.findViewById(R.id.item_toolbar_tv);
        titleTv.setTextColor(sortColor);
        dividerView = view.findViewById(R.id.view_divider);
        View price = view.findViewById(R.id.item_price);
        View size = view.findViewById(R.id.item_size);
        // The price and sales items share one item layout, so the icon id is looked up inside each
        // item to get two separate views.
        priceIv = (ImageView) price.findViewById(R.id.item_price_change_iv);
        saleIv = (ImageView) size.findViewById(R.id.item_price_change_iv);
        TextView priceTv = (TextView) size.findViewById(R.id.item_price_tv);
        // The sales item reuses the price label view, so its text is replaced here.
        priceTv.setText("销量");
        couponLinear = (LinearLayout) view.findViewById(R.id.item_coupon);
        couponIv = (ImageView) view.findViewById(R.id.item_coupon_iv);
        sortTxt = (TextView) view.findViewById(R.id.item_sort);
        sortTxt.setTextColor(sortColor);

        couponLinear.setOnClickListener(this);
        sortTxt.setOnClickListener(this);

        titleTv.setOnClickListener(this);
        price.setOnClickListener(this);
        size.setOnClickListener(this);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);

        // The popup is anchored to sortTxt once; its selection goes through a lambda that reads
        // the field, so a listener set later is still used.
        this.sortPopup = new SortPopup(this.context);
        this.sortPopup.createView();
        this.sortPopup.bindAnchor(this.sortTxt);
        this.sortPopup.setOnSortSelectListener(type -> {
            if (onGiftTypeSelectedListener != null) {
                onGiftTypeSelectedListener.onGiftTypeSelected(type);
            }
        });
    }

    /**
     * Chainable setters; the key and suffixes are only read when a price or sales tap builds
     * sortKey, so changes apply from the next tap.
     */
    public TabView withPriceKey(String priceKey) {
        this.priceKey = priceKey;
        return this;
    }

    public TabView withSalesKey(String saleKey) {
        this.salesKey = saleKey;
        return this;
    }

    public TabView withAscSuffix(String ascSuffix) {
        this.ascSuffix = ascSuffix;
        return this;
    }

    public TabView withDescSuffix(String descSuffix) {
        this.descSuffix = descSuffix;
        return this;
    }

    public TabView setOnFilterChangeListener(OnFilterChangeListener filterChangeListener) {
        this.onFilterChangeListener = filterChangeListener;
        return this;
    }

    public TabView highlightTitle() {
        titleTv.setTextColor(selectedColor);
        return this;
    }

    public TabView hideCoupon() {
        this.couponLinear.setVisibility(View.GONE);
        return this;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Marks the coupon as checked without calling onFilterChanged; the listener first sees
     * couponFilter 1 on the next reported tap.
     */
    public TabView checkCoupon() {
        couponChecked = true;
        couponFilter = 1;
        couponIv.setImageResource(R.drawable.select_red_2);
        return this;
    }

    public TabView showSortView() {
        sortTxt.setVisibility(View.VISIBLE);
        couponLinear.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns both arrows to the neutral icon and clears sortKey, so the listener receives
            // an empty key.
            case R.id.item_toolbar_tv:
                titleTv.setTextColor(selectedColor);
                priceIv.setImageResource(priceArrowIcon);
                saleIv.setImageResource(priceArrowIcon);
                sortKey = "";
                break;
            case R.id.item_price:
                titleTv.setTextColor(sortColor);
                saleIv.setImageResource(priceArrowIcon);
                // With the default key and suffixes, the first tap gives "price_des" and the
                // second gives "price_asc". salesDesc is left as it is, so going back to sales
                // continues from its last direction.
                priceDesc = !priceDesc;
                priceIv.setImageResource(priceDesc ? saleArrowIcon : couponArrowIcon);
                sortKey = priceKey + (priceDesc ? descSuffix : ascSuffix);
                break;
            case R.id.item_size:
                titleTv.setTextColor(sortColor);
                priceIv.setImageResource(priceArrowIcon);
                salesDesc = !salesDesc;
                saleIv.setImageResource(salesDesc ? saleArrowIcon : couponArrowIcon);
                sortKey = salesKey + (salesDesc ? descSuffix : ascSuffix);
                break;
            case R.id.item_coupon:
                couponChecked = !couponChecked;
                couponIv.setImageResource(couponChecked ? R.drawable.select_red_2 : R.drawable.select_red);
                couponFilter = couponChecked ? 1 : 0;
                break;
            case R.id.item_sort:
                // If no gift types have been set, a toast is shown instead of the popup.
                if (this.giftTypes == null) {
                    ToastUtils.showToast("暂无分类");
                } else {
                    sortPopup.setGifts(giftTypes);
                    sortPopup.showAtAnchor(sortTxt);
                }
                // Returns early so that opening the popup does not report a filter change.
                return;
            default:
                break;
        }
        if (onFilterChangeListener != null) {
            onFilterChangeListener.onFilterChanged(sortKey, couponFilter);
        }
    }

    public void setGiftTypes(List<GiftType> giftTypes) {
        this.giftTypes = giftTypes;
    }

    public void setOnSortClickListener(OnGiftTypeSelectedListener onGiftTypeSelectedListener) {
        this.onGiftTypeSelectedListener = onGiftTypeSelectedListener;
    }

    /**
     * Same effect as withPriceKey and withSalesKey, but not chainable.
     */
    public void setmPriceFirstName(String priceFirstName) {
        this.priceKey = priceFirstName;
    }

    public void setmSaleFirstName(String saleFirstName) {
        this.salesKey = saleFirstName;
    }

    public interface OnGiftTypeSelectedListener {
        void onGiftTypeSelected(GiftType type);
    }

    public interface OnFilterChangeListener {
        void onFilterChanged(String filterKey, int multiCouponFilterId);
    }
}
