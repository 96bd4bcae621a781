package com.solravo.app.model.oil

/** A fuel gun a customer can pick; num is the gun number shown. */
class OilGunNum(gunNum: Int, var select: Boolean) {
    val num: Int = gunNum
}
