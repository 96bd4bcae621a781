/*
 * Lets the user pick an installed map app and start a driving route to one destination, given as
 * latitude and longitude. The constructor checks which of three known map packages are installed
 * and stores their display labels. show() then either starts navigation at once, when no app or
 * exactly one is installed, or opens a bottom sheet listing the labels. Tapping a row passes its
 * label to the listener, which builds a URI for that app and starts a browsable VIEW intent.
 */
package com.solravo.app.widget.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import app.ui.dialog.BaseDialog
import app.util.DeviceConfigUtils
import app.util.GradientUtils
import app.util.ResourceUtils
import com.solravo.app.util.dp1

/**
 *
 * @description 选择地图
 */
class SelectMapDialog(context: Context, lat: Double, lng: Double) : BaseDialog(context) {
    /**
     * Keys are the package names checked for installation; values are the labels shown in the list
     * and matched by the listener's when.
     */
    private val mapPackages : Map<String, String> = mapOf("com.autonavi.minimap" to AMAP_LABEL,
            "com.baidu.BaiduMap" to BAIDU_LABEL,
            "com.tencent.map" to TENCENT_LABEL)

    /**
     * Filled only by initMap(); this same list instance is later handed to the adapter.
     */
    private val installedMapNames : MutableList<String> = mutableListOf()
    private val adapter : Adapter = Adapter(null)
    private var onSelectListener : (mapName : String) -> Unit
    init {
        // The listener is read only when a row is clicked, so setting this up before the
        // assignment below does no harm.
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            onSelectListener(adapter.data[position])
        }
        // Any label other than the three constants, including the empty string from show(), gets
        // the web route. That URL puts longitude first: lat 30.5 and lng 114.3 give
        // to=114.3,30.5,endpoint, while the app URIs use lat,lng.
        onSelectListener = {mapName ->
            val url = when(mapName) {
                TENCENT_LABEL -> "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=$lat,$lng&referer=YOUR_TENCENT_MAP_KEY"
                AMAP_LABEL -> "amapuri://route/plan/?sourceApplication=${ResourceUtils.getString(R.string.app_name)}&dlat=$lat&dlon=$lng&dev=0&t=0"
                BAIDU_LABEL -> "baidumap://map/direction?destination=$lat,$lng&coord_type=gcj02&src=andr.example.${ResourceUtils.getString(R.string.app_name)}"
                else -> "https://uri.amap.com/navigation?to=$lng,$lat,endpoint&mode=car&src=${ResourceUtils.getString(R.string.app_name)}"
            }

            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }
        // Runs in the constructor so show() can branch on the installed count before any view
        // exists.
        initMap()
    }

    private fun initMap() {
        // init data
        installedMapNames.clear()
        // Iterates in mapOf insertion order, so the labels keep that order in the list.
        mapPackages.forEach{
            if (DeviceConfigUtils.isAppInstalled(it.key)) {
                installedMapNames.add(it.value)
            }
        }
    }

    override fun createView(): View {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_select_map, null, false)
        // Only the top two corners are rounded, which suits the bottom gravity set below.
        v.findViewById<LinearLayout>(R.id.oo).background = GradientUtils.createCornerGradient("#ffffff", "#ffffff", 20f, 20f, 0f, 0f)
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val dp12 = 12f.dp1
        recyclerView.setPadding(dp12,0,dp12,0)
        recyclerView.adapter = adapter
        v.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }
        adapter.setNewData(installedMapNames)
        setGravity(Gravity.BOTTOM)
        setWidthRatio(1.0)
        setCanceledOnTouchOutside(true)
        return v
    }

    inner class Adapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_div_text, data) {
        override fun convert(holder: BaseViewHolder?, info: String?) {
            holder?.setText(R.id.data, info)
        }

    }

    /**
     * For zero or one installed app, super.show() is skipped, so createView() never runs and only
     * the navigation intent is started.
     */
    override fun show() {
        // 未安装地图时走高德网页导航，只装了一个时直接打开
        if (installedMapNames.isEmpty()) {
            onSelectListener("")
        } else if (installedMapNames.size == 1) {
            onSelectListener(installedMapNames[0])
        } else {
            super.show()
        }
    }

    companion object {
        const val TENCENT_LABEL = "腾讯地图"
        const val AMAP_LABEL = "高德地图"
        const val BAIDU_LABEL = "百度地图"
    }

}
