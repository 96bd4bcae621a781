/*
 * Supplies count title rows, each holding a horizontal RecyclerView of PanicTime slots backed by a
 * HomeTimeAdapter. The first bind of a row sets up the inner list, shares the given view pool, and
 * scrolls to selectedIndex. A tapped slot becomes the selected slot: the times list is re-flagged,
 * the strip scrolls to it, and the outer ItemClickListener is told. Setting needsRefresh through
 * setNeedsRefresh makes later binds scroll to selectedIndex and redraw the slots again. The times
 * list is shared by reference with HomeTimeAdapter, so selection flags set here are what it draws.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.R;
import com.solravo.app.adapter.home.reommend.HomeTimeAdapter;
import com.solravo.app.model.home.PanicTime;
import com.solravo.app.widget.CenterLayoutManager;

import java.util.List;

import app.core.listener.ItemClickListener;

public class PanicBuyTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutHelper layoutHelper;
    public RecyclerView.RecycledViewPool sharedPool;
    public int count;
    public List<PanicTime> times;
    /**
     * Assigned only during binding and replaced each time a row is set up. When count is above 1,
     * the field refers to the last row that was bound.
     */
    public HomeTimeAdapter timeAdapter;
    /**
     * Position the strip scrolls to during binding. Changing it does not change the selection
     * flags on the times entries.
     */
    public int selectedIndex;
    public boolean needsRefresh;
    public ItemClickListener listener;

    public PanicBuyTitleAdapter(Context context, int count, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool viewPool, List<PanicTime> times) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.sharedPool = viewPool;
        this.times = times;
        // Count is stored separately from times, so the number of title rows does not depend on
        // the number of slots.
        this.count = count;
    }
    public void setCount(int count){
        this.count = count;
    }
    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }

    @Override
    public int getItemCount() {
        // Taken from count rather than from a list, so count 0 hides the title section.
        return count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.panic_buy_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleHolder h = (TitleHolder) holder;
        // An inner RecyclerView with no child views is treated as not yet set up. With an empty
        // times list it never gains children, so setup runs again on every bind.
        if (h.getRecyclerView().getChildCount() == 0){
            // Sharing the pool lets several time strips reuse each other's slot views.
            h.getRecyclerView().setRecycledViewPool(sharedPool);
            CenterLayoutManager center = new CenterLayoutManager(context, RecyclerView.HORIZONTAL, false);
            h.getRecyclerView().setLayoutManager(center);
            timeAdapter = new HomeTimeAdapter(times);
            h.getRecyclerView().setAdapter(timeAdapter);
            timeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    selectedIndex = position;
                    h.getRecyclerView().smoothScrollToPosition(position);
                    selectItem(position);
                    if (listener != null)
                        listener.onItemClick(position);
                }
            });
            h.getRecyclerView().smoothScrollToPosition(selectedIndex);
        }else {
            // Once the strip is set up, it is re-scrolled and redrawn only while needsRefresh is
            // true; otherwise rebinding leaves it alone.
            if (needsRefresh){
                h.getRecyclerView().smoothScrollToPosition(selectedIndex);
                timeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }
    }

    /**
     * Marks only the entry at position as selected and clears all the others, so a position
     * outside the list leaves none selected. It relies on timeAdapter, which is set only during
     * binding, so it should be called once a title row has been bound.
     */
    public void selectItem(int position) {
        if (times != null) {
            for (int i = 0; i < times.size(); i++) {
                times.get(i).setSelected(i == position);
            }
            timeAdapter.notifyDataSetChanged();
        }
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void setOnSelectListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
