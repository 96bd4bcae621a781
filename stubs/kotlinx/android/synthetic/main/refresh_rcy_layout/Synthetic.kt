// Stand-in for the kotlin-android-extensions synthetic properties of layout refresh_rcy_layout (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.refresh_rcy_layout

import com.solravo.app.R

/**
 * These getters throw when the view or the fragment's view is absent, where the real synthetics
 * would return null.
 */
val android.app.Activity.rcy: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcy)!!
val android.app.Activity.refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refreshLayout)!!
val androidx.fragment.app.Fragment.rcy: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcy)!!
val androidx.fragment.app.Fragment.refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refreshLayout)!!
