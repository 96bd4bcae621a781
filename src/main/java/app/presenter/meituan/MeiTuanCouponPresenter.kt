/*
 * Fetches a MeiTuanData result for MeiTuanCouponActivity and passes it to setData. The observer is
 * built without errorConsumer, and an error only dismisses the loading dialog.
 */
package app.presenter.meituan

import com.solravo.app.model.meituan.MeiTuanData
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.crypto.error.ApiException
import com.solravo.app.ui.meituan.MeiTuanCouponActivity
import app.net.ApiObserver
import app.net.RxSchedulers

class MeiTuanCouponPresenter(appConfig: AppConfig) : BaseActPresenter<MeiTuanCouponActivity>(appConfig){

    fun meituan(){
        ApiClient.getInstance().meiTuanUrl
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<MeiTuanData?>(){
                    override fun onSuccess(t: MeiTuanData?) {
                        // A null result is dropped here, so setData is only ever called with a
                        // non-null value.
                        if (t!=null)
                            activity.setData(t)
                    }

                    override fun onError(e: ApiException) {
                        activity.dismissLoadingDialog()
                    }

                })
    }
}
