package com.solravo.app.ui.my.remain.deduct;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.DeductMoneyDetail;

import java.util.List;

/**
 * The rows of the deduction records list (DeductMoneyDetail carries no fields yet, so a row shows
 * only its divider).
 */
public class DeductMoneyDetailAdapter extends BaseQuickAdapter<DeductMoneyDetail, BaseViewHolder> {
    public DeductMoneyDetailAdapter(@Nullable List<DeductMoneyDetail> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeductMoneyDetail item) {
        helper.setVisible(R.id.view_divide, helper.getLayoutPosition() != getItemCount() - 1);
    }
}
