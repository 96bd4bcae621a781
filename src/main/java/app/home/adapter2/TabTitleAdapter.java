/*
 * Supplies a single section-heading row to a vlayout DelegateAdapter. The heading text is picked
 * from three fixed titles by the index given to the constructor. That index must be 0, 1 or 2; any
 * other value makes binding throw ArrayIndexOutOfBoundsException.
 */
package app.home.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solravo.app.R;

public class TabTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public String[] tabTitles = {"热门活动", "为您推荐", "限时秒杀"};
    public Context context;
    public LayoutHelper layoutHelper;
    /**
     * Index into tabTitles, fixed for the adapter's life. It is separate from the row position
     * passed to onBindViewHolder.
     */
    public int position;

    public TabTitleAdapter(Context context, LayoutHelper layoutHelper, int position) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.position = position;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemHolder = LayoutInflater.from(context).inflate(R.layout.home_item_text, parent, false);
        return new TabTitleHolder(itemHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabTitleHolder h = (TabTitleHolder) holder;
        // The field this.position chooses the title, not the bind parameter of the same name,
        // which is always 0 here. For example, index 1 shows "为您推荐".
        h.getTextView().setText(tabTitles[this.position]);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the index.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every heading row uses view type 4 and the home_item_text layout.
        return 4;
    }

    public static class TabTitleHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TabTitleHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
