/*
 * Notification-click activity that adds nothing to its Umeng base: onCreate and onMessage only
 * delegate to the superclass, so all click handling comes from UmengNotifyClickActivity.
 */
package com.solravo.app.ui.push

import android.content.Intent
import android.os.Bundle
import com.umeng.message.UmengNotifyClickActivity

class XiaoMiMessageActivity : UmengNotifyClickActivity(){

    private val TAG = "XiaoMiMessageActivity"
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
    }

}
