// Stand-in for the kotlin-android-extensions synthetic properties of layout act_my_angel_agreement (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_my_angel_agreement

import com.solravo.app.R

/**
 * A view absent from the hierarchy throws here via !!; the plugin returns null.
 */
val android.app.Activity.agreementIv: com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView get() = findViewById<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView>(R.id.agreementIv)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
val android.app.Activity.tv_right: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_right)!!
/**
 * Throws when the fragment has no view, unlike the plugin.
 */
val androidx.fragment.app.Fragment.agreementIv: com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView get() = requireView().findViewById<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView>(R.id.agreementIv)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
val androidx.fragment.app.Fragment.tv_right: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_right)!!
