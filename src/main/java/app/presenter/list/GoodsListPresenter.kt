/*
 * A deprecated presenter for GoodsListActivity, built from the shared presenter context, with one
 * goods-list entry point that takes an id and a page.
 */
package app.presenter.list

import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.ui.list.GoodsListActivity

@Deprecated("使用：同GoodsListActivity")
class GoodsListPresenter(appConfig: AppConfig) :
    BaseActPresenter<GoodsListActivity>(appConfig) {
    fun getGoodsList(id: String, page: Int) {

    }
}
