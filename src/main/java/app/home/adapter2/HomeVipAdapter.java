/*
 * Binds HomeVipInfo entries to single-image rows in a vlayout section, hiding each row's image
 * when that entry's isShow flag is false. A tap on any visible image goes to one
 * View.OnClickListener, which receives the tapped view rather than a position.
 */
package app.home.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.HomeVipInfo;

import java.util.List;

import app.util.LoopLogger;

public class HomeVipAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private View.OnClickListener onItemClickListener;

    private LayoutHelper layoutHelper;
    private Context context;
    private List<HomeVipInfo> vipList;

    public HomeVipAdapter(Context context, LayoutHelper layoutHelper, List<HomeVipInfo> vipList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.vipList = vipList;
    }

    public void setVipList(List<HomeVipInfo> vipList) {
        // Swaps the list without notifying observers; the rows change on this adapter's next
        // refresh.
        this.vipList = vipList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_iv, parent, false);
        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VipViewHolder viewHolder = (VipViewHolder) holder;

        // Logs each entry's isShow flag on every bind.
        LoopLogger.info("首页---adapter---------刷新数据VIP" + vipList.get(position).isShow());

        // GONE rather than INVISIBLE, so a hidden image takes up no space.
        viewHolder.ivItem.setVisibility(vipList.get(position).isShow() ? View.VISIBLE : View.GONE);


        // The listener is read at tap time, so setOnItemClickListener also takes effect for rows
        // that are already bound.
        viewHolder.ivItem.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor or setVipList.
        return vipList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class VipViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItem;


        VipViewHolder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.home_item_iv);
        }
    }
}
