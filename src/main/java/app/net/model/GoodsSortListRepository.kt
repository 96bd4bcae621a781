package app.net.model

import app.net.http.repository.GiftGoodsRepository
import com.solravo.app.model.gift.GiftGoodsList
import kotlinx.coroutines.async

class GoodsSortListRepository : BaseRepository() {

    /**
     * Created on first use, so instances that never load goods never construct it.
     */
    private val repository: GiftGoodsRepository by lazy {
        GiftGoodsRepository()
    }
fun getGoodsTypes(id: Int) {
}
    fun getGoodsList(sort: String, page: Int, type: Long, goodsType: Int) {
        // Runs on the IO dispatcher and is cancelled by clear().
        scope.async {
            // The cast throws if the response data is not a GiftGoodsList.
            repository.getGoodsList(sort, page, type, goodsType).let { response ->
              val data=  (response.data as GiftGoodsList)

            }
        }
    }
fun getShopCar() {

}
}
