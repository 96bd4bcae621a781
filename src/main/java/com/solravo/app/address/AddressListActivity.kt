/*
 * Shows the user's saved addresses in a list, where tapping an entry's text view opens it for
 * editing and tapping its row layout returns it to the caller as the selected address. initData
 * reads the optional preselected address and the checkbox flag from the intent, builds the title
 * bar, the load-state layout and the RecyclerView, then asks the presenter to load. setData takes
 * the loaded list, marks which entry is selected and hands it to the adapter. Selection is kept as
 * the strings "1" and "0" in each item's select field, and an "update_address" event triggers a
 * reload.
 */
package com.solravo.app.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.R
import com.solravo.app.adapter.address.AddressAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.utils.EventMessage
import com.solravo.app.widget.NoClickLinearLayout
import app.ui.GridSpacingDecoration2
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.util.DensityUtils
import app.util.ResourceUtils
import app.address.presenter.AddressListPresenter

class AddressListActivity : BaseActivity<AddressListPresenter>() {
    private val mAdapter = AddressAdapter(null)
    private var mAddressInfo: AddressInfo? = null
    private var showCheckbox = false
    override fun initData(savedInstanceState: Bundle?) {
        // The extra is cast straight to AddressInfo, so anything other than an AddressInfo stored
        // under "data" throws here; when present, its id decides the preselected entry in setData.
        val serializableExtra = intent.getSerializableExtra("data")
        if (serializableExtra != null) {
            mAddressInfo = serializableExtra as AddressInfo
        }
        // The result-returning start overload passes true and the plain overload passes false;
        // setData copies this flag onto every item.
        showCheckbox = intent.getBooleanExtra("show_checkbox", false)
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.title_bar)
            .setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F4F4))
        findViewById<TextView>(R.id.tv_center).text = "收货地址"
        findViewById<TextView>(R.id.tv_center).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "添加地址"
        findViewById<TextView>(R.id.tv_right).textSize = 16f
        findViewById<TextView>(R.id.tv_right).setTextColor(
            ResourceUtils.getColor(R.color.color_balk_333333)
        )
        findViewById<TextView>(R.id.tv_right).setOnClickListener { view: View? ->
            EditAddressActivity.start(
                this,
                null
            )
        }

        progressHelper = LoadStateManager.StateLayoutBuilder(this).addState(
            LayoutResState(R.layout.layout_rcy)
        ).addState(LiveEmptyState().setMessage("未添加收货地址")).build()
        findViewById<FrameLayout>(R.id.frameLayout).addView(progressHelper!!.loadLayout)
        findViewById<RecyclerView>(R.id.layout_rcy).setBackgroundColor(
            ResourceUtils.getColor(
                R.color.color_F4F4F4
            )
        )
        findViewById<RecyclerView>(R.id.layout_rcy).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.layout_rcy).addItemDecoration(
            GridSpacingDecoration2(
                DensityUtils.dp(12f),
                DensityUtils.dp(10f),
                false
            )
        )
        findViewById<RecyclerView>(R.id.layout_rcy).setAdapter(mAdapter)
        // The adapter reports child clicks: a TextView opens the editor for that entry, and a
        // NoClickLinearLayout picks it and closes the screen.
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val addressInfo = mAdapter.data[position]!!
            if (view is TextView) {
                EditAddressActivity.start(this, addressInfo)
            } else if (view is NoClickLinearLayout) {
                // Clears the previous pick so that at most one item holds "1" once the tapped one
                // is marked.
                for (item in mAdapter.data) {
                    if (item!!.select == "1") {
                        item.select = "0"
                    }
                }
                addressInfo.select = "1"
                // Joins the three names with no separator, e.g. "A", "B", "C" gives "ABC".
                addressInfo.areaName =
                    addressInfo.provinceName + addressInfo.cityName + addressInfo.countyName
                val intent = Intent()
                intent.putExtra("data", addressInfo)
                // Hands the chosen address back through onActivityResult of whoever started this
                // screen with a request code.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // The loading dialog opened here is dismissed at the start of setData.
        showLoadingDialog()
        presenter.loadAddresses()
    }

    override fun newP(): AddressListPresenter {
        return AddressListPresenter(App.mAppConfig)
    }

    /**
     * A null or empty list stops right after hideLoading and leaves the adapter's current items in
     * place.
     */
    fun setData(list: List<AddressInfo>?) {
        dismissLoadingDialog()
        if (list == null || list.isEmpty()) {
            hideLoading()
            return
        }
        showLoading()
        for (addressInfo in list) {
            addressInfo.setShowCheckBox(showCheckbox)
            // Without a passed-in address the default one is selected; otherwise only the matching one
            addressInfo.select =
                if (mAddressInfo == null) addressInfo.isDefault
                else if (addressInfo.id == mAddressInfo?.id) "1" else "0"
        }
        mAdapter.setNewData(list)
    }

    override fun eventMessage(eventMessage: EventMessage?) {
        super.eventMessage(eventMessage)
        // Any "update_address" event repeats the full load, so edits made elsewhere show up in the
        // list.
        if (eventMessage?.eventType == "update_address") {
            presenter.loadAddresses()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_address_list
    }

    companion object {
        fun start(activity: BaseActivity<*>, info: AddressInfo? = null, requestCode: Int) {
            val intent = Intent(activity, AddressListActivity::class.java)
            if (info != null) {
                intent.putExtra("data", info)
            }
            // This overload always turns on checkboxes and expects a result, while the Context
            // overload below only opens the list.
            intent.putExtra("show_checkbox", true)
            activity.startActivityForResult(intent, requestCode)
        }

        fun start(context: Context) {
            val intent = Intent(context, AddressListActivity::class.java)
            intent.putExtra("show_checkbox", false)
            context.startActivity(intent)
        }
    }
}
