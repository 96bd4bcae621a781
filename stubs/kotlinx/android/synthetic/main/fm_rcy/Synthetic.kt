// Stand-in for the kotlin-android-extensions synthetic properties of layout fm_rcy (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.fm_rcy

import com.solravo.app.R

/**
 * A missing view throws at access here, through !! or requireView(); the real synthetic property
 * gives null instead.
 */
val android.app.Activity.fm_rcy: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fm_rcy)!!
val android.app.Activity.fm_refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.fm_refreshLayout)!!
val androidx.fragment.app.Fragment.fm_rcy: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fm_rcy)!!
val androidx.fragment.app.Fragment.fm_refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = requireView().findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.fm_refreshLayout)!!
