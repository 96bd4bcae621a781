/*
 * A card showing the oil card balance, usage count and total discount, and routing the card's
 * actions. updateData must run first: it stores the OilCardData that buyOilCardReuest and addOil
 * read, and it fills the three number fields. The two tappable areas don't act themselves; they
 * pass payType or saoType to saoOnClickListener and leave the choice to the host. Buying shows an
 * optional usage-scope dialog before opening the goods page.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.formatWanTwoDecimals
import app.core.formatWanOneDecimal
import app.ui.dialog.TipDialog
import app.util.AppUtils.getDinTypeface
import com.solravo.app.R
import com.solravo.app.model.LatLng
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.ui.goods.NewGoodsInfoActivity
import kotlin.jvm.JvmOverloads

class OilCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        const val goodsId = "5230629252506342"//这是商品的ＩＤ

        /**
         * These codes live in the companion, so every instance shares them and the listener
         * receives whatever values they hold when tapped.
         */
        var saoType = 1

        var payType = 2
    }

    /**
     * Inflated without a parent, so the root's XML layout params are dropped, and the init block
     * supplies the width and height when adding it.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.view_oil_card, null, false)

    private val app_key = "YOUR_APP_KEY"
    private val app_secret = "YOUR_APP_SECRET"
    private val plat = "YOUR_PLAT_KEY"

    private lateinit var data: OilCardData

    var saoOnClickListener: (Int) -> Unit = {

    }


    init {
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        var v = findViewById<TextView>(R.id.money)
        v.typeface = getDinTypeface()
        v = findViewById<TextView>(R.id.times)
        v.typeface = getDinTypeface()
        v = findViewById<TextView>(R.id.saveMoney)
        v.typeface = getDinTypeface()

        // v keeps its inferred TextView type, so the payOilCard view must be a TextView or a
        // subclass of it.
        v = findViewById(R.id.payOilCard)
        v.setOnClickListener {
            saoOnClickListener(payType)
        }

        val sao = findViewById<LinearLayout>(R.id.sao)
        sao.setOnClickListener {
            saoOnClickListener(saoType)
        }
    }


    private fun buyOilCard() {
        NewGoodsInfoActivity.start(context, goodsId, 2.toString())
    }

    fun buyOilCardReuest() {
        // Does nothing until updateData has stored data.
        if (::data.isInitialized) {
            showOilRuleDialog(data.address)
        }
    }

    /**
     * Clears only the displayed numbers; the stored data stays.
     */
    fun reset() {
        var v = findViewById<TextView>(R.id.money)
        v.text = "0"
        v = findViewById<TextView>(R.id.times)
        v.text = "0"
        v = findViewById<TextView>(R.id.saveMoney)
        v.text = "0"
    }

    fun addOil() {
        // Reads the lateinit data, so calling this before updateData throws
        // UninitializedPropertyAccessException.
        GasStationListActivity.start(context, LatLng(data.latitude, data.longitude))
    }

    fun updateData(data: OilCardData) {
        this.data = data
        var v = findViewById<TextView>(R.id.money)
        v.text = data.money.formatWanTwoDecimals()
        v = findViewById<TextView>(R.id.times)
        v.text = data.nums.formatWanOneDecimal()
        v = findViewById<TextView>(R.id.saveMoney)
        v.text = data.totalDiscount.formatWanTwoDecimals()
    }

    private fun showOilRuleDialog(data: String) {
        // An empty address skips the dialog and opens the goods page directly; otherwise the
        // address is shown as the card's usage scope, and confirming closes the dialog before
        // opening the page.
        if (data.isEmpty()) {
            buyOilCard()
        } else {
            TipDialog(context).apply {
                setCancelText("取消")
                setContentText(data)
                setSureText("确定充值")
                setTitleText("加油卡使用范围")
                setTitleVisible(true)

                setSureClickListener(View.OnClickListener {
                    dismiss()
                    buyOilCard()
                })
            }.show()
        }
    }
}
