/*
 * Shows the result of a purchase described by an EventMessage passed in the launching Intent. The
 * screen has a header for success or failure above a list of copyable codes. initData reads the
 * message and builds the header. On success with goodsType 3, it asks the presenter for activation
 * codes, which showData places in the list. One second after setup a timer calls loadUserInfo.
 * When an "update_user_info" event reaches eventMessage, the same EventMessage is posted again on
 * EventBus with the type "buy_complete". The send button asks the presenter for share content, and
 * sddShareMsg opens the share dialog with it.
 */
package com.solravo.app.ui.order.sureorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.router.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.core.copyClipboard
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.order.list.OrderActivity
import app.util.DensityUtils
import com.solravo.app.utils.EventMessage
import app.util.GradientUtils
import app.util.ResourceUtils
import app.ui.GridSpacingDecoration2
import app.ui.dialog.ShareSendMoreAdDialog as ShareAdDialog
import app.ui.order.sureorder.BuySuccessPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class BuyResultActivity : BaseActivity<BuySuccessPresenter>() {
    companion object {
        /**
         * The extra key "data" must match the one read in initData; the EventMessage travels as a
         * Serializable.
         */
        fun start(context: Context, eventMessage: EventMessage) {
            val intent = Intent(context,
                    BuyResultActivity::class.java)
            intent.putExtra("data", eventMessage)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in initData from the Intent extra; if it is null, the goodsType and code
     * comparisons in initData are all false.
     */
    private var mEventMessage: EventMessage? = null
    /**
     * Holds the one-second user-info timer so that onDestroy can dispose of it.
     */
    private var mTimerDisposable: Disposable? = null
    /**
     * Starts with no data; rows arrive through showData, and initData adds the header.
     */
    private val mAdapter = JiaMaiCodeShowAdapter(null)
    override fun newP(): BuySuccessPresenter {
        return BuySuccessPresenter(App.currentUser)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_buy_result
    }

    override fun initData(savedInstanceState: Bundle?) {
        mEventMessage = intent.getSerializableExtra("data") as EventMessage?

        findViewById<LinearLayout>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dp2px(10f), false))
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        val headerView = LayoutInflater.from(this).inflate(R.layout.item_buy_result, null, false)
        mAdapter.addHeaderView(headerView)
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Items are the code strings set through showData; tapping a child view passes
                // that code and the given message text to copyClipboard.
                val code = mAdapter.data[position] as String
                code.copyClipboard(this@BuyResultActivity, "复制成功")
            }
        })

        val buyResultIv = headerView.findViewById<ImageView>(R.id.buyResultIv)
        val buyResultTv = headerView.findViewById<TextView>(R.id.buyResultTv)
        val toGoodsTv = headerView.findViewById<TextView>(R.id.toGoodsTv)
        val lookOrderTv = headerView.findViewById<TextView>(R.id.lookOrderTv)
        val sendTv = headerView.findViewById<TextView>(R.id.sendTv)

        sendTv.background = GradientUtils.createSolidDrawable(R.color.color_FF035B, 23f)
        // Only a successful (code 0) purchase of goodsType 8 shows the send button; for example,
        // goodsType 8 with code -1 hides it.
        sendTv.visibility = if ((mEventMessage?.goodsType == 8
                        && mEventMessage?.code == 0)) View.VISIBLE else View.GONE

        sendTv.setOnClickListener {
            showLoadingDialog()
            presenter.getSddShareMsg(5)
        }

        toGoodsTv.setOnClickListener { finish() }
        lookOrderTv.setOnClickListener {
            // Passes goodsType as the "type" extra to the order list, then finishes so that back
            // does not return here.
            Router.newIntent(this@BuyResultActivity).to(OrderActivity::class.java).putInt("type", mEventMessage?.goodsType!!).launch()
            finish()
        }
        // A code of -1 marks a failed purchase; any other code, or a null message, takes the
        // success branch.
        if (mEventMessage?.let { -1 == it.code } == true) {
            findViewById<TextView>(R.id.buyResultTitle).text = "购买失败"
            buyResultIv.setImageResource(R.drawable.order_fail)
            buyResultTv.text = "购买失败"
            buyResultTv.setTextColor(ResourceUtils.getColor(R.color.color_ff5100))
            lookOrderTv.visibility = View.GONE
            if (mEventMessage?.goodsType == 6) toGoodsTv.text = "返回课程"
        } else {
            if (mEventMessage?.goodsType == 3) {
                showLoadingDialog()
                // For goodsType 3, the message's msg field is the argument to loadActivationCodes.
                presenter.loadActivationCodes(mEventMessage?.msg!!)
            }
            if (mEventMessage?.goodsType == 8) {
                showLoadingDialog()
            }
        }

        showLoadingDialog()
        // reload the user info after a short delay
        mTimerDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    loadUserInfo()
                })
    }

    /**
     * Replaces the rows below the header with the given codes.
     */
    fun showData(data: List<String>) {
        mAdapter.setNewData(data)
    }

    private fun postMsg() {
        // Changes the received message itself before posting, so subscribers get the same instance
        // that arrived in the Intent.
        mEventMessage?.eventType = "buy_complete"
        EventBus.getDefault().post(mEventMessage)
    }

    fun sddShareMsg(msg: ShareMsg?) {
        // The loading dialog from the send button is dismissed only once this dialog is shown; msg
        // must not be null.
        ShareAdDialog(context
                , null, msg!!, ShareAdDialog.TYPE_SECONDARY).apply {
            setOnShowListener {
                dismissLoadingDialog()
            }
        }.show()
    }

    override fun onDestroy() {
        // Disposing here stops a pending timer from calling loadUserInfo after the activity is
        // destroyed.
        mTimerDisposable?.dispose()
        super.onDestroy()
    }

    override fun eventMessage(message: EventMessage?) {
        super.eventMessage(message)
        // Only "update_user_info" triggers the buy_complete post; other events reach only the base
        // handler.
        if ("update_user_info" == message?.eventType) {
            postMsg()
        }
    }
}
