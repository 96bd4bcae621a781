/*
 * Forwards a tapped push notification to the app's launch activity, passing the payload's custom
 * string as the "push_message" extra, then finishes itself.
 */
package com.solravo.app.ui.push

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.umeng.message.UmengNotifyClickActivity

class UMPushActivity : UmengNotifyClickActivity() {

    public override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val body = intent?.getStringExtra("body")
        // The "body" extra is JSON whose own nested "body" object carries the "custom" string.
        val custom = JSON.parseObject(body).getJSONObject("body").getString("custom")
        // Hand the push's custom payload over to the app's launch activity
        val mainintent = packageManager.getLaunchIntentForPackage("com.solravo.app")
        mainintent.putExtra("push_message", custom)
        startActivity(mainintent)
        finish()
    }
}
