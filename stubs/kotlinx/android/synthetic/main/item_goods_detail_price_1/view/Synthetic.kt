// Stand-in for the kotlin-android-extensions synthetic properties of layout item_goods_detail_price_1 (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.item_goods_detail_price_1.view

import com.solravo.app.R

val android.view.View.bg_1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.bg_1)!!
val android.view.View.bg_2: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.bg_2)!!
val android.view.View.oldPrice: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.oldPrice)!!
