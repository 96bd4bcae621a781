package app.presenter.angle

import com.solravo.app.model.my.AngleUserInfo
import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import app.net.ApiException
import app.net.ApiObserver
import app.net.ApiResponse
import app.net.RxSchedulers

class AngleUserInfoPresenter(appConfig: AppConfig) : BaseActPresenter<AngleUserInfoActivity>(appConfig) {

    fun getInfo(){
        ApiClient.getInstance().angleUserInfo
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<AngleUserInfo>(errorConsumer){
                    // t may be null and is passed through unchanged.
                    override fun onNext(t: AngleUserInfo?) {
                        activity.setData(t)
                    }

                    override fun onError(e: ApiException?) {
                        activity.dismissLoadingDialog()
                    }

                })
    }

    /**
     * The six values go to the API in this order, as given, with no checks here.
     */
    fun upload(name: String,
               mobile: String,
               identity: String,
               areaName: String,
               address: String,
               mailbox: String){
        ApiClient.getInstance().uploadAngleUserInfo(name, mobile, identity, areaName, address, mailbox)
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.ioNoRetry())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ApiResponse<*>>(errorConsumer){
                    // Success is reported without reading the response body.
                    override fun onNext(c1: ApiResponse<*>?) {
                        activity.onUploadSuccess()
                    }

                    // The screen stays open after a failure, so the form can be sent again.
                    override fun onError(e: ApiException?) {
                        activity.dismissLoadingDialog()
                    }

                })
    }
}
