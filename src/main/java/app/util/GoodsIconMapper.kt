package app.util

import com.solravo.app.R

/**
 * Maps the server's goods and shop codes to what the screens show: the platform and shop icons, and the
 * kind of goods page (1 Taobao, 2 gift pack, 3 hot goods, 4 YouPin, 8 send-more VIP, 9 send-more free, -1 none).
 */
object GoodsIconMapper {
    private val OWN_GOODS_KINDS = setOf(2, 3, 4, 8, 9)

    /** The title icon of a Taobao goods by its shop type: 1 Tmall, otherwise Taobao. */
    fun getTitleIconRes(userType: Int): Int = if (userType == 1) R.mipmap.tmall else R.mipmap.tb

    /** The small platform icon of a goods source: 2 Tmall, 3 JD, otherwise Taobao. */
    fun getPlatformSmallIcon(source: Int): Int = when (source) {
        2 -> R.mipmap.tmall
        3 -> R.drawable.icon_jd
        else -> R.mipmap.tb
    }

    /** The shop icon by shop type (0 Taobao, 1 Tmall, 3 JD), or -1 for none. */
    fun getShopIconRes(type: Int): Int = when (type) {
        0 -> R.mipmap.tb
        1 -> R.mipmap.tmall
        3 -> R.drawable.icon_jd
        else -> -1
    }

    /** The shop icon by order source name ("taobao", "tmall", "jd") or its number, or -1. */
    fun getShopIconRes(type: String?): Int = when (type) {
        "taobao" -> R.mipmap.tb
        "tmall" -> R.mipmap.tmall
        "jd" -> R.drawable.icon_jd
        else -> type?.toIntOrNull()?.let { getShopIconRes(it) } ?: -1
    }

    /** The kind of goods page for a goods: Taobao goods are 1, the app's own goods their product type. */
    fun getGoodsPageType(goodType: Int, productType: Int): Int = when {
        goodType == 1 -> 1
        goodType == 2 && productType in OWN_GOODS_KINDS -> productType
        else -> -1
    }

    /** The goods-detail type to open for a product of this type: 1 Taobao, otherwise 2 (own goods). */
    fun getGoodsType(type: Int): Int = if (type == 1) 1 else 2
}
