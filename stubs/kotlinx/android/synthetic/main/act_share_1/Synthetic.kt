// Stand-in for the kotlin-android-extensions synthetic properties of layout act_share_1 (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_share_1

import com.solravo.app.R

/**
 * A missing view throws via !!, while the plugin's property is null.
 */
val android.app.Activity.item_share_dynamic: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.item_share_dynamic)!!
val android.app.Activity.item_share_photo: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.item_share_photo)!!
val android.app.Activity.item_share_wx: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.item_share_wx)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.iv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
/**
 * Fails through requireView when the fragment has no view; the plugin returns null.
 */
val androidx.fragment.app.Fragment.item_share_dynamic: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.item_share_dynamic)!!
val androidx.fragment.app.Fragment.item_share_photo: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.item_share_photo)!!
val androidx.fragment.app.Fragment.item_share_wx: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.item_share_wx)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
