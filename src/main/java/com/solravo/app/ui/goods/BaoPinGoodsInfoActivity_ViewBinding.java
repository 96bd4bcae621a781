/*
 * Binds BaoPinGoodsInfoActivity's nine view fields from a layout and routes clicks on the
 * free_buy, left and right bottom buttons to its onClick. The three clickable views are kept in
 * this object so that unbind can remove their listeners. unbind also clears the activity's fields,
 * and it may run only once, since a second call finds target null and throws. Every lookup throws
 * if its id is missing; the typed lookups also throw if the view has another type.
 */
package com.solravo.app.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

public class BaoPinGoodsInfoActivity_ViewBinding implements Unbinder {
  public BaoPinGoodsInfoActivity target;

  public View lorreTecView;

  public View leftButtonView;

  public View rightButtonView;

  @UiThread
  public BaoPinGoodsInfoActivity_ViewBinding(BaoPinGoodsInfoActivity target) {
    // Uses the window's decor view as source, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoPinGoodsInfoActivity_ViewBinding(final BaoPinGoodsInfoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectView = Utils.findRequiredViewAsType(source, R.id.item_bottom_collection, "field 'mSelectView'", SelectView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.item_bottom_btn_tv_2, "field 'mBuyTv'", TextView.class);
    target.fanyongTv = Utils.findRequiredViewAsType(source, R.id.item_bottom_btn_lingQuan, "field 'fanyongTv'", TextView.class);
    target.ShareFanyongTv = Utils.findRequiredViewAsType(source, R.id.item_bottom_btn_fanyong, "field 'ShareFanyongTv'", TextView.class);
    // collectionView is bound as a plain View, so no type check is made on it.
    target.collectionView = Utils.findRequiredView(source, R.id.item_goods_collection, "field 'collectionView'");
    target.lorreTecLl = Utils.findRequiredViewAsType(source, R.id.free_buy_ll, "field 'lorreTecLl'", LinearLayout.class);
    target.shareFlagTv = Utils.findRequiredViewAsType(source, R.id.item_bottom_btn_tv_1, "field 'shareFlagTv'", TextView.class);
    // free_buy is both the mLorreTecTv field and a click target, so it is found once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.free_buy, "field 'mLorreTecTv' and method 'onClick'");
    target.mLorreTecTv = Utils.castView(view, R.id.free_buy, "field 'mLorreTecTv'", TextView.class);
    lorreTecView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left and right buttons have no field in the activity. This object keeps them only so it
    // can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.item_bottom_btn_left, "method 'onClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bottom_btn_right, "method 'onClick'");
    rightButtonView = view;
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
    BaoPinGoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSelectView = null;
    target.mBuyTv = null;
    target.fanyongTv = null;
    target.ShareFanyongTv = null;
    target.collectionView = null;
    target.lorreTecLl = null;
    target.shareFlagTv = null;
    target.mLorreTecTv = null;

    // Each listener holds the activity through target, so clearing the listeners drops that
    // reference from the views.
    lorreTecView.setOnClickListener(null);
    lorreTecView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
