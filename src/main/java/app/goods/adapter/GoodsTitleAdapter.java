/*
 * Supplies a single-row section that shows a title, or hides its layout when the title is null or
 * empty. setTitle replaces the text and notifies the adapter so that the one row is bound again.
 */
package app.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;

public class GoodsTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public String title;

    public GoodsTitleAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new LinearLayoutHelper on each call, unlike the other two adapters, which
        // return the helper passed to them.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        // Always one row, even with an empty title; that row is then bound with its layout hidden.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        // Both branches set visibility, so a holder bound earlier in the other state shows
        // correctly.
        if(TextUtils.isEmpty(title)){
            titleViewHolder.titleLayout.setVisibility(View.GONE);
        }else{
            titleViewHolder.titleLayout.setVisibility(View.VISIBLE);
            titleViewHolder.titleText.setText(title);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout titleLayout;
        public TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            titleLayout = view.findViewById(R.id.item_goods_info_c);
            titleText = view.findViewById(R.id.item_goods_info_title_tv);
        }
    }
}
