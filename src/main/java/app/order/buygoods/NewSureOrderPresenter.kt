/*
 * Drives a confirm-order screen by sending requests through ApiClient's service and passing the
 * results to the attached view. Every request is bound to the view's lifecycle and composed with
 * RxSchedulers.io (ioRaw for queryOrder) and then RxSchedulers.main, so view callbacks run after
 * the network step. createOrder sends the address and first-goods fields as separate arguments and
 * hands the reply to createOrderSuccess. createSddOrder posts the same fields plus num as JSON
 * and, on success, chains into loadBalanceThenPay, which fetches the balance and starts payment
 * with both results. getAddress and getRemain each load one value on their own.
 */
package app.order.buygoods

import android.text.TextUtils
import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import app.pay.OrderPayInfo
import app.util.LoopLogger
import app.util.ToastUtils
import com.alibaba.fastjson.JSON
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.model.order.CreateOrderInfo
import com.solravo.app.model.order.NewCreateOrderData
import com.solravo.app.model.order.ShopCarGoods
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.ui.order.sureorder.singleGoods.NewSureOrderActivity
import com.solravo.app.utils.EventMessage
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers
import okhttp3.RequestBody

class NewSureOrderPresenter(appConfig: PresenterContext) : AppPresenter<NewSureOrderActivity>(appConfig) {


   /**
    * 免费领取商品时创建订单
    */
   fun createOrder(data: NewCreateOrderData){
      // Logs each value sent next under the key name that the JSON request in createSddOrder uses,
      // such as area_id for the province code, area_id2 for the city and area_id3 for the county.
      LoopLogger.info("param:\n\nconsignee="+data.addressInfo.userName+"\narea_id="+data.addressInfo.provinceCode+"\narea_id2="+data.addressInfo.cityCode+"\narea_id3="+data.addressInfo.countyCode+"\narea_name="+data.addressInfo.areaName+"\nmobile="+data.addressInfo.mobile+"\naddress="+data.addressInfo.address+"\nnote="+(data.goodsInfo[0]as ShopCarGoods).notes+"\nproduct_id="+(data.goodsInfo[0]as ShopCarGoods).product_id)
      // Only goodsInfo[0] is read, so goodsInfo must be non-empty and its first entry a
      // ShopCarGoods, or the index or the cast throws before any request is made; product_id is
      // sent in its string form.
      ApiClient.getService().createSendOrder(data.addressInfo.userName,data.addressInfo.provinceCode,data.addressInfo.cityCode,data.addressInfo.countyCode,data.addressInfo.areaName,data.addressInfo.mobile,data.addressInfo.address,(data.goodsInfo[0]as ShopCarGoods).notes,(data.goodsInfo[0]as ShopCarGoods).product_id.toString())
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<SddFreeGoodsData>(){
               override fun onSuccess(data: SddFreeGoodsData?) {
                  v.dismissLoadingDialog()
                  // A null reply closes the dialog but calls no view method, so the screen shows
                  // no result.
                  if(data!=null){
                     v.createOrderSuccess(data)
                  }
               }
               override fun onError(error: ApiException) {
                  v.dismissLoadingDialog()
                  // The toast appears only when the error carries a message.
                  error?.message?.let { it.showToast() }
               }
            })
   }


   /**
    * Shows the address on success without closing the loading dialog; on failure it closes the
    * dialog and shows a toast only when TextUtils.isEmpty is false, which rules out null and empty
    * text.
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
                  if(!TextUtils.isEmpty(error.message)){
                     ToastUtils.showToast(error.message)
                  }
               }
            })
   }

   fun getRemain(){
      ApiClient.getService().moneyAgent
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<MyRemainMoneyInfo>(errorConsumer) {
               // The balance value is not read here; success only closes the loading dialog.
               override fun onSuccess(t: MyRemainMoneyInfo) {
                  v.dismissLoadingDialog()
               }
               override fun onError(error: ApiException) {
                  v.dismissLoadingDialog()
                  ToastUtils.showToast("乐豆数量获取失败 请稍后再试")
                  // On failure the screen is closed after a fixed toast, so it does not stay open
                  // without a balance.
                  v.finish()
               }

            })
   }

   /**
    * This is the first of two steps. It creates the order from a JSON body, and on success
    * loadBalanceThenPay fetches the balance and starts payment. Only the first goods entry is used. Every
    * value is sent as a string, so num 2 becomes "num":"2".
    */
   fun createSddOrder(data: NewCreateOrderData){
      val params = mapOf<String,String>(Pair("product_id",(data.goodsInfo[0]as ShopCarGoods).product_id.toString())
                                        ,Pair("consignee",data.addressInfo.userName),Pair("area_id",data.addressInfo.provinceCode)
                                        ,Pair("area_id2",data.addressInfo.cityCode),Pair("area_id3",data.addressInfo.countyCode)
                                        ,Pair("area_name",data.addressInfo.areaName),Pair("mobile",data.addressInfo.mobile)
                                        ,Pair("address",data.addressInfo.address),Pair("note",(data.goodsInfo[0]as ShopCarGoods).notes)
                                        ,Pair("num",(data.goodsInfo[0]as ShopCarGoods).num.toString()))
      // fastjson turns the map into one flat JSON object, which is sent as the request body with
      // ApiClient.mediaType.
      val body = RequestBody.create(ApiClient.mediaType, JSON.toJSONString(params))
      ApiClient.getService().createOrder(body).compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<CreateOrderInfo>(errorConsumer){
               override fun onSuccess(info: CreateOrderInfo?) {
                  loadBalanceThenPay(info!!)
               }

               override fun onError(error: ApiException) {
                  // Failure closes the dialog here and does not go on to the balance step.
                  v.dismissLoadingDialog()
               }
            })
   }

   /**
    * This is the second step of createSddOrder. It fetches the balance through moneyAgent and
    * wraps it with the order in OrderPayInfo for v.pay. A null balance closes the loading dialog
    * instead, and an error closes it only while the view is attached.
    */
   private fun loadBalanceThenPay(order: CreateOrderInfo) {
      ApiClient.getService().moneyAgent
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<MyRemainMoneyInfo>(errorConsumer) {
               override fun onSuccess(info: MyRemainMoneyInfo?) {
                  if(info!=null)v.pay(OrderPayInfo(order,info)) else v.dismissLoadingDialog()
               }

               override fun onError(error: ApiException) {
                  if(isViewAttached) v.dismissLoadingDialog()
               }
            })
   }

      fun queryOrder(orderId: String, pay_type: String){
      EventMessage()
      // Unlike the other requests, this one uses RxSchedulers.ioRaw and observes the whole
      // ApiResponse<*> rather than a model type.
      ApiClient.getService().queryOrder(orderId, pay_type).compose(v.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<ApiResponse<*>>(errorConsumer){
               override fun onSuccess(c1: ApiResponse<*>?) {
                  if(v==null) {

                  }
               }

               override fun onError(error: ApiException) {
                  if(v==null) {

                  }
               }
            })
   }

}
