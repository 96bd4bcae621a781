/*
 * Shows SubjectTableInfo rows in a RecyclerView and keeps one row marked selected. initRcy runs
 * from onViewCreated and creates the adapter, so setData, updateData and buySuccessUpdateData can
 * only be called after the view exists. A row tap goes to updateData. It reports that row to
 * onItemSelectListener, then resets the selection flags and redraws the whole list.
 */
package app.college.subject.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.R
import com.solravo.app.model.colleage.SubjectTableInfo
import app.util.DensityUtils
import com.solravo.app.ui.college.detail.SubjectTableAdapter
import app.ui.GridSpacingDecoration2
import kotlinx.android.synthetic.main.layout_rcy.*

class SubjectTableFragment2 : androidx.fragment.app.Fragment() {
    private lateinit var mAdapter: SubjectTableAdapter
    // The default does nothing, so updateData can call it even if no caller has set a listener.
    var onItemSelectListener: (Int, SubjectTableInfo) -> Unit = { _, _ -> }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_rcy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRcy()
    }

    fun setData(subjectTableInfo: List<SubjectTableInfo>) {
        mAdapter.setNewData(subjectTableInfo)
    }

    // position must be an index into datas. For example, position 2 in a list of four reports the
    // third item and leaves only that item selected.
    fun updateData(position: Int, datas: List<SubjectTableInfo> = mAdapter.data) {
        onItemSelectListener(position, datas[position])
        // Only the item at the given position stays selected
        datas.forEachIndexed { index, info ->
            if (index == position) {
                info.isSelected = true
            } else if (info.isSelected) {
                info.isSelected = false
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun buySuccessUpdateData(buy: Boolean) {
        (mAdapter.data).forEach {
            it.isClick = buy
        }
        mAdapter.notifyDataSetChanged()

    }

    private fun initRcy() {
        layout_rcy.apply {
            setBackgroundResource(R.color.color_F4F4F4)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(GridSpacingDecoration2(DensityUtils.dp2px(12f), DensityUtils.dp2px(15f), true))
        }
        // The adapter starts with null data, so the list stays empty until setData supplies items.
        mAdapter = SubjectTableAdapter(null).also { it ->
            it.setOnItemClickListener { _, view, position ->
                updateData(position)
            }
        }
        layout_rcy.adapter = mAdapter
    }
}
