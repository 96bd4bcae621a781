/*
 * Renders each WuliuInfo as one row of item_wuliu_info, with its time in the date view and its
 * context text in the content view. The list is handed over once through the constructor, which
 * accepts null.
 */
package com.solravo.app.ui.order.detail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.WuliuInfo;

import androidx.annotation.Nullable;

import java.util.List;

public class WuLIuAdapter extends BaseQuickAdapter<WuliuInfo, BaseViewHolder> {

    public WuLIuAdapter(@Nullable List<WuliuInfo> data){
        super(R.layout.item_wuliu_info,data);
    }

    @Override
    public void convert(BaseViewHolder helper, WuliuInfo item) {
        TextView dateTv = helper.getView(R.id.item_wuliu_date);
        TextView infoTv = helper.getView(R.id.item_wuliu_content);

        dateTv.setText(item.getTime());
        infoTv.setText(item.getContext());
    }
}
