package com.solravo.app.ui.order.sureorder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import java.util.List;

/** The activation codes of an order, one a row; tapping a code goes to the child-click listener (copy). */
public class JiaMaiCodeShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public JiaMaiCodeShowAdapter(@Nullable List<String> data) {
        super(R.layout.item_tv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv, item);
        helper.addOnClickListener(R.id.item_tv);
    }
}
