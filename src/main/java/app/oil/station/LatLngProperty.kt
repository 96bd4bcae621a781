/*
 * Exposes GasStationListFragment.latLng as a mutable property reference bound to one fragment. get
 * and set read and write that fragment's field, while owner, name and signature describe its
 * getter.
 */
package app.oil.station

import com.solravo.app.model.LatLng
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class LatLngProperty(private val target: GasStationListFragment) : MutablePropertyReference0(target) {
    override fun get(): Any? {
        return target.latLng
    }

    override fun set(value: Any?) {
        // A value that is not a LatLng fails this cast.
        target.latLng = value as LatLng
    }

    override fun getOwner(): KDeclarationContainer {
        return GasStationListFragment::class
    }

    override val name: String
        get() = "latLng"

    override fun getSignature(): String {
        return "getLatLng()Lcom/solravo/app/model/LatLng;"
    }
}
