/*
 * Shows a free-goods application status screen: a header with the applicant's photo, name, status
 * text and an optional banner, above a two-column grid of recommended goods. initData reads the
 * SddFreeGoodsData extra first, because initRcy builds the header from it. It then shows a loading
 * dialog and asks the presenter for goods. list receives the loaded goods, closes the dialog,
 * fills the adapter and shows the header's recommendation title only when there are goods.
 */
package com.solravo.app.ui.songduoduo.freegoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.ui.songduoduo.SendMoreActivity
import app.presenter.freegoods.StatusOfFreeGoodsPresenter
import app.ui.GridSpacingDecoration2 as GridItemSpacingDecoration
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.PageNavigator
import app.util.TrackUtil
import app.util.UserPrefs

class StatusOfFreeGoodsActivity : BaseActivity<StatusOfFreeGoodsPresenter>() {

    companion object {
        /**
         * The data object travels as a Serializable extra under the key "data", which initData
         * reads back with the same key.
         */
        fun start(context: Context, data: SddFreeGoodsData) {
            val intent = Intent(context, StatusOfFreeGoodsActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    /**
     * Starts with no items; initRcy attaches the header and list supplies the goods.
     */
    private val mAdapter = RecommendGoodsAdapter(null)

    /**
     * Held so list can hide the "为你推荐" row after the goods arrive; it stays null until initRcy
     * runs.
     */
    private var mRecommendTitle: ConstraintLayout? = null

    private lateinit var data: SddFreeGoodsData
    override fun initData(savedInstanceState: Bundle?) {
        // Must come before initRcy, which reads headimgurl and nickname; the cast throws if the
        // extra is missing or of another type.
        data = intent.getSerializableExtra("data") as SddFreeGoodsData
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_center).text = "赠品列表"
        initRcy()
        findViewById<TextView>(R.id.giveFriend).visibility = View.GONE
        // This dialog is closed only in list, so it stays up until goods are delivered.
        showLoadingDialog()
        requestData()
    }

    private fun initRcy() {
        val inflater = LayoutInflater.from(this)
        val headerView = inflater.inflate(R.layout.view_sdd_apply_free_goods_status, null, false)
        val userPhoto = headerView.findViewById<ImageView>(R.id.userPhoto)
        ImageLoader2.getInstance().loadImage(this, data.headimgurl, userPhoto)
        val userName = headerView.findViewById<TextView>(R.id.userName)
        userName.text = data.nickname
        val status = headerView.findViewById<TextView>(R.id.status)
        status.text = "已申请领取赠品，等待好友审核"
        val ADPic = headerView.findViewById<ImageView>(R.id.ADPic)
        ImageLoader2.getInstance().loadImage(
            this,
            "https://cdn.shop.example/app/song_banner@3x.png",
            ADPic
        )
        val userInfo = UserPrefs.getCachedUserInfo()
        // The banner is only shown to users whose role id is below 10
        ADPic.visibility = if (userInfo.three_role_id.toInt() < 10) View.VISIBLE else View.GONE

        // Tapping the banner records a tracking event, then opens SendMoreActivity.
        ADPic.setOnClickListener {
            TrackUtil.reportEvent("GifttoSongduoduo")
            SendMoreActivity.start(this)
        }

        val mRecommendTitleTv: TextView = headerView.findViewById(R.id.item_goods_info_title_tv)
        mRecommendTitleTv.text = "为你推荐"
        mRecommendTitle = headerView.findViewById(R.id.item_goods_info_c)
        findViewById<RecyclerView>(R.id.rcy).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rcy).addItemDecoration(
            GridItemSpacingDecoration(
                DensityUtils.dp(9f),
                DensityUtils.dp(9f),
                true
            )
        )
        // The header is added before the adapter is attached, so the grid shows it from the first
        // layout.
        mAdapter.addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            TrackUtil.reportEvent("GifttaobaoProductDetailPage")
            // This local data shadows the activity's field and holds the tapped goods item.
            val data = mAdapter.data[position] as GoodsInfo
            PageNavigator.openGoodsInfo(this, data.id, 1)
        }

    }


    private fun requestData() {
        presenter.loadGoods()
    }

    override fun newP(): StatusOfFreeGoodsPresenter {
        return StatusOfFreeGoodsPresenter(App.mAppConfig)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_status_free_goods
    }

    /**
     * Receives the recommended goods and replaces the adapter's list with them.
     */
    fun list(data: List<GoodsInfo>) {
        dismissLoadingDialog()
        mAdapter.setNewData(data)
        // An empty list hides the title, so the header does not announce recommendations that
        // never appear; for example, 0 items hides it and 4 items shows it.
        mRecommendTitle?.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }

}
