/*
 * Fetches one page of the deduction list on the IO scheduler and delivers the result on the main
 * scheduler to the bound activity's setData. A failed request only dismisses that activity's
 * loading dialog.
 */
package app.deduct.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.DeductMoneyDetail
import com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class DeductMoneyPresenter(appConfig: PresenterContext) : AppPresenter<DeductMoneyActivity>(appConfig) {

	fun loadDeductPage(page: Int) {
		ApiClient.getService().getDeductionList(page)
			.compose(v.getLifecycleProvider())
			.compose(RxSchedulers.io())
			.compose(RxSchedulers.main())
			.subscribe(object : ApiObserver<BaseList<DeductMoneyDetail>>() {
				override fun onSuccess(bean: BaseList<DeductMoneyDetail>?) {
					// The bean is nullable and is passed through unchanged, so the activity must
					// handle null.
					v?.setData(bean)
				}

				override fun onError(error: ApiException) {
					v?.dismissLoadingDialog()
				}

			})
	}
}
