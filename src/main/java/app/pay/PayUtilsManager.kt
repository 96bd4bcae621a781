/*
 * Routes a payment to the matching dialog helper based on a goods type stored beforehand. The
 * shared singleton keeps an activity, goods type and result listener. Callers call init and assign
 * payResultListener before toGeneralPay or toStarStorePay, which pass both to the helper. reset
 * clears this state between uses.
 */
package app.pay

import com.solravo.app.base.BaseActivity
import com.solravo.app.model.order.OrderingInfo

class PayUtilsManager {

    companion object {
        /**
         * Created once on first access, under a lock, so every caller shares the same stored
         * state.
         */
        val instance by lazy (mode =
            LazyThreadSafetyMode.SYNCHRONIZED) {
            PayUtilsManager()
        }
    }

    private var context: BaseActivity<*>? = null
    private var goodsType:Int=-1
    /**
     * Must be assigned before a pay method runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payResultListener: ((result: PayResult) -> Unit)

    fun reset(){
        context=null
        goodsType=-1
        payResultListener={}
    }

    fun init(context: BaseActivity<*>, goodsType:Int): PayUtilsManager {
        this.context = context
        this.goodsType = goodsType
        return this
    }

    /**
     * 通用支付
     */
    fun toGeneralPay(orderPayInfo: OrderPayInfo): PayUtilsManager {
        val context = this.context ?: return this
        val goodsType =this.goodsType
        // Without init, or after reset, the goods type is -1 and nothing is shown.
        if (goodsType == -1) return this
        when (goodsType) {
            8 -> GeneralPayUtils(context,payResultListener).showPayDialog(orderPayInfo)
        }
        return this
    }

    /**
     * 星店铺支付
     */
    fun toStarStorePay(orderingInfo: OrderingInfo): PayUtilsManager {
        val context = this.context ?: return this
        val goodsType =this.goodsType
        if (goodsType == -1) return this
        when (goodsType) {
            7 -> StarStorePayUtils(context,payResultListener).showPayDialog(orderingInfo)
        }
        return this
    }

}
