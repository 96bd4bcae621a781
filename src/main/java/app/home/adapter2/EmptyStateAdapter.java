/*
 * Shows a set number of identical empty-state rows, each an image and two lines of text taken from
 * a single EmptyInfo. The count starts at 0, so the section shows nothing until setItemCount is
 * called. Unlike its siblings, this adapter creates its own LinearLayoutHelper rather than
 * receiving one.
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;
import com.solravo.app.model.bean.EmptyInfo;

import app.util.DensityUtils;

public class EmptyStateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * The row count is not validated. setItemCount does not notify observers, so a new count
     * appears only when the owning adapter is refreshed.
     */
    private int itemCount = 0;
    private EmptyInfo emptyInfo;

    public EmptyStateAdapter(Context context, EmptyInfo emptyInfo) {
        this.context = context;
        this.emptyInfo = emptyInfo;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false);
        // Inflating with the parent but without attaching gives the view
        // RecyclerView.LayoutParams, and this cast relies on that. The 12dp side margins are set
        // once here because they don't depend on position.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dpToPx(12);
        layoutParams.leftMargin = DensityUtils.dpToPx(12);
        view.setLayoutParams(layoutParams);

        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every row reads the same EmptyInfo at bind time, so it must be non-null whenever the
        // count is above 0.
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
        viewHolder.ivEmpty.setImageResource(emptyInfo.getIvResId());
        viewHolder.tvContent1.setText(emptyInfo.getContent_1());
        viewHolder.tvContent2.setText(emptyInfo.getContent_2());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivEmpty;
        TextView tvContent1;
        TextView tvContent2;


        EmptyViewHolder(View itemView) {
            super(itemView);
            ivEmpty = itemView.findViewById(R.id.empty_iv);
            tvContent1 = itemView.findViewById(R.id.empty_content_1);
            tvContent2 = itemView.findViewById(R.id.empty_content_2);
        }
    }

}
