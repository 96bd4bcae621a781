// Stand-in for the kotlin-android-extensions synthetic properties of layout act_youpin_goods (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_youpin_goods

import com.solravo.app.R

/**
 * A view not found throws here via !!; the plugin's property is null.
 */
val android.app.Activity.act_youpin_goods_tabView: com.solravo.app.widget.TabView get() = findViewById<com.solravo.app.widget.TabView>(R.id.act_youpin_goods_tabView)!!
val android.app.Activity.frameLayout: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.show_new: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.show_new)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
/**
 * requireView throws while no fragment view exists, instead of null.
 */
val androidx.fragment.app.Fragment.act_youpin_goods_tabView: com.solravo.app.widget.TabView get() = requireView().findViewById<com.solravo.app.widget.TabView>(R.id.act_youpin_goods_tabView)!!
val androidx.fragment.app.Fragment.frameLayout: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.show_new: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.show_new)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
