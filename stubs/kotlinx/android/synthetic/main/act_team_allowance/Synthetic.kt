// Stand-in for the kotlin-android-extensions synthetic properties of layout act_team_allowance (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_team_allowance

import com.solravo.app.R

/**
 * Throws via !! when the view is missing, unlike the plugin, which gives null.
 */
val android.app.Activity.rcy: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcy)!!
val android.app.Activity.tv_des: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_des)!!
val android.app.Activity.tv_money: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_money)!!
val android.app.Activity.tv_title: com.solravo.app.widget.TitleView get() = findViewById<com.solravo.app.widget.TitleView>(R.id.tv_title)!!
val android.app.Activity.tv_title_dec: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title_dec)!!
/**
 * Throws when the fragment's view is absent rather than returning null.
 */
val androidx.fragment.app.Fragment.rcy: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcy)!!
val androidx.fragment.app.Fragment.tv_des: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_des)!!
val androidx.fragment.app.Fragment.tv_money: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_money)!!
val androidx.fragment.app.Fragment.tv_title: com.solravo.app.widget.TitleView get() = requireView().findViewById<com.solravo.app.widget.TitleView>(R.id.tv_title)!!
val androidx.fragment.app.Fragment.tv_title_dec: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title_dec)!!
