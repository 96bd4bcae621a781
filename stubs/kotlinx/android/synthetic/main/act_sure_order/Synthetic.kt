// Stand-in for the kotlin-android-extensions synthetic properties of layout act_sure_order (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_sure_order

import com.solravo.app.R

/**
 * A missing view throws NullPointerException via !!, where the plugin returns null.
 */
val android.app.Activity.act_buy_goods_btn: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.act_buy_goods_btn)!!
val android.app.Activity.act_buy_goods_money: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.act_buy_goods_money)!!
val android.app.Activity.frameLayout: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
/**
 * requireView throws without a fragment view; the plugin returns null.
 */
val androidx.fragment.app.Fragment.act_buy_goods_btn: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.act_buy_goods_btn)!!
val androidx.fragment.app.Fragment.act_buy_goods_money: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.act_buy_goods_money)!!
val androidx.fragment.app.Fragment.frameLayout: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
