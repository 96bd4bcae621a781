/*
 * Shows a two-tab panel of horizontally scrolling order cards: one page for orders awaiting
 * confirmation and one for all other orders. Each page sits in a state layout that switches
 * between its list and an empty message. The init block gives each page's RecyclerView its own
 * adapter, hands both pages to a ViewPager paged by a TabLayout, and records the selected tab so
 * the more button opens the full list of the same type. updateData fetches the first page of both
 * lists. Tapping a child view on a pending card opens a dialog, and reviewStatus sends the answer,
 * broadcasts an update event and reloads both lists.
 */
package com.solravo.app.widget.songduoduo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solravo.app.R
import com.solravo.app.model.BaseList
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import app.api.ApiClient
import app.core.showToast
import app.util.DensityUtils
import com.solravo.app.ui.list.ReceiveListOfGiftActivity
import com.solravo.app.ui.list.ReceiverListAdapter
import com.solravo.app.ui.songduoduo.SendMoreActivity
import com.solravo.app.utils.EventMessage
import app.ui.GridSpacingDecoration2
import app.ui.dialog.SendGoodsDialog
import app.ui.state.EmptyPageState
import app.ui.state.LayoutResState
import app.ui.state.LoadStateManager as StatusManager
import org.greenrobot.eventbus.EventBus
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers

class GiverListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val paddingHorizontal = DensityUtils.dp2px(0f)
    private val paddingTop = DensityUtils.dp2px(12f)
    private val paddingBottom = DensityUtils.dp2px(12f)

    /**
     * Page titles, read by position in VPAdapter.getPageTitle, so their order must match views.
     */
    private val tabs = arrayOf("待确认", "其他")
    private val adapter1: ReceiverListAdapter = ReceiverListAdapter(null)
    private val adapter2: ReceiverListAdapter = ReceiverListAdapter(null)
    /**
     * Starts at pending because the pager shows page 0 first; only onTabSelected changes it
     * afterwards.
     */
    private var mCurrentType = TYPE_PENDING
    /**
     * Only index 1 is read here, as the toast text after a rejection succeeds.
     */
    private val orderStatus = arrayOf("已超时", "已拒绝", "已领取", "已收货")
    private val statusView1: StatusManager
    private val statusView2: StatusManager
    private val rcy1: Unit
    private val rcy2: Unit
    private val views: Array<View>

    /**
     * Each state layout's loadLayout inflates item_rcy, which holds the RecyclerView; the empty
     * state has its own message and a fixed 123dp height.
     */
    init {
        statusView1 = StatusManager.StateLayoutBuilder(context)
                .addState(LayoutResState(R.layout.item_rcy))
                .addState(EmptyPageState().setMessage("暂无待确认名单").setHeight(DensityUtils.dp2px(123f)))
                .build()
        statusView2 = StatusManager.StateLayoutBuilder(context)
                .addState(LayoutResState(R.layout.item_rcy))
                .addState(EmptyPageState().setMessage("暂无数据").setHeight(DensityUtils.dp2px(123f)))
                .build()
        rcy1 = with(statusView1.loadLayout.findViewById<RecyclerView>(R.id.layoutRcy)) {
            setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(GridSpacingDecoration2(DensityUtils.dp2px(12f), DensityUtils.dp2px(0f), true))
            // Only the pending adapter gets a child-click handler, so cards on the other page
            // cannot be reviewed from here; the clicked item is cast to SddFreeGoodsOrderInfo.
            adapter1.setOnItemChildClickListener { _, _, position ->
                val item = adapter1.data[position] as SddFreeGoodsOrderInfo
                val dialog = SendGoodsDialog(context, item)
                // The dialog reports true to accept, sent as status 0, or false to reject, sent as
                // status 1; it is dismissed before the request starts.
                dialog.onResultListener = {
                    dialog.dismiss()
                    reviewStatus(item, if (it) 0 else 1)
                }
                dialog.show()
            }
            setAdapter(adapter1)
        }
        rcy2 = with(statusView2.loadLayout.findViewById<RecyclerView>(R.id.layoutRcy)) {
            setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(GridSpacingDecoration2(DensityUtils.dp2px(12f), DensityUtils.dp2px(0f), true))
            setAdapter(adapter2)
        }
        // Index order fixes page order: 0 is pending and 1 is other, matching tabs and the TYPE
        // constants.
        views = arrayOf(statusView1.loadLayout, statusView2.loadLayout)
        // Inflated without a parent and then added with match-width, wrap-height params; the
        // tabLayout, viewPager and more lookups below only resolve after this add.
        LayoutInflater.from(context).inflate(R.layout.layout_giver_list, null, false).run {
            addView(this, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any tab other than position 0 maps to TYPE_OTHER.
                // This value is what the "more" button passes on.
                mCurrentType = if (tab?.position == 0) TYPE_PENDING else TYPE_OTHER
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
        })
        findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = VPAdapter()
        }
        findViewById<TabLayout>(R.id.tabLayout).apply {
            // setupWithViewPager builds the tabs from VPAdapter's page titles, so the adapter must
            // be set on the pager before this call.
            setupWithViewPager(this@GiverListView.findViewById<ViewPager>(R.id.viewPager))
        }
        findViewById<ImageView>(R.id.more).setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View?) {
                ReceiveListOfGiftActivity.start(context, mCurrentType)
            }
        })
    }

    /**
     * The two requests run independently, and each result updates only its own adapter and state
     * view.
     */
    fun updateData() {
        sddFreeGoodsOrderLIst(TYPE_PENDING)
        sddFreeGoodsOrderLIst(TYPE_OTHER)
    }

    /**
     * The host context is cast to SendMoreActivity for its lifecycle binding and loading dialog,
     * so this view must sit inside that activity or the cast throws.
     */
    private fun reviewStatus(data: SddFreeGoodsOrderInfo, status: Int) {
        val activity = context as SendMoreActivity
        ApiClient.getApi()
                .confirmGift(data.id.toString(), status)
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ApiResponse<*>?>() {
                    // Posts an event of type sdd_update_data for other subscribers and reloads
                    // both lists. It then shows either the nickname success text for status 0 or
                    // the rejected status text for status 1.
                    override fun onSuccess(response: ApiResponse<*>?) {
                        EventMessage().apply {
                            eventType = "sdd_update_data"
                        }.run {
                            EventBus.getDefault().post(this)
                        }
                        updateData()
                        activity.dismissLoadingDialog()
                        (if (status == 0) "${data.nickname}成功领取商品" else orderStatus[1]).showToast()
                    }

                    // The lists are reloaded on failure too, so the cards follow whatever state
                    // the server now holds.
                    override fun onError(error: ApiException) {
                        error?.errorMessage?.run {
                            showToast()
                        }
                        updateData()
                        activity.dismissLoadingDialog()
                    }
                })
    }

    /**
     * Requests page 1 with a page size of 10; the full list is reached through the more button.
     */
    private fun sddFreeGoodsOrderLIst(type: Int) {
        ApiClient.getApi()
                .getGiftOrderList(type, 1, 10)
                .compose(RxSchedulers.io()).compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<SddFreeGoodsOrderInfo>?>() {
                    override fun onSuccess(result: BaseList<SddFreeGoodsOrderInfo>?) {
                        when (type) {
                            TYPE_PENDING -> {
                                // isNullOrEmpty covers both a null result and an empty list. For
                                // example, a null result gives null data, which clears the adapter
                                // and shows the empty page.
                                if (result?.data.isNullOrEmpty()) {
                                    adapter1.setNewData(null)
                                    statusView1.showState(EmptyPageState::class.java)
                                } else {
                                    adapter1.setNewData(result?.data)
                                    statusView1.showSuccess()
                                }
                            }
                            TYPE_OTHER -> {
                                if (result?.data.isNullOrEmpty()) {
                                    adapter2.setNewData(null)
                                    statusView2.showState(EmptyPageState::class.java)
                                } else {
                                    adapter2.setNewData(result?.data)
                                    statusView2.showSuccess()
                                }
                            }
                        }
                    }

                    override fun onError(error: ApiException) {
                    }
                })
    }

    inner class VPAdapter : PagerAdapter() {
        /**
         * The pages are the views themselves, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, pageKey: Any): Boolean {
            return view == pageKey
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getPageTitle(pos: Int): CharSequence? {
            return tabs[pos]

        }

        /**
         * Adds the view built in init instead of inflating a new one; destroyItem removes it, so
         * the same view can be added again when the page returns.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }
    }

    companion object {
        // List types: the pending tab and the tab with all other orders
        const val TYPE_PENDING = 0
        const val TYPE_OTHER = 1
    }
}
