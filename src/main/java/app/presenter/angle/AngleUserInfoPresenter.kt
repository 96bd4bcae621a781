/*
 * Loads and submits the user details shown by AngleUserInfoActivity. getInfo fetches the stored
 * info and passes it to setData. upload sends six text fields and calls uploadResult on success.
 * Both calls bind to the activity lifecycle and pass errorConsumer to their observer. On error
 * they only dismiss the loading dialog and leave the screen open.
 */
package app.presenter.angle

import com.solravo.app.model.my.AngleUserInfo
import com.solravo.app.ui.my.angle.AngleUserInfoActivity
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers

class AngleUserInfoPresenter(appConfig: AppConfig) : BaseActPresenter<AngleUserInfoActivity>(appConfig) {

    fun getInfo(){
        ApiClient.getInstance().angelInfo
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<AngleUserInfo?>(errorConsumer){
                    override fun onSuccess(t: AngleUserInfo?) {
                        activity.setData(t)
                    }

                    override fun onError(e: ApiException) {
                        activity.dismissLoadingDialog()
                    }

                })
    }

    fun upload(name: String,
               mobile: String,
               identity: String,
               areaName: String,
               address: String,
               mailbox: String){
        // The fields are passed by position in the order name, mobile, identity, areaName,
        // address, mailbox, so this order must match insertAngelInfo's parameters; uploadResult
        // gets nothing from the response.
        ApiClient.getInstance().insertAngelInfo(name, mobile, identity, areaName, address, mailbox)
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ApiResponse<*>?>(errorConsumer){
                    override fun onSuccess(c1: ApiResponse<*>?) {
                        activity.uploadResult()
                    }

                    override fun onError(e: ApiException) {
                        activity.dismissLoadingDialog()
                    }

                })
    }
}
