/*
 * Shows one course topic: it reads the topic id, a bought flag and a product id from the launching
 * intent, waits 500 ms, then asks the presenter for details and fills an introduction tab, a
 * contents tab and either a cover picture or a video player. A single status button under the
 * video changes meaning through its integer tag: 1 creates an order, 3 claims the course welfare,
 * 4 opens sharing, and 2 is a disabled waiting state. Payment goes from setYouMi into NewPayUtils;
 * its results, the "pay_result" event, queryOrder and payResult all lead back to
 * paySuccessUpdateData. subjectInfo is set only in setData, so switchVideo, setTableData and the
 * auto-complete branch of the video callback need setData to have run first.
 */
package com.solravo.app.ui.college.detail

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import cn.jzvd.Jzvd
import com.google.android.material.tabs.TabLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.colleage.SubjectDetailInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.share.ui.NewInviteShareActivity
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import com.solravo.app.utils.EventMessage
import com.solravo.app.widget.videoplayer.VideoPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.showToast
import app.college.subject.detail.SubjectDetailFragment as SubjectIntroductionFragment
import app.college.subject.detail.SubjectDetailPresenter
import app.college.subject.detail.SubjectTableFragment2
import app.home.adapter.FragmentListAdapter
import app.pay.NewPayUtils
import app.pay.PayInfo
import app.ui.dialog.TipDialog
import app.ui.video.VideoLayout
import app.util.AppUtils
import app.util.DensityUtils
import app.util.GradientUtils
import app.util.LoopLogger
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.UserPrefs
import app.util.SpanUtils
import app.video.VideoUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.act_subject_detail.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 *  课程专题详情（单个）
 */
class SubjectDetailActivity : BaseActivity<SubjectDetailPresenter>() {

    /**
     * Topic id sent to the presenter for details, ordering and the VIP request, and passed to the
     * share screen.
     */
    private var id: Long = 0
    /**
     * Taken from the intent extra "key"; in setData it chooses picture or video and whether
     * contents items are clickable.
     */
    private var isBought: Boolean = false
    /**
     * Key under which VideoUtils stores and looks up the last played contents index.
     */
    private var productId: Long = 0
    private lateinit var subjectInfo: SubjectDetailInfo
    private var payUtils: NewPayUtils? = null
    private lateinit var moneyInfo: MyRemainMoneyInfo
    private lateinit var videoLayout: VideoLayout
    private lateinit var tipDialog: TipDialog
    /**
     * Assigned in initData and disposed in onDestroy, so an activity destroyed before initData
     * would hit an uninitialized lateinit.
     */
    private lateinit var disposable: Disposable

    private val subjectDetailFragment: SubjectIntroductionFragment = SubjectIntroductionFragment()
    private val subjectTableFragment: SubjectTableFragment2 = SubjectTableFragment2()
    /**
     * Order matches the fragments list: index 0 is the introduction page, index 1 the contents
     * page.
     */
    private val tabs = arrayOf("介绍", "目录")
    private val fragments = ArrayList<Fragment>()
    /**
     * Index into subjectInfo.tableInfo; restored from saved progress, changed by contents
     * selection and reset to 0 when out of range.
     */
    private var currentPlayPosition = 0

    override fun newP(): SubjectDetailPresenter {
        return SubjectDetailPresenter(App.mAppConfig)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_subject_detail
    }

    /**
     * 申请VIP
     */
    private fun applyVIP() {
        // A new dialog is built on each call; confirming dismisses it and sends requestVIP, whose
        // outcome arrives in requestVIPResult.
        tipDialog = TipDialog(this)
        tipDialog.setTitleText("确认领取课程福利吗？")
            .setContentText("领取成功后即可享受分享赚佣金")
            .setCancelText("取消")
            .setSureText("确认")
            .setSureClickListener {
                tipDialog.dismiss()
                presenter.requestVIP(id)
            }
            .show()
    }

    /**
     * 初始化TabLayout
     */
    private fun initTabLayout() {
        for (s in tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(s))
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so the loop below writes the
        // labels again; getTabAt(i)!! needs the adapter to provide at least tabs.size pages.
        tabLayout.setupWithViewPager(viewPager)
        for (i in tabs.indices) {
            val tab: TabLayout.Tab = tabLayout.getTabAt(i)!!
            tab.text = tabs[i]
        }
    }

    private fun initVideoStatusBtn() {
        // Tag starts at 1, so a click before any state change creates an order; tag 2 has no
        // branch, so that state ignores clicks.
        videoStatusBtn.tag = 1
        videoStatusBtn.setOnClickListener {
            when (it.tag) {
                1 -> {
                    presenter.createOrder(id)
                }
                3 -> {
                    applyVIP()
                }
                4 -> {
                    NewInviteShareActivity.start(this, 6, id)
                }
            }
        }
    }

    /**
     *  初始化Viewpager
     */
    private fun initViewPager() {
        // Keeping currentPlayPosition in step with the selection lets auto-complete pick the
        // following item and lets STATE_START save the right index.
        subjectTableFragment.onItemSelectListener = { position, info ->
            run {
                currentPlayPosition = position
                videoLayout.setVideoSource(info.course_url, info.course_url_img, true)
            }
        }
        fragments.add(subjectDetailFragment)
        fragments.add(subjectTableFragment)
        viewPager.currentItem = 1
        viewPager.adapter = FragmentListAdapter(supportFragmentManager, fragments)
    }


    override fun initData(savedInstanceState: Bundle?) {
        id = intent.getLongExtra("id", 0)
        isBought = intent.getBooleanExtra("key", false)
        productId = intent.getLongExtra("product_id", 0)

        share_tv.background = GradientUtils.createSolidDrawable(R.color.color_FF035B, DensityUtils.dpToPx(4f).toFloat())

        tv_center.text = "课程详情"
        iv_back_left.setOnClickListener {
            finish()
        }
        right_iv.setImageResource(R.drawable.icon_share)
        right_iv.setOnClickListener {
            NewInviteShareActivity.start(this, 6, id)
        }

        videoLayout = VideoLayout(this, frameLayout)
        // PROGRESS_UPDATE is not stored, so videoStatus keeps the last real player state that
        // requestVIPResult checks.
        videoLayout.videoState = { state ->
            if (state != VideoPlayer.PROGRESS_UPDATE) {
                videoStatus = state
            }
            LoopLogger.info("原始状态：$videoStatus")
            // 状态为2时选中下一个视频
            when (state) {
                VideoPlayer.STATE_AUTO_COMPLETE -> {

                    // Wraps to the first item after the last: with 5 items and position 4, 4 + 1
                    // == 5 gives 0; with position 2 it gives 3.
                    subjectTableFragment.updateData(if (currentPlayPosition + 1 == subjectInfo.tableInfo.size) 0 else currentPlayPosition + 1)
                }
                VideoPlayer.STATE_START -> {
                    share_view.visibility = View.GONE
                    viewPager.currentItem = 2
                    // Saved here so setTableData can resume at this item the next time the topic
                    // opens.
                    VideoUtils.savePlayPosition(productId, currentPlayPosition)
                }
                VideoPlayer.STATE_PLAYING -> {
                    if (share_view?.visibility != View.GONE) {
                        share_view?.visibility = View.GONE
                    }
                }
            }
        }
        initViewPager()
        initTabLayout()
        initVideoStatusBtn()
        showLoadingDialog()
        // The loading dialog shown above is dismissed by setData or error() once the delayed
        // request returns.
        disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                presenter.getSubjectInfo(id)
            }
    }

    /**
     * An empty message skips the toast, but the screen closes either way.
     */
    fun error(msg: String) {
        if (msg.isNotEmpty()) {
            msg.showToast()
        }
        finish()
    }


    /**
     * 有米钱包
     */
    fun setYouMi(moneyInfo: MyRemainMoneyInfo) {
        // moneyInfo must be set before showPayDialog because PayInfo reads the wallet balance from
        // it.
        this.moneyInfo = moneyInfo
        showPayDialog()
    }


    private lateinit var queryId: String
    private lateinit var payType: String


    private fun showPayDialog() {
        // The pay helper and its listener are created once; code 2 counts as success, code 3 goes
        // to payResult with code -1, and code 5 stores the order id and pay type that the later
        // "pay_result" event queries.
        if (payUtils == null) {
            payUtils = NewPayUtils(this)
            payUtils?.payResultListener = { result ->
                when (result.code) {
                    2 -> {
                        paySuccessUpdateData()
                    }
                    3 -> {
                        val event = EventMessage().apply {
                            code = -1
                        }
                        payResult(event)

                    }
                    5 -> {
                        queryId = result.productId
                        payType = result.payType
                    }
                }
            }
        }
        // Rebuilt on every call; mPayOrderId must be non-null by now or !! throws, and the last
        // argument tells whether the wallet balance covers mPayMoney.
        payUtils?.payInfo = PayInfo(
            mPayOrderId!!, moneyInfo.money, mOrderType, 0,
            moneyInfo.money, "¥$mPayMoney",
            AppUtils.isGreaterOrEqual(moneyInfo.money, mPayMoney)
        )
        payUtils?.showDialog()
    }


    /**
     * 切换视频到播放状态
     */
    private fun switchVideo() {
        videoLayout.showVideo()
        // Countdown applies only to users with course_status 0 who have not yet used the twenty
        // seconds: positive values show in the label, e.g. 5 gives "点击领取课程福利(5)"; at 0 or below, a
        // tag of 1 or 2 becomes the claimable tag 3 and the presenter is told once.
        if (UserPrefs.getCachedUserInfo().course_status == 0 && !subjectInfo.goodsDetail.isTwenty_seconds) {
            videoLayout.progress = {
                if (it <= 0) {
                    val status = videoStatusBtn.tag as Int
                    if (status < 3) {
                        videoStatusBtn.text = "点击领取课程福利"
                        videoStatusBtn.isEnabled = true
                        setVideoStatusBtnBackgroundColor(R.color.color_vip_bg)
                        videoStatusBtn.tag = 3
                        presenter.postTwentySeconds(id)
                    }
                } else {
                    videoStatusBtn.text = "点击领取课程福利($it)"
                }
            }
        }


        //当前播放的视频信息
        val info = subjectInfo.tableInfo[currentPlayPosition]
        // currentPlayPosition has already been clamped by setTableData, so this lookup stays in
        // range.
        videoLayout.setVideoSource(info.course_url, info.course_url_img, false)

        // Three outcomes: course_status 0 with the twenty seconds used gives enabled tag 3;
        // course_status 0 without it gives disabled gray tag 2 plus the tip; any other status
        // shows sharing with tag 4.
        if (UserPrefs.getCachedUserInfo().course_status == 0) {
            if (subjectInfo.goodsDetail.isTwenty_seconds) {
                videoLayout.showTip(false)
                videoStatusBtn.text = "点击领取课程福利"
                videoStatusBtn.isEnabled = true
                setVideoStatusBtnBackgroundColor(R.color.color_vip_bg)
                videoStatusBtn.tag = 3
            } else {
                videoLayout.showTip(true)
                videoStatusBtn.text = "点击领取课程福利"
                videoStatusBtn.isEnabled = false
                videoStatusBtn.tag = 2
                setVideoStatusBtnBackgroundColor(R.color.color_gray_CCCCCC)
            }
        } else {
            share_view.visibility = View.VISIBLE
            right_iv.visibility = View.VISIBLE
            share_tv.text = "分享赚${SpanUtils.trimTrailingZeros(subjectInfo.goodsDetail.get_money)}"
            videoStatusBtn.text = "分享赚¥${SpanUtils.trimTrailingZeros(subjectInfo.goodsDetail.get_money)}"
            videoStatusBtn.tag = 4
            setVideoStatusBtnBackgroundColor(R.color.color_FF035B)
        }
    }

    /**
     * 设置状态按钮的背景颜色
     * @param colorId 颜色资源ID
     */
    private fun setVideoStatusBtnBackgroundColor(colorId: Int) {
        (videoStatusBtn.background as GradientDrawable).setColor(ResourceUtils.getColor(colorId))
    }


    /**
     * After payment the player replaces the picture, the contents list is unlocked, and an
     * "update_data" event is posted on the default EventBus.
     */
    private fun paySuccessUpdateData() {
        switchVideo()
        subjectTableFragment.buySuccessUpdateData(true)

        val event = EventMessage().apply {
            eventType = "update_data"
        }

        EventBus.getDefault().post(event)
    }

    /**
     * On success the cover switches to the after-welfare image, the share overlay stays hidden
     * while the player is started or playing so it does not cover the video, and the button
     * becomes the share action, tag 4.
     */
    fun requestVIPResult(result: Boolean) {
        loadUserInfo()
        if (result) {
            loadUserInfo()
            subjectDetailFragment.updateCoverUrl(subjectInfo.goodsDetail.course_welfare_after)
            LoopLogger.info("现在状态：" + videoStatus)
            LoopLogger.info("判断："+(videoStatus == VideoPlayer.STATE_PLAYING || (videoStatus == VideoPlayer.STATE_START)))
            share_view.visibility = if (videoStatus == VideoPlayer.STATE_PLAYING || (videoStatus == VideoPlayer.STATE_START)) View.GONE else View.VISIBLE
            right_iv.visibility = View.VISIBLE
            share_tv.text = "分享赚${SpanUtils.trimTrailingZeros(subjectInfo.goodsDetail.get_money)}"
            videoStatusBtn.text = "分享赚¥${SpanUtils.trimTrailingZeros(subjectInfo.goodsDetail.get_money)}"
            videoStatusBtn.tag = 4
            setVideoStatusBtnBackgroundColor(R.color.color_FF035B)
        }
    }


    /**
     * Passed as the order type in PayInfo; mPayMoney is both the shown price and the amount
     * compared with the wallet balance.
     */
    var mOrderType = 4
    var mPayMoney: String? = null
    private var yoMoneyPay = 0
    var mPayOrderId: String? = null

    /**
     * Last player state other than PROGRESS_UPDATE, written by the video state callback.
     */
    private var videoStatus: Int = 4


    fun error() {
        dismissLoadingDialog()
        ToastUtils.showToast("数据获取失败，请稍后再试")
        finish()
    }

    fun setData(info: SubjectDetailInfo) {
        // Must be assigned before setTableData and switchVideo, which both read it.
        subjectInfo = info

        setTableData(isBought)
        if (isBought) {
            switchVideo()
        } else {
            videoLayout.showPic()
            videoLayout.setPicUrl(info.goodsDetail.pict_url)
            videoStatusBtn.text = "立即购买"
            setVideoStatusBtnBackgroundColor(R.color.color_FF035B)

        }
        // Puts the before- or after-welfare image at the front of desc, chosen by course_status;
        // this changes the passed list itself.
        info.goodsDetail.desc.add(0, if (UserPrefs.getCachedUserInfo().course_status == 0) {
            info.goodsDetail.course_welfare_befor
        } else {
            info.goodsDetail.course_welfare_after
        })
        subjectDetailFragment.showGoodsInfo(info.goodsDetail)

        dismissLoadingDialog()
    }

    override fun onBackPressed() {
        // When the player handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        payUtils?.release()
        disposable.dispose()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        super.onEventMessage(eventMessage)
        if ("pay_result" == eventMessage.eventType) {
            // queryId and payType are only set by pay result code 5; without a non-empty queryId
            // the order cannot be queried and an error is shown instead.
            if (!::queryId.isInitialized || TextUtils.isEmpty(queryId)) {
                showError("订单状态异常")
                return
            }
            showLoadingDialog()
            presenter!!.queryOrder(queryId, payType)
        }
    }

    fun payResult(eventMessage: EventMessage) {
        dismissLoadingDialog()
        // Code 0 counts as success, -1 opens the result screen with goodsType 6; any other code
        // only closes the loading dialog.
        when (eventMessage.code) {
            0 -> {
                paySuccessUpdateData()
            }
            -1 -> {
                eventMessage.goodsType = 6
                BuyResultActivity.start(this, eventMessage)
            }

        }
    }

    private fun setTableData(success: Boolean) {
        // 读取已保存的播放位置
        VideoUtils.getProgressList().forEach {
            if (it.productId == productId) {
                currentPlayPosition = it.playPosition
            }
        }
        // Out-of-range saved positions fall back to 0: a saved 7 with 5 items gives 8 > 5, so 0;
        // tableInfo must not be empty for the next line.
        if (currentPlayPosition + 1 > subjectInfo.tableInfo.size) currentPlayPosition = 0
        subjectInfo.tableInfo[currentPlayPosition].selected =
            true
        subjectInfo.tableInfo.forEach {
            // Items are clickable only when the topic was bought.
            it.click = success
        }
        subjectTableFragment.setData(subjectInfo.tableInfo)
    }

    companion object {
        fun start(context: Context, id: Long, buy: Boolean, productId: Long) {
            val intent = Intent(context, SubjectDetailActivity::class.java)
            // Extra keys must match those read in initData: "id", "key" and "product_id".
            intent.putExtra("id", id)
            intent.putExtra("key", buy)
            intent.putExtra("product_id", productId)
            context.startActivity(intent)
        }
    }
}
