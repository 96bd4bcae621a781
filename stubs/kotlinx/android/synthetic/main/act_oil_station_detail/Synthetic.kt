// Stand-in for the kotlin-android-extensions synthetic properties of layout act_oil_station_detail (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_oil_station_detail

import com.solravo.app.R

/**
 * Every access repeats findViewById and fails with NullPointerException on a missing view, while
 * the plugin returns null.
 */
val android.app.Activity.frameLayout: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val android.app.Activity.gasCard: com.solravo.app.ui.anyview.gasstation.GasStationCardView get() = findViewById<com.solravo.app.ui.anyview.gasstation.GasStationCardView>(R.id.gasCard)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.sure: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.sure)!!
val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
/**
 * requireView throws IllegalStateException outside the fragment view's lifetime; the plugin yields
 * null there.
 */
val androidx.fragment.app.Fragment.frameLayout: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val androidx.fragment.app.Fragment.gasCard: com.solravo.app.ui.anyview.gasstation.GasStationCardView get() = requireView().findViewById<com.solravo.app.ui.anyview.gasstation.GasStationCardView>(R.id.gasCard)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.sure: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.sure)!!
val androidx.fragment.app.Fragment.tabLayout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
