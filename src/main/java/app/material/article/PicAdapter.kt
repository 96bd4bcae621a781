package app.material.article

import android.widget.ImageView
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R

/** The pictures of a publicity material post, in a grid; a tap opens the preview. */
class PicAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_iv, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader2.getInstance().loadImage(mContext, item, helper.getView<ImageView>(R.id.item_iv))
    }
}
