/*
 * Binds function-grid cells from a title, a drawable resource id and a "new" flag. It keeps a
 * public reference to the same data list passed to the base adapter.
 */
package com.solravo.app.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.FunctionBean;

import java.util.List;

public class MyFunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
    public List<FunctionBean> functions;

    public MyFunctionAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_my_function, data);
        this.functions = data;
    }

    @Override
    public void convert(BaseViewHolder helper, FunctionBean item) {
        ((TextView) helper.getView(R.id.iv_label)).setText(item.getTitle());
        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(item.getResId());
        // In this adapter library setVisible switches between VISIBLE and INVISIBLE, so the badge
        // keeps its space when hidden.
        helper.setVisible(R.id.icon_new, item.isShowNew());
    }
}
