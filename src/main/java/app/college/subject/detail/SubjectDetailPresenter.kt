package app.college.subject.detail

import app.api.YmApi
import app.base.AppConfig
import app.base.BaseActPresenter
import app.util.NetworkUtils
import app.util.UserInfoConfig
import cn.droidlover.xdroidmvp.net.ApiException
import com.alibaba.fastjson.JSON
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.colleage.SubjectDetailInfo
import com.solravo.app.model.colleage.SubjectTableInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.model.order.CreateOrderInfo
import com.solravo.app.ui.college.detail.SubjectDetailActivity
import com.solravo.app.utils.EventMessage
import k.c.a.j.b
import k.c.a.j.c
import k.c.a.j.j_2
import n.a.l_2
import n.a.x0.g_2
import n.a.x0.o_2
import v.j0

class SubjectDetailPresenter(appConfig: AppConfig) :
    BaseActPresenter<SubjectDetailActivity>(appConfig) {
    fun getSubjectInfo(id: Long) {
        // Runs both requests for the same id and merges their results in SubjectDetailCombiner, so
        // the view gets both parts together or neither.
        l_2.b<c<GoodsDetail>, c<List<SubjectTableInfo>>, SubjectDetailInfo>(
            YmApi.getYmService().getSchoolDetail(id),
            YmApi.getYmService().getSchoolCatalogue(id),
            SubjectDetailCombiner()
        )
            .a(getView().bindLifecycle())
            .a(j_2.i())
            .e(object : g_2<Throwable> {
                override fun accept(t: Throwable) {
                    // Assumes every error here is an ApiException; the combiner throws one when
                    // the detail code is not accepted.
                    val e = t as ApiException;
                    getView().showError(e.msg)
                }
            })
            .b(object : g_2<SubjectDetailInfo> {
                override fun accept(t: SubjectDetailInfo) {
                    getView().showSubjectInfo(t)
                }
            }, IgnoreErrorConsumer())
    }

    /**
     * 忽略异常的consumer
     */
    private class IgnoreErrorConsumer : g_2<Throwable> {
        /**
         * Drops the error; in getSubjectInfo, showError above is the only way failures reach the
         * view.
         */
        override fun accept(t: Throwable) {
        }
    }

    /**
     * 将基础数据、简介信息合并在一起
     */
    private class SubjectDetailCombiner :
        n.a.x0.c<c<GoodsDetail>, c<List<SubjectTableInfo>>, SubjectDetailInfo> {
        override fun a(
            goodDetail: c<GoodsDetail>,
            tableInfo: c<List<SubjectTableInfo>>
        ): SubjectDetailInfo {
            // Only the detail response code is checked. The catalogue data is passed on as it is,
            // even if null.
            if (goodDetail.code !in ApiException.codes) {
                throw ApiException(goodDetail.code, goodDetail.msg)
            }
            return SubjectDetailInfo(goodDetail.data, tableInfo.data)
        }
    }

    /**
     * The result is ignored; EmptySubscriber does nothing on success or failure.
     */
    fun postTwentySeconds(id: Long) {
        YmApi.getYmService().postTwentySeconds(id)
            .a(getView().bindLifecycle())
            .a(j_2.f())
            .a(j_2.i())
            .a(EmptySubscriber())
    }

    fun requestVIP(id: Long) {
        YmApi.getYmService().requestVip(id)
            .a(getView().bindLifecycle())
            .a(j_2.f())
            .a(j_2.i())
            .a(object : b<c<*>>(errorConsumer) {
                // Any response that reaches here counts as success; ApiException errors report
                // false.
                override fun b(baseModel: c<*>?) {
                    getView().onRequestVipResult(true)
                }

                override fun a(error: ApiException?) {
                    getView().onRequestVipResult(false)
                }
            })
    }

    /**
     * Used where neither the response nor the error matters to the caller.
     */
    private class EmptySubscriber : b<c<*>>() {
        override fun b(baseModel: c<*>?) {
        }

        override fun a(error: ApiException?) {
        }
    }

    /**
     * Only the consignee name and the mobile number come from the stored user. The area, address,
     * note and a quantity of 1 are the same for every order.
     */
    fun createOrder(productId: Long) {
        val map = mutableMapOf<String, Any>()
        map["product_id"] = productId
        map["consignee"] = UserInfoConfig.getUser().name
        map["area_id"] = 330000
        map["area_id2"] = 330100
        map["area_id3"] = 330127
        map["area_name"] = "浙江省杭州市淳安县"
        map["mobile"] = UserInfoConfig.getTel()
        map["address"] = "杭州千岛湖望岛度假酒店"
        map["note"] = ""
        map["num"] = 1

        // The map is sent as a JSON request body.
        val body = j0.create(YmApi.MEDIA_TYPE_JSON, JSON.toJSONString(map))
        YmApi.getYmService()
            .createOrder(body)
            .a(getView().bindLifecycle())
            .a(j_2.e())
            .o(object : o_2<CreateOrderInfo, l_2<*>> {
                // The order fields are stored in the view before the balance is requested, so
                // showRemainMoney can use them. The balance is fetched only after the order is
                // created.
                override fun apply(t: CreateOrderInfo): l_2<*> {
                    getView().setOrderId(t.id)
                    getView().setAmountPaid(t.amount_paid)
                    getView().setVipOrderType(t.vip_order_type)
                    return YmApi.getYmService().getMoneyAgent()
                }
            })
            .a(j_2.e())
            .a(j_2.i())
            .a(object : b<MyRemainMoneyInfo>(errorConsumer) {
                override fun b(data: MyRemainMoneyInfo) {
                    // The loading dialog is dismissed on both success and error.
                    getView().dismissLoadingDialog()
                    data.setShowYoumi(false)
                    getView().showRemainMoney(data)
                }

                override fun a(error: ApiException) {
                    getView().dismissLoadingDialog()
                }
            })
    }

    fun queryOrder(orderId: String, pay_type: String) {
        // On an unsupported network it returns without a request, so onQueryOrderResult is never
        // called.
        if (NetworkUtils.isUnsupportedNetwork(getView()))
            return
        val g = EventMessage()
        YmApi.getYmService()
            .queryOrder(orderId, pay_type)
            .a(getView().bindLifecycle())
            .a(j_2.f())
            .a(j_2.i())
            .a(object : b<c<*>>(errorConsumer) {
                override fun b(baseModel: c<*>) {
                    // Code 0 means the query succeeded and -1 means an ApiException. A new
                    // EventMessage is made for each call.
                    g.setCode(0)
                    getView().onQueryOrderResult(g)
                }

                override fun a(error: ApiException) {
                    g.setCode(-1)
                    getView().onQueryOrderResult(g)
                }
            })
    }
}
