/*
 * Inflates fm_send_more and, during its data step, adds an ExpandView that fills parentLayout. Its
 * presenter is a SendMoreFragmentPresenter built from App.mAppConfig, though nothing here calls
 * it.
 */
package app.goods.adapter2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.base.BaseFragment2
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.widget.expand.ExpandView
import kotlinx.android.synthetic.main.fm_send_more.*

class SendMoreFragment2 : BaseFragment2<SendMoreFragmentPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.fm_send_more
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The ExpandView is created in code with the fragment's context and is given match-parent
        // width and height below.
        val view = ExpandView(context)
        val params1 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // If parentLayout is null, the ExpandView is created but never attached.
        parentLayout?.addView(view, params1)

    }

    override fun newP(): SendMoreFragmentPresenter {
        return SendMoreFragmentPresenter(App.mAppConfig)
    }
}
