/*
 * Binds each ItemInfo to a row of two TextViews, key and value, and sets or clears fake-bold text
 * on both from isBold().
 */
package com.solravo.app.ui.order.detail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.ItemInfo;

import androidx.annotation.Nullable;

import java.util.List;

public class ItemInfoAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {
  public ItemInfoAdapter(@Nullable List<ItemInfo> data) {
    super(R.layout.item_info, data);
  }
  @Override
  public void convert(BaseViewHolder helper, ItemInfo itemInfo) {
      TextView tv_key = (TextView) helper.getView(R.id.key);
      tv_key.setText(itemInfo.getKey());
      TextView tv_value = (TextView) helper.getView(R.id.value);
      tv_value.setText(itemInfo.getValue());
      // Both branches are needed because BaseQuickAdapter reuses view holders. Without the else, a
      // bold row's paint flag would carry over to a later non-bold item bound to the same holder.
      if(itemInfo.isBold()){
        tv_key.getPaint().setFakeBoldText(true);
        tv_value.getPaint().setFakeBoldText(true);
      } else {
        tv_key.getPaint().setFakeBoldText(false);
        tv_value.getPaint().setFakeBoldText(false);
      }
  }
}
