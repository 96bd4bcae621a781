/*
 * Feeds a grid of picked images for a publish screen. Each map in data supplies a file path under
 * the key "path", and an add tile follows the images while there is room. getView reuses cells
 * through PublishImageViewHolder and loads either the add icon or the image file with Glide.
 * Tapping a delete button removes the file from disk and its entry from data, then refreshes the
 * grid.
 */
package app.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.solravo.app.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

public class PublishImageAdapter extends BaseAdapter {
    
    /**
     * This cap bounds the grid cells counted in getCount, add tile included.
     */
    public int maxCount = 9;
    public List< Map< String, Object > > data;
    
    
    public PublishImageAdapter( List< Map< String, Object > > data, Context context ) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from( context );
    }
    
    
    /**
     * Counts images plus one add tile, up to the cap. With maxCount 9, 7 images give 8 cells (7
     * images and the add tile), and 8 images also give 8 cells with no add tile, since 8 + 1
     * reaches 9. With null data the count is 1, the add tile alone, as long as maxCount is above
     * 1.
     */
    @Override public int getCount() {
        int count = 1;
        if( null != data ) {
            count = count + data.size();
        }
        if( count >= maxCount ) {
            return data.size();
        }
        return count;
    }
    
    @Override public Object getItem( int position ) {
        return null;
    }
    
    @Override public long getItemId( int position ) {
        return 0;
    }
    
    public LayoutInflater inflater;    //视图容器
    public Context context;
    
    @Override public View getView( final int position, View convertView, ViewGroup parent ) {
        PublishImageViewHolder holder;
        if( convertView == null ) {
            convertView = inflater.inflate( R.layout.item_published_grida, parent, false );
            holder = new PublishImageViewHolder( convertView );
            convertView.setTag( holder );
        } else {
            holder = (PublishImageViewHolder) convertView.getTag();
        }
        // Positions past the data, or any position when data is null, show the add tile with
        // FIT_XY scaling and no delete button.
        if( null == data || position >= data.size() ) {
            Glide.with( context )
             .load( R.mipmap.image_add )
             .into( holder.image );
            holder.image.setScaleType( ImageView.ScaleType.FIT_XY );
            holder.deleteButton.setVisibility( View.GONE );
        } else {
            final File file = new File( data.get( position ).get( "path" ).toString() );
            // Restores the scale type the layout gave the image, because a recycled cell may still
            // carry FIT_XY from the add tile.
            holder.image.setScaleType( holder.defaultScaleType );
            Glide.with( context )
             .load( file )
             .into( holder.image );
            holder.deleteButton.setVisibility( View.VISIBLE );
            holder.deleteButton.setOnClickListener( new View.OnClickListener() {
                @Override public void onClick( View v ) {
                    // The picked file is deleted from disk as well as from the list.
                    if( file.exists() ) {
                        file.delete();
                    }
                    // position is the one captured at bind time; notifyDataSetChanged rebinds
                    // every cell, so the cells after it get their shifted positions.
                    data.remove( position );
                    notifyDataSetChanged();
                }
            } );
        }
        return convertView;
    }
    
    public int getMaxCount() {
        return maxCount;
    }
    
    public void setMaxCount( int maxCount ) {
        this.maxCount = maxCount;
    }
    
    public void setData( List< Map< String, Object > > data ) {
        this.data = data;
        notifyDataSetChanged();
    }
    
    public class PublishImageViewHolder {
        
        public final ImageView image;
        public final Button deleteButton;
        public final View root;
        private final ImageView.ScaleType defaultScaleType;
        
        public PublishImageViewHolder( View root ) {
            this.image = root.findViewById( R.id.iv_image );
            // The scale type is read right after inflation, before getView changes it, so it holds
            // the layout's original value.
            this.defaultScaleType = this.image.getScaleType();
            this.deleteButton = root.findViewById( R.id.bt_del );
            this.root = root;
        }
    }
}
