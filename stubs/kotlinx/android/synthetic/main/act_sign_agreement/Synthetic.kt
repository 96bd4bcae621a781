// Stand-in for the kotlin-android-extensions synthetic properties of layout act_sign_agreement (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_sign_agreement

import com.solravo.app.R

/**
 * Throws through !! on a missing view; the plugin returns null.
 */
val android.app.Activity.agreementIv: com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView get() = findViewById<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView>(R.id.agreementIv)!!
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.statusTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.statusTv)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
/**
 * Throws with no fragment view, unlike the plugin's null.
 */
val androidx.fragment.app.Fragment.agreementIv: com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView get() = requireView().findViewById<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView>(R.id.agreementIv)!!
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.statusTv: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.statusTv)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
