/*
 * Keeps small flags and records in shared preferences through PrefsHelper, always using
 * App.getContext(). Two boolean keys track push registration and the push tip dialog. A list holds
 * up to five recent search keywords, newest first. A JSON map keyed by type records the id last
 * shown and its date. Every call reads or writes preferences directly, so no in-memory state needs
 * keeping in step.
 */
package app.util

import com.alibaba.fastjson.JSON
import com.solravo.app.base.App
import com.solravo.app.model.bean.BannerAndIconInfo
import com.solravo.app.model.config.ShowTimeCache
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper
import com.google.gson.GsonBuilder

object CacheUtils {
    @JvmField
    val instance: CacheUtils = this

    /**
     * Preference key for the push tip flag; it reads false until savePushTipShoeRecord stores
     * true.
     */
    private const val PushTip = "show_push_tip_dialog"
    private const val UMRegister = "um_register"

    fun isUMRegister(): Boolean {
        return PrefsHelper.with(App.getContext()).get(UMRegister, false)
    }

    fun saveUMRegisterRecord() {
        PrefsHelper.with(App.getContext()).put(UMRegister, true)
    }

    fun removeUMRegisterRecord() {
        PrefsHelper.with(App.getContext()).put(UMRegister, false)
    }

    fun isFirstShowPushTipDialog(): Boolean {
        return PrefsHelper.with(App.getContext()).get(PushTip, false)
    }

    fun savePushTipShoeRecord() {
        PrefsHelper.with(App.getContext()).put(PushTip, true)
    }



    /**
     * 保存淘宝搜索历史记录
     */
    fun saveTaoBaoSearchHistory(key: String) {
        val history = getTaoBaoSearchHistory()
        if (history.contains(key)) {
            return
        }
        // Trims the list to four before inserting. The range is fixed on entry, so a list of 6
        // gives indices 4 and 5: two removals from the end leave 4, and the add below makes 5.
        if (history.size >= 5) {
            for (i in 4 until history.size) {
                history.removeAt(history.size - 1)
            }
        }
        history.add(0, key)
        PrefsHelper.with(App.getContext()).put("history", history)
    }

    /**
     * 获取淘宝搜索历史记录
     */
    fun getTaoBaoSearchHistory(): MutableList<String> {
        // Returns an empty mutable list when nothing is stored, so callers can add to it without a
        // null check.
        return PrefsHelper.with(App.getContext()).get("history", String::class.java) ?: mutableListOf()
    }


    /**
     * Returns true when this type already showed the same id today. Otherwise it records the id
     * with today's date and returns false, so each id gives false once per type per day.
     */
    fun showed(type: String, bannerAndIconInfo: BannerAndIconInfo): Boolean {
        val mapString = PrefsHelper.with(App.getContext()).get("show_type_cache", "")
        val map = (if (mapString.isNullOrEmpty()) {
            mutableMapOf<String, ShowTimeCache>()
        } else {
            GsonBuilder().enableComplexMapKeySerialization().create().fromJson<Map<String, ShowTimeCache>>(mapString, ShowTimeCacheTypeToken().type)
        }).toMutableMap()
        // getOrPut also inserts a fresh entry for an unseen type, so that entry is written back
        // with the rest of the map below.
        val cache = map.getOrPut(type) { ShowTimeCache() }
        if (cache.id == bannerAndIconInfo.id && cache.time == DateUtils.currentDate()) {
            return true
        }
        cache.id = bannerAndIconInfo.id
        cache.time = DateUtils.currentDate()
        PrefsHelper.with(App.getContext()).putString("show_type_cache", JSON.toJSONString(map));
        return false
    }


}
