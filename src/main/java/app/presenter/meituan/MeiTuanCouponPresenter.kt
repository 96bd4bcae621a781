package app.presenter.meituan

import com.solravo.app.model.meituan.MeiTuanData
import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import app.net.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class MeiTuanCouponPresenter(appConfig: AppConfig) : BaseActPresenter<MeiTuanCouponActivity>(appConfig){

    fun meituan(){
        ApiClient.getInstance().meiTuanCoupon
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<MeiTuanData>(){
                    // A null body is dropped, so setData never gets null and the screen keeps what
                    // it showed before.
                    override fun onNext(t: MeiTuanData?) {
                        if (t!=null)
                            activity.setData(t)
                    }

                    // On failure only the loading dialog is hidden.
                    override fun onError(e: ApiException?) {
                        activity.dismissLoadingDialog()
                    }

                })
    }
}
