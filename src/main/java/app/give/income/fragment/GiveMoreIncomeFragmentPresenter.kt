package app.give.income.fragment

import android.view.View
import app.api.ApiClient
import app.base.AppConfig
import app.base.BaseLazyFragmentPresenter
import app.core.showToast
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.GiveMoreIncomeDetail
import k.c.a.j.j_2

/**
 * @Describe: 赠送更多收益页面section 不同fragment的P层
 */
class GiveMoreIncomeFragmentPresenter(appConfig: AppConfig) : BaseLazyFragmentPresenter<GiveMoreIncomeFragment>(appConfig) {

    fun getData(page: Int, type: Int) {
        // Arguments go as (type, page, 20), not in this method's (page, type) order. Every request
        // asks for a fixed 20 items per page.
        ApiClient.getApi().getGiveMoreIncomeDetails(type, page, 20)
                .compose(v.bindToLifecycle())
                .compose(j_2.e())
                .compose(j_2.i())
                .subscribe(object : k.c.a.j.b<BaseList<GiveMoreIncomeDetail>>() {
                    override fun b(tBaseList: BaseList<GiveMoreIncomeDetail>?) {
                        // v is read with ?. here, so nothing is shown if no view is attached.
                        v?.showDetailList(tBaseList)
                    }

                    override fun a(ae: k.c.a.j.a) {
                        v?.dismissProgress()
                        // A toast appears only when ae.b() is non-null. Otherwise the progress is
                        // dismissed silently.
                        ae.b()?.let {
                            showToast(it)
                        }
                    }
                })
    }

    /**
     * 获取Tip
     */
    fun getTip(view: View, orderId: String) {
        ApiClient.getApi().getTip(orderId)
                .compose(v?.bindToLifecycle())
                .compose(j_2.e())
                .compose(j_2.i())
                .subscribe(object : k.c.a.j.b<List<String>>() {
                    override fun a(ae: k.c.a.j.a?) {
                        v?.dismissProgress()
                        ae?.b()?.run { showToast(this) }
                    }

                    override fun b(tList: List<String>?) {
                        // The view argument is handed back to showTips unchanged, together with
                        // the list.
                        v?.showTips(view, tList)
                    }
                })
    }

    /**
     * 提交结算申请
     */
    fun submitSettlement(orderId: String) {
        // The response type is a wildcard, so the body is never read here.
        ApiClient.getApi().submitSettlement(orderId)
                .compose(v?.bindToLifecycle())
                .compose(j_2.f())
                .compose(j_2.i())
                .subscribe(object : k.c.a.j.b<k.c.a.j.c<*>>() {
                    override fun b(response: k.c.a.j.c<*>?) {
                        // The dialog is toggled with true on this path and false on the other one.
                        v?.toggleNetDialog(true)
                    }

                    override fun a(ae: k.c.a.j.a?) {
                        v?.toggleNetDialog(false)
                        // A fixed message is shown whatever ae holds, unlike getData and getTip.
                        showToast("申请失败,请稍后再试")
                    }
                })
    }

}
