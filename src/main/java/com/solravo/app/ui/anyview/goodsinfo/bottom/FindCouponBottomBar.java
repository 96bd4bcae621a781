/*
 * Single-button bottom bar inflated from item_buy_button, with the button text set in code. A tap
 * calls checkLogin and then notifyState(true, false, false). setGoodsDetail adds nothing beyond
 * the base class.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;

public class FindCouponBottomBar extends BaseBottomBar {
    public TextView lorreTecBtn;

    public FindCouponBottomBar(Context context, boolean giftDialog) {
        super(context, giftDialog);
        LayoutInflater.from(context).inflate(R.layout.item_buy_button, this, true);
        initViews();
    }

    private void initViews() {
        lorreTecBtn = findViewById(R.id.free_buy);
        lorreTecBtn.setText("立即免单");
        lorreTecBtn.setOnClickListener(v -> {
            checkLogin();
            notifyState(true, false, false);
        });
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
    }
}
