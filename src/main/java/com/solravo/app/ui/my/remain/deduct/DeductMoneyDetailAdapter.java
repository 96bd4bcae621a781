package com.solravo.app.ui.my.remain.deduct;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.DeductMoneyDetail;

import java.util.List;

/**
 * The rows of the deduction records list: a record's title on the left, its amount on the right.
 */
public class DeductMoneyDetailAdapter extends BaseQuickAdapter<DeductMoneyDetail, BaseViewHolder> {
    public DeductMoneyDetailAdapter(@Nullable List<DeductMoneyDetail> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeductMoneyDetail item) {
        helper.setText(R.id.tv_key, item.title);
        helper.setText(R.id.tv_value, item.money);
        helper.setVisible(R.id.view_divide, helper.getLayoutPosition() != getItemCount() - 1);
    }
}
