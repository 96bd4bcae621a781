package app.ui.order.sureorder

import android.text.TextUtils
import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.showToast
import app.util.ToastUtils
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import lib.mvp.core.net.ApiException
import lib.mvp.core.net.ApiObserver
import lib.mvp.core.net.RxSchedulers

class BuySuccessPresenter(appConfig: PresenterContext?) : AppPresenter<BuyResultActivity>(appConfig){

   /**
    * Loads the activation codes for one order and hands them to the bound activity.
    * bindToLifecycle ties the request to that activity, so the subscription ends with it.
    */
   fun getJiaMiaCode(orderId:String){
      val activity = boundActivity
      ApiClient.getService().getActivationCodes(orderId)
            .compose(activity?.bindToLifecycle())
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(object : ApiObserver<List<String>>() {

               override fun onNext(ret: List<String>?) {
                  boundActivity?.dismissLoadingDialog()
                  boundActivity?.showData(ret!!)
               }

               override fun onError(e: ApiException?) {
                  boundActivity?.dismissLoadingDialog()
                  // Only a non-null message is toasted. An error without a message just closes the
                  // loading dialog.
                  e?.message?.let { showToast(it) }
               }
            })
   }

   fun getSddShareMsg(type:Int){
      ApiClient.getService().getShareMessage(type,"")
            .compose(boundActivity.bindToLifecycle())
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(object : ApiObserver<ShareMsg>() {

               override fun onNext(msg: ShareMsg?) {
                  boundActivity.showShareDialog(msg)
               }

               override fun onError(error: ApiException) {
                  boundActivity.dismissLoadingDialog()
                  val message = error.message
                  // The explicit null check lets message be used as a non-null String. isEmpty
                  // then drops empty text, so no blank toast is shown.
                  if (message != null && !TextUtils.isEmpty(message)) {
                     ToastUtils.showCenterToast(message)
                  }
               }
            })
   }


}
