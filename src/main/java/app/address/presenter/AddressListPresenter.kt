package app.address.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import cn.droidlover.xdroidmvp.net.ApiException
import com.solravo.app.address.AddressListActivity
import com.solravo.app.model.bean.AddressInfo
import k.c.a.j.b
import k.c.a.j.j_2

class AddressListPresenter(appConfig: PresenterContext) : AppPresenter<AddressListActivity>(appConfig) {

    /**
     * page defaults to 1, so a call with no argument always requests the first page.
     */
    fun loadAddresses(page: Int = 1) {
        ApiClient.getService().getAddressList(page).a(getView().d())
                .a(j_2.e()).a(j_2.i())
                .a(object : b<List<AddressInfo>>() {
                    override fun b(t: List<AddressInfo>?) {
                        // Throws when the list arrives as null; an empty list reaches the view
                        // unchanged.
                        getView().setData(t!!)
                    }

                    override fun a(error: ApiException?) {

                    }
                })
    }

}
