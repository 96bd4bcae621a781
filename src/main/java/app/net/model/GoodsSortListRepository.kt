package app.net.model

import app.net.http.repository.GiftGoodsRepository
import app.util.LoopLogger
import com.solravo.app.model.gift.GiftGoodsList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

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
        scope.launch {
            // A failed request, or a cast that throws because the data is not a GiftGoodsList, is
            // logged here; launch would otherwise throw it on the IO thread.
            try {
            repository.getGoodsList(sort, page, type, goodsType).let { response ->
              val data=  (response.data as GiftGoodsList)

            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoopLogger.error("getGoodsList", e)
            }
        }
    }
fun getShopCar() {

}
}
