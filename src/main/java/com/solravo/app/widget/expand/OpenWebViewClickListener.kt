/*
 * Launches WebViewActivity with the int extra "type" set to 24; it casts the context to Activity,
 * so any other context throws.
 */
package com.solravo.app.widget.expand

import android.app.Activity
import android.content.Context
import android.view.View
import com.solravo.app.base.WebViewActivity
import cn.droidlover.xdroidmvp.router.Router

class OpenWebViewClickListener (private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        Router.newIntent(context as Activity).to(WebViewActivity::class.java).putInt("type", 24).launch()
    }
}
