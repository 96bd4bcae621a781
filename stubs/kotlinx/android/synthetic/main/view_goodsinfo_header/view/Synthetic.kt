// Stand-in for the kotlin-android-extensions synthetic properties of layout view_goodsinfo_header (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.view_goodsinfo_header.view

import com.solravo.app.R

val android.view.View.banner: com.youth.banner.Banner get() = findViewById<com.youth.banner.Banner>(R.id.banner)!!
val android.view.View.durationTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.durationTv)!!
val android.view.View.goodsDesTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.goodsDesTv)!!
val android.view.View.goodsSaleSizeTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.goodsSaleSizeTv)!!
val android.view.View.goodsShareSizeTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.goodsShareSizeTv)!!
val android.view.View.goodsTitleTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.goodsTitleTv)!!
/**
 * Once a ViewStub is inflated it leaves the hierarchy, so this getter then throws, where the real
 * property returns null.
 */
val android.view.View.itemGoodsVs: android.view.ViewStub get() = findViewById<android.view.ViewStub>(R.id.itemGoodsVs)!!
val android.view.View.playVideoView: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.playVideoView)!!
val android.view.View.priceLlVs: android.view.ViewStub get() = findViewById<android.view.ViewStub>(R.id.priceLlVs)!!
