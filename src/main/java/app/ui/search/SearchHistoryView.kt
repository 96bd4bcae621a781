/*
 * Keeps a short list of recent search keywords, stored in shared preferences under a caller-given
 * key, and shows them as clickable tags in a flow layout. The view is inflated once in the
 * constructor. init(key) or show(...) must run before saveHistory, because searchList stays null
 * until init sets it. Saving puts the newest keyword first and rewrites the stored list. Tapping a
 * tag passes its text to onTagClickListener, and the delete icon clears both the in-memory list
 * and the stored entry.
 */
package app.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper

class SearchHistoryView(val context: Context) {
    private var key = ""
    private var searchList: MutableList<String>? = null
    var onTagClickListener: (String) -> Unit = {}
    var tagFlowLayout: TagFlowLayout
    val view: View

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_history, null, false)
        // Clearing empties the same list the adapter holds, removes the stored entry and rebinds
        // so no old tags remain, then hides the whole panel.
        view.findViewById<ImageView>(R.id.del).setOnClickListener {
            searchList?.clear()
            PrefsHelper.getInstance(App.context).remove(key)
            bindTags(searchList!!)
            view.visibility = View.GONE
        }
        tagFlowLayout = view.findViewById(R.id.flowLayout)
        // The tapped position indexes searchList directly, which matches the shown tags because
        // bindTags is always given that same list.
        tagFlowLayout.setOnTagClickListener { _, position, _ ->
            onTagClickListener(searchList?.get(position)!!)
            false
        }
        this.view = view
    }

    fun init(key: String) {
        this.key = key
        // Preferences are read only when the in-memory list is null or empty, so repeated show
        // calls reuse a non-empty list without reloading it.
        if (searchList.isNullOrEmpty()) {
            searchList = PrefsHelper.getInstance(App.context).getDataList(key, String::class.java)
        }
        if (searchList == null || searchList!!.isEmpty()) {
            searchList = ArrayList()
        }
        bindTags(searchList!!)
    }

    fun saveHistory(keyword: String) {
        val isExists = searchList!!.contains(keyword)
        if (!isExists) {
            val size = searchList!!.size
            // History is capped at five: with five entries, the oldest (last) one is dropped
            // before the new keyword goes in at index 0.
            if (size >= 5) {
                searchList?.removeAt(searchList!!.size - 1)
            }
            searchList?.add(0, keyword)
            PrefsHelper.getInstance(App.context).setDataList(key, searchList)
        }
    }

    private fun bindTags(list: List<String>) {
        tagFlowLayout.setAdapter(object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout?, position: Int, o: String?): View {
                val tvTag = LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false) as TextView
                tvTag.text = o
                return tvTag
            }

        })

    }

    fun show(show: Boolean) {
        init(key)
        // Because init(key) runs first, the panel is shown only when the reloaded list has
        // entries.
        view.visibility = if (show && !searchList.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
