/*
 * Singleton callback that UMManager.addTags hands to the push tag manager; it just logs the
 * tag-adding outcome.
 */
package app.push

import app.util.LoopLogger
import com.umeng.message.common.inter.ITagManager
import com.umeng.message.tag.TagManager

internal object TagCallback : TagManager.TCallBack {
    override fun onMessage(isSuccess: Boolean, iTagManagerResult: ITagManager.Result?) {
        LoopLogger.info("设置标签结果：$isSuccess   $iTagManagerResult")
    }


}
