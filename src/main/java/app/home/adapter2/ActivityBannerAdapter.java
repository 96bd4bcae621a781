/*
 * Binds a list of BannerAndIconInfo entries into a two-column grid of image tiles inside a vlayout
 * section, using the LayoutHelper the caller supplies. Each bind picks the tile's padding from its
 * position, so outer edges get 12dp and inner edges 5.5dp. It then paints the tile with the
 * entry's background colour, loads its image with a placeholder and routes image taps to the
 * OnActivityClickListener. setItems swaps the list and rebinds every tile.
 */
package app.home.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.List;

import app.util.DensityUtils;
import app.util.ImageLoader2;

public class ActivityBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper layoutHelper;
    private List<BannerAndIconInfo> items;
    private Context context;
    private OnActivityClickListener onItemClickListener;

    public ActivityBannerAdapter(Context context, LayoutHelper layoutHelper, List<BannerAndIconInfo> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_activity, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;

        // two columns: even positions are the left column, odd positions the right one
        if (position % 2 == 0) {
            // Position 0 is tested before the last-row check, so with one or two items the first
            // tile keeps a 5dp bottom edge. The inner sides are 5.5dp each, so the columns sit
            // 11dp apart, and rows sit 10dp apart (5 + 5).
            if (position == 0) {
                viewHolder.layoutActivity.setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(12), DensityUtils.dpToPx(5.5f), DensityUtils.dpToPx(5));
            } else if (position >= items.size() - 2) {
                // This branch matches the left-column item of the last row: size - 2 when the
                // count is even, size - 1 when it is odd.
                viewHolder.layoutActivity.setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5.5f), DensityUtils.dpToPx(12));
            } else {
                viewHolder.layoutActivity.setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5.5f), DensityUtils.dpToPx(5));
            }
        } else {
            // An odd position can equal size - 1 only when the count is even. With 5 items,
            // position 3 takes the middle branch, and position 4 gets its 12dp bottom edge from
            // the left-column branch.
            if (position == 1) {
                viewHolder.layoutActivity.setPadding(DensityUtils.dpToPx(5.5f), DensityUtils.dpToPx(12), DensityUtils.dpToPx(12), DensityUtils.dpToPx(5));
            } else if (position == items.size() - 1) {
                viewHolder.layoutActivity.setPadding(DensityUtils.dpToPx(5.5f), DensityUtils.dpToPx(5), DensityUtils.dpToPx(12), DensityUtils.dpToPx(12));
            } else {
                viewHolder.layoutActivity.setPadding(DensityUtils.dpToPx(5.5f), DensityUtils.dpToPx(5), DensityUtils.dpToPx(12), DensityUtils.dpToPx(5));
            }
        }

        BannerAndIconInfo iconInfo = items.get(position);

        // getBgcolor must return a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
        // anything else throws IllegalArgumentException during binding.
        viewHolder.layoutActivity.setBackgroundColor(Color.parseColor(iconInfo.getBgcolor()));

        ImageLoader2.getInstance().loadWithPlaceholder(context, iconInfo.getImageUrl(), viewHolder.ivActivity, R.drawable.default_banner_1);

        // The lambda captures this bind's iconInfo, and each rebind installs a new listener, so a
        // tap reports the entry the holder was last bound to.
        viewHolder.ivActivity.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onActivityClick(iconInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty section, so setItems(null) is accepted.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every tile reports 14, and onBindViewHolder casts to ActivityViewHolder without
        // checking.
        return 14;
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutActivity;
        ImageView ivActivity;

        ActivityViewHolder(View itemView) {
            super(itemView);

            ivActivity = itemView.findViewById(R.id.iv_activity_one);
            layoutActivity = itemView.findViewById(R.id.layout_activity_one);
        }
    }

    /**
     * Replaces the list by reference and calls notifyDataSetChanged, so every tile rebinds and its
     * padding is recomputed against the new size.
     */
    public void setItems(List<BannerAndIconInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnActivityClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnActivityClickListener {
        void onActivityClick(BannerAndIconInfo iconInfo);
    }
}
