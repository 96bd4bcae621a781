package app.deduct.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.DeductMoneyDetail
import com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity
import app.crypto.error.ApiException as a
import app.net.ApiObserver as b
import app.net.RxSchedulers as j_2

class DeductMoneyPresenter(appConfig: PresenterContext) : AppPresenter<DeductMoneyActivity>(appConfig) {

	/**
	 * The page number goes to the server unchanged. On failure only the loading dialog is
	 * dismissed, and the view keeps what it already showed.
	 */
	fun loadDeductPage(page: Int) {
		ApiClient.getService().getDeductionList(page)
			.compose(v.getLifecycleProvider())
			.compose(j_2.io())
			.compose(j_2.main())
			.subscribe(object : b<BaseList<DeductMoneyDetail>>() {
				override fun onSuccess(bean: BaseList<DeductMoneyDetail>?) {
					v?.setData(bean)
				}

				override fun onError(error: a) {
					v?.dismissLoadingDialog()
				}

			})
	}
}
