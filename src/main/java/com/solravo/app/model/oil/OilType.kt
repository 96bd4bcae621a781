package com.solravo.app.model.oil

/** A fuel type tab (petrol, diesel, natural gas) with its grades. */
class OilType(val type: Int, description: String, val oilNum: MutableList<OilNum>, var select: Boolean) {
    val name: String = description
}
