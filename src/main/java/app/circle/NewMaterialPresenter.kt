package app.circle

import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseLazyFragmentPresenter
import com.solravo.app.model.BaseList
import com.solravo.app.model.MaterialContent
import com.solravo.app.model.MaterialLabel
import k.c.a.j.a
import k.c.a.j.b
import k.c.a.j.j_2

class NewMaterialPresenter(appConfig: AppConfig) : BaseLazyFragmentPresenter<NewMaterialFragment>(appConfig) {
    fun getLabel() {
        ApiClient.getApiService().publicityLabels
                .compose(this.view.bindToLifecycle())
                .compose(j_2.e())
                .compose(j_2.i())
                .subscribe(object : b<List<MaterialLabel>?>(this.errorConsumer) {
                    override fun b(result: List<MaterialLabel>?) {
                        view.showLabel(result as MutableList<MaterialLabel>?)
                    }

                    override fun a(error: a?) {
                        view.dismissProgress()
                    }
                })
    }

    fun getList(id: Long, page: Int) {
        // The id is sent as a string. Id 0 matches the "全部" label that the fragment prepends.
        ApiClient.getApiService().getPublicityList( id.toString(), page)
                .compose(this.view.bindToLifecycle())
                .compose(j_2.e())
                .compose(j_2.i())
                .subscribe(object : b<BaseList<MaterialContent>?>(this.errorConsumer) {
                    override fun b(result: BaseList<MaterialContent>?) {
                        view.showList(result)
                    }

                    // Errors keep the last shown list, and mCurrentPage keeps whatever the refresh
                    // listener set.
                    override fun a(error: a?) {
                        view.dismissProgress()
                    }
                })
    }

}
