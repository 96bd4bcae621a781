/*
 * Builds an OilStationInfo from a station detail response by sorting each fuel entry into one of
 * three fixed categories with codes 1 to 3. Each entry becomes an OilNum carrying its own gun
 * numbers and is appended to its category's list, and entries with any other code are dropped. A
 * category is flagged selected when one of its entries matches data.selectOilNum. After the
 * fallback pass, every non-empty category has at least one selected entry. No state is kept
 * between calls.
 */
package app.geo

import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.oil.OilGunNum
import com.solravo.app.model.oil.OilNum
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.model.oil.OilStationInfo
import com.solravo.app.model.oil.OilType
import com.solravo.app.ui.yijiayou.GasStationDetailActivity

class GasStationInfoMapper(appConfig: PresenterContext) :
    AppPresenter<GasStationDetailActivity>(appConfig) {

    fun toStationInfo(data: OilStationDetailData): OilStationInfo {
        val oilNumList1 = ArrayList<OilNum>()
        val oilNumList2 = ArrayList<OilNum>()
        val oilNumList3 = ArrayList<OilNum>()
        // Category code n sits at index n - 1, which the loop relies on when it indexes with
        // oilType - 1.
        val oilTypes = listOf(
            OilType(1, description = "汽油", oilNum = oilNumList1, select = false),
            OilType(2, description = "柴油", oilNum = oilNumList2, select = false),
            OilType(3, description = "天然气", oilNum = oilNumList3, select = false)
        )
        data.detail.forEach {
            val gunNumList = ArrayList<OilGunNum>()
            it.gunNos.forEach { gun ->
                gunNumList.add(OilGunNum(gunNum = gun.gunNo, select = false))
            }
            // Codes outside 1..3 would index past the three categories, e.g. oilType 4 gives index
            // 3, so such entries are skipped.
            if (it.oilType !in 1..3) {
                return@forEach
            }
            if (it.oilNo == data.selectOilNum) {
                oilTypes[it.oilType - 1].select = true
            }
            oilTypes[it.oilType - 1].oilNum.add(
                OilNum(
                    description = it.oilName,
                    oilNum = it.oilNo,
                    type = it.oilType,
                    oilPrice = it.priceYfq,
                    gunPrice = it.priceGun,
                    select = it.oilNo == data.selectOilNum,
                    productId = it.productId,
                    gunNo = gunNumList
                )
            )
        }
        // Fallback for categories with no entry matching selectOilNum: their first entry becomes
        // selected.
        oilTypes.forEach {
            if (!it.select && it.oilNum.isNotEmpty()) {
                it.oilNum[0].select = true
            }
        }
        // Address joins province, city, county (null becomes empty) and gasAddress with no
        // separator.
        return OilStationInfo(
            id = data.gasId,
            name = data.gasName,
            gasType = data.gasType,
            address = "${data.province.orEmpty()}${data.city.orEmpty()}${data.county.orEmpty()}${data.gasAddress}",
            typeDesc = data.type,
            longitude = data.lng,
            latitude = data.lat,
            image = data.logo,
            distance = data.distance,
            supportOil = oilTypes
        )
    }
}
