/*
 * Keeps per-product playback positions as one SubjectPlayInfo list in shared preferences under
 * subject_progress. Each call reloads the list and writes it back whole.
 */
package app.video

import com.solravo.app.base.App
import com.solravo.app.model.colleage.SubjectPlayInfo
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper

class VideoUtils {
    companion object {
        /**
         * 保存视频播放位置
         */
        fun savePlayPosition(productId: Long,position:Int) {
            val list = PrefsHelper.getInstance(App.getContext()).getList("subject_progress", SubjectPlayInfo::class.java)

            // Updates the first entry with a matching productId and stops, or else appends a new
            // entry. For example, with [{1,100}] stored, save(1,250) gives [{1,250}] and
            // save(2,30) gives [{1,100},{2,30}].
            list.forEach {
                if (it.productId == productId) {
                    it.playPosition = position
                    PrefsHelper.getInstance(App.getContext()).remove("subject_progress")
                    PrefsHelper.getInstance(App.getContext()).putList("subject_progress", list)
                    return
                }
            }

            val playInfo = SubjectPlayInfo()
            playInfo.productId=productId
            playInfo.playPosition=position
            list.add(playInfo)

            PrefsHelper.getInstance(App.getContext()).remove("subject_progress")
            PrefsHelper.getInstance(App.getContext()).putList("subject_progress", list)

        }

        /**
         * Drops every saved position at once.
         */
        fun clearProgress() {
            PrefsHelper.getInstance(App.getContext()).remove("subject_progress")
        }

        fun getProgressList(): MutableList<SubjectPlayInfo> {
            //从缓存中拿到播放列表数据
            val list= PrefsHelper.getInstance(App.getContext()).getList("subject_progress",SubjectPlayInfo::class.java)
            return list
        }
    }
}
