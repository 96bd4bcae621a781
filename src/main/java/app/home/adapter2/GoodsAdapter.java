/*
 * Supplies one goods card per GoodsInfo entry to a vlayout DelegateAdapter, using the LayoutHelper
 * the caller passes in. onBindViewHolder fills each card from its entry. The coupon and gift price
 * rows are shown only when their amount is non-zero. The gift row and the share area also depend
 * on UserPrefs.getRoleId(). Row taps and share-area taps both go to one GoodsClickListener, and
 * the isShare flag tells them apart. The goods list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
package app.home.adapter2;

import android.content.Context;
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
import com.solravo.app.model.bean.GoodsInfo;

import java.util.List;

import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.UserPrefs;

/**
 * Every row uses view type 5 and the item_goods_1 layout.
 */
public class GoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutHelper layoutHelper;
    public List<GoodsInfo> goods;
    public GoodsClickListener clickListener;

    public GoodsAdapter(Context context, LayoutHelper layoutHelper, List<GoodsInfo> goods) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list produces no rows.
        return goods.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper comes from the constructor, so its placement rules are decided by the caller.
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemHolder = LayoutInflater.from(context).inflate(R.layout.item_goods_1, parent, false);
        return new GoodsHolder(itemHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder h = (GoodsHolder) holder;

        GoodsInfo info = goods.get(position);

        // Icon id 0 is passed here, unlike the other goods adapters, which look up a platform or
        // shop icon.
        setColoredText(h.getTitleView(), info.getTitle(), 0);
        // The coupon row is always evaluated, whatever the user's role.
        bindBonusPrice(h.getCouponIcon(), h.getCouponLayout(), h.getVoucherView(), info.getCouponPrice());
        // A role id above 0 enables the gift-price row, still subject to the zero-amount check.
        // Otherwise the row is hidden outright, so a recycled card cannot keep a previous item's
        // gift row.
        if (UserPrefs.getRoleId() > 0)
            bindBonusPrice(h.getGiftIcon(), h.getGiftLayout(), h.getBonusView(), info.getBuyAwardPrice());
        else {
            h.getGiftIcon().setVisibility(View.GONE);
            h.getGiftLayout().setVisibility(View.GONE);
        }

        h.getVoucherRearView().setText(info.getDiscountPrice());

        // Role ids of 4 and above show the share area. Its caption reuses buyAwardPrice; for
        // example, "12.5" becomes "分享赚¥12.5".
        if (UserPrefs.getRoleId() >= 4) {
            h.getShareLayout().setVisibility(View.VISIBLE);
            h.getShareBonusView().setText("分享赚¥" + info.getBuyAwardPrice());
        } else {
            h.getShareLayout().setVisibility(View.GONE);
        }

        // 加载图片
        ImageLoader2.getInstance().loadRoundedWithPlaceholder(context, info.getImageUrl(), 4, h.getPicView(), R.drawable.goods_default);
        // Listeners are reattached on every bind so that a recycled holder reports its current
        // position instead of an earlier one.
        h.getRootView().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(position, false);
            }
        });

        // The share area reports the same position with isShare set to true, letting one listener
        // separate sharing from opening the item.
        h.getShareLayout().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(position, true);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    /**
     * Resolves every child view once per inflated card, so binding never has to search the view
     * tree again.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView picView;
        public TextView titleView, bonusView, voucherView, voucherRearView, shareBonusView;
        public ImageView giftIcon, couponIcon;
        public LinearLayout giftLayout, couponLayout, shareLayout;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            picView = itemView.findViewById(R.id.iv_list);
            titleView = itemView.findViewById(R.id.tv_list_title);
            bonusView = itemView.findViewById(R.id.tv_bonus);
            voucherView = itemView.findViewById(R.id.tv_voucher);
            voucherRearView = itemView.findViewById(R.id.tv_voucher_Rear);
            shareBonusView = itemView.findViewById(R.id.tv_share_bonus);
            giftIcon = itemView.findViewById(R.id.item_gift_iv_1);
            giftLayout = itemView.findViewById(R.id.item_gift_ll_1);
            couponIcon = itemView.findViewById(R.id.item_coupon_iv_2);
            couponLayout = itemView.findViewById(R.id.item_coupon_ll_2);
            shareLayout = itemView.findViewById(R.id.tv_share_ll);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getCouponIcon() {
            return couponIcon;
        }

        public ImageView getPicView() {
            return picView;
        }

        public View getRootView() {
            return rootView;
        }

        public LinearLayout getCouponLayout() {
            return couponLayout;
        }

        public TextView getVoucherView() {
            return voucherView;
        }

        public ImageView getGiftIcon() {
            return giftIcon;
        }

        public LinearLayout getGiftLayout() {
            return giftLayout;
        }

        public TextView getBonusView() {
            return bonusView;
        }

        public TextView getVoucherRearView() {
            return voucherRearView;
        }

        public LinearLayout getShareLayout() {
            return shareLayout;
        }

        public TextView getShareBonusView() {
            return shareBonusView;
        }
    }

    /**
     * Clearing the text before appending keeps a recycled TextView from showing the previous title
     * in front of the new one.
     */
    private void setColoredText(TextView textView, String text, int iconResId) {
        textView.setText("");
        textView.append(SpanUtils.withLeadingIcon(text, ResourceUtils.getDrawable(iconResId)));
    }

    /**
     * Shows the icon and its container only when amount is non-zero, as judged by
     * SpanUtils.isZeroValue. When they are hidden, the text is left as it was, because it cannot
     * be seen. For example, "5" shows "¥5", while a zero amount hides both views.
     */
    private void bindBonusPrice(ImageView iconView, View layoutView, TextView textView, String amount) {
        boolean isZero = SpanUtils.isZeroValue(amount);
        iconView.setVisibility(isZero ? View.GONE : View.VISIBLE);
        layoutView.setVisibility(isZero ? View.GONE : View.VISIBLE);

        if (!isZero) {
            textView.setText("¥" + amount);
        }
    }

    public void setOnItemClickListener(GoodsClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the adapter position of the tapped card, plus whether the tap came from the share
     * area.
     */
    public interface GoodsClickListener {
        void onItemClick(int position, boolean isShare);
    }
}
