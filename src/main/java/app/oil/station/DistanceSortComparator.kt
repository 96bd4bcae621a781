/*
 * Sorts OilStationData by distance, nearest first, through compareValues; casting makes other
 * element types throw ClassCastException.
 */
package app.oil.station

import com.solravo.app.model.oil.OilStationData
import java.util.Comparator

class DistanceSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OilStationData).distance, (o2 as OilStationData).distance)

    }
}
