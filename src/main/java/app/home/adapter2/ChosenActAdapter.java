/*
 * Renders one row per HomeChosenAct: a topic banner image above a horizontal RecyclerView of that
 * topic's goods, driven by a HomeGoodsAdapter. The nested lists share a RecycledViewPool passed in
 * by the caller. Every click goes to one OnChosenGoodsClickListener as (act position, item
 * position, goodsMore); banner taps use item -1 with goodsMore true. Only the first row shows the
 * title image and has a 10dp top margin.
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
import com.solravo.app.model.ViewType;
import com.solravo.app.model.bean.HomeChosenAct;
import com.solravo.app.model.bean.HomeChosenGoods;

import java.util.ArrayList;
import java.util.List;

import app.ui.GridSpacingDecoration2;
import app.util.DensityUtils;
import app.util.ImageLoader2;

public class ChosenActAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutHelper layoutHelper;
    private List<HomeChosenAct> acts;
    private RecyclerView.RecycledViewPool recycledPool;
    private OnChosenGoodsClickListener listener;


    public ChosenActAdapter(Context context, LayoutHelper layoutHelper, List<HomeChosenAct> data, RecyclerView.RecycledViewPool recycledPool, OnChosenGoodsClickListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledPool = recycledPool;
        this.listener = listener;
        this.acts = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_chosen_goods, parent, false);
        return new ChosenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ChosenViewHolder viewHolder = (ChosenViewHolder) holder;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // The margin and the title visibility are set on every bind because holders are recycled;
        // a holder moved from row 0 to row 3 must lose both.
        params.topMargin = DensityUtils.dpToPx(position == 0 ? 10 : 0);

        viewHolder.ivTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        final HomeChosenAct chosenGoodsInfo = acts.get(position);

        ImageLoader2.getInstance().loadWithPlaceholder(context, chosenGoodsInfo.getTopic_banner(), viewHolder.ivActBg, R.drawable.default_chosen_act);

        viewHolder.ivActBg.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position, -1, true);
        });

        // A null or empty goods list takes the else branch. That branch clears the adapter, so a
        // reused holder doesn't show another topic's goods.
        if (chosenGoodsInfo.getList() !=null && chosenGoodsInfo.getList().size()>0){
            viewHolder.rcyGoods.setRecycledViewPool(recycledPool);
            // Every bind builds a new layout manager and a new HomeGoodsAdapter, and these replace
            // the ones from the holder's previous bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            viewHolder.rcyGoods.setLayoutManager(layoutManager);
            // The decoration is added only when none exists. A recycled holder's RecyclerView
            // keeps the decorations from earlier binds, and each extra one would stack another 4dp
            // of spacing.
            if (viewHolder.rcyGoods.getItemDecorationCount()==0){
                viewHolder.rcyGoods.addItemDecoration(new GridSpacingDecoration2(DensityUtils.dpToPx(4), 0, false));
            }
            // Goods become type-21 entries in their original order, followed by one type-20 entry
            // with no payload. With 3 goods the list has 4 entries, and index 3 is the type-20
            // one.
            List<ViewType<HomeChosenGoods>> items = new ArrayList<>();

            for (HomeChosenGoods goods : chosenGoodsInfo.getList()){
                ViewType<HomeChosenGoods>  item = new ViewType<>();
                item.setViewType(21);
                item.setT(goods);
                items.add(item);
            }

            // trailing "more" item
            ViewType<HomeChosenGoods>  more = new ViewType<>();
            more.setViewType(20);
            items.add(more);

            HomeGoodsAdapter mAdapter = new HomeGoodsAdapter(context, items);
            viewHolder.rcyGoods.setAdapter(mAdapter);
            // HomeGoodsAdapter's position and flag pass through unchanged, tagged with the act
            // position captured at this bind.
            mAdapter.setOnItemClickListener((itemPosition, goodsMore) -> {
                if (listener!=null){
                    listener.onItemClick(position,itemPosition,goodsMore);
                }
            });

        } else {
            viewHolder.rcyGoods.setAdapter(null);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 12;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return acts == null ? 0 : acts.size();
    }

    class ChosenViewHolder extends RecyclerView.ViewHolder {

        ImageView ivActBg;
        ImageView ivTitle;
        RecyclerView rcyGoods;


        ChosenViewHolder(@NonNull View itemView) {
            super(itemView);

            ivActBg = itemView.findViewById(R.id.actBgIv);
            rcyGoods = itemView.findViewById(R.id.goodsRcy);
            ivTitle = itemView.findViewById(R.id.titleIv);
        }
    }


    public interface OnChosenGoodsClickListener {
        /**
         * actPosition indexes the list given to the constructor. itemPosition is -1 for the banner
         * and otherwise whatever HomeGoodsAdapter reports.
         */
        void onItemClick(int actPosition, int itemPosition, boolean goodsMore);
    }

}
