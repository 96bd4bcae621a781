/*
 * Loads one page of topic goods for ThemeGoodsSortListActivity and passes the list to setList. The
 * id, sort key and page are passed on unchanged. The observer is built with errorConsumer, and its
 * own error handling only dismisses the loading dialog.
 */
package app.presenter.list

import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.crypto.error.ApiException
import com.solravo.app.ui.list.ThemeGoodsSortListActivity
import app.net.ApiObserver
import app.net.RxSchedulers

class ThemeGoodsSortListPresenter(appConfig: AppConfig) :
        BaseActPresenter<ThemeGoodsSortListActivity>(appConfig) {

    fun getList(id: String,page: Int, sort : String){
        // getTopicInfo takes sort before page, which differs from this method's order of id, page,
        // sort.
        ApiClient.getInstance().getTopicInfo(id, sort, page)
                .compose(activity?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<GiftGoods>>(errorConsumer){
                    override fun onSuccess(t: BaseList<GiftGoods>) {
                        activity?.setList(t)
                    }

                    override fun onError(e: ApiException) {
                        activity.dismissLoadingDialog()
                    }
                })
    }
}
