/*
 * Binds navigation grid cells: each NavInfo's icon URL is loaded through ImageLoader2 with
 * goods_default as the placeholder, and its name fills the text view. Image and text are set on
 * every bind, so a recycled cell never keeps a previous item's content.
 */
package com.solravo.app.adapter.home.nav;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.NavInfo;

import java.util.List;

import app.util.ImageLoader2;

public class NavGridAdapter extends BaseQuickAdapter<NavInfo, BaseViewHolder> {
    public NavGridAdapter(@Nullable List<NavInfo> data) {
        super(R.layout.item_goods_tab, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NavInfo item) {
        ImageView iv = helper.getView(R.id.item_goods_tab_iv);
        TextView tv = helper.getView(R.id.item_goods_tab_tv);
        ImageLoader2.getInstance().loadWithPlaceholder(iv.getContext(), item.getIcon(), iv, R.drawable.goods_default);
        tv.setText(item.getName());
    }
}
