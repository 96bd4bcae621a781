/*
 * Collects comment text in a bottom-anchored input dialog and posts it for the given id and type.
 * The send button checks the text, shows the activity's loading dialog and subscribes to
 * addVideoComment. That request is bound to the activity's lifecycle and composed with the
 * RxSchedulers io and main transformers. On success the response is copied into a Comment and
 * passed to onMessageListener with isFree false. Error code 40001 opens a TipDialog instead, and
 * any other error shows a toast. show reads the lateinit inputEt, which only createView assigns.
 */
package app.ui.dialog

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.solravo.app.R
import app.api.ApiClient as Api
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.comment.Comment
import com.solravo.app.model.comment.CommentInfo
import app.core.showToast
import com.solravo.app.util.dp
import com.solravo.app.util.openMainTab
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class InputCommentDialog(val context: BaseActivity<*>, val id: String, val type: String, val nickName: String = "") :
    BaseDialog(context, R.style.dialog_1) {

    private lateinit var inputEt: EditText
    /**
     * The default listener does nothing, and callers replace it. The Boolean is false after a
     * successful post and true only from the tip dialog's confirm button, which passes an empty
     * Comment.
     */
    var onMessageListener: ((comment: Comment, isFree: Boolean) -> Unit) = { _, _ -> }

    override fun createView(): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_input_comment, null, false)
        this.inputEt = view.findViewById(R.id.inputEt)
        (inputEt.background as GradientDrawable).cornerRadius = 16f.dp
        // A non-empty nickName turns the hint into a reply addressed to @nickName. The default
        // empty string keeps the generic hint.
        if (nickName.isNullOrEmpty()) {
            inputEt.hint = "说点什么吧～"
        } else {
            inputEt.hint = "回复 @$nickName"
        }
        val postMsg: TextView = view.findViewById(R.id.postMsg)
        (postMsg.background as GradientDrawable).cornerRadius = 16f.dp
        postMsg.setOnClickListener {
            val commentContent = inputEt.text.toString()
            // Whitespace-only input counts as blank and only triggers a toast. Other input is sent
            // untrimmed.
            if (commentContent.isNotBlank())
                comment(id, commentContent, type)
            else
                "输入内容不能为空".showToast()
        }
        setGravity(Gravity.BOTTOM)
        setWidthRatio(1.0)
        setHeightRatio(-1.0)
        setCanceledOnTouchOutside(true)
        return view
    }

    override fun show() {
        super.show()
        inputEt.isFocusableInTouchMode = true
        inputEt.requestFocus()
        // Forces the soft keyboard visible after the field takes focus. window!! relies on
        // super.show() having created the dialog window.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun comment(id: String, content: String, type: String) {
        // Each path of the observer below dismisses this loading dialog, on success and on error
        // alike.
        context.showLoadingDialog()
        Api.getInstance().addVideoComment(id, content, type).compose(
            context.bindToLifecycle()
        )
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<CommentInfo?>() {
                override fun onSuccess(t: CommentInfo?) {
                    context.dismissLoadingDialog()
                    val comment = Comment()
                    comment.id = t?.commentId
                    comment.nickName = t?.nickName
                    comment.isReplay = t?.isReplay
                    comment.replayName = t?.replayName
                    comment.time = t?.time
                    comment.likeNumber = t?.likeNumber
                    comment.commentContent = t?.commentContent
                    comment.headUrl = t?.headUrl
                    // Maps the string type to a number: "1" gives 1, and any other value, such as
                    // "3", gives 2.
                    comment.type = if (type == "1") 1 else 2

                    // The listener runs before dismiss, so the caller gets the new comment while
                    // this dialog is still showing.
                    onMessageListener.invoke(comment, false)
                    dismiss()
                }

                override fun onError(e: ApiException) {
                    context.dismissLoadingDialog()
                    // Only code 40001 opens the TipDialog. Any other error shows its message as a
                    // toast, with an extra suffix added when the code is 40002.
                    if (e != null && e.code == 40001) {
                        val tips = TipDialog(context)
                        tips.setContentText("评论功能暂时只对VIP开放")
                            .setCancelText("关闭")
                            .setSureText("成为VIP")
                            .setTitleText("温馨提示")
                            .setSureClickListener {
                                // Confirming closes both dialogs and notifies the listener with an
                                // empty Comment and isFree true. It then finishes the activity and
                                // asks it to open main tab 1.
                                dismiss()
                                tips.dismiss()
                                onMessageListener.invoke(Comment(), true)
                                context.finish()
                                context.openMainTab(1)
                            }
                            .show()
                    } else {
                        (e?.errorMessage + if (e != null && 40002 == e.code) " 涉及敏感词" else "").showToast()
                    }
                }
            })

    }
}
