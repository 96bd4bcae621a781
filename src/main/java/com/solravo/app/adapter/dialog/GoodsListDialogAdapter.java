package com.solravo.app.adapter.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.model.video.VideoOtherInfo;

/**
 * The rows of GoodsListDialog: one line per product of a video, showing the product id
 * (the only text the product bean carries).
 */
public class GoodsListDialogAdapter extends BaseQuickAdapter<VideoOtherInfo.ProductBean, BaseViewHolder> {

    public GoodsListDialogAdapter() {
        super(android.R.layout.simple_list_item_1, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOtherInfo.ProductBean item) {
        helper.setText(android.R.id.text1, item.getId());
    }
}
