// Stand-in for the kotlin-android-extensions synthetic properties of layout act_goods_info (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_goods_info

import com.solravo.app.R

/**
 * Throws NullPointerException through !! when the view is missing, where the plugin's property is
 * null.
 */
val android.app.Activity.back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.back)!!
val android.app.Activity.bottomParent: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.bottomParent)!!
val android.app.Activity.layout_rcy: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.layout_rcy)!!
val android.app.Activity.send: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.send)!!
val android.app.Activity.shopCar: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.shopCar)!!
val android.app.Activity.show_new_flag: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.show_new_flag)!!
/**
 * With no fragment view, requireView throws instead of giving null as the plugin does.
 */
val androidx.fragment.app.Fragment.back: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.back)!!
val androidx.fragment.app.Fragment.bottomParent: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.bottomParent)!!
val androidx.fragment.app.Fragment.layout_rcy: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.layout_rcy)!!
val androidx.fragment.app.Fragment.send: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.send)!!
val androidx.fragment.app.Fragment.shopCar: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.shopCar)!!
val androidx.fragment.app.Fragment.show_new_flag: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.show_new_flag)!!
