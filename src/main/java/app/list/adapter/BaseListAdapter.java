/*
 * Gives subclasses a single-layout RecyclerView adapter: onCreateViewHolder inflates layoutId and
 * makes the adapter itself the root view's click listener. onBindViewHolder stores the position in
 * the root's tag before calling the abstract convert, and onClick reads that tag back and passes
 * it to the OnChildClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> implements View.OnClickListener {

    public int layoutId;
    public List<T> data;

    public Context context;

    public BaseListAdapter(Context context, List<T> data,int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // onClick reads this tag, so it must be refreshed on every bind for recycled views to
        // report their current position.
        holder.itemView.setTag(position);
        convert(holder, data.get(position),position);
    }

    public abstract void convert(BaseViewHolder2 holder, T t,int position);

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onChildClick(this, v, (Integer) v.getTag());
        }
    }


    public void  setNewData(List<T> data){
        // The adapter keeps the caller's list itself, and notifyDataSetChanged redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
       view.setOnClickListener(this);
       return new BaseViewHolder2(view);
    }

    public OnChildClickListener listener;

    public void  setOnItemChildClickListener(OnChildClickListener listener){
        this.listener = listener;
    }

    public interface OnChildClickListener {
        /**
         * item 的点击回调
         * @param adapter adapter
         * @param v item view
         * @param position item position
         */
        void onChildClick(RecyclerView.Adapter adapter, View v, int position);
    }

    public  void  addData(List<T> list){
        // Appends into the list currently held, so that list must be mutable; for example, an
        // Arrays.asList list throws UnsupportedOperationException here.
        data.addAll(list);
        notifyDataSetChanged();
    }
}
