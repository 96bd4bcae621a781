/*
 * Builds the order row for a gift item: it loads the image, title and unit price, and hides the
 * view with the numeric id and the child container. It then reports a styled total equal to the
 * unit price. No quantity control is wired, so the listener gets -1 for quantity and 0 for the
 * deduction flag. The money info is only stored.
 */
package com.solravo.app.ui.anyview.order;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.interf.BaseOrderGoodsView;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.my.MyRemainMoneyInfo;

import app.util.ImageLoader2;
import app.util.SpanUtils;

public class GiftOrderGoodsView extends BaseOrderGoodsView {
    public String giftAmount;
    public MyRemainMoneyInfo remainMoneyInfo;

    public GiftOrderGoodsView(Context context, GoodsDetail checked) {
        super(context, checked);
    }

    private void syncPrice() {
        text = giftAmount;
    }

    @Override
    public void initView() {
        ImageView imageView = findViewById(R.id.goodsImage);
        TextView tvTitle = findViewById(R.id.goodsTitle);
        TextView tvPrice = findViewById(R.id.goodsPrice);
        findViewById(2131231233).setVisibility(View.GONE);
        FrameLayout childLayout = findViewById(R.id.childLayout);
        childLayout.setVisibility(View.GONE);
        ImageLoader2.getInstance().loadImage(context, goodsDetail.getPict_url(), imageView);
        tvTitle.setText(goodsDetail.getTitle());
        tvPrice.setText("¥" + goodsDetail.getPrice());
        // The total is the unit price itself, written to the inherited text field.
        text = goodsDetail.getPrice();
        String str = "合计¥" + text;
        // str is "合计¥" plus the price, so findIndex is 2. The colour span runs from 2 to the end
        // and the shrink span covers just the ¥.
        int findIndex = str.indexOf("¥");
        spanText = SpanUtils.colorAndShrinkSpans(str, R.color.color_FF035B, findIndex, str.length(), findIndex, findIndex + 1);
        if (listener != null) {
            listener.onSpanChanged(spanText, -1, 0);
        }
    }


    @Override
    public int getView() {
        return R.layout.view_youpin_order_goods;
    }

    @Override
    public void setMoneyInfo(MyRemainMoneyInfo remainMoneyInfo) {
        this.remainMoneyInfo = remainMoneyInfo;
    }

}
