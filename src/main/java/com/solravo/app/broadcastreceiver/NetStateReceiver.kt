/*
 * Listens for the system connectivity-change broadcast and turns each one into an EventBus
 * message. The event type is "show_net_dialog" when NetworkUtils.isUnsupportedNetwork reports true
 * and "net_dialog_dismiss" otherwise. register() attaches one shared, lazily built receiver to the
 * application context.
 */
package com.solravo.app.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.solravo.app.base.App
import com.solravo.app.utils.EventMessage
import app.util.LoopLogger
import app.util.NetworkUtils
import org.greenrobot.eventbus.EventBus

class NetStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == CONNECTIVITY_ACTION) {
            LoopLogger.info("收到网络变化")
            val eventMessage = EventMessage()
            // The check uses App.context rather than the context passed to onReceive.
            val disConnected = NetworkUtils.isUnsupportedNetwork(App.context)
            eventMessage.eventType =
                if (disConnected) "show_net_dialog" else "net_dialog_dismiss"
            EventBus.getDefault().post(eventMessage)
            LoopLogger.info("已发送网络变化消息")
        }
    }

    companion object {
        /**
         * Because the receiver is built only once, every register() call passes the same object.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetStateReceiver()
        }
        fun register() {
            val intentFilter = IntentFilter()
            intentFilter.addAction(CONNECTIVITY_ACTION)
            App.context.registerReceiver(instance, intentFilter)
        }

        const val CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
    }
}
