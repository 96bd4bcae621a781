package com.solravo.app.model.oil

/** One oil grade of a station as shown on the detail screen; price is ours, oldPrice the station's. */
class OilNum(
    description: String?,
    oilNum: Int,
    val type: Int,
    oilPrice: String?,
    gunPrice: String?,
    var select: Boolean,
    val productId: String?,
    gunNo: MutableList<OilGunNum>
) {
    val name: String? = description
    val num: Int = oilNum
    val price: String? = oilPrice
    val oldPrice: String? = gunPrice
    val oilGunNum: MutableList<OilGunNum> = gunNo
}
