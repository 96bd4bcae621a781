/*
 * Supplies rows of icon-and-title tabs as one section of a vlayout DelegateAdapter, laid out by
 * the LayoutHelper the caller passes in. Each row loads its icon from the item's image URL, and a
 * tap on the icon is forwarded by position to the ItemClickListener set through setClickListener.
 * All rows share one view type and one holder class.
 */
package app.home.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.BannerAndIconInfo;
import app.util.ImageLoader2;

import java.util.List;

import app.core.ItemClickListener;

public class HomeTabAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public List<BannerAndIconInfo> items;
    public Context context;
    public LayoutHelper layoutHelper;
    public ItemClickListener clickListener;

    public HomeTabAdapter(Context context, LayoutHelper layoutHelper,List<BannerAndIconInfo> items) {
        this.context = context;
        this.layoutHelper= layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The items list must be non-null, because its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TabViewHolder itemHolder = (TabViewHolder) holder;
        BannerAndIconInfo homeViewInfo = items.get(position);
        itemHolder.title.setText(homeViewInfo.getTitle());
        ImageLoader2.getInstance().loadImage(context,homeViewInfo.getImage_url(),itemHolder.icon);
        // Only the icon is clickable, not the whole row; the callback receives the position that
        // was bound.
        itemHolder.icon.setOnClickListener(v -> {
            if (clickListener!=null){
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to place this section's rows, so the helper the constructor
        // received decides the arrangement.
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type means every row uses TabViewHolder, which the unconditional cast in
        // onBindViewHolder depends on.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_tab,parent,false);
        return new TabViewHolder(view);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public TabViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tab_iv);
            title = itemView.findViewById(R.id.tv_tab);

        }
    }

    public void  setClickListener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
