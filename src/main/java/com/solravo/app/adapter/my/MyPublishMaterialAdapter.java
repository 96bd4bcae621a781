/*
 * Inflates item_publish_material for each MyPublishMaterialBean. convert binds nothing, so every
 * row shows the layout unchanged whatever its item holds.
 */
package com.solravo.app.adapter.my;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyPublishMaterialBean;

import java.util.List;

public class MyPublishMaterialAdapter extends BaseQuickAdapter<MyPublishMaterialBean, BaseViewHolder> {
    public MyPublishMaterialAdapter(@Nullable List<MyPublishMaterialBean> data) {
        super(R.layout.item_publish_material, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPublishMaterialBean item) {


    }
}
