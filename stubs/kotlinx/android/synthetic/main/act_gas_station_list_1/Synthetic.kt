// Stand-in for the kotlin-android-extensions synthetic properties of layout act_gas_station_list_1 (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_gas_station_list_1

import com.solravo.app.R

/**
 * Each read calls findViewById and throws via !! when the view is absent; the plugin caches
 * lookups inside the Activity and yields null instead.
 */
val android.app.Activity.back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.back)!!
val android.app.Activity.frameLayout: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val android.app.Activity.itemSearch: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.itemSearch)!!
val android.app.Activity.itemSearchDel: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.itemSearchDel)!!
val android.app.Activity.itemSearchEt: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.itemSearchEt)!!
val android.app.Activity.showOrderTv: com.solravo.app.widget.AnimationTextView get() = findViewById<com.solravo.app.widget.AnimationTextView>(R.id.showOrderTv)!!
val android.app.Activity.tabView: com.solravo.app.ui.anyview.gasstation.GasSortTabView get() = findViewById<com.solravo.app.ui.anyview.gasstation.GasSortTabView>(R.id.tabView)!!
val android.app.Activity.toolbarLl: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.toolbarLl)!!
/**
 * requireView throws IllegalStateException before the fragment view exists or after it is
 * destroyed, where the plugin returns null.
 */
val androidx.fragment.app.Fragment.back: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.back)!!
val androidx.fragment.app.Fragment.frameLayout: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val androidx.fragment.app.Fragment.itemSearch: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.itemSearch)!!
val androidx.fragment.app.Fragment.itemSearchDel: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.itemSearchDel)!!
val androidx.fragment.app.Fragment.itemSearchEt: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.itemSearchEt)!!
val androidx.fragment.app.Fragment.showOrderTv: com.solravo.app.widget.AnimationTextView get() = requireView().findViewById<com.solravo.app.widget.AnimationTextView>(R.id.showOrderTv)!!
val androidx.fragment.app.Fragment.tabView: com.solravo.app.ui.anyview.gasstation.GasSortTabView get() = requireView().findViewById<com.solravo.app.ui.anyview.gasstation.GasSortTabView>(R.id.tabView)!!
val androidx.fragment.app.Fragment.toolbarLl: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.toolbarLl)!!
val android.app.Activity.banner: com.youth.banner.Banner get() = findViewById<com.youth.banner.Banner>(R.id.banner)!!
