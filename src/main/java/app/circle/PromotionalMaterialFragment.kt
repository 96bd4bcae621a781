/*
 * Shows promotional material as a paged pull-to-refresh list, with an empty state, image previews
 * and a share dialog. initData builds the state layout, then the list, then the refresh layout,
 * whose autoRefresh asks for page 1 straight away. Pull-to-refresh and load-more change
 * mCurrentPage and request that page. The result comes back through setPublishMaterialData, which
 * uses the page number the server returns to decide whether to replace or append the adapter data.
 * Item clicks store the clicked item in dataBean, which share() then reads.
 */
package app.circle

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.solravo.app.R
import com.solravo.app.adapter.cicle.CicleGoodRemmendAdapter
import com.solravo.app.base.App
import app.base.BaseFragment2 as BaseLazyFragment
import com.solravo.app.model.cicle.CicleRecommendInfo
import com.solravo.app.model.cicle.CicleRecommendInfo.DataBean
import app.circle.presenter.PromotionMaterialPresenter
import app.util.ResourceUtils
import app.ui.UniformSpacingDecoration
import app.ui.dialog.ShareSaveDialog
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import kotlinx.android.synthetic.main.fm_promotional_material.*
import kotlinx.android.synthetic.main.refresh_rcy_layout.*

class PromotionalMaterialFragment : BaseLazyFragment<PromotionMaterialPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.fm_promotional_material
    }

    private var mAdapter: CicleGoodRemmendAdapter? = null
    // The item from the most recent child click; share() reads it, so it must be set before
    // share() runs.
    private var dataBean: DataBean? = null
    // Created on the first share and reused after that; share() refills its contents every time.
    private var mShareBottomDialog: ShareSaveDialog? = null
    // Set to 1 on refresh and increased on load-more, then replaced by the current_page the server
    // returns.
    private var mCurrentPage = 1

    override fun initData(savedInstanceState: Bundle?) {
        // rcy and refreshLayout sit inside the refresh_rcy_layout state added here, so this must
        // run before initRcy and initRefreshLayout.
        initStateView()
        initRcy()
        initRefreshLayout()
    }

    private fun initStateView() {
        loadingView = LoadStateManager.StateLayoutBuilder(requireActivity())
            .addState(LayoutResState(R.layout.refresh_rcy_layout))
            .addState(LiveEmptyState().setMessage("暂未发布内容"))
            .build()
        frameLayout.addView(loadingView.loadLayout)
    }

    private fun initRcy() {
        rcy.layoutManager = LinearLayoutManager(requireActivity())
        rcy.addItemDecoration(UniformSpacingDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_10)))
        // Starts with no data; setPublishMaterialData fills or extends it.
        mAdapter = CicleGoodRemmendAdapter(null)
        rcy.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener { _, view, i ->
            dataBean = mAdapter!!.data[i] as DataBean
            when (view.id) {
                R.id.iv_photo -> {
                    ImagePreviewActivity.show(
                        requireActivity(),
                        0,
                        dataBean?.content_img as ArrayList<String>,
                        i
                    )
                }
                R.id.tv_share -> {
                    share()
                }
            }
        }


    }

    override fun newP(): PromotionMaterialPresenter = PromotionMaterialPresenter(App.mAppConfig)

    private fun initRefreshLayout() {
        refreshLayout.setRefreshHeader(MaterialHeader(requireActivity()))
        refreshLayout.setRefreshFooter(ClassicsFooter(requireActivity()))
        refreshLayout.setOnRefreshListener {
            // A pull restarts paging, so the response counts as page 1 and replaces the list.
            mCurrentPage = 1
            p.getPromotionalMaterial(mCurrentPage)
        }
        refreshLayout.setOnLoadMoreListener {
            // Increased before the request, so after page 2 has loaded, a load-more asks for page
            // 3.
            mCurrentPage++
            p.getPromotionalMaterial(mCurrentPage)
        }
        // Fires the refresh listener by itself, which loads the first page without a manual pull.
        refreshLayout.autoRefresh()
    }

    /**
     * 设置数据
     */
    fun setPublishMaterialData(data: CicleRecommendInfo) {
        // The server's page number wins over the local counter, and it also decides below whether
        // data is replaced or appended.
        mCurrentPage = data.current_page
        if (mCurrentPage == 1) {
            refreshLayout.finishRefresh(true)
            // A first page that is null or empty switches to the empty state and does not touch
            // the adapter.
            if (data.data == null || data.data.isEmpty()) {
                loadingView.showEmpty()
            } else {
                mAdapter?.setNewData(data.data)
            }
        } else {
            // Any later page closes the load-more footer and adds its items after the ones already
            // listed.
            refreshLayout.finishLoadMore(true)
            mAdapter?.addData(data.data)
        }
        // For example, with last_page 3, loading page 3 shows the no-more-data footer, and
        // load-more stops asking for pages.
        if (mCurrentPage == data.last_page) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 分享
     */
    private fun share() {
        if (mShareBottomDialog == null) {
            mShareBottomDialog = ShareSaveDialog(requireActivity())
        }
        // The dialog takes the images and content of the last clicked item, and its share text is
        // cleared each time.
        mShareBottomDialog?.images = dataBean?.content_img
        mShareBottomDialog?.setShareText(null)
        mShareBottomDialog?.setFilePath(dataBean?.content)
        // Saving is offered only when the image list exists and has at least one entry; a null or
        // empty list hides it.
        val hasImages = dataBean?.content_img != null && dataBean?.content_img?.isNotEmpty() ?: false
        mShareBottomDialog?.setSaveVisible(hasImages)
        mShareBottomDialog?.show()
    }
}
