// Stand-in for the kotlin-android-extensions synthetic properties of layout fm_send_more (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.fm_send_more

import com.solravo.app.R

val android.app.Activity.parentLayout: android.widget.LinearLayout? get() = findViewById<android.widget.LinearLayout>(R.id.parentLayout)
val androidx.fragment.app.Fragment.parentLayout: android.widget.LinearLayout? get() = view?.findViewById<android.widget.LinearLayout>(R.id.parentLayout)
