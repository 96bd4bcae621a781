/*
 * Shows a list of materials filtered by label, inside a layout that switches between the list and
 * an empty state. initData builds the MaterialView and asks the presenter for labels. The
 * presenter calls showLabel, which requests the first list page, and then calls showList with each
 * page. mCurrentId and mCurrentPage are the shared request state. They are changed by the view's
 * refresh callback, by requestLabel and by each list reply. A login or logout event starts the
 * label-then-list sequence again.
 */
package app.circle

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.solravo.app.R
import com.solravo.app.base.App
import app.base.BaseFragment2 as BaseLazyFragment
import com.solravo.app.model.BaseList
import com.solravo.app.model.MaterialContent
import com.solravo.app.model.MaterialLabel
import com.solravo.app.ui.anyview.material.MaterialView
import app.util.DensityUtils
import com.solravo.app.utils.EventMessage
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager

class NewMaterialFragment : BaseLazyFragment<NewMaterialPresenter>() {
    override fun getLayoutId() = R.layout.fm_new_material

    /**
     * Created in initData, so label or list replies that arrive before it exists do nothing.
     */
    private var materialView: MaterialView? = null

    /**
     * Label id sent with every list request; 0 selects the label that showLabel inserts.
     */
    private var mCurrentId: Long = 0L
    /**
     * Last page shown, counted from 1.
     */
    private var mCurrentPage = 1

    override fun newP(): NewMaterialPresenter {
        return NewMaterialPresenter(App.mAppConfig)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        materialView = MaterialView(requireActivity())
        // 1: reload from the first page, 2: load the next page, 3: switch to the given label id
        materialView?.onRefreshListener = { mAction, objData ->
            when (mAction) {
                // Example: after showList stores page 3, action 2 requests page 4, while actions 1
                // and 3 request page 1.
                1 -> {
                    mCurrentPage = 1
                }
                // This has no upper bound. The counter only moves when showList overwrites the
                // page with the server's current_page.
                2 -> {
                }
                // objData is used as the new label id, and progress is shown because the whole
                // list is replaced.
                3 -> {
                    mCurrentPage = 1
                    mCurrentId = objData
                    showProgress()
                }
            }
            presenter.getList(mCurrentId, if (mAction == 2) mCurrentPage + 1 else mCurrentPage)
        }

        // materialView is the content state and item_empty_1 is the empty state; loadingView must
        // be built before its loadLayout is attached below.
        loadingView = LoadStateManager.StateLayoutBuilder(context).let {
            it.addState(LayoutResState(materialView))
            it.addState(LiveEmptyState(R.layout.item_empty_1).setListener(EmptyViewSetter))
            it.build()
        }
        this.requireView().findViewById<FrameLayout>(R.id.frameLayout).addView(loadingView.loadLayout)

        requestLabel()
    }

    /**
     * Resets to page 1 of label 0, so the list requested after the labels arrive always starts
     * from the beginning.
     */
    private fun requestLabel() {
        showProgress()
        mCurrentPage = 1
        mCurrentId = 0L
        presenter.getLabel()
    }

    private fun requestList() {
        presenter.getList(mCurrentId, mCurrentPage)
    }

    fun showLabel(labels: MutableList<MaterialLabel>?) {
        (labels
                ?: ArrayList()).let {
            // The id-0 label is always placed first, even when the reply is null and an empty list
            // is used instead.
            it.add(0, MaterialLabel(0, "全部"))
            materialView?.showLabel(it)
        }
        // The list request follows the label reply, so the first page uses the state that
        // requestLabel just reset.
        requestList()
    }

    fun showList(datas: BaseList<MaterialContent>?) {
        // The page comes from the reply, so a later "next page" continues from the server's page.
        // A null reply only dismisses the progress and keeps the current page.
        if (datas == null) {
            dismissProgress()
            return
        }
        mCurrentPage = datas.current_page
        materialView?.showList(datas)
        dismissProgress()
    }

    override fun onEventMessage(eventMessage: EventMessage?) {
        super.onEventMessage(eventMessage)
        // Any change of login state reloads the labels and drops the label the user chose.
        if ("Login_out" == eventMessage?.eventType || "Login_success" == eventMessage?.eventType) {
            requestLabel()
        }
    }

    /**
     * Each time the empty view is shown, its image is moved down by 123 dp; the cast needs
     * bg_empty's parent to be a LinearLayout.
     */
    object EmptyViewSetter : LiveEmptyState.LiveEmptyShownListener {
        override fun showView(view: View) {
            (view.findViewById<ImageView>(R.id.bg_empty).layoutParams as LinearLayout.LayoutParams).topMargin = DensityUtils.dp(123f)
        }
    }
}
