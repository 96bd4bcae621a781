/*
 * Binds key/value bill rows in a drag-capable list and hides the divider below the last row.
 */
package com.solravo.app.adapter.my;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.BillItemBean;

import java.util.List;

public class MyBillAdapter extends BaseItemDraggableAdapter<BillItemBean, BaseViewHolder> {
    public MyBillAdapter(@Nullable List<BillItemBean> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillItemBean item) {
        ((TextView) helper.getView(R.id.tv_key)).setText(item.getKey());
        ((TextView) helper.getView(R.id.tv_value)).setText(item.getValue());
        // With three rows and no extra views, getItemCount is 3, so only position 2 hides its
        // divider; both branches set visibility so recycled rows are reset.
        if (helper.getLayoutPosition() == (getItemCount() - 1))
            helper.setVisible(R.id.view_divide, false);
        else
            helper.setVisible(R.id.view_divide, true);
    }
}
