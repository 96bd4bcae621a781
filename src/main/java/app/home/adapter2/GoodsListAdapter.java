/*
 * Plain RecyclerView adapter for a horizontal strip of HotGoodsInfo cards, plus a look-more item
 * when the data contains one. The layout comes from each entry's own getViewType: 6 gives the
 * look-more item, and any other value gives a goods card. Card and buy-button taps report
 * (position, false) to the OnGoodsClickListener, and the look-more item reports (-1, true).
 * HotGoodsAdapter creates this adapter and hands it its listener.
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

import com.solravo.app.R;
import com.solravo.app.model.bean.HotGoodsInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.LoopLogger;

import app.util.ImageLoader2;
import app.util.SpanUtils;

public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HotGoodsInfo> goodsList;
    private OnGoodsClickListener listener;


    public GoodsListAdapter(Context context, List<HotGoodsInfo> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // view type 6 is the trailing "look more" item
        if (6 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
            return new MoreViewHolder(view);
        }

        // Every type other than 6 falls through to the goods card, so onBindViewHolder splits on
        // holder class instead of view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_goods, parent, false);

        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GoodsViewHolder) {

            // Card data is read by adapter position, so goods and the look-more entry share one
            // index space.
            HotGoodsInfo goodsInfo = goodsList.get(position);
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;

            goodsHolder.tvTitle.setText(goodsInfo.getProduct_name());
            // The price is shown as ¥ followed by the sale price with trailing zeros removed by
            // SpanUtils.
            goodsHolder.tvPrice.setText("¥" + SpanUtils.trimTrailingZeros(goodsInfo.getSale_price()));

            ImageLoader2.getInstance().loadImage(context, goodsInfo.getProduct_img(), goodsHolder.ivPic);

            goodsHolder.tvBuy.setOnClickListener(v -> LoopLogger.info(""));

            // Backgrounds alternate by position: even cards get the gm_prue pair and odd cards the
            // gm_red pair. Both images are set on each bind, so a recycled holder doesn't keep the
            // other pair.
            if (position % 2 == 0) {
                goodsHolder.ivBg1.setImageResource(R.drawable.gm_prue_1);
                goodsHolder.ivBg2.setImageResource(R.drawable.gm_prue_2);
            } else {
                goodsHolder.ivBg1.setImageResource(R.drawable.gm_red_1);
                goodsHolder.ivBg2.setImageResource(R.drawable.gm_red_2);
            }


            // The buy button and the whole card send the same (position, false) event. The
            // position is the one captured when this holder was bound.
            goodsHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onGoodsClick(position,false);
                    }
                }
            });

            goodsHolder.goodsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onGoodsClick(position,false);
                    }
                }
            });


        } else {
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            // The look-more item has no index of its own, so it reports -1 with isMore true.
            moreHolder.tvMore.setOnClickListener(v->{
                if (listener!=null){
                    listener.onGoodsClick(-1,true);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this only for positions below getItemCount, so a null list never
        // reaches this get.
        HotGoodsInfo goodsInfo = goodsList.get(position);
        return goodsInfo.getViewType();
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView tvMore;

        MoreViewHolder(View itemView) {
            super(itemView);

            tvMore = itemView.findViewById(R.id.item_look_more);
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        View goodsView;
        ImageView ivPic;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvBuy;
        ImageView ivBg1;
        ImageView ivBg2;

        GoodsViewHolder(View itemView) {
            super(itemView);
            goodsView=itemView.findViewById(R.id.item_home_goods_view);
            ivPic = itemView.findViewById(R.id.item_home_goods_pic);
            tvTitle = itemView.findViewById(R.id.item_home_goods_title);
            tvPrice = itemView.findViewById(R.id.item_home_goods_price);
            tvBuy = itemView.findViewById(R.id.item_home_goods_buy);
            ivBg1 = itemView.findViewById(R.id.item_home_goods_bg_iv_1);
            ivBg2 = itemView.findViewById(R.id.item_home_goods_bg_iv_2);
        }
    }

    public void setNewData(List<HotGoodsInfo> data) {

        // Null becomes an empty list; observers are not notified here.
        goodsList = data == null ? new ArrayList<>() : data;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener{
        /**
         * HotGoodsAdapter's banner also sends (-1, true), the same event as the look-more item.
         */
        void onGoodsClick(int position, boolean isMore);
    }
}
