/*
 * One vlayout section holding an image per icon, placed by the LayoutHelper given by the caller,
 * e.g. a grid. Taps go to onIconClickListener with the icon's index into icons.
 */
package app.home.adapter2

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader2
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.solravo.app.R
import com.solravo.app.model.bean.BannerAndIconInfo

/**
 * Home section of area icons (one image each), laid out by the helper passed in. A tap reports the
 * icon's index.
 */
class IconGridAdapter(val context: Context, val layoutHelper: LayoutHelper, val icons: List<BannerAndIconInfo>) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the owner sets it; taps are ignored meanwhile.
     */
    var onIconClickListener: ((Int) -> Unit)? = null

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(context)
        imageView.adjustViewBounds = true
        imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(imageView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageView = holder.itemView as ImageView
        // goods_default shows until the icon's image_url has loaded.
        ImageLoader2.getInstance().loadWithPlaceholder(context, icons[position].image_url, imageView, R.drawable.goods_default)
        // The position captured at bind time is used as the index into icons.
        imageView.setOnClickListener { onIconClickListener?.invoke(position) }
    }

    override fun getItemCount(): Int = icons.size

    /**
     * Every icon shares type 13, so holders are recycled between icons but not with other
     * sections.
     */
    override fun getItemViewType(position: Int): Int = 13
}
