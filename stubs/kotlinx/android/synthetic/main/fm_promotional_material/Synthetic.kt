// Stand-in for the kotlin-android-extensions synthetic properties of layout fm_promotional_material (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.fm_promotional_material

import com.solravo.app.R

val android.app.Activity.frameLayout: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
val androidx.fragment.app.Fragment.frameLayout: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
