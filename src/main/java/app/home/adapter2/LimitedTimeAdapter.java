/*
 * Adds one row per BannerAndIconInfo entry to a vlayout DelegateAdapter, inflating
 * home_item_limited_time for each row. Binding writes nothing into the rows, so the banner list
 * only sets how many rows appear.
 */
package app.home.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.List;

public class LimitedTimeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutHelper layoutHelper;
    public List<BannerAndIconInfo> banners;

    public LimitedTimeAdapter(Context context, LayoutHelper layoutHelper, List<BannerAndIconInfo> banners) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        // The row count follows banners.size(), so the caller must keep the list non-null and
        // notify the adapter after changing it.
        return banners.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemHolder = LayoutInflater.from(context).inflate(R.layout.home_item_limited_time, parent, false);
        return new LimitedTimeHolder(itemHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Keeps no child view references, because binding does not touch the row's contents.
     */
    public static class LimitedTimeHolder extends RecyclerView.ViewHolder {

        public LimitedTimeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
