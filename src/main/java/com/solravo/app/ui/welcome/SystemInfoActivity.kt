/*
 * Shows a single system message. The start method packs a SystemInfo under the "data" extra and
 * launches the screen. initData reads that extra back to fill the title, subtitle and time text
 * views.
 */
package com.solravo.app.ui.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.config.SystemInfo
import app.presenter.SystemInfoPresenter

class SystemInfoActivity : BaseActivity<SystemInfoPresenter>() {

    override fun newP(): SystemInfoPresenter {
        return SystemInfoPresenter(App.mAppConfig)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_system_info;
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Expects the extra that start puts under the same "data" key, so the key strings in both
        // places must match.
        val systemInfo = intent.getParcelableExtra<SystemInfo>("data")
        findViewById<TextView>(R.id.msg_1).text = systemInfo.title
        findViewById<TextView>(R.id.msg_2).text = systemInfo.vice_title
        findViewById<TextView>(R.id.date).text = systemInfo.title_time
    }

    companion object {
        fun start(context: Context, systemInfo: SystemInfo) {
            val intent = Intent(context, SystemInfoActivity::class.java)
            intent.putExtra("data", systemInfo)
            context.startActivity(intent)
        }
    }
}
