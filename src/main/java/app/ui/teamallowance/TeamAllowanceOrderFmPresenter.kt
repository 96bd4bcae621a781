/*
 * Fetches one page of team income orders for a tab type and hands the result to
 * TeamAllowanceOrderFragment. The call is bound to the fragment's lifecycle, run in the background
 * and delivered on the main thread. Success goes to showOrderInfo. Failure toasts the message and,
 * while the view is attached, stops both the refresh and load-more indicators.
 */
package app.ui.teamallowance

import app.api.ApiClient
import app.util.ToastUtils
import cn.droidlover.xdroidmvp.mvp.XPresent
import com.solravo.app.model.my.MyTodayOrderInfo
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class TeamAllowanceOrderFmPresenter : XPresent<TeamAllowanceOrderFragment>() {
    fun list(type: Int, page: Int) {
        // The type is sent as its decimal string, so 2 becomes "2". No page size is passed.
        ApiClient.getApi().getTeamIncomeList(type.toString(), page)
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<MyTodayOrderInfo?>() {
                    override fun onSuccess(info: MyTodayOrderInfo?) {
                        // The view is updated only while it is attached. info!! then throws if
                        // info is null.
                        if (hasV()) {
                            v.showOrderInfo(info!!)
                        }
                    }

                    override fun onError(ae: ApiException) {
                        // The toast is shown even when the view has already detached.
                        ToastUtils.showToast(ae?.errorMessage)
                        if (hasV()) v.resetRefreshState()
                    }
                })
    }
}
