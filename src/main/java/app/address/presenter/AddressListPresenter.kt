/*
 * Fetches one page of addresses through the API service and passes the list to the attached
 * AddressListActivity via setData. The request is bound to the view's lifecycle, then passed
 * through the io and main scheduler transformers before an ApiObserver receives the result.
 */
package app.address.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.crypto.error.ApiException
import com.solravo.app.address.AddressListActivity
import com.solravo.app.model.bean.AddressInfo
import app.net.ApiObserver
import app.net.RxSchedulers

class AddressListPresenter(appConfig: PresenterContext) : AppPresenter<AddressListActivity>(appConfig) {

    /**
     * page defaults to 1, so a call with no argument asks for the first page, and the value goes
     * unchanged to getAddressList.
     */
    fun loadAddresses(page: Int = 1) {
        ApiClient.getService().getAddressList(page).compose(v.bindToLifecycle())
                .compose(RxSchedulers.io()).compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<List<AddressInfo>>() {
                    override fun onSuccess(t: List<AddressInfo>?) {
                        v.setData(t!!)
                    }

                    override fun onError(error: ApiException) {

                    }
                })
    }

}
