/*
 * Shows a free-goods zone made of two horizontal strips of product cards, built from an inflated
 * layout inside this LinearLayout. Both strips use the same inner Adapter type but separate
 * instances. setGoodsData sends list one to the first strip and list two to the second. Tapping a
 * card opens that product's info page by its id, and tapping the openList icon starts
 * FreeGoodsListActivity.
 */
package com.solravo.app.widget.songduoduo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.sdd.SddFreeGoodsList
import com.solravo.app.model.sdd.SddGoodsInfo
import com.solravo.app.ui.songduoduo.freegoods.FreeGoodsListActivity

import app.ui.GridSpacingDecoration2
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.PageNavigator

class SendMoreFreeGoodsZoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Each adapter backs exactly one RecyclerView, and its click handler reads from that same
     * adapter's data, so a tapped position always maps into the matching list.
     */
    private val adapter1 = Adapter()
    private val adapter2 = Adapter()
    init {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.view_send_more_free_goods_zoon, null, false)
        // The layout is inflated with no parent, so its root's XML layout params are not applied;
        // the full-width, wrap-height params given here take their place.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        view.findViewById<ImageView>(R.id.openList)
            .setOnClickListener {
                FreeGoodsListActivity.start(context)
            }
        val rcy = view.findViewById<RecyclerView>(R.id.goodsRcy1)
        rcy.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rcy.addItemDecoration(GridSpacingDecoration2(DensityUtils.dp2px(3f), 0, false))
        rcy.adapter = adapter1
        // The position is looked up in adapter1.data when the tap happens, so after setGoodsData
        // swaps the list, taps resolve against the new items.
        adapter1.setOnItemClickListener { _, _, position ->
            PageNavigator.openGoodsInfo(context, adapter1.data[position].id, 9)
        }
        val rcy2 = view.findViewById<RecyclerView>(R.id.goodsRcy2)
        rcy2.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rcy2.addItemDecoration(GridSpacingDecoration2(DensityUtils.dp2px(3f), 0, false))
        rcy2.adapter = adapter2
        adapter2.setOnItemClickListener { _, _, position ->
            PageNavigator.openGoodsInfo(context, adapter2.data[position].id, 9)
        }
    }

    /**
     * Replaces the contents of both strips at once; a strip with an empty list shows no cards
     * while the other still renders.
     */
    fun setGoodsData(freeGoodsList: SddFreeGoodsList) {
        adapter1.setNewData(freeGoodsList.one)
        adapter2.setNewData(freeGoodsList.two)
    }

    inner class Adapter :
        BaseQuickAdapter<SddGoodsInfo, BaseViewHolder>(R.layout.item_send_more_free_goods, null) {
        override fun convert(helper: BaseViewHolder?, info: SddGoodsInfo?) {
            // Only the first item gets a left margin
            (helper?.getView<CardView>(R.id.freeGoods)?.layoutParams as RecyclerView.LayoutParams).leftMargin =
                DensityUtils.dp2px(
                    if (helper?.layoutPosition == 0) 12f else 0f
                )
            ImageLoader2.getInstance().loadImage(
                context,
                info?.productImg, helper?.getView<ImageView>(R.id.goodsPic)
            )
            // The card label puts the item's volume count in front of a fixed suffix.
            helper?.setText(R.id.label, "${info?.volume}人已领取")
        }
    }
}
