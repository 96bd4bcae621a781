/*
 * Shows goods images as a vertical run inside a vlayout DelegateAdapter, one full-width row per
 * URL. Each bind adjusts the address and then loads it through ImageLoader2 at original size, with
 * a default placeholder while it loads.
 */
package app.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;

import app.util.ImageLoader2;

import java.util.List;

public class GoodsImageAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> imageUrls;

    public GoodsImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the fixed view type 3, so onCreateViewHolder ignores viewType.
        return 3;
    }

    @Override
    public int getItemCount() {
        // imageUrls must not be null, since size is called on it directly.
        return imageUrls.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A fresh linear helper stacks the rows one per line.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_iv, parent, false);
        return new ImageViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        String url = imageUrls.get(position);
        // Any URL not containing "http" gets "http:" prefixed, so a value beginning with two
        // slashes becomes a full http address. Values that already contain the scheme pass through
        // unchanged.
        if ((!url.contains("http")) && (!url.contains("https"))) {
            url = "http:" + url;
        }
        ImageLoader2.getInstance().loadWithPlaceholderOriginalSize(context, url, imageViewHolder.image, R.mipmap.goods_default);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_iv);
        }
    }
}
