/*
 * Base Fragment that inflates the subclass's layoutId, loads the current user through a
 * fragment-scoped BaseFragmentViewModel and reacts to network events. Once the view exists it
 * observes the user LiveData: a null user goes to LoginUtils.toOneKeyLogin and the hosting
 * BaseActivity is finished, while a non-null user is stored in App.currentUser and saved by
 * UserPrefs. It registers with the default EventBus in onActivityCreated and unregisters in
 * onDestroyView, so only in between do EventMessages toggle a lazily created network-error dialog.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.dialog.LoadDialog
import app.ui.dialog.NetErrorDialog
import app.util.LoginUtils
import app.util.LoopLogger
import app.util.ToastUtils
import app.util.UserPrefs
import app.crypto.error.ApiException
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.utils.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment() {

    private var noNetDialog: NetErrorDialog? = null
    private var loadDialog: LoadDialog? = null
    private val viewModel: BaseFragmentViewModel by viewModels()

    abstract val layoutId: Int

    /**
     * The NetErrorDialog is created on first use and reused afterwards; requireContext throws if
     * the fragment is not attached.
     */
    private fun setNoNetDialogVisible(visible: Boolean) {
        val netDialog = this.noNetDialog
                ?: NetErrorDialog(requireContext()).also { this.noNetDialog = it }

        if (visible) {
            netDialog.show()
        } else {
            netDialog.dismiss()
        }
    }

    fun dismissLoading() {
        if (loadDialog != null && loadDialog!!.isShowing) loadDialog!!.dismiss()
    }

    /**
     * Uses the same lazy reuse as the network dialog, so there is at most one LoadDialog per
     * fragment instance, shown again on each call.
     */
    fun showLoading() {
        val dialog: LoadDialog = if (loadDialog == null) {
            LoadDialog(requireContext()).also { loadDialog = it }
        } else {
            loadDialog!!
        }
        dialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeUserInfo(savedInstanceState)
    }

    fun observeUserInfo(savedInstanceState: Bundle?) {

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer added on each onViewCreated does not pile up.
        viewModel.getUserInfoLiveData().observe(viewLifecycleOwner, Observer(fun(value: UserInfo?) {
            setUserInfo(value)
        }))
    }


    /**
     * With sticky = true, the last posted EventMessage is delivered on registration, so a dialog
     * request posted before this fragment registered still takes effect.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventMessage) {

        LoopLogger.info("BaseFragment收到消息：" + msg.eventType)
        if ("show_net_dialog" == msg.eventType) {
            setNoNetDialogVisible(true)
            LoopLogger.info("BaseFragment收到消息：显示网络弹窗")
        }
        if ("net_dialog_dismiss" == msg.eventType) {
            setNoNetDialogVisible(false)
            LoopLogger.info("BaseFragment收到消息：取消网络弹窗")
        }
    }

    //收到用户信息后触发
     fun setUserInfo(u: UserInfo?) {
        dismissLoading()
        if (u == null) {//没登录，跳登录
            val context: Context = requireContext()
            LoginUtils.toOneKeyLogin(context)
            if (context is BaseActivity<*>) {
                context.finish()
            }
        } else {
            App.currentUser.user.userInfo = u
            UserPrefs.saveUserSession(u)
        }
    }

    fun handleError(e: ApiException) {
        // A 401 opens login, 4001 shows nothing, and every other code shows errorMessage as a
        // toast.
        when (e.code) {
            401 -> {
                LoginUtils.toOneKeyLogin(requireContext())
            }
            4001 -> {
            }
            else -> {
                ToastUtils.showToast(e.errorMessage)
            }
        }
    }
}
