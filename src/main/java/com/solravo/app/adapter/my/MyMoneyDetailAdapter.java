package com.solravo.app.adapter.my;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import java.util.List;
import java.util.Map;

/**
 * One money record a row (MyMoneyDetailInfo keeps its records untyped): its title on the left, its
 * amount on the right.
 */
public class MyMoneyDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public MyMoneyDetailAdapter(@Nullable List<Object> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Map<?, ?> record = item instanceof Map ? (Map<?, ?>) item : null;
        helper.setText(R.id.tv_key, record == null ? "" : String.valueOf(record.get("title")));
        helper.setText(R.id.tv_value, record == null ? "" : String.valueOf(record.get("money")));
        helper.setVisible(R.id.view_divide, helper.getLayoutPosition() != getItemCount() - 1);
    }
}
