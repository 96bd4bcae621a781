/*
 * Supplies one vlayout `DelegateAdapter` section whose rows each hold a nested horizontal
 * RecyclerView of clips. `onCreateLayoutHelper` hands back the helper passed in. On bind, a row
 * attaches the shared view pool, a new horizontal layout manager and a new
 * `HomeItemVideoClipAdapter`. The row's more area and the inner more card both open
 * `VideoClipListActivity` with the same filtered clip list.
 */
package app.home.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.solravo.app.R
import com.solravo.app.model.home.HomeVideo
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.ui.video.clip.VideoClipListActivity

/**
 * `viewPool` is shared by every row's inner list, so clip item views can be reused across rows.
 */
class HomeVideoClipAdapter(val context: Context, val layoutHelper: LayoutHelper, val data: List<HomeVideo>, val viewPool: RecyclerView.RecycledViewPool): DelegateAdapter.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateLayoutHelper(): LayoutHelper {
       return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoClipViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_video_clip, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val clipInfo = data[position]
        with(holder as VideoClipViewHolder) {
            recyclerView.setRecycledViewPool(viewPool)
            // The layout manager and adapter are rebuilt on each bind, so a rebound row's inner
            // list starts again from its first item.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            recyclerView.layoutManager = linearLayoutManager
            // view type 22 is the "look more" entry, which carries no clip
            val videoClipList = (clipInfo.data?.filter { it.viewType != 22 }?.map { it.t } ?: ArrayList<VideoClipInfo>()) as ArrayList<VideoClipInfo>
            // The inner adapter draws every entry from `clipInfo.data`, but its click handlers get
            // only the filtered clips.
            recyclerView.adapter = HomeItemVideoClipAdapter(context, clipInfo.data, videoClipList)
            moreLayout.setOnClickListener { VideoClipListActivity.open(context, 10, videoClipList) }
        }
    }

    inner class VideoClipViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rcy)
        val moreLayout: LinearLayout = itemView.findViewById(R.id.videoClipMore)
    }
}
