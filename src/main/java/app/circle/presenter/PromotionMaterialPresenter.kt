package app.circle.presenter

import app.api.ApiClient
import app.base.FragmentPresenter
import app.base.PresenterContext
import app.circle.PromotionalMaterialFragment
import app.util.ToastUtils
import com.solravo.app.model.cicle.CicleRecommendInfo
import k.c.a.j.a
import k.c.a.j.b
import k.c.a.j.j

class PromotionMaterialPresenter(appConfig: PresenterContext) : FragmentPresenter<PromotionalMaterialFragment>(appConfig) {

    /**
     * Loads one page of the recommend list with the first argument fixed at 1 and 20 items per
     * page.
     */
    fun getPromotionalMaterial(page: Int) {
        ApiClient.getService().getRecommendList(1, page, 20)
                .a(view.lifecycleProvider())
                .a(j.e())
                .a(j.i())
                .a(object : b<CicleRecommendInfo>() {
                    override fun b(data: CicleRecommendInfo) {
                        view.setPublishMaterialData(data)
                    }

                    // Every failure shows the same fixed toast text, and none of the error's
                    // details are shown.
                    override fun a(error: a) {
                        ToastUtils.showToast("error")
                    }
                })
    }
}
