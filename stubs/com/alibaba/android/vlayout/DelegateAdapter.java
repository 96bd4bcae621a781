// Stand-in for vlayout (its published build is on the old support RecyclerView): DelegateAdapter,
// a RecyclerView.Adapter that shows its sub-adapters one after another through an androidx
// ConcatAdapter, and tells the VirtualLayoutManager which LayoutHelper covers which positions.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final ConcatAdapter mConcat;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    /** With shared view types, a type's holders are made by the sub-adapter that last reported it (as vlayout does). */
    private final boolean mConsistTypes;
    private final android.util.SparseArray<Adapter> mTypeOwner = new android.util.SparseArray<>();

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateRanges();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /** hasConsistItemType: the sub-adapters share one set of view types (else each gets its own). */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        mConsistTypes = hasConsistItemType;
        // vlayout's DelegateAdapter keeps the types of different sub-adapters apart by
        // Cantor-pairing each sub-adapter's type with its index. Here, with isolated types,
        // ConcatAdapter makes up the numbers instead, so getItemViewType returns values other than
        // vlayout's. With shared types, both return the sub-adapter's own type.
        mConcat = new ConcatAdapter(new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(!hasConsistItemType).build());
        mConcat.registerAdapterDataObserver(mObserver);
    }

    @SuppressWarnings("unchecked")
    public void setAdapters(List<Adapter> adapters) {
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> old : new ArrayList<>(mConcat.getAdapters())) {
            mConcat.removeAdapter(old);
        }
        mAdapters.clear();
        mHelpers.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                mAdapters.add(adapter);
                mHelpers.add(adapter.onCreateLayoutHelper());
            }
        }
        updateRanges();
        for (Adapter adapter : mAdapters) {
            mConcat.addAdapter(adapter);
        }
    }

    private void updateRanges() {
        int start = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            LayoutHelper helper = mHelpers.get(i);
            helper.setItemCount(count);
            helper.setRange(start, start + count - 1);
            start += count;
        }
        mLayoutManager.setLayoutHelpers(mHelpers);
    }

    @Override
    public int getItemCount() {
        return mConcat.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int type = mConcat.getItemViewType(position);
        for (int i = 0, start = 0; mConsistTypes && i < mAdapters.size(); start += mAdapters.get(i++).getItemCount()) {
            if (position < start + mAdapters.get(i).getItemCount()) {
                mTypeOwner.put(type, mAdapters.get(i));
                break;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter owner = mConsistTypes ? mTypeOwner.get(viewType) : null;
        return owner != null ? owner.onCreateViewHolder(parent, viewType) : mConcat.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mConcat.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mConcat.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return mConcat.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mConcat.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        mConcat.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mConcat.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mConcat.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
            RecyclerView.ViewHolder viewHolder, int localPosition) {
        return adapter == this ? localPosition : mConcat.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    /** A sub-adapter: its items are laid out by the LayoutHelper it creates. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
