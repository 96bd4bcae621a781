/*
 * Shows a product's price, title and description list in one RecyclerView whose header row holds
 * the price and title views. onViewCreated builds the list and adapter first; showGoodsInfo then
 * fills the header and list, and updateCoverUrl replaces the first list entry in place.
 */
package app.college.subject.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment2
import app.util.DensityUtils
import app.util.ResourceUtils
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.college.detail.SubjectIntroductionAdapter
import kotlinx.android.synthetic.main.item_subject_title.view.*
import kotlinx.android.synthetic.main.layout_rcy.*

class SubjectDetailFragment : BaseFragment2<SubjectDetailFragmentPresenter>() {

    override fun createPresenter(): SubjectDetailFragmentPresenter {
        return SubjectDetailFragmentPresenter(App.mAppConfig)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_rcy
    }

    // Assigned only in initRecyclerView, so showGoodsInfo and updateCoverUrl throw
    // UninitializedPropertyAccessException if they run before onViewCreated.
    private lateinit var mAdapter: SubjectIntroductionAdapter

    // Expects currency sign, current price, one space, then the reserve price. For "¥99 ¥199",
    // delow is 3: index 0 is enlarged 1.1x, "99" at 1..3 is bold and doubled, the space at 3 is
    // stretched, and "¥199" at 4..8 is greyed and struck through.
    private fun buildPriceText(price: String): SpannableString {
        val content = price
        val sps = SpannableString(content)
        val delow = content.indexOf(" ")
        sps.setSpan(
            RelativeSizeSpan(1.1f),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sps.setSpan(
            StyleSpan(Typeface.BOLD),
            1,
            delow,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sps.setSpan(
            RelativeSizeSpan(2.0f),
            1,
            delow,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sps.setSpan(
            ScaleXSpan(DensityUtils.dpToPx(1.0f).toFloat()),
            delow,
            delow + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sps.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)),
            delow + 1,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sps.setSpan(
            StrikethroughSpan(),
            delow + 1,
            content.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sps
    }

    private fun initRecyclerView() {
        layout_rcy.setBackgroundResource(R.color.color_F4F4F4)
        layout_rcy.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with no data; showGoodsInfo supplies the list later.
        mAdapter = SubjectIntroductionAdapter(null)
        layout_rcy.adapter = mAdapter
        // 添加头部
        val header = LayoutInflater.from(requireContext()).inflate(R.layout.item_subject_title, null, false)
        mAdapter.setHeaderView(header)
    }

    fun showGoodsInfo(goodsInfo: GoodsDetail) {
        // Safe calls on view make these assignments do nothing when the fragment has no view.
        view?.videoPriceTv?.text =
            buildPriceText("¥" + goodsInfo.price + " ¥" + goodsInfo.reserve_price)
        view?.videoTitleTv?.text = goodsInfo.title
        mAdapter.setNewData(goodsInfo.desc)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    fun updateCoverUrl(url: String) {
        // Writes data index 0 but refreshes adapter position 1, one past it, matching the header
        // row added in initRecyclerView; the data list must already have an entry from
        // showGoodsInfo.
        mAdapter.getData()[0] = url
        mAdapter.notifyItemChanged(1)
    }
}
