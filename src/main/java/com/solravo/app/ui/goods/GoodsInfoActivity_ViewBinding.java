/*
 * Binds GoodsInfoActivity's four view fields to views found by id under a source view, and sends
 * taps on the back button and the iv_mk_share icon to the activity's onClick through debouncing
 * listeners; unbind undoes all of it, once.
 */
package com.solravo.app.ui.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsInfoActivity_ViewBinding implements Unbinder {

    public GoodsInfoActivity target;

    public View shopCarView;

    public View backView;

    @UiThread
    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        // With no source given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // This view is both a field and a click target, so it is found once, cast, and kept for
        // unbind.
        View shopCarViewLocal = Utils.findRequiredView(source, R.id.iv_mk_share, "field 'mShopCar' and method 'onClick'");
        target.mShopCar = Utils.castView(shopCarViewLocal, R.id.iv_mk_share, "field 'mShopCar'", ImageView.class);
        shopCarView = shopCarViewLocal;
        shopCarViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mNewFlag = Utils.findRequiredView(source, R.id.view_new_flag, "field 'mNewFlag'");
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottom_bar, "field 'mBottomContainer'",
            FrameLayout.class);

        // The back view is not a field; it is kept only so unbind can clear its listener.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsInfoActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mShopCar = null;
        target.mNewFlag = null;
        target.mBottomContainer = null;

        // Clearing the listeners stops these views from holding the activity.
        shopCarView.setOnClickListener(null);
        shopCarView = null;

        backView.setOnClickListener(null);
        backView = null;

    }

}
