package app.presenter.list

import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter

/**
 * Deprecated; the message points to GoodsListActivity's usage instead.
 */
@Deprecated("使用：同GoodsListActivity")
class GoodsListPresenter(appConfig: AppConfig) :
    BaseActPresenter<GoodsListActivity>(appConfig) {
    fun getGoodsList(id: String, page: Int) {

    }
}
