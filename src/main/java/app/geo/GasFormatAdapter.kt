/*
 * Shows GasFormat entries in a RecyclerView as two kinds of row, subtitle headings and selectable
 * content chips, with the kind taken from each entry's viewType. onCreateViewHolder inflates the
 * same item_tv layout for both kinds, and the holder class then decides how onBindViewHolder
 * styles the row. Selection is kept in each GasFormat's own select flag, so the data list is the
 * shared state: a click clears every flag, sets the clicked one and rebinds all rows.
 */
package app.geo

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.DensityUtils
import app.util.ResourceUtils
import com.solravo.app.R
import com.solravo.app.model.GasFormat
import com.solravo.app.model.ViewType

/**
 * @Description : 做一个格式适配器
 */
class GasFormatAdapter(val context: Context, data: List<ViewType<GasFormat>>) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns the entry's viewType as is, so it must equal one of these values
     * because onCreateViewHolder handles no others.
     */
    companion object {
        const val TYPE_SUBTITLE = 1
        const val TYPE_CONTENT = 2
    }

    /*数据列表*/
    var data = data
    /*点击事件*/
    var onItemClickListener: (GasFormat) -> Unit = {}

    override fun getItemCount(): Int = data.size
    override fun getItemViewType(position: Int): Int = data.get(position).viewType
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        var item = data[position]
        when (holder) {
            is SubtitleViewHolder -> {
                with(holder.textView) {
                    text = item.t.name
                    // Subtitles are made bold through the paint's fake-bold flag rather than a
                    // typeface.
                    getPaint().setFakeBoldText(true)
                    setTextColor(ResourceUtils.getColor(R.color.color_balk_444444))
                    setBackgroundResource(R.color.color_white)
                    setPadding(0, 0, 0, 0) //解决默认padding值的干扰
                }
            }
            is ContentViewHolder -> {
                with(holder.textView) {
                    text = item.t.name
                    (this.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams).width = DensityUtils.dpToPxSystem(78f)
                    (this.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams).height = DensityUtils.dpToPxSystem(30f)
                    gravity = Gravity.CENTER
                    setPadding(0, 0, 0, 0) //解决默认padding值的干扰
                    /*Drawable*/
                    this.background = ResourceUtils.getDrawable(if (item.t.select) R.drawable.bg_color_3bb033_15 else R.drawable.bg_flowlayout)
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The listener runs before the flags change, so while it runs the
                            // previously chosen entry is still marked as selected.
                            onItemClickListener(item.t)
                            // Every entry is cleared, not just the last chosen one, so after the
                            // click only the clicked entry is selected; notifyDataSetChanged then
                            // rebinds all rows, headings included.
                            for (select in data) {
                                if (select.t.select) {
                                    select.t.select = false
                                }
                            }
                            item.t.select = true
                            notifyDataSetChanged()
                        }

                    })

                }

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        var holder: androidx.recyclerview.widget.RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_SUBTITLE -> {
                var view = LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false)
                holder = SubtitleViewHolder(view)

            }
            TYPE_CONTENT -> {
                var view = LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false)
                holder = ContentViewHolder(view)
            }
        }
        // Any viewType other than the two constants leaves holder null, and the !! then throws.
        return holder!!
    }


    inner class SubtitleViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item_tv)
    }

    inner class ContentViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item_tv)
    }

}
