/*
 * Shows one gas station's details and lets the user pick a fuel grade and a gun number before
 * opening an ordering page in a web view. initData reads the serialized OilStationDetailData from
 * the intent, wires the tab listener and the format view, and converts the data to OilStationInfo
 * through the presenter. setData then builds one tab per fuel type that has grades. Tab changes
 * and the format view's callback both write the shared selection fields that the confirm button
 * checks. Type 4 stations fetch a token and build the order URL locally, while other types ask the
 * server for a ready URL.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.OilType4Data
import com.solravo.app.model.oil.OilNum
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.model.oil.OilStationInfo
import app.api.ApiClient as YmApi
import app.core.showToast
import app.geo.GasStationInfoMapper as TuanYouDetailPresenter
import com.solravo.app.ui.anyview.gasstation.GasStationFormatView
import app.util.GradientUtils
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import kotlinx.android.synthetic.main.act_oil_station_detail.*

/**
 * 加油站详情
 *
 * @className GasStationDetailActivity
 */
class GasStationDetailActivity : BaseActivity<TuanYouDetailPresenter>() {
    private lateinit var formatView: GasStationFormatView
    private lateinit var detailData: OilStationDetailData
    private lateinit var info: OilStationInfo
    private var mSelectOilNum: OilNum? = null
    // -1 means no gun is chosen, and the confirm button refuses to continue while it holds that
    // value.
    private var mSelectOilGunNum: Int = -1

    // Builds the order URL by appending placeAnOrder and the station id, app name, token, product
    // id and gun id as query parameters directly to the returned url, then opens it.
    private fun getType4Token() {
        YmApi.getYmService().oilLongToken
                .compose(bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<OilType4Data?>() {
                    override fun onSuccess(data: OilType4Data?) {
                        if (data != null) {
                            val s = "${data.url}placeAnOrder?id=${info.id}&app_name=${data.appName}&token=${data.token}&product_id=${mSelectOilNum?.productId}&gun_id=${mSelectOilGunNum}"
                            WebViewActivity.startWebView(this@GasStationDetailActivity, s)
                        } else {
                            "请重试".showToast()
                        }
                        // The confirm button shows the loading dialog before this request, so it
                        // is dismissed on the null branch and on the error path.
                        dismissLoadingDialog()
                    }

                    override fun onError(error: ApiException) {
                        dismissLoadingDialog()
                        "请重试".showToast()

                    }
                })
    }

    // Switching fuel type clears the selection so that a gun from the previous type can't be
    // submitted. For the new type's pre-selected grade, it updates the card and clears that
    // grade's gun flags, then refreshes the format view.
    private fun initTabLayout() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                mSelectOilGunNum = -1
                mSelectOilNum = null
                // The tag is the index into info.oilTypes set in setData, not the tab position.
                // Types without grades get no tab, so the two can differ: if type 0 is empty, the
                // first tab carries tag 1.
                val index = tab?.tag as Int
                val oilTypes = info.oilTypes[index]
                oilTypes.oilNum.forEach { oilNum ->
                    if (oilNum.select) {
                        gasCard.updateInfo(oilNum)
                        oilNum.oilGunNum.forEach { gunNum ->
                            gunNum.select = false
                        }
                    }
                }
                formatView.setOilNum(oilTypes.oilNum)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    // The callback below is the only place that sets a gun number, so a gun must be picked here
    // before confirming.
    private fun intiFormat() {
        formatView = GasStationFormatView(this)
        formatView.onSelectListener = { oilNum: OilNum?, gunNo: Int ->
            mSelectOilGunNum = gunNo
            mSelectOilNum = oilNum
            if (oilNum != null) {
                gasCard.updateInfo(oilNum)
            }
        }
        frameLayout.addView(formatView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    // Relies on info already being assigned. Calling tab.select() can run the listener from
    // initTabLayout, which resets the selection before this loop updates the card and format view
    // again.
    private fun setData() {
        gasCard.initInfo(info)
        info.oilTypes.forEachIndexed { index, oilType ->
            if (oilType.oilNum.size > 0) {
                val tab = tabLayout.newTab().setText(oilType.name).setTag(index)
                tabLayout.addTab(tab)
                if (oilType.select) {
                    tab.select()
                    oilType.oilNum.forEach { oilNum ->
                        if (oilNum.select) {
                            gasCard.updateInfo(oilNum)
                        }
                    }
                    formatView.setOilNum(info.oilTypes[index].oilNum)
                }
            }
        }
    }

    override fun newP(): TuanYouDetailPresenter = TuanYouDetailPresenter(App.mAppConfig)

    override fun initData(savedInstanceState: Bundle?) {
        // The key "data" must match the one written in start().
        detailData = intent.getSerializableExtra("data") as OilStationDetailData
        iv_back_left.setOnClickListener { finish() }
        tv_center.text = "加油站详情"
        sure.background = GradientUtils.createSolidDrawable(R.color.color_5CB331, 23f)
        sure.setOnClickListener {
            // Both a grade and a gun are required. For example, a chosen grade with the gun still
            // at -1 only shows the toast.
            if (mSelectOilNum != null && mSelectOilGunNum != -1) {
                when (info.type) {
                    4 -> {
                        showLoadingDialog()
                        getType4Token()
                    }
                    else -> {
                        getTuanYouUrl(info.id, mSelectOilGunNum)
                    }
                }
            } else {
                "请选择枪号".showToast()
            }
        }
        // Order matters. The tab listener and formatView must exist before setData adds and
        // selects tabs, and info is lateinit, so it must be assigned before setData reads it.
        initTabLayout()
        intiFormat()
        info = presenter.toStationInfo(detailData)
        setData()
    }

    // Asks the server for a complete H5 URL for this station and gun, and opens it unchanged.
    private fun getTuanYouUrl(gasId: String, gunNo: Int) {
        YmApi.getYmService().getOilH5Url(gasId, gunNo)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<OilType4Data?>() {
                    override fun onSuccess(data: OilType4Data?) {
                        if (data != null) {
                            WebViewActivity.startWebView(this@GasStationDetailActivity, data.url)
                        } else {
                            "请重试".showToast()
                        }
                        dismissLoadingDialog()
                    }

                    override fun onError(error: ApiException) {
                        dismissLoadingDialog()
                        "请重试".showToast()
                    }
                })
    }

    override fun getLayoutId(): Int = R.layout.act_oil_station_detail

    companion object {
        /**
         * The extra is read back under the same "data" key in initData.
         */
        fun start(context: Context, data: OilStationDetailData) {
            val intent = Intent(context, GasStationDetailActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}
