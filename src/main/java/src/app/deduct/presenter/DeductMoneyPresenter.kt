package app.deduct.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.DeductMoneyDetail
import com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity
import k.c.a.j.a
import k.c.a.j.b
import k.c.a.j.j_2

class DeductMoneyPresenter(appConfig: PresenterContext) : AppPresenter<DeductMoneyActivity>(appConfig) {

	/**
	 * The page number goes to the server unchanged. On failure only the loading dialog is
	 * dismissed, and the view keeps what it already showed.
	 */
	fun loadDeductPage(page: Int) {
		ApiClient.getService().getDeductPage(page)
			.a(view.lifecycleProvider)
			.a(j_2.e())
			.a(j_2.i())
			.a(object : b<BaseList<DeductMoneyDetail>>() {
				override fun b(bean: BaseList<DeductMoneyDetail>?) {
					view?.setData(bean)
				}

				override fun a(error: a?) {
					view?.dismissLoadingDialog()
				}

			})
	}
}
