// Stand-in for the kotlin-android-extensions synthetic properties of layout item_goods_detail_price_2 (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.item_goods_detail_price_2.view

import com.solravo.app.R

val android.view.View.awardView: com.solravo.app.widget.CouponView get() = findViewById<com.solravo.app.widget.CouponView>(R.id.awardView)!!
val android.view.View.couponView: com.solravo.app.widget.CouponView get() = findViewById<com.solravo.app.widget.CouponView>(R.id.couponView)!!
val android.view.View.price: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.price)!!
