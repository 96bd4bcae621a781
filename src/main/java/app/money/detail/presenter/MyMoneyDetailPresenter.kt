package app.money.detail.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.util.ToastUtils
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity
import app.crypto.error.ApiException as a
import app.net.ApiObserver as b
import app.net.RxSchedulers as j_2

/**
 * Every loader here hands its result to setMoneyDetailData. They differ only in the endpoint and
 * in how a failure is reported.
 */
class MyMoneyDetailPresenter(appConfig: PresenterContext) : AppPresenter<MyMoneyDetailActivity>(appConfig) {
	
	fun loadMoneyDetailPage(page: Int) {
		ApiClient.getService().getAccountDetail(page)
			.compose(v.getLifecycleProvider())
			.compose(j_2.io())
			.compose(j_2.main())
			.subscribe(object : b<MyMoneyDetailInfo>() {
				// On failure this loader and loadYouMiDetail only show a toast. They pass no
				// errorConsumer to b.
				override fun onSuccess(bean: MyMoneyDetailInfo) {
					v.setMoneyDetailData(bean)
				}

				override fun onError(error: a) {
					ToastUtils.showToast("get data error")
				}
			})
	}

	fun loadMoneyDetailAgent(page: Int) {
		ApiClient.getService().getAgentAccountList(page)
				.compose(v.getLifecycleProvider())
				.compose(j_2.io())
				.compose(j_2.main())
				.subscribe(object : b<MyMoneyDetailInfo>(errorConsumer) {
					override fun onSuccess(bean: MyMoneyDetailInfo) {
						v.setMoneyDetailData(bean)
					}

					override fun onError(error: a) {
						v.dismissLoadingDialog()
					}
				})
	}
	
	fun loadPagedDetail(page: Int) {
		// The page size is fixed at 20 here. The other loaders send only the page number.
		ApiClient.getService().getElectronicDetails(page, 20)
				.compose(v.getLifecycleProvider())
				.compose(j_2.io())
				.compose(j_2.main())
				.subscribe(object : b<MyMoneyDetailInfo>(errorConsumer) {
					override fun onSuccess(bean: MyMoneyDetailInfo) {
						v.setMoneyDetailData(bean)
					}
					
					override fun onError(error: a) {
						v.dismissLoadingDialog()
					}
				})
	}

	fun loadYouMiDetail(page: Int) {
		ApiClient.getService().getCoinList(page)
			.compose(v.getLifecycleProvider())
			.compose(j_2.io())
			.compose(j_2.main())
			.subscribe(object : b<MyMoneyDetailInfo>() {
				override fun onSuccess(bean: MyMoneyDetailInfo) {
					v.setMoneyDetailData(bean)
				}

				override fun onError(error: a) {
					ToastUtils.showToast("get data error")
				}
			})
	}
}
