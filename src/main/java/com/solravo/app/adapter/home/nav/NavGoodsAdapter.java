/*
 * Deprecated adapter that inflates item_goods_1 for each String item; convert binds nothing, so
 * each row shows the layout as inflated.
 */
package com.solravo.app.adapter.home.nav;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import java.util.List;

@Deprecated
public class NavGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NavGoodsAdapter(@Nullable List<String> data) {
        super(R.layout.item_goods_1, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {


    }
}
