/*
 * Keeps startup dialogs in one shared manager and shows them one at a time in a fixed priority
 * order. addManager stores a dialog and marks its key as arrived. Once the required keys have
 * arrived, a show_dialog event is posted. show then displays the first pending dialog, and
 * dismissing it removes it and shows the next one unless stopShow is set.
 */
package app.util

import android.app.Dialog
import android.content.DialogInterface
import com.solravo.app.base.App
import com.solravo.app.utils.EventMessage
import org.greenrobot.eventbus.EventBus

class DialogManager {
    val UPDATE_APK = "download"
    val FREEORDER = "free_order"
    val SYSTEMDIALOG = "system_dialog"
    val SEARCHDIALOG = "search_dialog"
    val PUSHDIALOG = "push_dialog"

    val dialogMap: HashMap<String,Dialog?> = hashMapOf()
    /**
     * The !! lookups in notifyShowDialog read only keys seeded here, and nothing removes entries,
     * so they never find null.
     */
    val showFlag = hashMapOf(Pair(PUSHDIALOG,false),Pair(UPDATE_APK,false),Pair(FREEORDER,false),Pair(SYSTEMDIALOG,false),Pair(SEARCHDIALOG,false))
    /**
     * This order sets priority: the push dialog comes first and the search dialog last.
     */
    private val keys = listOf(PUSHDIALOG, UPDATE_APK,FREEORDER, SYSTEMDIALOG,SEARCHDIALOG)
    var stopShow = false

    companion object {
        val mInstance: DialogManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DialogManager() }
        fun getInstanceLazy(): DialogManager = mInstance
    }

    fun addShowFlag(key:String){
        showFlag.set(key,false)
    }

    fun addManager(key:String,dialog: Dialog?){
        LoopLogger.info("弹窗管理   添加key：$key   $dialog")
        dialogMap[key] = dialog
        notifyShowDialog(key)
    }


    fun show(){
        keys.forEach{key ->
            dialogMap[key]?.let {
                    it
                        .apply {
                            setOnDismissListener {
                                removeFromManager(key)
                                if (key == PUSHDIALOG) CacheUtils.instance.savePushTipShoeRecord()
                                if (!stopShow) {
                                    this@DialogManager.show()
                                }


                            }
                            show()
                        }
                    // This return leaves show itself, not just the lambda, so each call shows one
                    // dialog and the rest wait for its dismissal.
                    return
                }
        }
    }

    private fun  notifyShowDialog(showKey : String){
        LoopLogger.info("弹窗管理   添加次数：$showKey")
        showFlag[showKey] = true
        // 需要的弹窗都已登记后才发送显示事件
        if (App.currentUser.isLoggedIn()){
            // Logged-in users also wait for the free-order dialog. A null dialog still counts as
            // arrived, and each later registration posts the event again while the flags stay
            // true.
            if (showFlag[UPDATE_APK]!! && showFlag[SYSTEMDIALOG]!! && showFlag[FREEORDER]!!) postShowDialogEvent()
        }else {
            if (showFlag[UPDATE_APK]!! && showFlag[SYSTEMDIALOG]!!) postShowDialogEvent()
        }
    }

    private fun removeFromManager(key:String){
        dialogMap.remove(key)
    }


    //发送显示对话框的事件
    private fun postShowDialogEvent(){
        val msg = EventMessage()
        msg.eventType = "show_dialog"
        EventBus.getDefault().post(msg)
    }
}
