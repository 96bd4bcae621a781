/*
 * Binds each GoodsInfo to an item_goods_1 row in the search results. convert sets the image, the
 * shop name, an icon-prefixed title built by appendTitle, an optional award badge, a coupon badge,
 * a two-part price line and a shortened sales count. The price line is one SpannableString, and
 * its span offsets are worked out from the length of the discount price string.
 */
package com.solravo.app.ui.search;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.widget.CouponView;

import androidx.annotation.Nullable;

import java.util.List;

import app.util.GoodsIconMapper;
import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.UserPrefs;
import app.util.DensityUtils;

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public SearchGoodsAdapter(@Nullable List<GoodsInfo> data) {
        super(R.layout.item_goods_1, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsInfo item) {
        ImageView imageView = helper.getView(R.id.iv_list);
        //最上层   标题
        TextView tv_list_title = helper.getView(R.id.tv_list_title);
        //返利、券、
        CouponView couponView_Award = helper.getView(R.id.coupon_Award);
        CouponView couponView = helper.getView(R.id.couponView);
        TextView tv_voucher_Rear = helper.getView(R.id.tv_voucher_Rear);
        helper.getView(R.id.tv_share_ll).setVisibility(View.GONE);
        helper.getView(R.id.tv_share_ll_store).setVisibility(View.VISIBLE);
        TextView tv_share_uodong = helper.getView(R.id.tv_share_store_name);
        TextView tv_share_saleNum = helper.getView(R.id.tv_share_saleNum);
        tv_share_uodong.setText(item.getShopName());
        ImageLoader2.getInstance().loadImage(imageView.getContext(), item.getImageUrl(), imageView);
        // appendTitle gets the small icon for the item's source; a resource id of 0 leaves the
        // title without an icon.
        appendTitle(tv_list_title,item.getTitle(), GoodsIconMapper.INSTANCE.getPlatformSmallIcon(Integer.valueOf(item.getSource())));
        // The award badge is shown only for a logged-in user whose role id is above 4, and only
        // when the award price is non-zero; in every other case it is hidden.
        if ((App.currentUser.isLogin() && UserPrefs.getRoleId() > 4)) {
            couponView_Award.setVisibility(SpanUtils.isZeroValue(item.getBuyAwardPrice()) ? View.GONE : View.VISIBLE);
            couponView_Award.setText(item.getBuyAwardPrice() + "");
        } else {
            couponView_Award.setVisibility(View.GONE);
        }
        boolean isZero = SpanUtils.isZeroValue(item.getCouponPrice());
        couponView.setHeaderTextVisible(!isZero);//没有优惠券时 文字不显示
        couponView.setText(isZero ? "" : item.getCouponPrice() + "");
        String Price = item.getDiscountPrice();
        String XPrice = item.getZkFinalPrice();//原来商品的标价
        // With a coupon the line reads "¥" + discount + " ¥" + list price, so the list price
        // starts at Price.length() + 2. Without a coupon only a trailing space follows, and the
        // grey and strikethrough spans below cover an empty range.
        String content = "¥" + Price + (SpanUtils.isZeroValue(item.getCouponPrice()) ? " " : " ¥" + XPrice);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new RelativeSizeSpan(.65f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//￥字体下标
        // This is the offset of the decimal point within Price, or Price's length when there is
        // none. Adding 1 for the leading "¥" gives the same position in content.
        int symbolIndex = Price.contains(".") ? (Price.indexOf(".")) : (Price.length());//分隔符下标
        // For example, Price "12.50" and list price "20.00" give content "¥12.50 ¥20.00" (13
        // chars) and symbolIndex 2. So 3..13 (".50 ¥20.00") is shrunk, while "¥" and "12" keep the
        // full size.
        spannableString.setSpan(new RelativeSizeSpan(.65f), symbolIndex + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//小数部分的字体大小
        // In the same example Price.length() + 2 = 7, so 7..13 ("¥20.00") is greyed and struck
        // through. The separating space at index 6 is left untouched.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)), Price.length() + 2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//原来商品标价的颜色
        spannableString.setSpan(new StrikethroughSpan(), Price.length() + 2, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//划掉 原来商品标价
        tv_voucher_Rear.setText(spannableString);
        tv_share_saleNum.setText(SpanUtils.formatWanShort(item.getSalesNum()) + "");
    }


    //自定义insertImage
    private void appendTitle(TextView textView, String content, int resId) {
        // Clearing the text before appending leaves the view holding only this title, not text
        // from a previously bound row.
        textView.setText("");
        // The leading space is a placeholder character that the ImageSpan replaces with the icon.
        String text = " " + content;
        SpannableString ss = new SpannableString(text);
        if (resId != 0) {
            Drawable drawable = mContext.getDrawable(resId);//创建一个Drawable
            drawable.setBounds(0, 0, DensityUtils.dp2px(22), DensityUtils.dp2px(14));//必须设置图片大小，否则不显示
            ss.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.append(ss);
    }

}
