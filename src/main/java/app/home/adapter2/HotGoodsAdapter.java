/*
 * Provides one fixed row that holds a banner image and a horizontal RecyclerView of hot goods
 * rendered by GoodsListAdapter. Each bind builds a new GoodsListAdapter over the current list and
 * gives it the same OnGoodsClickListener, so banner taps, card taps and the look-more item all
 * reach one listener. setGoods replaces the list and rebinds the row.
 */
package app.home.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.HotGoodsInfo;

import java.util.List;

public class HotGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private LayoutHelper layoutHelper;
    /**
     * Starts null, so the nested strip stays empty until setGoods receives a list.
     */
    private List<HotGoodsInfo> goods;
    private Context context;
    private RecyclerView.RecycledViewPool recycledPool;
    private GoodsListAdapter.OnGoodsClickListener listener;
    private GoodsListAdapter goodsAdapter;

    public HotGoodsAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool recycledPool,  GoodsListAdapter.OnGoodsClickListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledPool = recycledPool;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baopin, parent, false);
        return new HotGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HotGoodsViewHolder viewHolder = (HotGoodsViewHolder) holder;

        // The banner sends (-1, true), the same event as GoodsListAdapter's look-more item. The
        // listener is called without a null check, so the one given to the constructor must be
        // non-null.
        viewHolder.ivBanner.setOnClickListener(v -> listener.onGoodsClick(-1, true));

        // Nested goods views are drawn from the shared pool. A new layout manager and adapter
        // replace the previous ones on each bind.
        viewHolder.rcyGoods.setRecycledViewPool(recycledPool);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewHolder.rcyGoods.setLayoutManager(layoutManager);
        // goodsAdapter holds the adapter created by the most recent bind.
        goodsAdapter = new GoodsListAdapter(context, goods);
        viewHolder.rcyGoods.setAdapter(goodsAdapter);
        goodsAdapter.setListener(listener);

    }

    @Override
    public int getItemCount() {
        // The row exists even before any goods arrive.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    class HotGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBanner;
        RecyclerView rcyGoods;

        HotGoodsViewHolder(View itemView) {
            super(itemView);

            ivBanner = itemView.findViewById(R.id.item_baopin_iv);
            rcyGoods = itemView.findViewById(R.id.item_baopin_rcy);


        }
    }

    public void setGoods(List<HotGoodsInfo> goods) {
        // A null argument is ignored, so the previous list stays on screen.
        if (goods == null) return;
        this.goods = goods;
        notifyDataSetChanged();
    }
}
