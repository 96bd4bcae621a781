/*
 * Orders OilStationData items by distance, smallest first; any other element type throws
 * ClassCastException.
 */
package app.oil.station

import com.solravo.app.model.oil.OilStationData
import java.util.Comparator

class DistanceAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OilStationData).distance, (o2 as OilStationData).distance)
    }
}
