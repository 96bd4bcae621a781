/*
 * Shows a horizontal strip of clip cards plus a "more" card, driven by the `datas` wrapper list.
 * Each item's `viewType` picks the holder: 22 makes a `MoreViewHolder`, any other value a
 * `VideoViewHolder` that shows the clip's image and title. Clicks on either card open
 * `VideoClipListActivity` with `data`, the plain clip list, rather than `datas`.
 */
package app.home.adapter2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.isNull
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.ResourceUtils
import com.solravo.app.R
import com.solravo.app.model.ViewType
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.ui.video.clip.VideoClipListActivity

/**
 * `datas` may be null. `getItemCount` then returns 0, so no other callback runs for it.
 */
class HomeItemVideoClipAdapter(val context: Context, val datas: List<ViewType<VideoClipInfo>>?, val data: ArrayList<VideoClipInfo>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (22 == viewType) {
            MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_1, parent, false))
        } else {
            VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_video, parent, false))
        }

    }

    /**
     * An empty count stops RecyclerView from calling `getItemViewType` or `onBindViewHolder`,
     * which both dereference `datas`.
     */
    override fun getItemCount(): Int = if (datas == null || datas.isNull()) 0 else datas.size

    /**
     * This is only called for positions below `getItemCount`, so `datas` is non-null here.
     */
    override fun getItemViewType(position: Int): Int = datas?.get(position)!!.viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoClipInfo = datas?.get(position)?.t
        // This must test the same value 22 as `onCreateViewHolder`, so that the holder cast below
        // matches the holder that was created.
        if (datas?.get(position)?.viewType == 22) {
            val moreViewHolder = holder as MoreViewHolder
            // The more card passes the fixed value 10 and the whole clip list, not a position.
            moreViewHolder.lookMoreView.setOnClickListener { VideoClipListActivity.open(context, 10, data) }
            // The item is a direct child of the RecyclerView, so its params are
            // `RecyclerView.LayoutParams`. The 12dp side margins are reapplied on every bind.
            val layoutParams = moreViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = DensityUtils.dp(12f)
            layoutParams.rightMargin = DensityUtils.dp(12f)
        } else {
            val videoViewHolder = holder as VideoViewHolder
            videoViewHolder.videoBg.setOnClickListener {
                // `position` is captured when the card is bound and is passed together with
                // `data`.
                VideoClipListActivity.open(context, position, data)
            }
            // The placeholder drawable is shown for a null or unloaded `video_img`.
            ImageLoader2.getInstance().loadWithPlaceholder(context, videoClipInfo?.video_img, videoViewHolder.videoBg, R.drawable.default_clipvideo)
            videoViewHolder.titleView.text = videoClipInfo?.title
        }

    }

    /**
     * The holder fixes the card at 130dp wide and full height, and colours both backgrounds. Each
     * background must be a `GradientDrawable` for the casts to succeed.
     */
    class MoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val moreLayout = itemView.findViewById<LinearLayout>(R.id.itemMoreLl)
        val lookMoreView: TextView = itemView.findViewById(R.id.item_look_more)
        init {
            val layoutParams = moreLayout.layoutParams
            layoutParams.width = DensityUtils.dp(130f)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val moreBgDrawable = moreLayout.background as GradientDrawable
            moreBgDrawable.setColor(ResourceUtils.getColor(R.color.color_F4F4F4))
            moreBgDrawable.cornerRadius = DensityUtils.dp(8.0f).toFloat()
            val lookMoreDrawable = lookMoreView.background as GradientDrawable
            lookMoreDrawable.setColor(ResourceUtils.getColor(R.color.color_FF246C))
        }
    }

    class VideoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val videoBg = itemView.findViewById<ImageView>(R.id.videoBg)
        val playIcon = itemView.findViewById<ImageView>(R.id.playVideo)
        val titleView = itemView.findViewById<TextView>(R.id.videoTitle)
    }
}
