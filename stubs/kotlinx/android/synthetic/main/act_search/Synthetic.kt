// Stand-in for the kotlin-android-extensions synthetic properties of layout act_search (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_search

import com.solravo.app.R

/**
 * Looks the view up anew on each read and throws through !! when it is absent; the
 * kotlin-android-extensions plugin caches the lookup inside the Activity and returns null for a
 * missing view.
 */
val android.app.Activity.act_search_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.act_search_back)!!
val android.app.Activity.act_search_del: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.act_search_del)!!
val android.app.Activity.act_search_history: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.act_search_history)!!
val android.app.Activity.act_search_search: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.act_search_search)!!
val android.app.Activity.historySearchFlowLayout: com.zhy.view.flowlayout.TagFlowLayout get() = findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.historySearchFlowLayout)!!
val android.app.Activity.hotSearch: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.hotSearch)!!
val android.app.Activity.hotSearchFlowLayout: com.zhy.view.flowlayout.TagFlowLayout get() = findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.hotSearchFlowLayout)!!
val android.app.Activity.item_search_del: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.item_search_del)!!
val android.app.Activity.item_search_et: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.item_search_et)!!
val android.app.Activity.videoCourse: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.videoCourse)!!
/**
 * requireView throws IllegalStateException before onCreateView returns or after onDestroyView,
 * where the plugin gives null.
 */
val androidx.fragment.app.Fragment.act_search_back: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.act_search_back)!!
val androidx.fragment.app.Fragment.act_search_del: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.act_search_del)!!
val androidx.fragment.app.Fragment.act_search_history: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.act_search_history)!!
val androidx.fragment.app.Fragment.act_search_search: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.act_search_search)!!
val androidx.fragment.app.Fragment.historySearchFlowLayout: com.zhy.view.flowlayout.TagFlowLayout get() = requireView().findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.historySearchFlowLayout)!!
val androidx.fragment.app.Fragment.hotSearch: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.hotSearch)!!
val androidx.fragment.app.Fragment.hotSearchFlowLayout: com.zhy.view.flowlayout.TagFlowLayout get() = requireView().findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.hotSearchFlowLayout)!!
val androidx.fragment.app.Fragment.item_search_del: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.item_search_del)!!
val androidx.fragment.app.Fragment.item_search_et: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.item_search_et)!!
val androidx.fragment.app.Fragment.videoCourse: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.videoCourse)!!
