/*
 * Binds time-slot tabs showing each PanicTime's time and status. The selected item gets the
 * highlight colour on both texts and on the spot background; other items get grey text and a
 * transparent spot. Each bind sets all three, so recycled rows follow the item's current flag.
 */
package com.solravo.app.adapter.home.reommend;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.home.PanicTime;

import java.util.List;

import app.util.ResourceUtils;

public class HomeTimeAdapter extends BaseQuickAdapter<PanicTime, BaseViewHolder> {
    public HomeTimeAdapter(@Nullable List<PanicTime> data) {
        super(R.layout.item_time, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PanicTime item) {
        ((TextView) helper.getView(R.id.time)).setText(item.getTime());
        ((TextView) helper.getView(R.id.status)).setText(item.getStatus());
        ((TextView) helper.getView(R.id.time)).setTextColor(ResourceUtils.getColor(item.isSelected() ? R.color.color_FF035B : R.color.color_balk_999999));
        ((TextView) helper.getView(R.id.status)).setTextColor(ResourceUtils.getColor(item.isSelected() ? R.color.color_FF035B : R.color.color_balk_999999));
        // Taps on item_time go to the adapter's child-click listener; nothing in this class
        // changes the item's selected flag.
        helper.addOnClickListener(R.id.item_time);
        helper.getView(R.id.spot).setBackgroundResource(item.isSelected() ? R.color.color_FF035B : R.color.color_tran);
    }
}
