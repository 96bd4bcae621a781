package app.money.detail.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.util.ToastUtils
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity
import k.c.a.j.a
import k.c.a.j.b
import k.c.a.j.j_2

/**
 * Every loader here hands its result to setMoneyDetailData. They differ only in the endpoint and
 * in how a failure is reported.
 */
class MyMoneyDetailPresenter(appConfig: PresenterContext) : AppPresenter<MyMoneyDetailActivity>(appConfig) {
	
	fun loadMoneyDetailPage(page: Int) {
		ApiClient.getService().getMoneyDetailPage(page)
			.a(view.lifecycleProvider)
			.a(j_2.e())
			.a(j_2.i())
			.a(object : b<MyMoneyDetailInfo>() {
				// On failure this loader and loadYouMiDetail only show a toast. They pass no
				// errorConsumer to b.
				override fun b(bean: MyMoneyDetailInfo) {
					view.setMoneyDetailData(bean)
				}

				override fun a(error: a) {
					ToastUtils.showToast("get data error")
				}
			})
	}

	fun loadMoneyDetailAgent(page: Int) {
		ApiClient.getService().getAgentDetail(page)
				.a(view.lifecycleProvider)
				.a(j_2.e())
				.a(j_2.i())
				.a(object : b<MyMoneyDetailInfo>(errorConsumer) {
					override fun b(bean: MyMoneyDetailInfo) {
						view.setMoneyDetailData(bean)
					}

					override fun a(error: a) {
						view.dismissLoadingDialog()
					}
				})
	}
	
	fun loadPagedDetail(page: Int) {
		// The page size is fixed at 20 here. The other loaders send only the page number.
		ApiClient.getService().getPagedDetail(page, 20)
				.a(view.lifecycleProvider)
				.a(j_2.e())
				.a(j_2.i())
				.a(object : b<MyMoneyDetailInfo>(errorConsumer) {
					override fun b(bean: MyMoneyDetailInfo) {
						view.setMoneyDetailData(bean)
					}
					
					override fun a(error: a) {
						view.dismissLoadingDialog()
					}
				})
	}

	fun loadYouMiDetail(page: Int) {
		ApiClient.getService().getYouMiDetail(page)
			.a(view.lifecycleProvider)
			.a(j_2.e())
			.a(j_2.i())
			.a(object : b<MyMoneyDetailInfo>() {
				override fun b(bean: MyMoneyDetailInfo) {
					view.setMoneyDetailData(bean)
				}

				override fun a(error: a) {
					ToastUtils.showToast("get data error")
				}
			})
	}
}
