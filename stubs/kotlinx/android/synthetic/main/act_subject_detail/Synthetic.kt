// Stand-in for the kotlin-android-extensions synthetic properties of layout act_subject_detail (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.act_subject_detail

import com.solravo.app.R

/**
 * Each read calls findViewById again and throws through !! when nothing matches; the plugin caches
 * lookups inside the Activity and returns null.
 */
val android.app.Activity.iv_back_left: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val android.app.Activity.right_iv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.right_iv)!!
val android.app.Activity.share_tv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.share_tv)!!
val android.app.Activity.share_view: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.share_view)!!
val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!
val android.app.Activity.tv_center: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_center)!!
val android.app.Activity.videoStatusBtn: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.videoStatusBtn)!!
val android.app.Activity.viewPager: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!
/**
 * requireView throws IllegalStateException before the fragment view is created or after it is
 * destroyed; the plugin gives null.
 */
val androidx.fragment.app.Fragment.iv_back_left: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_back_left)!!
val androidx.fragment.app.Fragment.right_iv: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.right_iv)!!
val androidx.fragment.app.Fragment.share_tv: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.share_tv)!!
val androidx.fragment.app.Fragment.share_view: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.share_view)!!
val androidx.fragment.app.Fragment.tabLayout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!
val androidx.fragment.app.Fragment.tv_center: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_center)!!
val androidx.fragment.app.Fragment.videoStatusBtn: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.videoStatusBtn)!!
val androidx.fragment.app.Fragment.viewPager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!
val android.app.Activity.frameLayout: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.frameLayout)!!
