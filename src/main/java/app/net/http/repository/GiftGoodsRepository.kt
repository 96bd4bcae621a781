/*
 * Exposes gift and cart endpoints of the API service, each wrapped in the inherited apiCall and
 * returned as RequestResponse envelopes.
 */
package app.net.http.repository

import app.crypto.error.RequestResponse
import app.net.model.BaseRepository
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList

class GiftGoodsRepository: BaseRepository(){


    suspend fun getGoodsTypes(id:Int): RequestResponse<List<GiftType>> {
        return  apiCall {
            apiService().getGiftTypes(id)
        }
    }
    suspend fun getShopCar(): RequestResponse<ShopCarList> {
        return  apiCall {
            // Both cart-list arguments are fixed at 1 for every call.
            apiService().getCartList(1,1)
        }
    }
    /**
     * Arguments go to getVipGoods unchanged and in the same order.
     */
    suspend fun getGoodsList(sort: String, page:Int, type:Long, goodsType:Int): RequestResponse<GiftGoodsList> {
        return  apiCall {
            apiService().getVipGoods(sort, page, type, goodsType)
        }
    }


}
