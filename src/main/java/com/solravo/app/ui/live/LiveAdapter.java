/*
 * Binds each live-stream entry into one item_live grid cell. It loads the cover image with a
 * placeholder, fills the name and title views, and derives a status label from the entry's state.
 */
package com.solravo.app.ui.live;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.LiveInfo;

import androidx.annotation.Nullable;

import java.util.List;

import app.util.ImageLoader2;

public class LiveAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    public LiveAdapter(@Nullable List<LiveInfo> data) {
        super(R.layout.item_live, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveInfo item) {
        ImageView coverImageView = helper.getView(R.id.item_live_iv);
        TextView statusTextView = helper.getView(R.id.item_live_status);

        TextView nameTextView = helper.getView(R.id.item_live_name);
        TextView courseNameTextView = helper.getView(R.id.item_live_type);

        // The goods_default drawable stands in the cell's image view until the cover picture is
        // loaded into it.
        ImageLoader2.getInstance().loadWithPlaceholder(coverImageView.getContext(), item.getCover_pic(), coverImageView, R.drawable.goods_default);

        statusTextView.setText(getStatusText(item));

        nameTextView.setText(item.getName());
        courseNameTextView.setText(item.getTitle());
    }

    /**
     * Only state 1 yields the on-air label; every other value, including 0 or any unknown code,
     * yields the not-started label.
     */
    private String getStatusText(LiveInfo info) {
        if (info.getState() == 1) {
            return "正在直播";
        } else {
            return "未开播";
        }
    }
}
