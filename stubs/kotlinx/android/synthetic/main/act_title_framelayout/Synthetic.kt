// Stand-in for the kotlin-android-extensions synthetic properties of layout act_title_framelayout (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_title_framelayout

import com.solravo.app.R

/**
 * Throws via !! on a missing view, where the plugin returns null.
 */
val android.app.Activity.act_title_fm: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.act_title_fm)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
val androidx.fragment.app.Fragment.act_title_fm: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.act_title_fm)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
