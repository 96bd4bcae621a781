/*
 * Drives the single-goods confirm-order screen: getAddress fills the address view, and createOrder
 * posts the order as a JSON body. On success, loadBalanceThenPay requests the money info and
 * starts payment with both results. Each request is bound to the view's lifecycle and runs through
 * RxSchedulers.io and then main. Errors in the order path close the loading dialog only while the
 * view is still attached.
 */
package app.order.buygoods

import android.text.TextUtils
import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.util.ToastUtils
import com.alibaba.fastjson.JSON
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.UserMoneyInfo
import com.solravo.app.model.order.CreateOrderInfo
import com.solravo.app.model.order.OrderingInfo
import com.solravo.app.ui.order.sureorder.singleGoods.SureOrderActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import okhttp3.RequestBody

class SureOrderPresenter(appConfig: PresenterContext) : AppPresenter<SureOrderActivity>(appConfig){

   /**
    * Success shows the address but leaves the loading dialog open; failure closes the dialog and
    * shows a toast only for a non-null, non-empty message.
    */
   fun getAddress(){
      ApiClient.getService().selectAddress()
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<AddressInfo>(){

               override fun onSuccess(addressInfo: AddressInfo) {
                  v.showAddressView(addressInfo)
               }
               override fun onError(error: ApiException) {
                  v.dismissLoadingDialog()
                  val message = error.message
                  if(message!=null&&!TextUtils.isEmpty(message)){
                     ToastUtils.showToast(message)
                  }
               }
            })
   }


   /**
    * Every argument is sent unchanged as a string under its API key, so provinceId, cityId and
    * countryId become area_id, area_id2 and area_id3, and tel becomes mobile.
    */
   fun createOrder(productId:String,consignee:String,provinceId:String,cityId:String
                   ,countryId:String,areaName:String,tel:String,address:String,note:String,num:String){
      val params = mapOf<String,String>(Pair("product_id",productId),Pair("consignee",consignee),Pair("area_id",provinceId)
            ,Pair("area_id2",cityId),Pair("area_id3",countryId),Pair("area_name",areaName),Pair("mobile",tel)
            ,Pair("address",address),Pair("note",note),Pair("num",num))
      val body = RequestBody.create(ApiClient.mediaType, JSON.toJSONString(params))
      ApiClient.getService().createOrder(body).compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<CreateOrderInfo>(errorConsumer){
               override fun onSuccess(info: CreateOrderInfo?) {
                  // On success it chains straight into loadBalanceThenPay, so the dialog stays open until
                  // payment starts or an error arrives.
                  loadBalanceThenPay(info!!)
               }

               override fun onError(error: ApiException) {
                  if(isViewAttached) v.dismissLoadingDialog()
               }
            })
   }

   /**
    * Fetches money info through ensureStarOrder and passes it, even when null, into OrderingInfo
    * together with the order. v.pay is called only while the view is attached; otherwise nothing
    * happens.
    */
   private fun loadBalanceThenPay(order: CreateOrderInfo) {
      ApiClient.getService().ensureStarOrder()
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<UserMoneyInfo>(errorConsumer) {
               override fun onSuccess(info: UserMoneyInfo?) {
                  if(isViewAttached) v.pay(OrderingInfo(order,info))
               }

               override fun onError(error: ApiException) {
                  if(isViewAttached) v.dismissLoadingDialog()
               }
            })
   }

}
