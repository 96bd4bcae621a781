/*
 * Callback for UMManager.delAlias; it just logs whether the push SDK deleted the alias.
 */
package app.push

import app.util.LoopLogger
import com.umeng.message.api.UPushAliasCallback

internal object DeleteAliasCallback : UPushAliasCallback {
    override fun onMessage(isSuccess: Boolean, message: String?) {
        LoopLogger.info("删除别名结果：$isSuccess    $message")
    }

}
