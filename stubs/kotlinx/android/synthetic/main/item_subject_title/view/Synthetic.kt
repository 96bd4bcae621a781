// Stand-in for the kotlin-android-extensions synthetic properties of layout item_subject_title (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.item_subject_title.view

import com.solravo.app.R

val android.view.View.videoPriceTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.videoPriceTv)!!
val android.view.View.videoTitleTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.videoTitleTv)!!
