/*
 * Backs the purchase result screen with two lookups: the activation codes for an order and the
 * share message for a type. Each result is passed to the view on the main thread after an
 * io-scheduled request.
 */
package app.ui.order.sureorder

import android.text.TextUtils
import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import app.util.ToastUtils
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class BuySuccessPresenter(appConfig: PresenterContext?) : AppPresenter<BuyResultActivity>(appConfig){

   fun loadActivationCodes(orderId:String){
      // The view is read once here for lifecycle binding; the callbacks read v again through safe
      // calls, so a missing view skips the UI updates.
      val activity = v
      ApiClient.getService().getActivationCodes(orderId)
            .compose(activity?.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<List<String>>() {

               override fun onSuccess(ret: List<String>?) {
                  v?.dismissLoadingDialog()
                  v?.showData(ret!!)
               }

               override fun onError(e: ApiException) {
                  v?.dismissLoadingDialog()
                  e?.message?.let { it.showToast() }
               }
            })
   }

   fun getSddShareMsg(type:Int){
      ApiClient.getService().getShareMessage(type,"")
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<ShareMsg>() {

               override fun onSuccess(msg: ShareMsg?) {
                  // Success passes the message, possibly null, straight to the view without
                  // closing the loading dialog; only the error path closes the dialog and shows a
                  // centred toast.
                  v.sddShareMsg(msg)
               }

               override fun onError(error: ApiException) {
                  v.dismissLoadingDialog()
                  val message = error.message
                  if (message != null && !TextUtils.isEmpty(message)) {
                     ToastUtils.showCenterToast(message)
                  }
               }
            })
   }


}
