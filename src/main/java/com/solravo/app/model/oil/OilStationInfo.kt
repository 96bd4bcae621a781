/*
 * Keeps the station values for the detail screen as read-only properties, all set once in the
 * constructor.
 */
package com.solravo.app.model.oil

/** A gas station as shown on the detail screen. */
class OilStationInfo(
    val id: String,
    val name: String?,
    val gasType: String?,
    address: String,
    typeDesc: Int,
    longitude: String,
    latitude: String,
    image: String?,
    val distance: Double,
    supportOil: List<OilType>
) {
    /**
     * Several constructor parameters are stored under other names: address becomes adress,
     * typeDesc becomes type, image becomes logo and supportOil becomes oilTypes.
     */
    val adress: String = address
    val type: Int = typeDesc
    /**
     * lng and lat come from non-null String parameters, so a null passed from Java fails at
     * construction through Kotlin's null check.
     */
    val lng: String = longitude
    val lat: String = latitude
    val logo: String? = image
    val oilTypes: List<OilType> = supportOil
}
