/*
 * Binds cart goods into order rows of item_goods_6 showing image, name, price and quantity, where
 * only the notes field can be edited, and it writes back into its item as the user types. The
 * notes EditText is reused across items, so convert replaces its TextWatcher on every bind and
 * keeps the current one in the view's tag under R.id.notes.
 */
package com.solravo.app.adapter.shopcar;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.widget.RoundImageView;

import androidx.annotation.Nullable;

import app.filter.LowercaseAlnumFilter;
import app.util.ImageLoader2;
import app.util.SpanUtils;

import java.util.List;

public class ShopCarBuyAdapter extends BaseQuickAdapter<ShopCarGoods, BaseViewHolder> {


    public ShopCarBuyAdapter(@Nullable List<ShopCarGoods> data) {
        super(R.layout.item_goods_6, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopCarGoods item) {
        EditText notes = helper.getView(R.id.notes);
        // The watcher of the goods this row showed before is removed, so it writes no notes.
        if (notes.getTag(R.id.notes) instanceof TextWatcher) {
            notes.removeTextChangedListener((TextWatcher) notes.getTag(R.id.notes));
        }
        // Notes are limited to 20 characters; the filter is set before setText, so the restored
        // notes pass through it as well.
        notes.setFilters(new InputFilter[]{new LowercaseAlnumFilter(true).setMaxLength(20)});
        // The text is set before the new watcher is added, so loading an item's saved notes does
        // not write back into that item.
        notes.setText(TextUtils.isEmpty(item.getNotes()) ? "" : item.getNotes());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into the item captured by this bind; the next bind removes this watcher,
                // so it cannot change another row's goods.
                item.setNotes("" + s);
            }
        };
        notes.addTextChangedListener(watcher);
        // Stored so the next convert on this view can find and remove it.
        notes.setTag(R.id.notes, watcher);
        RoundImageView photo = helper.getView(R.id.photo);
        ImageLoader2.getInstance().loadImage(photo.getContext(), item.getProduct_img(), photo);
        helper.setText(R.id.name, item.getProduct_name());
        helper.setText(R.id.price, item.getSale_price() + "");
        helper.setText(R.id.goods_size, SpanUtils.scaleFirstChar(item.getNum() + "", 0.8f));
    }
}
