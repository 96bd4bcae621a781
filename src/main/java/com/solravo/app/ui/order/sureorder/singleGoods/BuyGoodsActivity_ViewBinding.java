/*
 * Wires BuyGoodsActivity to its layout: it looks up each annotated view by id inside a source
 * view, assigns it to the activity's field, and attaches debouncing click listeners that send
 * coupon and back taps to onClick. unbind reverses this, clearing the fields and removing the
 * listeners, and it can run only once.
 */
package com.solravo.app.ui.order.sureorder.singleGoods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyGoodsActivity_ViewBinding implements Unbinder {
    public BuyGoodsActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    public View view2131230812;

    public View view2131230814;

    @UiThread
    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target) {
        // Using the window's decor view as the source means lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyGoodsActivity_ViewBinding(final BuyGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has a
        // different type.
        target.notesTv = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_buy_notes, "field 'notesTv'", EditText.class);
        target.couponValueTv = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_coupon_value, "field 'couponValueTv'", TextView.class);
        target.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_money, "field 'mPayPriceTv'", TextView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_ll, "field 'parentView'", LinearLayout.class);
        target.goodsParentView = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goodsParentView'", FrameLayout.class);
        target.addressParentView = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressParentView'", FrameLayout.class);
        target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.act_buy_goods_buy, "field 'mBuyBtn'", Button.class);
        view = Utils.findRequiredView(source, R.id.act_buy_goods_coupon, "method 'onClick'");
        view2131230814 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_buy_goods_back, "method 'onClick'");
        view2131230812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BuyGoodsActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notesTv = null;
        target.couponValueTv = null;
        target.mPayPriceTv = null;
        target.parentView = null;
        target.goodsParentView = null;
        target.addressParentView = null;
        target.mBuyBtn = null;

        // Removing the listeners stops these views from holding on to the activity.
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131230812.setOnClickListener(null);
        view2131230812 = null;
    }
}
