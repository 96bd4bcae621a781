// Stand-in for the kotlin-android-extensions synthetic properties of layout dialog_pay (no compiler plugin under Maven).
package kotlinx.android.synthetic.main.dialog_pay

import com.solravo.app.R

/**
 * Each getter looks the view up again on every access, and the !! makes it throw
 * NullPointerException as soon as the id is not found in the current layout. The real synthetic
 * properties behave differently in two ways: they cache views for activities and fragments, and
 * they return a found or missing view unchecked, so a missing view only fails later, where the
 * null is used.
 */
val android.app.Activity.aLiPayLl: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.aLiPayLl)!!
val android.app.Activity.close: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.close)!!
val android.app.Activity.errorTipTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.errorTipTv)!!
val android.app.Activity.firstTypesPayIconIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.firstTypesPayIconIv)!!
val android.app.Activity.firstTypesPayLl: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.firstTypesPayLl)!!
val android.app.Activity.firstTypesPayRemainTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.firstTypesPayRemainTv)!!
val android.app.Activity.firstTypesPaySv: com.solravo.app.widget.SelectView get() = findViewById<com.solravo.app.widget.SelectView>(R.id.firstTypesPaySv)!!
val android.app.Activity.firstTypesPayTitleTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.firstTypesPayTitleTv)!!
val android.app.Activity.icon_money_pay: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.icon_money_pay)!!
val android.app.Activity.icon_money_pay_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.icon_money_pay_title)!!
val android.app.Activity.item_pay_money: com.solravo.app.widget.SelectView get() = findViewById<com.solravo.app.widget.SelectView>(R.id.item_pay_money)!!
val android.app.Activity.pay: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.pay)!!
val android.app.Activity.pay_money: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.pay_money)!!
val android.app.Activity.useing_remain: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.useing_remain)!!
val android.app.Activity.wx_pay_ll: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.wx_pay_ll)!!
/**
 * requireView() throws IllegalStateException before the fragment's view is created or after it is
 * destroyed, while the real fragment synthetics read getView() and give null in those states.
 */
val androidx.fragment.app.Fragment.aLiPayLl: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.aLiPayLl)!!
val androidx.fragment.app.Fragment.close: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.close)!!
val androidx.fragment.app.Fragment.errorTipTv: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.errorTipTv)!!
val androidx.fragment.app.Fragment.firstTypesPayIconIv: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.firstTypesPayIconIv)!!
val androidx.fragment.app.Fragment.firstTypesPayLl: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.firstTypesPayLl)!!
val androidx.fragment.app.Fragment.firstTypesPayRemainTv: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.firstTypesPayRemainTv)!!
val androidx.fragment.app.Fragment.firstTypesPaySv: com.solravo.app.widget.SelectView get() = requireView().findViewById<com.solravo.app.widget.SelectView>(R.id.firstTypesPaySv)!!
val androidx.fragment.app.Fragment.firstTypesPayTitleTv: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.firstTypesPayTitleTv)!!
val androidx.fragment.app.Fragment.icon_money_pay: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.icon_money_pay)!!
val androidx.fragment.app.Fragment.icon_money_pay_title: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.icon_money_pay_title)!!
val androidx.fragment.app.Fragment.item_pay_money: com.solravo.app.widget.SelectView get() = requireView().findViewById<com.solravo.app.widget.SelectView>(R.id.item_pay_money)!!
val androidx.fragment.app.Fragment.pay: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.pay)!!
val androidx.fragment.app.Fragment.pay_money: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.pay_money)!!
val androidx.fragment.app.Fragment.useing_remain: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.useing_remain)!!
val androidx.fragment.app.Fragment.wx_pay_ll: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.wx_pay_ll)!!
val android.app.Dialog.aLiPayLl: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.aLiPayLl)!!
val android.app.Dialog.close: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.close)!!
val android.app.Dialog.errorTipTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.errorTipTv)!!
val android.app.Dialog.firstTypesPayIconIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.firstTypesPayIconIv)!!
val android.app.Dialog.firstTypesPayLl: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.firstTypesPayLl)!!
val android.app.Dialog.firstTypesPayRemainTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.firstTypesPayRemainTv)!!
val android.app.Dialog.firstTypesPaySv: com.solravo.app.widget.SelectView get() = findViewById<com.solravo.app.widget.SelectView>(R.id.firstTypesPaySv)!!
val android.app.Dialog.firstTypesPayTitleTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.firstTypesPayTitleTv)!!
val android.app.Dialog.icon_money_pay: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.icon_money_pay)!!
val android.app.Dialog.icon_money_pay_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.icon_money_pay_title)!!
val android.app.Dialog.item_pay_money: com.solravo.app.widget.SelectView get() = findViewById<com.solravo.app.widget.SelectView>(R.id.item_pay_money)!!
val android.app.Dialog.pay: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.pay)!!
val android.app.Dialog.pay_money: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.pay_money)!!
val android.app.Dialog.useing_remain: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.useing_remain)!!
val android.app.Dialog.wx_pay_ll: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.wx_pay_ll)!!
