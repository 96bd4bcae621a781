/*
 * Sends create, update and delete requests for an address and reports each outcome to
 * EditAddressActivity. Each method builds one ApiClient call, binds it to the view's lifecycle,
 * applies an io transformer and then the main transformer, and subscribes an ApiObserver. Creation
 * uses RxSchedulers.io with a typed AddressBean result, while update and delete use ioRaw and
 * receive a RequestResponse wrapper. All three success paths end in onAddressSaved; only creation
 * passes a rebuilt AddressInfo, and the other two pass null.
 */
package app.address.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import app.crypto.error.ApiException
import com.solravo.app.address.EditAddressActivity
import com.solravo.app.model.bean.AddressBean
import com.solravo.app.model.bean.AddressInfo
import app.net.ApiObserver
import app.crypto.error.RequestResponse
import app.net.RxSchedulers

class EditAddressPresenter(appConfig: PresenterContext) : AppPresenter<EditAddressActivity>(appConfig) {

    /**
     * Arguments go to insertAddress by position, so their order must match the service method's
     * parameters; no id is sent, and the id is read back from the AddressBean response.
     */
    fun addAddress(addressInfo: AddressInfo) {

        ApiClient.getService().insertAddress(
              addressInfo.userName,
              addressInfo.mobile,
                addressInfo.isDefault,
                addressInfo.provinceCode,
                addressInfo.cityCode,
                addressInfo.countyCode,
                addressInfo.provinceName,
                addressInfo.cityName,
                addressInfo.countyName,
                addressInfo.address
        ).compose(v.bindToLifecycle())
                .compose(RxSchedulers.io()).compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<AddressBean>() {
                    override fun onSuccess(t: AddressBean?) {
                        "保存成功".showToast()
                        // Copies the response's snake_case fields into a new AddressInfo so the
                        // view gets the saved record with its id; if t is null, each assignment
                        // receives null.
                        val addressInfo = AddressInfo()
                        addressInfo.id = t?.id
                        addressInfo.userName = t?.user_name
                        addressInfo.mobile = t?.mobile
                        addressInfo.provinceName = t?.province_name
                        addressInfo.cityName = t?.city_name
                        addressInfo.countyName = t?.county_name
                        addressInfo.address = t?.address
                        addressInfo.isDefault = t?.is_default
                        addressInfo.provinceCode = t?.province_code
                        addressInfo.cityCode = t?.city_code
                        addressInfo.countyCode = t?.county_code
                        v.onAddressSaved(addressInfo)
                    }

                    override fun onError(error: ApiException) {
                        // On failure the loading dialog is closed here, and the error message is
                        // toasted only when it is non-null.
                        v.dismissLoadingDialog()
                        error?.errorMessage?.let { it.showToast() }
                    }
                })
    }

    /**
     * Uses the same field order as addAddress with id first to pick the record to change; the
     * response body is not read, so onAddressSaved receives null.
     */
    fun updateAddress(addressInfo: AddressInfo) {

        ApiClient.getService().updateAddress(
                addressInfo.id,
                addressInfo.userName,
                addressInfo.mobile,
                addressInfo.isDefault,
                addressInfo.provinceCode,
                addressInfo.cityCode,
                addressInfo.countyCode,
                addressInfo.provinceName,
                addressInfo.cityName,
                addressInfo.countyName,
                addressInfo.address
        ).compose(v.bindToLifecycle())
                .compose(RxSchedulers.ioRaw()).compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<RequestResponse<*>>() {
                    override fun onSuccess(t: RequestResponse<*>?) {
                        "保存成功".showToast()
                        v.onAddressSaved(null)
                    }

                    override fun onError(error: ApiException) {
                        v.dismissLoadingDialog()
                        error?.errorMessage?.let { it.showToast() }
                    }
                })
    }

    /**
     * Deletion reuses onAddressSaved(null) as its completion signal, and its error path shows the
     * message without closing a loading dialog.
     */
    fun deleteAddress(id: String) {
        ApiClient.getService().deleteAddress(id).compose(v.bindToLifecycle())
                .compose(RxSchedulers.ioRaw()).compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<RequestResponse<*>>() {
                    override fun onSuccess(t: RequestResponse<*>?) {
                        v.onAddressSaved(null)
                    }

                    override fun onError(error: ApiException) {
                        error?.errorMessage?.let { it.showToast() }
                    }
                })
    }

}
