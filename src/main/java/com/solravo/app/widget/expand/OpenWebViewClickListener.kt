package com.solravo.app.widget.expand

import android.app.Activity
import android.content.Context
import android.view.View
import com.solravo.app.base.WebViewActivity
import k.c.a.k.a

class OpenWebViewClickListener (private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        a.a(context as Activity).a(WebViewActivity::class.java).a("type", 24).a()
    }
}
