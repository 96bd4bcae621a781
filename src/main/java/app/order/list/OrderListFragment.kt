/*
 * Shows a paged, pull-to-refresh list of orders of one type, and on a click either opens the
 * order's detail screen or returns the picked order to OrderActivity. initData reads the
 * arguments, then initRecyclerView picks the adapter and initRefreshLayout installs the listeners
 * and starts the first load. Refresh and load-more set currentPage and ask OrderFragmentPresenter
 * for that page. The presenter answers with setData, or with finishRefresh after rolling the page
 * back on failure. An update_data event whose goodsType equals type reloads the list from page
 * one.
 */
package app.order.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment2
import app.ui.GridSpacingDecoration2
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.ui.state.ProgressState
import app.util.DensityUtils
import app.util.LoopLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.OrderInfo
import com.solravo.app.model.bean.OrderList
import com.solravo.app.ui.order.detail.OrderInfoActivity
import com.solravo.app.ui.order.list.BaoPinOrderAdapter
import com.solravo.app.ui.order.list.BaoPinOrderGoodsAdapter
import com.solravo.app.ui.order.list.OrderActivity
import com.solravo.app.ui.order.list.OrderAdapter
import com.solravo.app.utils.EventMessage
import cn.droidlover.xdroidmvp.router.Router as IntentBuilder

class OrderListFragment : BaseFragment2<OrderFragmentPresenter?>() {
    /**
     * Holds OrderAdapter, or BaoPinOrderAdapter for type 3; it is null until initRecyclerView
     * runs.
     */
    var adapter: BaseQuickAdapter<OrderInfo, BaseViewHolder>? = null
    /**
     * Taken from the "key" argument; 100 puts the list in picking mode, where a click returns the
     * order to OrderActivity instead of opening details.
     */
    var key = 0
    var isRefresh = false
    /**
     * Page last requested, starting at 1; setData treats 1 as a fresh list and any higher page as
     * one to append.
     */
    var currentPage = 1
    /**
     * Order type sent to the API and matched against an event's goodsType; initData sets it before
     * the views are built.
     */
    var type = 1
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.fm_rcy!!)
            .setPadding(DensityUtils.dp2px(12f), 0, DensityUtils.dp2px(12f), 0)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.fm_rcy!!).layoutManager = linearLayoutManager
        // Type 3 orders are shown as groups with nested goods rows, and each row is clickable
        // through BaoPinOrderAdapter.
        if (type == 3) {
            requireView().findViewById<RecyclerView>(R.id.fm_rcy!!)
                .addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dp2px(10f), false))
            adapter = BaoPinOrderAdapter(null)
            // Clicks on a goods row inside an order group
            (adapter as BaoPinOrderAdapter).onParentChildClickListener = { adapter: BaseQuickAdapter<*, *>,
                                                                            view: View,
                                                                            childPosition: Int,
                                                                            groupPosition: Int ->
                val orderInfo = this.adapter!!.data[groupPosition] as OrderInfo
                if (key == 100) {
                    // The adapter passed to this lambda is the inner goods adapter, so
                    // childPosition indexes its goods while groupPosition indexes the outer order
                    // list.
                    val goods = (adapter as BaoPinOrderGoodsAdapter).data[childPosition]
                    val orderActivity = activity as OrderActivity?
                    val data = Intent()
                    data.putExtra("key_order_id", java.lang.String.valueOf(goods!!.order_id))
                    data.putExtra(
                        "key_product_id",
                        java.lang.String.valueOf(goods!!.product_id)
                    )
                    data.putExtra("key_order_type", goods!!.order_type)
                    data.putExtra("key_title", goods!!.item_title)
                    // Result code 200 carries the order id, product id, order type and title as
                    // extras, and the activity closes right after.
                    orderActivity!!.setResult(200, data)
                    orderActivity.finish()
                } else if (type != 1) {
                    // Opens OrderInfoActivity for the group's order, not for the tapped goods row,
                    // passing its id as a string along with its type.
                    val builder = IntentBuilder.newIntent(context)
                    builder.putString("id", java.lang.String.valueOf(orderInfo!!.order_id))
                        .putInt("type", orderInfo!!.order_type)
                        .to(OrderInfoActivity::class.java).launch()
                }
            }
        } else {
            adapter = OrderAdapter(null, type)
        }
        requireView().findViewById<RecyclerView>(R.id.fm_rcy!!).adapter = adapter
        // Applies to whichever adapter was chosen, so type 3 groups respond both to whole-item and
        // to goods-row clicks.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val orderInfo = this.adapter!!.data[position] as OrderInfo
            // Same picking result as the goods-row handler, built from the order itself; here
            // product_id is passed as it is, not as a string.
            if (key == 100) {
                val orderActivity = activity as OrderActivity?
                val data = Intent()
                data.putExtra("key_order_id", java.lang.String.valueOf(orderInfo!!.order_id))
                data.putExtra("key_product_id", orderInfo!!.product_id)
                data.putExtra("key_order_type", orderInfo!!.order_type)
                data.putExtra("key_title", orderInfo!!.item_title)
                orderActivity!!.setResult(200, data)
                orderActivity.finish()
            } else if (type != 1) {
                val builder = IntentBuilder.newIntent(context)
                builder.putString("id", java.lang.String.valueOf(orderInfo!!.order_id))
                    .putInt("type", orderInfo!!.order_type)
                    .to(OrderInfoActivity::class.java).launch()
            }
        }
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always restarts at page 1, so setData replaces the list.
                    currentPage = 1
                    presenter!!.queryOrderList(type, currentPage)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request; if the request fails, the presenter steps it
                    // back so the same page is asked for next time.
                    currentPage++
                    presenter!!.queryOrderList(type, currentPage)
                }
            })
        // Must follow the listener setup: autoRefresh fires onRefresh, which requests page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).autoRefresh()
    }

    /**
     * Stops both indicators. The presenter calls this when it skips the request or the request fails.
     */
    fun finishRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).finishRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).finishLoadMore(true)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun createView(): View? {
        // The load layout switches between the recycler layout, a progress view and an empty view
        // with the message below; setData chooses between the success and empty states.
        loadingView = LoadStateManager.StateLayoutBuilder(context)
            .addState(LayoutResState(R.layout.fm_rcy))
            .addState(ProgressState())
            .addState(LiveEmptyState().setMessage("未购买商品"))
            .build()
        return loadingView.getLoadLayout()
    }

    public override fun createPresenter(): OrderFragmentPresenter {
        return OrderFragmentPresenter(App.mAppConfig)
    }

    override fun initData(savedInstanceState: Bundle?) {
        var recyclerView: RecyclerView? = view?.findViewById(R.id.recycle_view);
        val typee: Int?
        if (arguments != null) {
            typee = requireArguments().getInt("type")
        } else {
            typee = null
        }
        if (arguments == null) {
            throw NullPointerException()
        } else {
            // A missing "key" reads as 0, which is not picking mode.
            key = requireArguments().getInt("key")
        }
        // Map the "type" argument to the order type used for queries
        if (typee != null && typee == 1) {
            // Argument values 1 to 4 map to themselves, 6 maps to 5 and 7 maps to 6. Any other
            // value, including 5 or a missing key read as 0, leaves type at its default of 1; for
            // example, type 7 queries order type 6.
            type = 1
        } else if (typee != null && typee == 2) {
            type = 2
        } else if (typee != null && typee == 3) {
            type = 3
        } else if (typee != null && typee == 4) {
            type = 4
        } else if (typee != null && typee == 6) {
            type = 5
        } else if (typee != null && typee == 7) {
            type = 6
        }
        LoopLogger.info("订单0："+this.view?.findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout)+"  "+this.view?.findViewById<RecyclerView>(R.id.fm_rcy))
        LoopLogger.info("订单1："+recyclerView)
        initRecyclerView()
        initRefreshLayout()
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        LoopLogger.info("订单列表收到："+eventMessage.eventType+"   "+eventMessage.goodsType)
        // Only events for this list's own type reload it; autoRefresh goes through onRefresh, so
        // currentPage resets to 1.
        if ("update_data" == eventMessage.eventType && eventMessage.goodsType == type) {
            requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).autoRefresh()
        }
    }

    fun setData(orderList: OrderList) {
        isRefresh = true
        // currentPage still holds the page just requested, because the presenter changes it only
        // on failure.
        if (currentPage == 1) {
            // An empty first page shows the empty state and marks that no more data exists.
            if (orderList.data == null || orderList.data.size == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).finishLoadMoreWithNoMoreData()
                loadingView.showEmpty()
            } else {
                loadingView.showSuccess()
                adapter!!.setNewData(orderList.data)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).finishRefresh(true)
        } else {
            // An empty later page is the end of the list: nothing is appended and the footer shows
            // that no more data exists.
            if (orderList.data == null || orderList.data.size == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).finishLoadMoreWithNoMoreData()
            } else {
                // Later pages are appended after the rows already shown.
                adapter!!.addData(orderList.data)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.fm_refreshLayout!!).finishLoadMore(true)
        }
    }
}
