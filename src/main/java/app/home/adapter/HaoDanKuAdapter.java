/*
 * Renders goods cards as one vlayout section, each card inflated from item_goods and bound from
 * one HaoDanKuInfo. Binding fills the image, title, coupon badge, final price, shop name and
 * monthly sales. It then attaches a card click that reports the row position to an optional
 * ItemClickListener. The caller supplies the layout helper and may pass a null list, which shows
 * zero rows.
 */
package app.home.adapter;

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
import com.solravo.app.R;
import com.solravo.app.model.HaoDanKuInfo;
import com.solravo.app.widget.CouponView;

import app.core.listener.ItemClickListener;
import app.util.ImageLoader2;
import app.util.SpanUtils;

import androidx.annotation.Nullable;

import java.util.List;

public class HaoDanKuAdapter extends
 DelegateAdapter.Adapter< RecyclerView.ViewHolder > {
    public Context context;
    public List< HaoDanKuInfo > items;
    public LayoutHelper layoutHelper;
    public ItemClickListener itemClickListener;
    
    /**
     * 好单库商品列表
     *
     * @param items list data
     * @param layoutHelper layout
     */
    public HaoDanKuAdapter( Context context, @Nullable List< HaoDanKuInfo > items, LayoutHelper layoutHelper ) {
        this.items = items;
        this.layoutHelper = layoutHelper;
        this.context = context;
        
    }
    
    @Override public int getItemViewType( int position ) {
        // One fixed view type covers every row, so onCreateViewHolder ignores viewType.
        return 0;
    }
    
    @Override public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is only reached when items is non-null.
        return items == null ? 0 : items.size();
    }
    
    @Override public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
    
    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        View root = LayoutInflater.from( context )
         .inflate( R.layout.item_goods, parent, false );
        return new GoodsViewHolder( root );
    }
    
    @Override public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, final int position ) {
        HaoDanKuInfo info = items.get( position );
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        //图片
        ImageLoader2.getInstance().loadImage( context, info.getItempic(), goodsViewHolder.image );
        //标题
        goodsViewHolder.title.setText( info.getItemtitle() );
        //优惠券
        if( SpanUtils.isZeroValue( info.getCouponmoney() ) ) {
            goodsViewHolder.coupon.setHeaderTextVisible( false );
            goodsViewHolder.coupon.setText( "特价精选" );
        } else {
            goodsViewHolder.coupon.setHeaderTextVisible( true );
            goodsViewHolder.coupon.setText( "¥" + info.getCouponmoney() );
        }
        //最终价格
        goodsViewHolder.price.setText( "¥" + SpanUtils.trimTrailingZeros( info.getItemendprice() ) );
        //店铺名称
        goodsViewHolder.shop.setText( info.getShopname() );
        //月销量
        goodsViewHolder.sale.setText( "月销" + SpanUtils.formatWanShort( info.getItemsale() ) );
        //点击事件
        goodsViewHolder.card.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                if( itemClickListener != null ) {
                    itemClickListener.onItemClick( position );
                }
            }
        } );
    }
    
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public CouponView coupon;
        public TextView price;
        public TextView shop;
        public TextView sale;
        public View card;
        
        
        public GoodsViewHolder( View itemView ) {
            super( itemView );
            image = itemView.findViewById( R.id.item_goods_img );
            title = itemView.findViewById( R.id.goodsTitle );
            coupon = itemView.findViewById( R.id.coupon );
            price = itemView.findViewById( R.id.goodsPrice );
            shop = itemView.findViewById( R.id.item_store_name );
            sale = itemView.findViewById( R.id.item_sale_size );
            //隐藏飘带
            itemView.findViewById( R.id.iv_piao ).setVisibility( View.GONE );
            card = itemView.findViewById( R.id.item_goods_cardView );
        }
    }
    
    /**
     * 商品item的点击回调
     */
    public void setItemClickListener( ItemClickListener ls ) {
        // Passing null makes taps on the card do nothing.
        this.itemClickListener = ls;
    }
    
}
