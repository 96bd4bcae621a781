/*
 * Four loaders each fetch one page from a different endpoint: account details, the agent account
 * list, electronic details and the coin list. Each uses the same pipeline and passes the result to
 * the activity's setMoneyDetailData. They differ only on failure. The account-detail and coin
 * loaders show a toast. The agent and electronic loaders dismiss the loading dialog and pass
 * errorConsumer to ApiObserver.
 */
package app.money.detail.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.util.ToastUtils
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class MyMoneyDetailPresenter(appConfig: PresenterContext) : AppPresenter<MyMoneyDetailActivity>(appConfig) {
	
	fun loadMoneyDetailPage(page: Int) {
		// The view's lifecycle transformer is applied first. The request then runs on the IO
		// scheduler, and the callbacks run on the main scheduler.
		ApiClient.getService().getAccountDetail(page)
			.compose(v.getLifecycleProvider())
			.compose(RxSchedulers.io())
			.compose(RxSchedulers.main())
			.subscribe(object : ApiObserver<MyMoneyDetailInfo>() {
				// On failure this loader and loadYouMiDetail only show a toast. They pass no
				// errorConsumer to ApiObserver.
				override fun onSuccess(bean: MyMoneyDetailInfo) {
					v.setMoneyDetailData(bean)
				}

				override fun onError(error: ApiException) {
					ToastUtils.showToast("get data error")
				}
			})
	}

	fun loadMoneyDetailAgent(page: Int) {
		ApiClient.getService().getAgentAccountList(page)
				.compose(v.getLifecycleProvider())
				.compose(RxSchedulers.io())
				.compose(RxSchedulers.main())
				.subscribe(object : ApiObserver<MyMoneyDetailInfo>(errorConsumer) {
					override fun onSuccess(bean: MyMoneyDetailInfo) {
						v.setMoneyDetailData(bean)
					}

					// This closes the loading dialog and shows no toast, unlike the account-detail
					// loader.
					override fun onError(error: ApiException) {
						v.dismissLoadingDialog()
					}
				})
	}
	
	fun loadPagedDetail(page: Int) {
		// This is the only loader that sends a fixed page size, 20, along with the page number.
		ApiClient.getService().getElectronicDetails(page, 20)
				.compose(v.getLifecycleProvider())
				.compose(RxSchedulers.io())
				.compose(RxSchedulers.main())
				.subscribe(object : ApiObserver<MyMoneyDetailInfo>(errorConsumer) {
					override fun onSuccess(bean: MyMoneyDetailInfo) {
						v.setMoneyDetailData(bean)
					}
					
					override fun onError(error: ApiException) {
						v.dismissLoadingDialog()
					}
				})
	}

	fun loadYouMiDetail(page: Int) {
		ApiClient.getService().getCoinList(page)
			.compose(v.getLifecycleProvider())
			.compose(RxSchedulers.io())
			.compose(RxSchedulers.main())
			.subscribe(object : ApiObserver<MyMoneyDetailInfo>() {
				override fun onSuccess(bean: MyMoneyDetailInfo) {
					v.setMoneyDetailData(bean)
				}

				override fun onError(error: ApiException) {
					ToastUtils.showToast("get data error")
				}
			})
	}
}
