/*
 * Binds order rows whose layout depends on two values fixed at construction: fragmentTag picks the
 * screen ("MyMonthOrderFm", "MyOrderFm" or any other) and tabType picks the tab within it.
 * Together they decide which identifier appears as the order number, whether the product name is
 * shown, whether the source icon comes from GoodsIconMapper or from image_url, and how status
 * codes map onto the status badge and item_my_order_fail. Commission is shown through
 * SpanUtils.trimTrailingZeros, and avatars load through Glide with the application instance.
 */
package com.solravo.app.adapter.my;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.widget.CircleImageView;

import java.util.List;

import app.util.GoodsIconMapper;
import app.util.ImageLoader2;
import app.util.ResourceUtils;
import app.util.SpanUtils;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {
    public static final int TYPE_NONE = -1;
    /**
     * Also the field's initial value, replaced by the constructor argument.
     */
    public static final int TYPE_DEFAULT = 1;

    public int tabType = TYPE_DEFAULT;
    public String fragmentTag;

    public MyOrderAdapter(@Nullable List<MyOrderBean> data, int tabType, String fragmentTag) {
        super(R.layout.item_my_order, data);
        this.tabType = tabType;
        this.fragmentTag = fragmentTag;
    }

    @Override
    public void convert(BaseViewHolder helper, MyOrderBean item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getNickname());
        // The order number is always order_id on the month screen and sn on other screens. On the
        // order screen, tab 9 uses order_id; other tabs use sn when order_source is empty and
        // order_id otherwise. For example, tab 3 with an empty source shows sn.
        if ("MyMonthOrderFm".equals(fragmentTag)) {
            ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getString(R.string.my_order_num) + item.getOrder_id());
        } else if ("MyOrderFm".equals(fragmentTag)) {
            if (9 == tabType) {
                ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getString(R.string.my_order_num) + item.getOrder_id());
            } else {
                if (TextUtils.isEmpty(item.getOrder_source()))
                    ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getString(R.string.my_order_num) + item.getSn());
                else
                    ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getString(R.string.my_order_num) + item.getOrder_id());
            }
            // The product name is made visible on the order screen for every tab except
            // TYPE_DEFAULT, and on the VIP screen below.
            if (TYPE_DEFAULT != tabType) {
                ((TextView) helper.getView(R.id.item_order_goods_name)).setText(item.getProduct_name());
                ((TextView) helper.getView(R.id.item_order_goods_name)).setVisibility(View.VISIBLE);
            }
        } else {
            ((TextView) helper.getView(R.id.tv_order_num)).setText(ResourceUtils.getString(R.string.my_order_num) + item.getSn());
        }

        if ("MyVipFm".equals(fragmentTag)) {
            ((TextView) helper.getView(R.id.item_order_goods_name)).setText(item.getProduct_name());
            ((TextView) helper.getView(R.id.item_order_goods_name)).setVisibility(View.VISIBLE);
        }

        ((TextView) helper.getView(R.id.tv_commission)).setText("" + SpanUtils.trimTrailingZeros(item.getUser_income()));
        // These options carry only the placeholder and apply only to the avatar load.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.goods_default);
        // An empty avatar URL clears a recycled row's avatar to the placeholder.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            // Loading with the application instance ties the request to the application rather
            // than to the view's screen.
            Glide.with(App.getInstance())
                    .load(Uri.parse(item.getHeadimgurl()))
                    .apply(options).into(((CircleImageView) helper.getView(R.id.iv_photo)));
        } else {
            CircleImageView photo = helper.getView(R.id.iv_photo);
            // Clearing first cancels any earlier request for this recycled view, so it cannot
            // later overwrite the placeholder.
            Glide.with(App.getInstance()).clear(photo);
            photo.setImageResource(R.drawable.goods_default);
        }
        ImageView sourceIv = helper.getView(R.id.iv_st);
        // Tabs 1 and 8 map order_source to a shop icon, hiding the view when the mapper returns
        // -1. Other tabs load image_url, or hide the view when it is empty.
        if (TYPE_DEFAULT == tabType ||
                8 == tabType) {
            int icon = GoodsIconMapper.INSTANCE.getShopIconRes(item.getOrder_source());
            sourceIv.setVisibility(icon == -1 ? View.GONE : View.VISIBLE);
            sourceIv.setImageResource(icon);
        } else {
            if (TextUtils.isEmpty(item.getImage_url())) {
                sourceIv.setVisibility(View.GONE);
            } else {
                sourceIv.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(sourceIv.getContext(), item.getImage_url(), sourceIv);
            }
        }
        View failView = helper.getView(R.id.item_my_order_fail);
        // Month screen: status 1 hides the badge and the fail view, 2 shows the lastmonth_settled
        // badge with the fail view, and 3 shows the failure badge with the fail view. Other codes
        // leave both views as they were.
        if ("MyMonthOrderFm".equals(fragmentTag)) {
            switch (item.getStatus()) {
                case 1:
                    helper.getView(R.id.iv_status).setVisibility(View.GONE);
                    failView.setVisibility(View.GONE);
                    break;
                case 2:
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.lastmonth_settled);
                    failView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    failView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.failure);
                    break;
            }


        } else if ("MyOrderFm".equals(fragmentTag)) {
            // In this adapter library, setGone shows the view when its flag is true, so tipIv is
            // visible only on tab 7.
            helper.addOnClickListener(R.id.tipIv);
            helper.setGone(R.id.tipIv, 7 == tabType);
            switch (item.getStatus()) {
                case 0:
                    failView.setVisibility(View.GONE);
                    helper.getView(R.id.iv_status).setVisibility(View.GONE);
                    break;
                case 1:
                    // On tabs 6 and 7, status 1 shows the settled badge without making the fail
                    // view visible.
                    if (7 != tabType && 6 != tabType) {
                        failView.setVisibility(View.VISIBLE);
                    }
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.already_settled);
                    break;
                case 2:
                    failView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.failure);
                    break;
            }
        } else {
            // Any other screen: status 0 hides both views, 1 shows the settled badge with the fail
            // view, and 2 shows the failure badge with the fail view.
            switch (item.getStatus()) {
                case 0:
                    helper.getView(R.id.iv_status).setVisibility(View.GONE);
                    failView.setVisibility(View.GONE);
                    break;
                case 1:
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.already_settled);
                    failView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    failView.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_status).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.failure);
                    break;
            }
        }
        ((TextView) helper.getView(R.id.tv_date)).setText(item.getCtime());
    }
}
