/*
 * Binds share-picture rows and tracks which pictures are selected. Each bind starts an
 * asynchronous Glide bitmap load and caches the result in bitmapMap under the row's bound
 * position. Selecting a row appends its URL to picUrls, and its cached bitmap to bitmaps if the
 * bitmap has already arrived; deselecting removes both by value. Clicking a row's label makes that
 * label the single selected one among all tracked labels and passes the row's URL to the listener.
 * picInfos is the same list given to the base adapter, so selection flags written here are read
 * back when a row is bound again.
 */
package com.solravo.app.adapter.goods.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.SharePicInfo;
import com.solravo.app.widget.ImageView1_1;
import com.solravo.app.widget.SelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsPicShareAdapter extends BaseQuickAdapter<SharePicInfo, BaseViewHolder> {


    /**
     * URLs of selected pictures in the order they were selected: appended on select, removed by
     * value on deselect.
     */
    public List<String> picUrls = new ArrayList<>();
    /**
     * Keyed by the holder's layout position at the moment the row was bound. The select listener
     * reads bitmaps back by the same position.
     */
    public HashMap<Integer, Bitmap> bitmapMap = new HashMap<>();
    /**
     * Only rows whose bitmap had loaded when they were selected appear here, so this list can be
     * shorter than picUrls.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    public OnPicClickListener listener;
    /**
     * Every label TextView met while binding, each added once; holders are recycled, so the list
     * grows only when a new holder is bound.
     */
    public List<TextView> textViews = new ArrayList<>();
    /**
     * The same list instance handed to the base adapter, so setSelected calls here change the
     * items that convert reads.
     */
    public List<SharePicInfo> picInfos;

    /**
     * Returns the live field, not a copy.
     */
    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public GoodsPicShareAdapter(@Nullable List<SharePicInfo> data) {
        super(R.layout.item_share_pic, data);
        picInfos = data;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    @Override
    public void convert(final BaseViewHolder holder, SharePicInfo item) {
        final ImageView1_1 picView = holder.getView(R.id.item_share_iv);
        // Captured so the async callback can tell whether this holder has since been rebound to
        // another position.
        final int boundPosition = holder.getLayoutPosition();
        Glide.with(picView.getContext()).asBitmap().load(item.getPicUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is cached under the original position even when the view has moved
                // on, so the select listener can still find it.
                bitmapMap.put(boundPosition, resource);
                // Without this check, a recycled holder that now shows another row would get this
                // row's image.
                if (holder.getLayoutPosition() == boundPosition)
                    picView.setImageBitmap(resource);
            }
        });
        TextView textView = holder.getView(R.id.item_share_tv);
        // Storing the holder on the view lets textViewAt map a label back to its current layout
        // position.
        textView.setTag(R.id.item_share_tv, holder);
        if (!textViews.contains(textView))
            textViews.add(textView);
        textView.setSelected(item.isShowPic());

        SelectView selectView = holder.getView(R.id.item_share_sv);
        selectView.setOnSelectListener(new SelectView.OnSelectListener() {
            @Override
            public void onSelect(View view, boolean isSelected) {
                // Position is read at event time, and the flag is written into the model so
                // setChecked below restores it when the row is rebound.
                picInfos.get(holder.getLayoutPosition()).setSelected(isSelected);
                if (isSelected) {
                    picUrls.add(picInfos.get(holder.getLayoutPosition()).getPicUrl());
                    // A picture still loading has no bitmap yet, and no null goes in the list.
                    Bitmap loaded = bitmapMap.get(holder.getLayoutPosition());
                    if (loaded != null)
                        bitmaps.add(loaded);
                } else {
                    // Removal is by value and drops only the first equal entry.
                    if (picUrls.size() != 0)
                        picUrls.remove(picInfos.get(holder.getLayoutPosition()).getPicUrl());
                    if (bitmaps.size() != 0)
                        bitmaps.remove(bitmapMap.get(holder.getLayoutPosition()));
                }
            }
        });
        selectView.setChecked(item.isSelected());
        // The position is looked up at click time, so it reflects where the row sits now rather
        // than where it was bound.
        textView.setOnClickListener(v -> {
            selectTextView(holder.getLayoutPosition());
            if (listener != null)
                listener.onPicClick(picInfos.get(holder.getLayoutPosition()).getPicUrl());
        });
    }

    public void setListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicClickListener {
        void onPicClick(String url);
    }

    /**
     * Makes the label at checkedPosition the only selected one, returning early if it already is.
     * For example, with labels at positions 0, 1 and 2 and position 0 selected, a click on 2
     * selects 2 and clears 0.
     */
    private void selectTextView(int checkedPosition) {
        TextView checkedView = textViewAt(checkedPosition);
        if (checkedView.isSelected()) {
            return;
        }
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (textView == checkedView) {
                textView.setSelected(true);
            } else {
                if (textView.isSelected()) {
                    textView.setSelected(false);
                }
            }
        }
    }

    /**
     * Linear search over tracked labels by their holder's current layout position; returns null
     * when no tracked label sits there.
     */
    private TextView textViewAt(int position) {
        for (TextView textView : textViews) {
            if (((BaseViewHolder) textView.getTag(R.id.item_share_tv)).getLayoutPosition() == position) {
                return textView;
            }
        }
        return null;
    }

    /**
     * Drops this adapter's references to both bitmap caches.
     */
    public void clearCache() {
        bitmapMap = null;
        bitmaps = null;
    }
}
