/*
 * A one-row section of a vlayout DelegateAdapter that shows the hot-activity banner image. The
 * item count follows hotAct: zero while it is null, one otherwise, so setData both fills and hides
 * the section.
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
import com.solravo.app.model.home.HomeHotActData

/**
 * Header image of the hot-activity section: one row while data is set, none otherwise. A tap
 * hands the data to the click callback.
 */
class HotActHeaderAdapter(val context: Context, val layoutHelper: LayoutHelper, data: HomeHotActData?,
                          val onHeaderClick: (HomeHotActData) -> Unit) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means the section takes no space at all.
     */
    private var hotAct: HomeHotActData? = data

    fun setData(data: HomeHotActData?) {
        hotAct = data
        // A full refresh covers the row appearing, disappearing or changing, which a single-item
        // notify would not.
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(context)
        imageView.adjustViewBounds = true
        imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(imageView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards a bind that arrives after the data was cleared; the row then keeps its old image.
        val header = hotAct ?: return
        val imageView = holder.itemView as ImageView
        ImageLoader2.getInstance().loadWithPlaceholder(context, header.imageUrl, imageView, R.drawable.default_banner_1)
        // The click captures the header bound here, not whatever hotAct holds later.
        imageView.setOnClickListener { onHeaderClick(header) }
    }

    override fun getItemCount(): Int = if (hotAct == null) 0 else 1

    /**
     * A fixed type lets the DelegateAdapter tell this section's holders from other sections';
     * IconGridAdapter uses 13.
     */
    override fun getItemViewType(position: Int): Int = 15
}
