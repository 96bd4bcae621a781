/*
 * Runs the requests behind a subject detail screen: loading the detail with its catalogue, posting
 * setUserTwentySecond, a level-up, order creation followed by a balance fetch, and an order query.
 * Every request is bound to the view's lifecycle, delivers on the main scheduler, and reports back
 * through its own view callback.
 */
package app.college.subject.detail

import app.api.ApiClient as YmApi
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.util.NetworkUtils
import app.util.UserPrefs
import app.crypto.error.ApiException
import app.crypto.error.RequestResponse
import app.net.ApiObserver
import app.net.RxSchedulers
import com.alibaba.fastjson.JSON
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.colleage.SubjectDetailInfo
import com.solravo.app.model.colleage.SubjectTableInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.model.order.CreateOrderInfo
import com.solravo.app.ui.college.detail.SubjectDetailActivity
import com.solravo.app.utils.EventMessage
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.RequestBody

class SubjectDetailPresenter(appConfig: AppConfig) :
    BaseActPresenter<SubjectDetailActivity>(appConfig) {
    fun getSubjectInfo(id: Long) {
        // zip emits once both requests have emitted, pairing them through SubjectDetailCombiner;
        // an error from either request or from the combiner ends the stream.
        Flowable.zip<RequestResponse<GoodsDetail>, RequestResponse<List<SubjectTableInfo>>, SubjectDetailInfo>(
            YmApi.getYmService().getSchoolDetail(id),
            YmApi.getYmService().getSchoolCatalogue(id),
            SubjectDetailCombiner()
        )
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.main())
            .doOnError(object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // An ApiException shows its message, any other failure the generic error; the
                    // combiner throws an ApiException when the detail code is not accepted.
                    if (t is ApiException) v.error(t.msg) else v.error()
                }
            })
            .subscribe(object : Consumer<SubjectDetailInfo> {
                override fun accept(t: SubjectDetailInfo) {
                    v.setData(t)
                }
            }, IgnoreErrorConsumer())
    }

    /**
     * 忽略异常的consumer
     */
    private class IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    /**
     * 将基础数据、简介信息合并在一起
     */
    private class SubjectDetailCombiner :
        BiFunction<RequestResponse<GoodsDetail>, RequestResponse<List<SubjectTableInfo>>, SubjectDetailInfo> {
        override fun apply(
            goodDetail: RequestResponse<GoodsDetail>,
            tableInfo: RequestResponse<List<SubjectTableInfo>>
        ): SubjectDetailInfo {
            // Only the detail response's code is checked; the catalogue's data is passed through
            // as is. The thrown ApiException carries the server's code and message to doOnError.
            if (goodDetail.code !in ApiException.codes) {
                throw ApiException(goodDetail.code, goodDetail.msg)
            }
            return SubjectDetailInfo(goodDetail.data, tableInfo.data)
        }
    }

    /**
     * Result and failure are both dropped by EmptySubscriber.
     */
    fun postTwentySeconds(id: Long) {
        YmApi.getYmService().setUserTwentySecond(id)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(EmptySubscriber())
    }

    /**
     * The view receives true on success and false when the observer reports an ApiException.
     */
    fun requestVIP(id: Long) {
        YmApi.getYmService().levelUp(id)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<RequestResponse<*>?>(errorConsumer) {
                override fun onSuccess(baseModel: RequestResponse<*>?) {
                    v.requestVIPResult(true)
                }

                override fun onError(error: ApiException) {
                    v.requestVIPResult(false)
                }
            })
    }

    private class EmptySubscriber : ApiObserver<RequestResponse<*>?>() {
        override fun onSuccess(baseModel: RequestResponse<*>?) {
        }

        override fun onError(error: ApiException) {
        }
    }

    fun createOrder(productId: Long) {
        // The JSON body combines the cached user's name and mobile with fixed area ids, area name
        // and address, an empty note and a quantity of 1.
        val map = mutableMapOf<String, Any>()
        map["product_id"] = productId
        map["consignee"] = UserPrefs.getCachedUserInfo().name
        map["area_id"] = 330000
        map["area_id2"] = 330100
        map["area_id3"] = 330127
        map["area_name"] = "浙江省杭州市淳安县"
        map["mobile"] = UserPrefs.getMobile()
        map["address"] = "杭州千岛湖望岛度假酒店"
        map["note"] = ""
        map["num"] = 1

        val body = RequestBody.create(YmApi.mediaType, JSON.toJSONString(map))
        // After the first io() transformer the stream carries CreateOrderInfo, and after the
        // second one MyRemainMoneyInfo, rather than response wrappers, as the flatMap and observer
        // types show.
        YmApi.getYmService()
            .createOrder(body)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .flatMap(object : Function<CreateOrderInfo, Flowable<RequestResponse<MyRemainMoneyInfo>>> {
                override fun apply(t: CreateOrderInfo): Flowable<RequestResponse<MyRemainMoneyInfo>> {
                    // The order id, amount and order type are stored on the view before the
                    // balance request starts, so they are set by the time setYouMi runs.
                    v.mPayOrderId = t.id
                    v.mPayMoney = t.amount_paid
                    v.mOrderType = t.vip_order_type
                    return YmApi.getYmService().getMoneyAgent()
                }
            })
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<MyRemainMoneyInfo>(errorConsumer) {
                override fun onSuccess(data: MyRemainMoneyInfo) {
                    // The loading dialog is dismissed on both outcomes.
                    v.dismissLoadingDialog()
                    data.setShowYoumi(false)
                    v.setYouMi(data)
                }

                override fun onError(error: ApiException) {
                    v.dismissLoadingDialog()
                }
            })
    }

    fun queryOrder(orderId: String, pay_type: String) {
        // When this check fails the method returns without calling payResult.
        if (NetworkUtils.isUnsupportedNetwork(v))
            return
        // One EventMessage carries the outcome: code 0 on success, -1 on an ApiException.
        val result = EventMessage()
        YmApi.getYmService()
            .queryOrder(orderId, pay_type)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<RequestResponse<*>?>(errorConsumer) {
                override fun onSuccess(baseModel: RequestResponse<*>?) {
                    result.setCode(0)
                    v.payResult(result)
                }

                override fun onError(error: ApiException) {
                    result.setCode(-1)
                    v.payResult(result)
                }
            })
    }
}
