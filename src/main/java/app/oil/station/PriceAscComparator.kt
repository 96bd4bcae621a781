/*
 * Orders OilStationData items by price, lowest first; elements of other types throw
 * ClassCastException.
 */
package app.oil.station

import com.solravo.app.model.oil.OilStationData
import java.util.Comparator

class PriceAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OilStationData).price, (o2 as OilStationData).price)
    }
}
