/*
 * Binds each shopping-cart goods item into a row of item_shop_car_goods and passes user edits to
 * two optional listeners. The mode field picks one of two renderings. In mode 1, a deleted item
 * (is_deleted == 1) gets a gray, unclickable select icon and the no_goods_bg cover. Any other mode
 * keeps the select view enabled and shows no_goods_bg_2 for deleted items instead. Quantity
 * changes go to numListener, and select toggles go to selectListener; both report the row's
 * position at the moment of the event.
 */
package com.solravo.app.adapter.shopcar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.widget.NumControlView;
import com.solravo.app.widget.RoundImageView;
import com.solravo.app.widget.SelectView;

import androidx.annotation.Nullable;

import app.util.ImageLoader2;
import app.util.SpanUtils;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarGoods, BaseViewHolder> {

    /**
     * Checked at bind time: convert only wires the select click while this is non-null, so rows
     * already shown need a rebind before a listener set later reaches them.
     */
    public OnSelectChangeListener selectListener;
    public OnNumChangeListener numListener;

    public interface OnSelectChangeListener {
        void onSelectChanged(int position, boolean isSelected);
    }

    public interface OnNumChangeListener {
        void onNumChanged(int position, int num);
    }

    /**
     * 1 is the default rendering, and any other value takes the else branch in convert; change it
     * through setMode so the rows redraw.
     */
    public int mode = 1;

    public ShopCarAdapter(@Nullable List<ShopCarGoods> data) {
        super(R.layout.item_shop_car_goods, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopCarGoods item) {
        SelectView selectView = helper.getView(R.id.selectView);
        selectView.setSelectState(item.isSelect());
        if (mode == 1) {
            if (item.getIs_deleted() == 1) {
                selectView.setUnClickSelect(R.drawable.icon_unselect_gray);
            } else {
                selectView.setEnabled(true);
            }
            helper.setGone(R.id.no_goods_bg_2, false);
        } else {
            selectView.setEnabled(true);
            helper.setGone(R.id.no_goods_bg_2, item.getIs_deleted() == 1);
        }
        RoundImageView rivImg = helper.getView(R.id.goods_pic);
        ImageLoader2.getInstance().loadWithPlaceholder(rivImg.getContext(), item.getProduct_img(), rivImg, R.drawable.goods_default);
        NumControlView numView = helper.getView(R.id.numView);
        numView.setNum(item.getNum());
        numView.setNoClick(item.getIs_deleted() == 0);
        // Stepper clicks and typed input report through the same listener; getLayoutPosition is
        // read when the event fires, so a recycled row reports where it is now, not where it was
        // bound.
        numView.setOnNumChangeListener(num -> {
            if (numListener != null)
                numListener.onNumChanged(helper.getLayoutPosition(), num);
        }).setOnInputListener(num -> {
            if (numListener != null)
                numListener.onNumChanged(helper.getLayoutPosition(), num);
        });
        helper.setText(R.id.goods_title, item.getProduct_name());
        // The price is concatenated into a string before styling, e.g. 12.5 becomes "12.5" and
        // shrinkFirstChar receives that text.
        helper.setText(R.id.goods_price, SpanUtils.shrinkFirstChar("" + item.getSale_price()));
        helper.setVisible(R.id.no_goods_bg, mode == 1 && item.getIs_deleted() == 1);
        helper.setVisible(R.id.no_goods_content, item.getIs_deleted() == 1);
        if (selectListener != null) {
            selectView.setClickListener(v -> {
                // Checked again because the field can be cleared after binding; the item's flag is
                // updated first so the list data already matches the view when the callback runs.
                if (selectListener != null) {
                    item.setSelect(selectView.isSelected());
                    selectListener.onSelectChanged(helper.getLayoutPosition(), selectView.isSelected());
                }
            });
        }
    }

    public void setSelectListener(OnSelectChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setNumChangeListener(OnNumChangeListener numListener) {
        this.numListener = numListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Rows bound earlier keep the old mode's cover and click state until rebound, hence the
        // full redraw.
        notifyDataSetChanged();
    }
}
