/*
 * Lists the products attached to a video in a bottom-anchored dialog that spans the full width.
 * The title shows the product count, and each row opens that product's info screen. Clicks go from
 * the adapter, through GoodsIconMapper to resolve the type, to openGoodsInfo on the hosting
 * activity.
 */
package app.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.adapter.dialog.GoodsListDialogAdapter
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.video.VideoOtherInfo
import app.util.GoodsIconMapper
import com.solravo.app.util.openGoodsInfo

class GoodsListDialog(private val context: BaseActivity<*>, val productBean: List<VideoOtherInfo.ProductBean>?) :
    BaseDialog(context, R.style.dialog_2) {

    private var mRecyclerView: RecyclerView? = null
    private var title: TextView? = null
    /**
     * Created once per dialog instance, so every call to createView reuses the same adapter and
     * its click listener.
     */
    private val mAdapter: GoodsListDialogAdapter = GoodsListDialogAdapter()

    override fun createView(): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_goods_list, null, false)
        this.mRecyclerView = view.findViewById(R.id.recyclerView)
        title = view.findViewById(R.id.title)
        // A null productBean gives a count of 0, and three products give a count of 3 in the title
        // text.
        title?.text = "共${productBean?.size ?: 0}件商品"
        setHeightRatio(0.67)
        setWidthRatio(1.0)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.adapter = mAdapter
        // The position indexes the adapter's current data. The product's raw type is mapped
        // through GoodsIconMapper before the id and mapped type are passed to openGoodsInfo.
        mAdapter.setOnItemClickListener { _, _, position ->
            (mAdapter.data[position]).let {
                val id = it.id
                val type = GoodsIconMapper.getGoodsType(it.type)
                context.openGoodsInfo(id, type)
            }
        }
        // The list may be null and is handed to the adapter only after the click listener is set.
        mAdapter.setNewData(productBean)
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }

        return view
    }
}
