/*
 * Binds a list of goods entries to two row layouts in a RecyclerView, a banner row and a regular
 * goods row, chosen per entry by its stored viewType. The list is held by reference and is
 * replaced or extended through the setters, which differ in how they notify the view.
 * getItemViewType feeds onCreateViewHolder, which inflates the matching layout and wraps it in a
 * holder that looks up its child views once. onBindViewHolder then casts the holder by the same
 * type, fills it from the entry's goods info and sets a click that opens the goods detail page.
 */
package app.goods.adapter2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.GradientUtils
import app.util.ImageLoader2
import app.util.PageNavigator
import app.util.SpanUtils
import com.solravo.app.R
import com.solravo.app.model.ViewType
import com.solravo.app.model.sdd.SddVipGoodsInfo
import com.solravo.app.widget.CouponView

class GoodsListAdapter(val mContext: Context, private var data: MutableList<ViewType<SddVipGoodsInfo>>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Values compared against each entry's viewType; an entry must carry the type its holder was
     * created for, or the cast in onBindViewHolder fails.
     */
    companion object {
        const val TYPE_BANNER = 0
        const val TYPE_GOODS = 1
    }

    /**
     * Swaps the list without any notify call, so the caller has to notify the adapter itself
     * before the next layout pass, or RecyclerView works from an item count that no longer matches
     * the list.
     */
    fun setDataWithoutNotify(data: MutableList<ViewType<SddVipGoodsInfo>>?) {
        this.data = data
    }

    fun setData(data: MutableList<ViewType<SddVipGoodsInfo>>?) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, not a copy, so changes made through it also need a notify call.
     */
    fun getData(): MutableList<ViewType<SddVipGoodsInfo>>? = data

    /**
     * Appends to the current list and reports only the new range. The start index is the size
     * after appending minus the added count: 10 existing plus 4 new gives size 14, so positions 10
     * to 13 are reported as inserted. A null argument does nothing; an empty one notifies a range
     * of zero.
     */
    fun addData(data: MutableList<ViewType<SddVipGoodsInfo>>?) {
        if (data != null) {
            this.data?.addAll(data)
            notifyItemRangeInserted(this.data?.size?.minus((data.size))!!, data.size)
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * The position must lie within the list; the stored viewType decides which holder
     * onCreateViewHolder builds for it.
     */
    override fun getItemViewType(position: Int): Int = data?.get(position)?.viewType!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val commodity = data?.get(position)?.t
        val itemViewType = data?.get(position)?.viewType
        // Each text and visibility is set on every bind, because holders are recycled and would
        // otherwise keep the previous item's state.
        when (itemViewType) {
            TYPE_BANNER -> {
                val bannerViewHolder = holder as BannerViewHolder
                ImageLoader2.getInstance().loadImage(mContext, commodity?.banner, bannerViewHolder.picView)
                bannerViewHolder.titleView.text = commodity?.productName
                bannerViewHolder.flagView.text = commodity?.productPoint
                bannerViewHolder.flagView.visibility =
                    if (SpanUtils.isZeroValue(commodity?.productPoint)) View.GONE else View.VISIBLE
                bannerViewHolder.awardView.setText("¥${SpanUtils.trimTrailingZeros(commodity?.commission)}")
                bannerViewHolder.awardView.visibility =
                    if (SpanUtils.isZeroValue(commodity?.commission)) View.GONE else View.VISIBLE
                // The coupon view is hidden for every item, whatever its data.
                bannerViewHolder.couponView.visibility = View.GONE

                // Span 0..1 covers only the leading currency sign, shrunk to 65 percent; the rest,
                // from index 1 to the end, is bold. For a price shown as ¥12.5, the sign is small
                // and 12.5 is bold.
                val priceText = "¥${SpanUtils.trimTrailingZeros(commodity?.salePrice)}"
                val spannable = SpannableString(priceText)
                spannable.setSpan(RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 1, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bannerViewHolder.priceView.text = spannable
                bannerViewHolder.saleSizeView.text = "已售${commodity?.volume}"
                bannerViewHolder.buyView.background = GradientUtils.createRoundedGradient("#FFFF035B", "#FFFF246C", 15.5f)
                // The listener captures this bind's commodity and is replaced on the next bind, so
                // a recycled row opens the item it currently shows.
                bannerViewHolder.goodsView2.setOnClickListener {
                    PageNavigator.openGoodsInfo(mContext, commodity?.id, 8)
                }
            }
            TYPE_GOODS -> {
                val goodsViewHolder = holder as GoodsViewHolder
                ImageLoader2.getInstance().loadImage(mContext, commodity?.productImg, goodsViewHolder.picView)
                goodsViewHolder.titleView.text = commodity?.productName
                goodsViewHolder.awardView.setText("¥${SpanUtils.trimTrailingZeros(commodity?.commission)}")
                goodsViewHolder.awardView.visibility =
                    if (SpanUtils.isZeroValue(commodity?.commission)) View.GONE else View.VISIBLE
                goodsViewHolder.couponView.visibility = View.GONE
                val priceText = "¥${SpanUtils.trimTrailingZeros(commodity?.salePrice)}"
                val spannable = SpannableString(priceText)
                spannable.setSpan(RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 1, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                goodsViewHolder.priceView.text = spannable
                goodsViewHolder.saleSizeView.text = "已售${commodity?.volume}"
                goodsViewHolder.goodsView.setOnClickListener {
                    PageNavigator.openGoodsInfo(mContext, commodity?.id, 8)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than TYPE_BANNER gets the regular goods layout.
        if (viewType == TYPE_BANNER) {
            val bannerView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_11, parent, false)
            return BannerViewHolder(bannerView)
        } else {
            val goodsView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_12, parent, false)
            return GoodsViewHolder(goodsView)
        }
    }

    inner class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picView = itemView.findViewById<ImageView>(R.id.goodsPic)
        val titleView = itemView.findViewById<TextView>(R.id.goodsTitle)
        val awardView = itemView.findViewById<CouponView>(R.id.goodsAward)
        val couponView = itemView.findViewById<CouponView>(R.id.goodsCoupon)
        val priceView = itemView.findViewById<TextView>(R.id.goodsPrice)
        val saleSizeView = itemView.findViewById<TextView>(R.id.goodsSaleSize)
        val goodsView = itemView.findViewById<View>(R.id.goodsView)
    }

    /**
     * Same lookups as GoodsViewHolder plus the buy button and flag label, so the banner layout
     * must define those ids as well.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picView = itemView.findViewById<ImageView>(R.id.goodsPic)
        val titleView = itemView.findViewById<TextView>(R.id.goodsTitle)
        val awardView = itemView.findViewById<CouponView>(R.id.goodsAward)
        val couponView = itemView.findViewById<CouponView>(R.id.goodsCoupon)
        val priceView = itemView.findViewById<TextView>(R.id.goodsPrice)
        val saleSizeView = itemView.findViewById<TextView>(R.id.goodsSaleSize)
        val buyView = itemView.findViewById<TextView>(R.id.goodsBuy)
        val flagView = itemView.findViewById<TextView>(R.id.goodsFlag)
        val goodsView2 = itemView.findViewById<View>(R.id.goodsView)
    }
}
