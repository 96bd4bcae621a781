// Stand-in for the kotlin-android-extensions synthetic properties of layout act_sign (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_sign

import com.solravo.app.R

/**
 * Throws NullPointerException via !! if the layout lacks this view; the plugin yields null.
 */
val android.app.Activity.commit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.commit)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.resign: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.resign)!!
val android.app.Activity.tipTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tipTv)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
val android.app.Activity.writeName: com.solravo.app.widget.sign.SignatureView get() = findViewById<com.solravo.app.widget.sign.SignatureView>(R.id.writeName)!!
/**
 * requireView throws while the fragment view is absent, instead of the plugin's null.
 */
val androidx.fragment.app.Fragment.commit: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.commit)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.resign: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.resign)!!
val androidx.fragment.app.Fragment.tipTv: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tipTv)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
val androidx.fragment.app.Fragment.writeName: com.solravo.app.widget.sign.SignatureView get() = requireView().findViewById<com.solravo.app.widget.sign.SignatureView>(R.id.writeName)!!
