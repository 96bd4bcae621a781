/*
 * Wires the fragment's annotated views and click handler to the inflated layout. The constructor
 * looks up each required view by id and stores it in the fragment's fields; the four clickable
 * views get debounced listeners that all call target.onClick, which switches on the view id.
 * unbind undoes this and may run only once.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

/**
 * 购物车
 */
public class ShopCarFragment_ViewBinding implements Unbinder {
	public ShopCarFragment target;
	public View rightTvClickView;
	public View delClickView;
	public View makeOrderClickView;
	public View backClickView;
	
	@UiThread
	public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
		this.target = target;
		// findRequiredView throws when an id is missing; the text argument names the field and
		// method for that error.
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.right_title_tv, "field 'mRightTv' and method 'onClick'");
		target.mRightTv = Utils.castView(view, R.id.right_title_tv, "field 'mRightTv'", TextView.class);
		// Each clickable view is kept in a field only so unbind can detach its listener.
		rightTvClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.goods_total_price, "field 'mGoodsTotalPrice'", TextView.class);
		target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", SelectView.class);
		target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.shop_car_content_layout, "field 'mFrameLayout'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.del, "field 'mDeltv' and method 'onClick'");
		target.mDeltv = Utils.castView(view, R.id.del, "field 'mDeltv'", TextView.class);
		delClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.make_order, "field 'mMakeOrderTv' and method 'onClick'");
		target.mMakeOrderTv = Utils.castView(view, R.id.make_order, "field 'mMakeOrderTv'", TextView.class);
		makeOrderClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.bottomView = Utils.findRequiredViewAsType(source, R.id.shop_car_bottom_view, "field 'bottomView'", LinearLayout.class);
		// The back button has no field in the fragment; only its listener is bound.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		backClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ShopCarFragment target = this.target;
		// A second call throws, since target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// recyclerView, adapter and refreshLayout are set by the fragment itself and are left
		// untouched here.
		target.mTitleTv = null;
		target.mRightTv = null;
		target.mGoodsTotalPrice = null;
		target.mSelectAll = null;
		target.mFrameLayout = null;
		target.mDeltv = null;
		target.mMakeOrderTv = null;
		target.bottomView = null;
		
		rightTvClickView.setOnClickListener(null);
		rightTvClickView = null;
		delClickView.setOnClickListener(null);
		delClickView = null;
		makeOrderClickView.setOnClickListener(null);
		makeOrderClickView = null;
		backClickView.setOnClickListener(null);
		backClickView = null;
	}
}
