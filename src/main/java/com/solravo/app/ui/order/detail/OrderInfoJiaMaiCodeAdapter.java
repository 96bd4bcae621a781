/*
 * Puts each code string into the key cell of an item_info key/value row, one row per code.
 */
package com.solravo.app.ui.order.detail;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import java.util.List;

/**
 * The activation codes (acode) of one order line, one code a row.
 */
public class OrderInfoJiaMaiCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderInfoJiaMaiCodeAdapter(@Nullable List<String> data) {
        super(R.layout.item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String code) {
        helper.setText(R.id.key, code);
        // The value cell is set to an empty string each time, so a reused row keeps no old text
        // there.
        helper.setText(R.id.value, "");
    }
}
