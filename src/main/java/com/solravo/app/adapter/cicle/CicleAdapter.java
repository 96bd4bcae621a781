package com.solravo.app.adapter.cicle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.cicle.CicleInfo;

import java.util.List;

/**
 * Life-circle posts: each row shows the post's goods price; tapping the goods (child view
 * goodsLayout) opens the goods. tag names the screen that shows the list.
 */
public class CicleAdapter extends BaseQuickAdapter<CicleInfo.DataBean, BaseViewHolder> {
    public String tag;

    public CicleAdapter(List<CicleInfo.DataBean> data) {
        this(data, "");
    }

    public CicleAdapter(List<CicleInfo.DataBean> data, String tag) {
        super(R.layout.item_cicle, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, CicleInfo.DataBean item) {
        helper.setText(R.id.price, "¥" + item.getPrice());
        helper.addOnClickListener(R.id.goodsLayout);
    }
}
