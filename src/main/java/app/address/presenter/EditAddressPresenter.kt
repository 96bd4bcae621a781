package app.address.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import cn.droidlover.xdroidmvp.net.ApiException
import com.solravo.app.address.EditAddressActivity
import com.solravo.app.model.bean.AddressBean
import com.solravo.app.model.bean.AddressInfo
import k.c.a.j.b
import k.c.a.j.c
import k.c.a.j.j_2

class EditAddressPresenter(appConfig: PresenterContext) : AppPresenter<EditAddressActivity>(appConfig) {

    fun addAddress(addressInfo: AddressInfo) {

        ApiClient.getService().addAddress(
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
        ).a(getView().d())
                .a(j_2.e()).a(j_2.i())
                .a(object : b<AddressBean>() {
                    override fun b(t: AddressBean?) {
                        // The toast shows before onAddressSaved runs, so it appears even if the
                        // view closes straight away.
                        showToast("保存成功")
                        // Rebuilds the address from the response so the view gets the
                        // server-assigned id. If the response is null, every field, id included,
                        // is set to null.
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
                        getView().onAddressSaved(addressInfo)
                    }

                    override fun a(error: ApiException?) {
                        // Only the failure path dismisses the loading dialog here; the save path
                        // leaves it open.
                        getView().dismissLoadingDialog()
                        // No toast appears when the error or its message is null.
                        error?.b()?.let { showToast(it) }
                    }
                })
    }

    fun updateAddress(addressInfo: AddressInfo) {

        // Sends the same fields as addAddress, plus the existing id first.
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
        ).a(getView().d())
                .a(j_2.f()).a(j_2.i())
                .a(object : b<c<*>>() {
                    override fun b(t: c<*>?) {
                        showToast("保存成功")
                        // Unlike addAddress, this passes null, so the view gets no rebuilt address
                        // after an update.
                        getView().onAddressSaved(null)
                    }

                    override fun a(error: ApiException?) {
                        getView().dismissLoadingDialog()
                        error?.b()?.let { showToast(it) }
                    }
                })
    }

    fun deleteAddress(id: String) {
        ApiClient.getService().deleteAddress(id).a(getView().d())
                .a(j_2.f()).a(j_2.i())
                .a(object : b<c<*>>() {
                    override fun b(t: c<*>?) {
                        // Delete reuses onAddressSaved with null. It shows no toast on success and
                        // does not dismiss the loading dialog on failure.
                        getView().onAddressSaved(null)
                    }

                    override fun a(error: ApiException?) {
                        error?.b()?.let { showToast(it) }
                    }
                })
    }

}
