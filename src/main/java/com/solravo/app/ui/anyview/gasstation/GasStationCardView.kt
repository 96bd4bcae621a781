/*
 * Shows a gas station summary card and starts navigation to that station. initInfo must run first:
 * it stores the station that the navigation click reads, and fills in the logo, blurred
 * background, name, address and distance. updateInfo fills the price row and coupon from one
 * chosen OilNum, and can be called again whenever that choice changes.
 */
package com.solravo.app.ui.anyview.gasstation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps2d.model.LatLng
import com.solravo.app.R
import com.solravo.app.model.oil.OilNum
import com.solravo.app.model.oil.OilStationInfo
import com.solravo.app.widget.CouponView
import com.solravo.app.widget.RoundImageView
import com.solravo.app.widget.dialog.SelectMapDialog
import app.core.distanceFormat
import app.util.GradientUtils
import app.util.ImageLoader2
import app.util.SpanUtils
import java.math.BigDecimal
import com.amap.api.maps2d.CoordinateConverter

class GasStationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated without a parent and then added in init with full-width, wrap-content params.
     * findViewById in the methods below reaches these children only because of that addView.
     */
    val view: View = LayoutInflater.from(context)
        .inflate(R.layout.view_gas_station_card, null, false)

    /**
     * Only initInfo sets this, and the navigation click reads it, so initInfo has to run before
     * the user can tap navigation.
     */
    private lateinit var stationInfo: OilStationInfo

    init {
        view.findViewById<LinearLayout>(R.id.navigation).apply {
            // Using the same start and end colour gives a flat green fill, rounded only on the two
            // left-hand corners.
            background = GradientUtils.createCornerGradient(
                "#5CB331",
                "#5CB331",
                topLeft = 100f, topRight = 0f, bottomLeft = 100f, bottomRight = 0f
            )
            setOnClickListener {
                // Type 1 coordinates are passed through CoordinateConverter before the map picker opens; any other
                // type goes to selectMap exactly as stored.
                if (stationInfo.type == 1) { // 百度坐标
                    // The converter turns the Baidu-system point into AMap's own coordinate
                    // system, and that converted point is what goes to the dialog.
                    val converter = CoordinateConverter()
                    converter.from(CoordinateConverter.CoordType.BAIDU)
                    converter.coord(LatLng(stationInfo.lat.toDouble(), stationInfo.lng.toDouble()))
                    val latLng = converter.convert()
                    selectMap(latLng.latitude, latLng.longitude)
                } else { // 高德
                    selectMap(
                        stationInfo.lat.toDouble(),
                        stationInfo.lng.toDouble()
                    )
                }
            }
        }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun initInfo(info: OilStationInfo) {
        stationInfo = info
        ImageLoader2.getInstance().loadBlurred(context, 80, info.logo, findViewById<ImageView>(R.id.bg))
        ImageLoader2.getInstance().loadImage(context, info.logo, findViewById<RoundImageView>(R.id.stationLogo))
        findViewById<TextView>(R.id.stationName).text = info.name
        findViewById<TextView>(R.id.stationAddress).text = info.adress
        findViewById<TextView>(R.id.distance).text = distanceFormat(info.distance).toString()
    }
    
    fun updateInfo(oilNum: OilNum) {
        findViewById<TextView>(R.id.oldPrice).text = SpanUtils.strikeThroughFrom("油站价 ¥${oilNum.oldPrice}", 0)
        findViewById<TextView>(R.id.gasPrice).text = SpanUtils.shrinkIntegerAndDecimal("¥${oilNum.price}")
        // The coupon shows the saving, old price minus current price, subtracted as BigDecimal. It
        // reads zero or negative when the current price is not lower.
        findViewById<CouponView>(R.id.couponView)
            .setText("¥" + BigDecimal(oilNum.oldPrice).subtract(BigDecimal(oilNum.price)))
    }

    private fun selectMap(latitude: Double, longitude: Double) {
        SelectMapDialog(context, latitude, longitude).show()
    }
}
