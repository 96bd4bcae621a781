// Stand-in for the kotlin-android-extensions synthetic properties of layout layout_rcy (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.layout_rcy

import com.solravo.app.R

val android.app.Activity.layout_rcy: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.layout_rcy)!!
val androidx.fragment.app.Fragment.layout_rcy: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.layout_rcy)!!
