// Stand-in for the kotlin-android-extensions synthetic properties of layout view_goodsinfo_bottombar (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.view_goodsinfo_bottombar.view

import com.solravo.app.R

/**
 * Each access calls findViewById on the receiver, as the real plugin does for views, but !! throws
 * where the real property gives null.
 */
val android.view.View.goHome: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.goHome)!!
val android.view.View.goShopCar: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.goShopCar)!!
val android.view.View.leftBtn: android.view.View get() = findViewById<android.view.View>(R.id.leftBtn)!!
val android.view.View.leftBtnBottomTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.leftBtnBottomTv)!!
val android.view.View.rightBtn: android.view.View get() = findViewById<android.view.View>(R.id.rightBtn)!!
val android.view.View.rightBtnBottomTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.rightBtnBottomTv)!!
